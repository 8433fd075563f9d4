/*
 * Retrofit contract for a multipart image upload to one design, returning the parsed Image.
 */
package com.lorlavik.android.data.remote.flashupload

import com.lorlavik.android.models.local.product.studio.xml.Image

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface RemoteServiceFlashUpload {

    /**
     * The image part carries its own name and filename, and session_id is always sent, while
     * Retrofit leaves a null userId out of the multipart body.
     */
    @Multipart
    @POST("{designId}/images/html5")
    suspend fun uploadGalleryImage(
        @Header("X-Lorlavik-Project") projectKey: String,
        @Path("designId") designId: String,
        @Part image: MultipartBody.Part,
        @Part("session_id") sessionId: RequestBody,
        @Part("user_id") userId: RequestBody? = null
    ): Response<Image>

}
