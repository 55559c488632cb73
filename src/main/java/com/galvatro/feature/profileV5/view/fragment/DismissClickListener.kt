/*
 * Stateless singleton listener that dismisses whatever dialog it is attached to, whichever button
 * was clicked.
 */
package com.galvatro.feature.profileV5.view.fragment

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
