/*
 * Lists the server variants the app can target and resolves the chosen one from Prefs-backed
 * shared preferences. A stored tag that is missing or unknown falls back to a fixed default. The
 * main variant and the image variant use separate preference keys and separate defaults. Some
 * accessors return fixed strings and don't read preferences at all.
 */
package com.lorlavik.android.utils

import com.pixplicity.easyprefs.library.Prefs

/**
 * Server environments the app can point to, PROD being the production variant.
 * Each variant holds its tag, API URL, site URL and label.
 */
class Environment {

    /**
     * tag is the value stored in preferences and matched by variantWithTag. Each api is its url
     * followed by "/api/v8/".
     */
    enum class Variant(val tag: String, val api: String, val url: String, val label: String) {
        DEV_APP("dev-app", "https://dev-app.cardshop.example/api/v8/", "https://dev-app.cardshop.example", "dev-app"),
        DEV_UPLOAD("dev-upload", "https://dev-upload.cardshop.example/api/v8/", "https://dev-upload.cardshop.example", "dev-upload"),
        DEV_UTF8("dev-utf8", "https://dev-utf8.cardshop.example/api/v8/", "https://dev-utf8.cardshop.example", "dev-utf8"),
        DEV("dev", "https://dev.cardshop.example/api/v8/", "https://dev.cardshop.example", "dev"),
        DEV2("dev2", "https://dev2.cardshop.example/api/v8/", "https://dev2.cardshop.example", "dev2"),
        DEV3("dev3", "https://dev3.cardshop.example/api/v8/", "https://dev3.cardshop.example", "dev3"),
        DEV4("dev4", "https://dev4.cardshop.example/api/v8/", "https://dev4.cardshop.example", "dev4"),
        DEV5("dev5", "https://dev5.cardshop.example/api/v8/", "https://dev5.cardshop.example", "dev5"),
        DEV6("dev6", "https://dev6.cardshop.example/api/v8/", "https://dev6.cardshop.example", "dev6"),
        PREPROD2("preprod2", "https://preprod2.cardshop.example/api/v8/", "https://preprod2.cardshop.example", "preprod2"),
        PREPROD3("preprod3", "https://preprod3.cardshop.example/api/v8/", "https://preprod3.cardshop.example", "preprod3"),
        PROD("www", "https://www.cardshop.example/api/v8/", "https://www.cardshop.example", "www"),
    }

    companion object {

        /**
         * Preference key under which the selected variant's tag is stored. currentEnvironment
         * reads it.
         */
        const val ENVIRONMENT = "environment"
        const val URL_KEY = "url_key"

        const val VERSION_API = "v8"
        const val API_URL_KEY = "api_url_key"

        /**
         * Used when the ENVIRONMENT preference is absent or holds a tag that no variant has.
         */
        val DEFAULT_VARIANT = Variant.DEV_APP
        val DEFAULT_VARIANT_IMAGES = Variant.PROD

        /**
         * Preference key holding the tag of the variant serving images.
         */
        const val IMAGES_BASE_URL = "images_base_url"

        /**
         * Linear scan with exact, case-sensitive comparison, so "DEV" gives null while "dev" gives
         * DEV. Tags are distinct, so at most one variant can match.
         */
        fun variantWithTag(tag: String): Variant? {
            for (type in Variant.values()) {
                if (tag == type.tag) return type
            }
            return null
        }

        /**
         * A stored "preprod2" yields PREPROD2. A stored "staging" finds no variant and yields
         * DEV_APP.
         */
        fun currentEnvironment(): Variant {
            val currentEnvironment = Prefs.getString(ENVIRONMENT, DEFAULT_VARIANT.tag)
            return variantWithTag(currentEnvironment) ?: DEFAULT_VARIANT
        }

        fun currentEnvironmentApi(): String {
            return "https://www.cardshop.example/api/v8/"
        }

        fun currentEnvironmentUrl(): String {
            return "https://www.cardshop.example"
        }

        /**
         * DeeplinkNavigation uses this to build the "ajax/dismiss" prefix that it treats as a back
         * action.
         */
        fun currentEnvironmentUrlSlash ()= currentEnvironmentUrl().urlAddSlash()

        fun currentEnvironmentLabel(): String {
            return ""
        }

        /**
         * Same lookup as currentEnvironment but keyed by IMAGES_BASE_URL. An unknown or absent tag
         * gives PROD.
         */
        fun currentEnvironmentImages(): Variant {
            val currentEnvironment = Prefs.getString(IMAGES_BASE_URL, DEFAULT_VARIANT_IMAGES.tag)
            return variantWithTag(currentEnvironment) ?: DEFAULT_VARIANT_IMAGES
        }

        /**
         * Returns PROD's tag "www" directly and ignores the IMAGES_BASE_URL preference.
         */
        fun currentEnvironmentTagImages(): String {
            return Variant.PROD.tag
        }

        fun currentFlashUploadUrl(): String {
            return "https://upload.cardshop.example"
        }

    }
}
