package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.DialogInterface

/*
Dismisses the follow/unfollow success popup on tap
 */
internal object FollowUnfollowSuccessDialogClickListener: DialogInterface.OnClickListener {
    /**
     * Which button was pressed is ignored. Every button just dismisses.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
