/*
 * Static helpers that write a throwable's message to the Android log, tagged with this class's
 * simple name, at warning or error level. The class cannot be instantiated.
 */
package com.galvatro.domain.service;

import android.util.Log;

public class CrashReporter {

    private static final String TAG = CrashReporter.class.getSimpleName();

    public static void logWarning(Throwable t) {
        // String.valueOf turns a null message into the text "null", but t itself must be non-null.
        Log.w(TAG, String.valueOf(t.getMessage()));
    }

    public static void logError(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()));
    }

    public static void log(int priority, String tag, String message) {
        // Does nothing.
    }

    private CrashReporter() {
        throw new AssertionError("No instances.");
    }
}
