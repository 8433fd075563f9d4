/*
 * Fetches remote config when constructed and, once the fetch succeeds, copies every RemoteConfig
 * entry into Prefs under its local key. Each entry's RemoteType picks a string read or a boolean
 * read. Both reads return null until a fetch has succeeded. The three HOME entries are also passed
 * to the activity's home view model. getRemoteData later reads a saved JSON string back from Prefs
 * and parses it into the class recorded on an entry, with no instance needed.
 */
package com.lorlavik.android.utils.firebaseRemoteConfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.firebaseRemoteConfig.models.ChatConfig

class FirebaseRemoteConfigUtils(private val activity: NavigationActivity) {

    enum class RemoteType {
        STRING,
        BOOLEAN
    }

    enum class Specific {
        HOME,
    }

    /**
     * Each entry maps a remote key to the Prefs key it is saved under. type picks how the value is
     * read, and specific marks entries that also go to the home view model. classType lets
     * getRemoteData find an entry by the class its JSON parses into. Only CHAT_CONFIG sets it, so
     * the lookup in getRemoteData matches at most one entry.
     */
    enum class RemoteConfig(
        val remoteKey: String,
        val localPrefsKey: String,
        val type: RemoteType,
        val specific: Specific? = null,
        val classType: Class<*>? = null
    ) {
        NATIVE_GALLERY_ENABLED("nativeGalleryEnabled", "rc_native_gallery", RemoteType.BOOLEAN),
        NATIVE_MAGIC_TEXT_ENABLED(
            "nativeMagicTextEnabled",
            "rc_native_magic_text",
            RemoteType.BOOLEAN
        ),
        SUBOCCASIONS_MAGIC_TEXT_INFO(
            "subOccasionsMagicTextInfo",
            "rc_suboccasions_magic_text",
            RemoteType.STRING
        ),
        NOTIFICATIONS_ONBOARDING_CONFIGURATION(
            "notificationsOnboardingConfiguration",
            "rc_notifications_onboarding_configuration",
            RemoteType.STRING,
            Specific.HOME
        ),
        HOME_FOOTER_IMAGE("homeFooterImage", "rc_home_footer_image", RemoteType.STRING, Specific.HOME),
        NATIVE_INFO_BANNER_ENABLED(
            "nativeInfoBannerEnabled",
            "rc_native_info_banner_enabled",
            RemoteType.BOOLEAN,
            Specific.HOME
        ),
        NATIVE_PHOTO_EDITOR_ENABLED(
            "nativePhotoEditorEnabled",
            "rc_native_photo_editor",
            RemoteType.BOOLEAN,
        ),
        NATIVE_TEXT_EDITOR_ENABLED(
            "nativeTextEditorEnabled",
            "rc_native_text_editor",
            RemoteType.BOOLEAN,
        ),
        LORLAVIK_PLUS_ACCOUNT_BANNER_SETTINGS(
            "lorlavikPlusAccountBannerSettings",
            "rc_lorlavik_plus_banner_info",
            RemoteType.STRING,
        ),
        LORLAVIK_PLUS_CONTENT(
            "lorlavikPlusContent",
            "rc_lorlavik_plus_content",
            RemoteType.STRING,
        ),
        TEXT_EDITOR_SETTINGS(
            "textEditorSettings",
            "rc_text_editor_settings",
            RemoteType.STRING,
        ),
        SHARED_ALBUM_ENABLED(
            "sharedAlbumEnabled",
            "rc_shared_album_enabled",
            RemoteType.BOOLEAN,
        ),
        OPTION_GIFT_SETTINGS(
            "optionGiftSettings",
            "rc_option_gift_settings",
            RemoteType.STRING,
        ),
        CHAT_CONFIG(
            "chatConfig",
            "rc_chat_config",
            RemoteType.STRING,
            classType = ChatConfig::class.java
        )
    }

    /**
     * Set only in the fetch listener, so both getters return null before the fetch completes and
     * after a failed one.
     */
    private var remoteSuccessful: Boolean = false
    private var remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    init {
        val configSettings = remoteConfigSettings {
            // A zero interval lets each new instance fetch fresh values instead of reusing a
            // recent fetch.
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The listener is bound to the activity, so Play Services drops it if the activity stops
        // before the task completes.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Logger.d("Config params updated: $updated")
                    remoteSuccessful = true
                } else {
                    Logger.d("Config params error")
                    remoteSuccessful = false
                }

                // Runs only on success, so a failed fetch keeps the values already in Prefs and
                // the home view model keeps its values.
                if (remoteSuccessful) saveAll()
            }
    }

    private fun saveAll() {
        Logger.d("POP save all remote config")
        RemoteConfig.entries.forEach {
            // item is the value putByType read for this entry: Boolean? for BOOLEAN entries and
            // String? for STRING entries, which is why each branch casts to match its entry's
            // type. For example, NATIVE_INFO_BANNER_ENABLED is BOOLEAN, so its item is cast to
            // Boolean?.
            putByType(it) { item ->
                if (it.specific == Specific.HOME) {
                    when (it) {
                        RemoteConfig.NATIVE_INFO_BANNER_ENABLED -> {
                            activity.homeViewModel.setHomeBanner(item as Boolean?)
                        }

                        RemoteConfig.NOTIFICATIONS_ONBOARDING_CONFIGURATION -> {
                            activity.homeViewModel.setHomeCtaPush(item as String?)
                        }

                        RemoteConfig.HOME_FOOTER_IMAGE -> {
                            activity.homeViewModel.setHomeFooterImage(item as String?)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Saves the entry first and then hands the raw read to action, so the callback runs after
     * Prefs already holds the value.
     */
    private fun putByType(remoteConfig: RemoteConfig, action: ((Any?) -> Unit)? = null) {
        val remoteGalleryType = when (remoteConfig.type) {
            RemoteType.STRING -> putStringItem(remoteConfig.localPrefsKey, remoteConfig.remoteKey)
            // false is only the value stored when the read is null; the action still receives the
            // nullable read.
            RemoteType.BOOLEAN -> putBooleanItem(
                remoteConfig.localPrefsKey,
                remoteConfig.remoteKey,
                false
            )
        }

        action?.invoke(remoteGalleryType)
    }

    private fun putStringItem(prefKey: String, remoteKey: String): String? {
        val galleryEnabled = getRemoteConfigValueString(remoteKey)
        // The value is stored exactly as read, so a null read is passed straight to Prefs.
        Prefs.putString(prefKey, galleryEnabled)
        return galleryEnabled
    }

    private fun putBooleanItem(
        prefKey: String,
        remoteKey: String,
        defaultReturn: Boolean
    ): Boolean? {
        val galleryEnabled = getRemoteConfigValueBoolean(remoteKey)
        // A null read is stored as the fallback but returned as null. For example, a read before
        // success saves false yet gives the caller null.
        Prefs.putBoolean(prefKey, galleryEnabled ?: defaultReturn)
        return galleryEnabled
    }


    fun getRemoteConfigValueBoolean(key: String): Boolean? {
        Logger.d("success : " + remoteSuccessful + " / Config params for " + key)
        // Firebase returns false for a key missing from the config, so null here means only that
        // no fetch has succeeded.
        return if (remoteSuccessful) remoteConfig.getBoolean(key) else null
    }

    fun getRemoteConfigValueString(key: String): String? {
        Logger.d("success : " + remoteSuccessful + " / Config params for " + key)
        // Gated on the same flag as the boolean read, so it returns null under the same condition.
        return if (remoteSuccessful) remoteConfig.getString(key) else null
    }

    companion object {
        // Finds the entry whose class type is T and parses its stored JSON value.
        inline fun <reified T> getRemoteData(): T? {
            val type = T::class.java
            // Matches only the exact class recorded on an entry; a class with no entry returns
            // null without touching Prefs.
            val remoteConfig = RemoteConfig.entries.firstOrNull { it.classType == type } ?: return null
            val data = Prefs.getString(remoteConfig.localPrefsKey, null)
            // The stored value is null when it was never saved, and Gson then returns null; JSON
            // that does not parse gives null too.
            return try { Gson().fromJson(data, type) } catch (e: JsonParseException) { null }
        }
    }
}
