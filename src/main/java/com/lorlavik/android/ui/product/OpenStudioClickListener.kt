/*
 * Looks up the open-studio button inside the clicked view and converts its tag to text.
 */
package com.lorlavik.android.ui.product

import android.view.View
import android.widget.Button

import com.lorlavik.android.R

internal object OpenStudioClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // The clicked view must contain btn_open_studio, or the assertion throws.
        val btOpenStudio = view.findViewById<Button>(R.id.btn_open_studio)!!
        btOpenStudio.getTag().toString()
    }
}
