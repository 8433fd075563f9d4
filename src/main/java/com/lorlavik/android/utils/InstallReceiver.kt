/*
 * Forwards every broadcast it receives, with the same context and intent, to a new
 * AdjustReferrerReceiver instance and adds no handling of its own.
 */
package com.lorlavik.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.adjust.sdk.AdjustReferrerReceiver

public class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AdjustReferrerReceiver().onReceive(context, intent)
    }
}
