/*
 * A single shared dialog button listener whose only action is to dismiss the dialog that was
 * clicked.
 */
package com.galvatro.feature.homeV2.view.activity

import android.content.DialogInterface

internal object CuratorChannelDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
