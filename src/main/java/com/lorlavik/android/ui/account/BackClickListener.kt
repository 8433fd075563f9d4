/*
 * Forwards clicks on its view to the account activity's back-press handling.
 */
package com.lorlavik.android.ui.account

import android.view.View

class BackClickListener(private val activity: AccountWebViewActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
