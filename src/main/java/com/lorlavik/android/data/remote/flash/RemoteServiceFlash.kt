/*
 * Retrofit contract that fetches one design version as XML into DesignVersionXML.
 */
package com.lorlavik.android.data.remote.flash

import com.lorlavik.android.models.local.product.studio.xml.DesignVersionXML

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface RemoteServiceFlash {

    /**
     * Both {designId} placeholders take the same value, so "d" yields "d/designs/d/versions/1",
     * and the version is fixed at 1.
     */
    @GET("{designId}/designs/{designId}/versions/1")
    suspend fun getDesignProduct(
        @Header("X-Lorlavik-Project") projectKey: String?,
        @Path("designId") designId: String?
    ): Response<DesignVersionXML>

}
