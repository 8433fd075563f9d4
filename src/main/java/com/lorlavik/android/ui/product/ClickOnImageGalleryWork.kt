/*
 * Handles a tap on a gallery image. If the image's saved session differs from the activity's, its
 * server fields are cleared. The image is then sent to the JS side. An upload starts on the main
 * thread only when project key, design id and session id are all set and the image has no server
 * id or its last sync date is missing or not within 7 days. The upload LiveData is observed with
 * the activity as lifecycle owner. Each emission lowers the in-flight counter and reports success
 * or error to the activity, keyed by image id.
 */
package com.lorlavik.android.ui.product

import android.net.Uri
import android.view.View
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.models.local.product.studio.GalleryImage
import com.lorlavik.android.utils.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClickOnImageGalleryWork(
    private val image: GalleryImage,
    private val activity: StudioActivity
) {
    /**
     * Suspend function: the caller needs a coroutine, and the UI and observer work switches to
     * Dispatchers.Main itself.
     */
    suspend fun run() {
        //vérification si la dernière synchronisation de l'image est de moins de 7 jours
        val isUploadedInLast7Days = image.serverIdAt?.let { dateServer ->
            with(DateUtil) { dateServer.isInLast7Days() }
        } ?: false
        //si l'id de session enregistrée est différente de la session actuelle on efface les champs serverId, serverIdAt & sessionId
        if (activity.sessionId != image.sessionId) {
            // isUploadedInLast7Days was computed before this reset, but serverId is now null, so
            // the upload condition below still passes.
            image.serverId = null
            image.serverIdAt = null
            image.sessionId = null
        }
        activity.sendToJsLow(image)
        if (activity.projectKey != null && activity.designId != null && activity.sessionId != null && (image.serverId == null || isUploadedInLast7Days == false)) {
            withContext(Dispatchers.Main) {
                activity.binding.progressWebviewUpload.visibility = View.VISIBLE
                activity.cptImageUploading ++
                activity.uploadViewModel.uploadFile(
                    activity,
                    activity.projectKey!!,
                    activity.designId!!.toString(),
                    activity.sessionId!!,
                    activity.user?.id,
                    image,
                    Uri.parse(image.url)
                ).observe(activity) {
                    // The guard stops repeated emissions from pushing the counter below zero.
                    if (activity.cptImageUploading > 0) {
                        activity.cptImageUploading--
                    }
                    // Statuses other than SUCCESS and ERROR fall through without any callback.
                    when (it.status) {
                        DataResult.Status.SUCCESS -> {
                            val uploadData = it.data
                            //si uploadData et imageId sont OK
                            if (uploadData?.imageId != null) {
                                activity.uploadSuccess(image.id.toString(), uploadData)
                            } else {
                                activity.uploadError(image.id.toString(), activity.getString(R.string.error_message_upload_gallery))
                            }
                        }
                        DataResult.Status.ERROR -> {
                            activity.uploadError(image.id.toString(), it.message ?: activity.getString(R.string.error_message_upload_gallery))
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
