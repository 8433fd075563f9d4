/*
 * Shows a spinning progress HUD over an Activity and later dismisses it, with an optional success
 * or error toast afterwards. Each showLoading call replaces the stored HUD, so a later dismiss
 * only reaches the most recent one.
 */
package com.lorlavik.android.utils

import android.app.Activity
import android.os.Handler
import android.widget.Toast
import com.kaopiz.kprogresshud.KProgressHUD
import es.dmoral.toasty.Toasty

class LoadingUtils (context: Activity) {
    private var hud: KProgressHUD? = null
    val context = context

    fun hideLoadingAndShowMsg(success: Boolean, msg: String?) {
        // Handler() with no argument binds to the calling thread's Looper, so this must be called
        // from a looper thread; the dismiss and toast run 500 ms later.
        Handler().postDelayed({
            try {
                hud?.dismiss()
                // A null message only dismisses the HUD, and no toast is shown.
                if (msg != null)
                    if (success) {
                        showSuccess(msg)
                    } else {
                        showError(msg)
                    }
            } catch (error: Exception) {
            }
        }, 500)
    }

    fun showLoading(string: String?) {

        hud = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
        if (string != null) {
            hud?.setLabel(string)
        }
        hud?.show()
    }

    fun showError(msg:String) {
        Toasty.error(context, msg, Toast.LENGTH_LONG, true).show()
    }
    fun showSuccess(msg:String) {
        Toasty.success(context, msg, Toast.LENGTH_LONG, true).show()
    }
}
