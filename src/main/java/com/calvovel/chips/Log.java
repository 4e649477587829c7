/*
 * Static logging front end: the five level methods forward to one wrapper instance that is fixed
 * when the class loads. The category overloads forward to those level methods only when the
 * current LogSwitcher has that category enabled. Callers build a switcher, enable categories on
 * it, and install it with with() to turn category logging on.
 */
package com.calvovel.chips;

import java.util.HashSet;
import java.util.Set;

public class Log{
    /**
     * Starts with no categories enabled, so every category overload stays silent until a switcher
     * with enabled categories is installed.
     */
    private static LogSwitcher logSwitcher = new LogSwitcher();

	private static final LogWrapper log;
	static {
			log = new SilentLog();
	}
	
	public static int d(String tag, String msg) {
		return log.d(tag, msg);
	}

	public static int v(String tag, String msg) {
		return log.v(tag, msg);
	}

	public static int w(String tag, String msg) {
		return log.w(tag, msg);
	}

	public static int i(String tag, String msg) {
		return log.i(tag, msg);
	}

	public static int e(String tag, String msg) {
		return log.e(tag, msg);
	}

	/**
	 * Returns 0 without calling the wrapper when the category is off. There is no category
	 * overload for the error level.
	 */
	public static int d(String tag, String msg, int category){
        return logSwitcher.isEnabled(category) ? Log.d(tag, msg) : 0;
    }

    public static int v(String tag, String msg, int category){
        return logSwitcher.isEnabled(category) ? Log.v(tag, msg) : 0;
    }

    public static int w(String tag, String msg, int category){
        return logSwitcher.isEnabled(category) ? Log.w(tag, msg) : 0;
    }

    public static int i(String tag, String msg, int category){
        return logSwitcher.isEnabled(category) ? Log.i(tag, msg) : 0;
    }

    /**
     * Replaces the switcher that all later category calls consult.
     */
    public static void with(LogSwitcher switcher){
        logSwitcher = switcher;
    }

    public static class LogSwitcher{
        private final Set<Integer> enabledLogs = new HashSet<>();

        boolean isEnabled(int category){
            return enabledLogs.contains(category);
        }

        /**
         * Calls chain, e.g. new LogSwitcher().with(1).with(2). Adding a category that is already
         * enabled changes nothing.
         */
        public LogSwitcher with(int category){
            enabledLogs.add(category);
            return this;
        }

        public LogSwitcher without(int category){
            enabledLogs.remove(category);
            return this;
        }
    }
}
