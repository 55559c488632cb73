/*
 * A public listener that forwards each dialog click to the lambda it holds, passing the nullable
 * dialog and the button index.
 */
package com.galvatro.feature.homeV2.view.activity

import android.content.DialogInterface

class SamIDialogClickListener( val function: (dialog: DialogInterface?, which: Int) -> Unit) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        function.invoke(dialog, which)
    }

}
