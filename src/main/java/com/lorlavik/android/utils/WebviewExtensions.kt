/*
 * Runs JavaScript in a WebView, either discarding the result or passing the result string to a
 * callback.
 */
package com.lorlavik.android.utils

import android.webkit.WebView
import com.orhanobut.logger.Logger

fun WebView.callJavascriptWithoutReturn(call: String) {
    Logger.d("POP call js : $call")
    evaluateJavascript("javascript:$call;", null)
}

fun WebView.callJavascriptWithReturn(call: String, action: (value: String) -> Unit) =
    evaluateJavascript("$call;") {
        action(it)
    }
