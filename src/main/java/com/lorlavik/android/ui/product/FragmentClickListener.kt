/*
 * Handles clicks on the fragment area by only writing a fixed debug log line.
 */
package com.lorlavik.android.ui.product

import android.view.View

import com.orhanobut.logger.Logger

internal object FragmentClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Logger.d("onFragmentClickListener")
    }
}
