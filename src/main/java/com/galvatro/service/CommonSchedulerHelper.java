/*
 * Cancels a fixed set of JobScheduler job IDs as soon as a helper is constructed. The constructor
 * calls init, which calls cancelAllJobs, and cancelAllJobs can be called again later with the same
 * context.
 */
package com.galvatro.service;

import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.galvatro.data.constant.EdDataConstant;

import timber.log.Timber;

/**
 * JobScheduler exists only from API 21 (Lollipop), so callers must check the version before
 * creating this helper.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CommonSchedulerHelper {
    private Context context;

    /**
     * The context is kept for later cancelAllJobs calls. A null context still lets construction
     * succeed, with nothing cancelled.
     */
    public CommonSchedulerHelper(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        cancelAllJobs();
    }

    /**
     * Method to cancel the app's scheduled jobs.
     */
    public void cancelAllJobs() {
        // A null context makes this a no-op. An exception from any cancel call skips the IDs after
        // it, and is logged only when enableVerboseLog is set.
        if (context != null) {
            try {
                // Twenty-one IDs, 100 to 121 except 118, are cancelled one call at a time in the
                // order listed.
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                jobScheduler.cancel(104);
                jobScheduler.cancel(105);
                jobScheduler.cancel(108);
                jobScheduler.cancel(109);
                jobScheduler.cancel(110);
                jobScheduler.cancel(111);
                jobScheduler.cancel(112);
                jobScheduler.cancel(113);
                jobScheduler.cancel(114);
                jobScheduler.cancel(115);
                jobScheduler.cancel(116);
                jobScheduler.cancel(117);
                jobScheduler.cancel(119);
                jobScheduler.cancel(120);
                jobScheduler.cancel(121);
                jobScheduler.cancel(107);
                jobScheduler.cancel(106);
                jobScheduler.cancel(102);
                jobScheduler.cancel(100);
                jobScheduler.cancel(101);
                jobScheduler.cancel(103);
            } catch (Exception e) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Exception occured in CommonSchedulerHelper stopService()");
                }
            }
        }
    }

}
