/*
 * Fetches the appUpdate Remote Config value for each new instance and hands its parsed form to the
 * action callback. The constructor applies settings, starts fetchAndActivate and, on either
 * outcome, calls getRemoteConfigValueString from the completion listener. That method reads
 * remoteSuccessful to decide whether to read the value at all, and each of its paths calls action
 * exactly once with an AppUpdate or null.
 */
package com.lorlavik.android.utils.InAppUpdate

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.orhanobut.logger.Logger
import com.lorlavik.android.ui.navigation.NavigationActivity

class RemoteConfigAppUpdate(private val activity: NavigationActivity, private var action: (AppUpdate?) -> Unit) {

    private var remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    private var remoteSuccessful = false

    init {
        val configSettings = remoteConfigSettings {
            // A zero interval lets every fetch reach the server instead of reusing cached values.
            minimumFetchIntervalInSeconds = 0L
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Passing the activity ties this listener to the activity's lifecycle.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            if (task.isSuccessful) {
                // True when fetched values were newly activated, false when they matched the
                // already active ones.
                val updated = task.result
                Logger.d("Config params updated: $updated")
                remoteSuccessful = true
            } else {
                Logger.d("Config params error")
                remoteSuccessful = false
            }
            getRemoteConfigValueString()
        }
    }

    /**
     * Passes null to action after a failed fetch, for a blank value, or for malformed JSON, since
     * Gson's JsonSyntaxException is a JsonParseException.
     */
    fun getRemoteConfigValueString() {
        val jsonRemoteConfig = if (remoteSuccessful) {
            remoteConfig.getString("appUpdate")
        } else {
            null
        }

        if (jsonRemoteConfig.isNullOrBlank()) {
            action(null)
        } else {
            val appUpdate = try {
                // Keys missing from the JSON leave the matching AppUpdate fields null.
                Gson().fromJson(jsonRemoteConfig, AppUpdate::class.java)
            } catch (e: JsonParseException) {
                Logger.d("Config params parse error")
                null
            }
            action(appUpdate)
        }
    }
}
