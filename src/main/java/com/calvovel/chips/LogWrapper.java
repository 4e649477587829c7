package com.calvovel.chips;

/**
 * The calls Log hands on: each returns what android.util.Log would, the number of bytes written.
 */
interface LogWrapper {
    int d(String tag, String msg);

    int v(String tag, String msg);

    int w(String tag, String msg);

    int i(String tag, String msg);

    int e(String tag, String msg);
}
