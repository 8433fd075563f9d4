/*
 * Copies text to the system clipboard as a plain-text clip under the given label, which replaces
 * whatever primary clip was there before.
 */
package com.lorlavik.android.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ActionUtils {

    companion object {

        fun copyToClipboard(context: Context, label: String = "label", text: CharSequence) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
        }

    }
}
