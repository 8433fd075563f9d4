/*
 * Gson-mapped flag and subtitle; a plain class, so equality is by reference.
 */
package com.lorlavik.android.utils.firebaseRemoteConfig.models

import com.google.gson.annotations.SerializedName

class LorlavikPlusBannerInfo(
    @SerializedName("enabled") var enabled: Boolean = false,
    @SerializedName("subtitle") var subtitle: String? = null,
)
