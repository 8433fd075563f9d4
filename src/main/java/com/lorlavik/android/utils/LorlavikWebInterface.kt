/*
 * Lets a page shown in a WebView drive notification features. The page sends a command string to
 * postMessage, which either opens this app's notification settings screen or reads whether
 * notifications are enabled. In the second case it reports the result back by calling the page's
 * isPushActivated function on the WebView's thread. Extension helpers run a JavaScript expression
 * with or without receiving its result.
 */
package com.lorlavik.android.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger

class LorlavikWebInterface(val context: Context, val webview: WebView) {
    companion object {
        val TAG = "LorlavikWebInterface"
    }

    enum class Message(val value: String) {
        ACTIVATE_PUSH_NOTIFICATION("activatePushNotification"),
        CHECK_PUSH_ACTIVATION("checkPushActivation")
    }

    @JavascriptInterface
    fun logTestInterface(message: String) {
        Logger.d("POP Message from JS : $message")
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        Logger.d("POP [JS call postMessage] Message from JS : $message")
        if (message == Message.ACTIVATE_PUSH_NOTIFICATION.value) {
            activatePushNotification()
        } else if (message == Message.CHECK_PUSH_ACTIVATION.value) {
            checkPushActivation()
        }
    }

    private fun checkPushActivation() {
        val pushActivate = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Bridge calls arrive off the UI thread, but WebView methods must run on it, so the call
        // is posted. For example, with notifications off the page receives isPushActivated(false).
        webview.post {
            webview.callJavascriptWithoutReturn("isPushActivated($pushActivate)")
        }
    }

    /**
     * Go directly on push settings fragment.
     */
    private fun activatePushNotification() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
        ContextCompat.startActivity(context, intent, null)
    }

}

/**
 * Permet d'appeler une fonction JS sans avoir un retour, quell que soit le version d'Android
 */
fun WebView.callJavascriptWithoutReturn(call: String) {
    Logger.d("POP call js : $call")
    // evaluateJavascript exists only from KitKat; older versions fall back to loading a
    // javascript: URL, which gives no result.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        this.evaluateJavascript("javascript:$call;", null)
    } else {
        this.loadUrl("javascript: $call;")
    }
}

/**
 * Permet d'appeler une fonction JS ayant un retour, l'objet est converti en String pour être ensuite utilisable en Java ou Kotlin
 */
fun WebView.callJavascriptWithReturn(call: String, action: (String) -> Unit) {
    // The callback receives the result as a JSON-encoded string, so a JavaScript string abc
    // arrives with its quotes.
    this.evaluateJavascript("$call;") { action(it) }
}
