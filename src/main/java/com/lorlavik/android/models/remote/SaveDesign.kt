/*
 * Holds a project id and key under Gson's snake_case keys.
 */
package com.lorlavik.android.models.remote

import com.google.gson.annotations.SerializedName

class SaveDesign(
        @SerializedName("project_id") var projectId: String,
        @SerializedName("project_key") var projectKey: String
)
