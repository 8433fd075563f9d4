/*
 * Holds two Gson-mapped nullable strings, one for mobile and one for tablet.
 */
package com.lorlavik.android.utils.firebaseRemoteConfig.models

import com.google.gson.annotations.SerializedName

data class HomeFooterImage(
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("tablet") var tablet: String? = null
)
