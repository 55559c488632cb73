/*
 * Adapts a Kotlin lambda to DialogInterface.OnClickListener, passing the dialog and the clicked
 * button index to it unchanged.
 */
package com.galvatro.feature.profileV5.view.fragment

import android.content.DialogInterface

internal class DialogClickListenerAdapter(private val function: (DialogInterface, Int) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        function(dialog, which)
    }
}
