/*
 * Retrofit declaration fetching fonts.json as a list of TextFont wrapped in a Response.
 */
package com.lorlavik.android.data.remote.fonts

import com.lorlavik.android.models.local.TextFont
import retrofit2.Response
import retrofit2.http.GET

interface RemoteServiceFonts {

    @GET("fonts.json")
    suspend fun getFonts() : Response<List<TextFont>>
}
