/*
 * A singleton button listener that closes the clicked dialog and does nothing else.
 */
package com.galvatro.feature.homeV2.view.activity

import android.content.DialogInterface

internal object EventMainThreadDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
