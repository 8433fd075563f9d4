/*
 * Gson-mapped editor flag; autoresize stays false unless the JSON sets it.
 */
package com.lorlavik.android.utils.firebaseRemoteConfig.models

import com.google.gson.annotations.SerializedName

class TextEditorSettings(
    @SerializedName("autoresize") var autoresize: Boolean = false,
)
