/*
 * Gives the studio screens access to gallery images and design data by passing each call to
 * StudioRepository. addImage, deleteImage, getImage, getImageByServerId and images run on the
 * caller's thread. deleteServerIdToGalleryImage runs on the IO dispatcher in viewModelScope, so it
 * is cancelled with the ViewModel. getDesignProduct returns LiveData that emits the repository
 * result once, from IO. deleteImage removes the image's files before deleting its record.
 */
package com.lorlavik.android.viewmodels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.orhanobut.logger.Logger
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.repositories.StudioRepository
import com.lorlavik.android.models.local.product.studio.GalleryImage
import com.lorlavik.android.models.local.product.studio.xml.DesignVersionXML
import com.lorlavik.android.utils.FileUtils
import com.lorlavik.android.utils.StringUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StudioViewModel(
    val studioRepository: StudioRepository
) : ViewModel() {

    fun addImage(
        url: String,
        width: Int,
        height: Int,
        urlThumb: String,
        widthThumb: Int,
        heightThumb: Int
    ): GalleryImage {
        // A random string from StringUtils becomes the new image's uuid.
        val invitationId = StringUtils.generateRandomString()
        val galleryImage = GalleryImage(
            uuid = invitationId,
            url = url,
            height = height.toFloat(),
            width = width.toFloat(),
            urlThumb = urlThumb,
            heightThumb = heightThumb.toFloat(),
            widthThumb = widthThumb.toFloat()
        )

        // The value returned by insertImage is narrowed to Int and stored as the image's id before
        // the object is returned.
        galleryImage.id = studioRepository.insertImage(galleryImage).toInt()
        return galleryImage
    }

    fun deleteImage(id: Int) {
        Logger.d("POP id : $id")

        // Remove image file
        studioRepository.getImage(id)?.let { galleryImage ->
            if (!galleryImage.url.isNullOrBlank()) {
                FileUtils.deleteFileFromUrl(galleryImage.url!!)
            }

            if (!galleryImage.urlThumb.isNullOrBlank()) {
                FileUtils.deleteFileFromUrl(galleryImage.urlThumb!!)
            }
        }


        val isDeleted = studioRepository.deleteImage(id)
        Logger.d("POP delete id $id is $isDeleted")
    }

    fun deleteAllImages() {
        val isAllDeleted = studioRepository.deleteAllImages()
        Logger.d("POP delete all images is $isAllDeleted")
    }

    fun deleteServerIdToGalleryImage() {
        viewModelScope.launch(Dispatchers.IO) {
            studioRepository.deleteServerIdToGalleryImage()
        }
    }

    fun getImage(id: Int): GalleryImage? = studioRepository.getImage(id)

    fun getImageByServerId(serverId: Int): GalleryImage? =
        studioRepository.getImageByServerId(serverId)

    /**
     * Queries the repository on each read. Nothing is cached.
     */
    val images: List<GalleryImage> get() = studioRepository.getImages()

    fun getDesignProduct(
        context: Context,
        projectKey: String,
        designId: String
    ): LiveData<DataResult<DesignVersionXML>> = liveData(Dispatchers.IO) {
        emit(studioRepository.getDesignProduct(projectKey, designId))
    }
}
