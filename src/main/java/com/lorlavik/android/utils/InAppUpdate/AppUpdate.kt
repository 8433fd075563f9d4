/*
 * Holds the update settings that RemoteConfigAppUpdate parses from JSON; each field stays null
 * when its key is absent.
 */
package com.lorlavik.android.utils.InAppUpdate

import com.google.gson.annotations.SerializedName

data class AppUpdate(@SerializedName("activated") var activated: Boolean? = null,
                     @SerializedName("forced") var forced: Boolean? = null,
                     @SerializedName("title") var title: String? = null,
                     @SerializedName("message") var message: String? = null)
