// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): fetchAndActivate takes
// its values from remote_config.json, a data file shipped next to this class.
package com.google.firebase.remoteconfig

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {

    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var activated: Map<String, String> = emptyMap()

    /** Values published in the console since the template: the next fetches take them over it. */
    var published: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * Reads the template and makes its values the active ones. The task's result is true when
     * the activated values differ from those active before. Object and array values are kept as
     * their JSON text, as the console stores them.
     */
    fun fetchAndActivate(): Task<Boolean> {
        return try {
            val text = FirebaseRemoteConfig::class.java.getResourceAsStream(TEMPLATE)
                ?.bufferedReader()?.use { it.readText() }
                ?: return Tasks.forException(IllegalStateException("$TEMPLATE not found"))
            val json = JSONObject(text)
            val fetched = json.keys().asSequence().associateWith { json.get(it).toString() } + published
            val changed = fetched != activated
            activated = fetched
            Log.d(TAG, "activated ${fetched.keys}")
            Tasks.forResult(changed)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    /** The active value, or "" when the key has none. */
    fun getString(key: String): String = activated[key] ?: ""

    /** True for "1", "true", "t", "yes", "y" or "on" (any case); false otherwise or when missing. */
    fun getBoolean(key: String): Boolean = activated[key]?.lowercase() in TRUE_VALUES

    companion object {
        private const val TAG = "FirebaseRemoteConfig"
        private const val TEMPLATE = "remote_config.json"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
