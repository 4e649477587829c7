/*
 * Implements all five LogWrapper levels as no-ops that ignore tag and message, so any code handed
 * this wrapper logs nothing.
 */
package com.calvovel.chips;

/**
 * Writes nothing, so every call reports 0 bytes written.
 */
class SilentLog implements LogWrapper {
    @Override
    public int d(String tag, String msg) {
        return 0;
    }

    @Override
    public int v(String tag, String msg) {
        return 0;
    }

    @Override
    public int w(String tag, String msg) {
        return 0;
    }

    @Override
    public int i(String tag, String msg) {
        return 0;
    }

    @Override
    public int e(String tag, String msg) {
        return 0;
    }
}
