/*
 * Dismisses the dialog when its cancel choice is pressed, whatever button index arrives.
 */
package com.lorlavik.android.ui.favorites

import android.content.DialogInterface

internal object CancelRemoveFavoriteListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, value: Int) {
        di.dismiss()
    }
}
