/*
 * Gson-mapped text settings keyed by an id: a prefix, a list of placeholder strings and a tooltip,
 * all nullable.
 */
package com.lorlavik.android.utils.firebaseRemoteConfig.models

import com.google.gson.annotations.SerializedName

data class SuboccasionMagicText(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("prefix") var prefix: String? = null,
    @SerializedName("placeholders") var placeholders: List<String>? = null,
    @SerializedName("tooltip") var tooltip: String? = null
)
