/*
 * Uploads an image from app-private storage to the server as a multipart part and returns the
 * server's answer as LiveData. When the upload returns an image id, the local gallery record is
 * stamped with the session, server id, time and extension, then saved through the repository.
 */
package com.lorlavik.android.viewmodels

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.orhanobut.logger.Logger
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.repositories.UploadRepository
import com.lorlavik.android.models.local.product.studio.GalleryImage
import com.lorlavik.android.models.local.product.studio.xml.Image
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadViewModel(val uploadRepository: UploadRepository) : ViewModel() {

    suspend fun uploadFile(context: Context, projectKey: String, designId: String, sessionId: String, userId: Int?, image: GalleryImage, uriReal: Uri): LiveData<DataResult<Image>> {
        Logger.d("POP request get config : ${uriReal.pathSegments[uriReal.pathSegments.size-1]}")
        // Only the URI's last path segment is used, so the file must sit directly in filesDir
        // under that name; a URI with no path segments throws here.
        val file = File(context.filesDir, uriReal.pathSegments[uriReal.pathSegments.size-1])
        val requestBody = RequestBody.create(
            "image/jpg".toMediaType(), file
        )
            // The bytes are sent under the form field "Filedata", named after the local file.
            val body = MultipartBody.Part.createFormData("Filedata",file.name, requestBody)
        // This block runs when the LiveData first gets an active observer, not when uploadFile
        // returns.
        return liveData(Dispatchers.IO) {
            val result = uploadRepository.uploadGalleryImage(projectKey, designId, sessionId, userId, body)
            // Only a response carrying an image id updates the local record; other results are
            // still emitted unchanged.
            if (result.data?.imageId?.id != null) {
                image.sessionId = sessionId
                image.serverId = result.data.imageId!!.id!!.toLong()
                image.serverIdAt = Date()
                // Falls back to "jpg" when the server returns no usable extension
                image.extension = result.data.imageExt?.ext.takeIf { !it.isNullOrBlank() } ?: "jpg"

                updateImage(image)
            }
            emit(result)
        }
    }

    fun updateImage(image: GalleryImage) {
            uploadRepository.updateImage(image)
    }
}
