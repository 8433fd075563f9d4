/*
 * Bridges page JavaScript to native push-notification handling for the WebView passed in. The page
 * sends a command string through postMessage, which is matched exactly against the Message values.
 * One command opens the system notification settings screen for this app. The other reads whether
 * notifications are enabled and reports it back to the page by calling isPushActivated with true
 * or false.
 */
package com.lorlavik.android.utils.webInterface

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.lorlavik.android.utils.callJavascriptWithoutReturn

class LorlavikWebInterface(val context: Context, val webview: WebView) {
    companion object {
        val TAG = "LorlavikWebInterface"
    }

    /**
     * The value strings are the exact payloads postMessage compares against, so they must match
     * what the page sends character for character.
     */
    enum class Message(val value: String) {
        ACTIVATE_PUSH_NOTIFICATION("activatePushNotification"),
        CHECK_PUSH_ACTIVATION("checkPushActivation")
    }

    @JavascriptInterface
    fun logTestInterface(message: String) {
        Logger.d("POP Message from JS : ${message}")
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        // Only the payload length is logged, not its text.
        Logger.d("POP [JS call postMessage] Message from JS : ${message.length}")

        // Any string that matches no Message value falls through with no effect and no reply to
        // the page.
        when (message) {
            Message.ACTIVATE_PUSH_NOTIFICATION.value -> {
                activatePushNotification()
            }
            Message.CHECK_PUSH_ACTIVATION.value -> {
                checkPushActivation()
            }

        }
    }

    private fun checkPushActivation() {
        val notificationManager = NotificationManagerCompat.from(context)
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()

        // Bridge methods run on a background thread, and the WebView must be used on its own
        // thread, so the reply is posted; the Boolean is written straight into the script, e.g.
        // isPushActivated(false).
        webview.post {
            webview.callJavascriptWithoutReturn("isPushActivated(${areNotificationsEnabled})")
        }
    }

    private fun activatePushNotification() {
        val intent =
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                // This extra makes the settings screen open on this app's own notification page.
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)

            }
        ContextCompat.startActivity(context, intent, null)
    }
}
