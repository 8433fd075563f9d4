/*
 * Dialog button handler that performs no action for any button index.
 */
package com.lorlavik.android.ui.product

import android.content.DialogInterface

internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        return
    }
}
