/*
 * Adapts a Kotlin lambda to DialogInterface.OnClickListener by passing each click's dialog and
 * button index straight to it.
 */
package com.galvatro.feature.homeV2.view.activity

import android.content.DialogInterface

internal class SamDialogClickListener(private val function: (dialog: DialogInterface?, which: Int) -> Unit) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        function.invoke(dialog, which)
    }

}
