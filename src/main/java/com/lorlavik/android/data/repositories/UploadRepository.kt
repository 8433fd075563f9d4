/*
 * Sends a gallery image for a project design to the flash-upload service through getResult, which
 * yields a DataResult of Image, and stores gallery images through the studio DAO.
 */
package com.lorlavik.android.data.repositories

import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.flashupload.RemoteServiceFlashUpload
import com.lorlavik.android.models.local.product.studio.GalleryImage
import com.lorlavik.android.models.local.product.studio.xml.Image
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadRepository(val database: Database, val remoteService: RemoteServiceFlashUpload) :
    BaseDataSource() {

    suspend fun uploadGalleryImage(
        projectKey: String,
        designId: String,
        sessionId: String,
        userId: Int?,
        body: MultipartBody.Part
    ): DataResult<Image> = getResult {
        remoteService.uploadGalleryImage(
            projectKey,
            designId,
            body,
            sessionId.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
            userId?.toString()?.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
    }

    /**
     * Not a suspend function, so the DAO upsert is called directly from the caller's context.
     */
    fun updateImage(image: GalleryImage) {
        database.studioDao().upsertGalleryImage(image)
    }
}
