/*
 * Handles a button on the update-app dialog. It dismisses the dialog, then sends the user toward a
 * newer build. When openPlayStore is set, it opens the app's store page. If no activity can handle
 * that intent, it falls back to the same path used when openPlayStore is false.
 */
package com.galvatro.feature.homeV2.view.activity

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.util.PresentationUtility
import timber.log.Timber

internal class UpdateAppDialogClickListener(private val openPlayStore: Boolean, private val activity: HomeV2Activity, private val extraFlag: Boolean, private val finishActivity: Boolean) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        if (openPlayStore) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            } catch (e: ActivityNotFoundException) {
                if (EdDataConstant.enableLog) Timber.e("Exception Caught while opening playstore app from update app dialog ==>> " + e.message)
                // Skillset builds open the download page in an external browser, and other builds
                // show the message to contact the team administrator.
                if (PresentationUtility.isSkillsetApp()) PresentationUtility.openInExternalBrowser(activity, Uri.parse("http://downloads.example/android/"))
                else activity.showMessage(activity.mContactToTeamAdministratorMessage)
            }

        } else if (PresentationUtility.isSkillsetApp()) {
            PresentationUtility.openInExternalBrowser(activity, Uri.parse("http://downloads.example/android/"))
        } else {
            activity.showMessage(activity.mContactToTeamAdministratorMessage)
        }
        // Runs after every branch, including a failed store launch, so the screen also closes when
        // the store cannot be opened.
        if (finishActivity) activity.finish()
    }
}
