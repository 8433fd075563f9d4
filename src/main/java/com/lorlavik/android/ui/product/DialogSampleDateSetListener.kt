/*
 * Writes a date chosen in a date picker into the shared Calendar and shows it as day/month/year
 * text in the fragment's sample dialog field.
 */
package com.lorlavik.android.ui.product

import android.app.DatePickerDialog
import android.widget.DatePicker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DialogSampleDateSetListener(private val cal: Calendar,private val fragment: ProductFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker,
                           year: Int,
                           monthOfYear: Int,
                           dayOfMonth: Int) {
        cal.set(Calendar.YEAR, year)
        // monthOfYear is zero-based, like Calendar.MONTH, so it is set without adjustment.
        cal.set(Calendar.MONTH, monthOfYear)
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
        fragment.mDialogView.dialogOther.setText(sdf.format(cal.time))
    }
}
