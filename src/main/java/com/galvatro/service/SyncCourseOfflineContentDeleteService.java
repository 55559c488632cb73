/*
 * Deletes entries in the app's private files directory whose age, as DateTimeUtil.getDaysBetween
 * reports it for their last-modified time, is at least MAX_FILE_AGE days. The whole scan runs
 * synchronously inside onStartJob, which then ends the job without rescheduling.
 */
package com.galvatro.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.DateTimeUtil;

import java.io.File;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncCourseOfflineContentDeleteService extends JobService {

    /**
     * Age threshold in days: an entry for which getDaysBetween returns 2 or more is deleted, and
     * one that returns 1 is kept.
     */
    private static final int MAX_FILE_AGE = 2;

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            File file = new File(getFilesDir(),"");
            if (file.isDirectory()) {
                File[] imgFiles = file.listFiles();
                // listFiles returns null when the directory cannot be read, and that case only
                // logs.
                if (imgFiles != null) {
                    for (File file_ : imgFiles) {
                        // Each entry has its own try, so one failing entry does not stop the rest
                        // of the scan.
                        try {
                            if (DateTimeUtil.getDaysBetween(file_.lastModified()) >= MAX_FILE_AGE) {
                                file_.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (EdDataConstant.enableLog) Timber.d("Offline files are empty");
                }
            }
        } catch (Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("Failed to Sync Offline course content delete ==>> " + e.getMessage());
        }
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (EdDataConstant.enableLog) Timber.i("SyncCourseOfflineContentDeleteService is canceled");
        jobFinished(params, false);
        return false;
    }
}
