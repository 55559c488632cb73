/*
 * Dialog button listener that closes its dialog, whichever button was pressed.
 */
package com.galvatro.feature.channelListV2.view.fragment

import android.content.DialogInterface

object FollowUnfollowSuccessDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
