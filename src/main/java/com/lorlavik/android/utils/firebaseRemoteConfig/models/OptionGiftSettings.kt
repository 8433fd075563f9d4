/*
 * Gson-mapped gift option settings, with a check that flags switched-off or incomplete
 * configuration.
 */
package com.lorlavik.android.utils.firebaseRemoteConfig.models

import com.google.gson.annotations.SerializedName

data class OptionGiftSettings(
    @SerializedName("enabled") var enabled: Boolean = false,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("landingPageUrl") var landingPageUrl: String? = null
) {
    /**
     * True unless enabled is set and both URLs are non-blank.
     */
    val isNullBlankOrDisabled: Boolean
        get() = !enabled || imageUrl.isNullOrBlank() || landingPageUrl.isNullOrBlank()
}
