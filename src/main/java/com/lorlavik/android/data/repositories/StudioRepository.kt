/*
 * Keeps studio gallery images in the local database through the studio DAO, found by local id or
 * by server id. It also fetches a design product from RemoteServiceFlash through the inherited
 * getResult.
 */
package com.lorlavik.android.data.repositories

import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.flash.RemoteServiceFlash
import com.lorlavik.android.models.local.product.studio.GalleryImage

class StudioRepository(
    val database: Database,
    val remoteService: RemoteServiceFlash
): BaseDataSource() {

    fun getImage(id: Int) =
        database.studioDao().getGalleryImage(id)

    fun getImageByServerId(serverId: Int) =
        database.studioDao().getGalleryImageByServerId(serverId)

    fun getImages(): List<GalleryImage> {
        return database.studioDao().getGalleryImages()
    }

    fun insertImage(image: GalleryImage) =
        database.studioDao().insert(image)

    fun deleteImage(id: Int) =
        database.studioDao().deleteGalleryImage(id)

    fun deleteAllImages() =
        database.studioDao().deleteAllGalleryImages()

    fun deleteServerIdToGalleryImage() =
        database.studioDao().deleteServerIdToGalleryImage()

    /**
     * Either key may be null and is passed to the service as it is. This call uses the getResult
     * form that takes only the block.
     */
    suspend fun getDesignProduct(projectKey: String?, designId: String?) =
        getResult { remoteService.getDesignProduct(projectKey, designId) }

}
