/*
 * Shows a prepared alert dialog on click. A null dialog makes the click do nothing.
 */
package com.lorlavik.android.ui.product

import android.view.View

import androidx.appcompat.app.AlertDialog

internal class ShowAlertDialogListener(alertDialog: AlertDialog?) : View.OnClickListener {
    private val alertDialog: AlertDialog? = alertDialog
    override fun onClick(view: View) {
        if (alertDialog != null) alertDialog.show()
    }
}
