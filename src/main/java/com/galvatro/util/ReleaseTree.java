/*
 * Timber tree for release builds: verbose, debug and info messages are dropped, the rest go to
 * CrashReporter, and an attached throwable is also reported for ERROR or WARN only.
 */
package com.galvatro.util;

import android.util.Log;

import com.galvatro.domain.service.CrashReporter;

import timber.log.Timber;

public class ReleaseTree extends Timber.Tree {

    private static final int MAX_LOG_LENGTH = 4000;

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        if(priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
           return;
        }

        CrashReporter.log(priority, tag, message);

        if (t != null) {
            if (priority == Log.ERROR ) {
                CrashReporter.logError(t);
            } else if (priority == Log.WARN) {
                CrashReporter.logWarning(t);
            }
        }
    }
}
