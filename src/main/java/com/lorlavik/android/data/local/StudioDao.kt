/*
 * Room DAO over the gallery_image table. Every write goes through insert, whose REPLACE strategy
 * overwrites any row with the same primary key, so upsertGalleryImage and
 * deleteServerIdToGalleryImage both reuse it. Reads fetch one image by local id or by server_id,
 * or fetch the whole table.
 */
package com.lorlavik.android.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.orhanobut.logger.Logger
import com.lorlavik.android.models.local.product.studio.GalleryImage

@Dao
interface StudioDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(image: GalleryImage): Long

    @Query("DELETE FROM gallery_image")
    fun deleteAllGalleryImages(): Int

    @Query("DELETE FROM gallery_image WHERE id = :id")
    fun deleteGalleryImage(id: Int): Int

    // MARK: GALLERY IMAGES Requests

    @Query("SELECT * FROM GALLERY_IMAGE WHERE id = :id")
    fun getGalleryImage(id: Int): GalleryImage?

    @Query("SELECT * FROM GALLERY_IMAGE WHERE server_id = :serverId")
    fun getGalleryImageByServerId(serverId: Int): GalleryImage?

    @Query("SELECT * FROM GALLERY_IMAGE")
    fun getGalleryImages(): List<GalleryImage>

    @Transaction
    fun upsertGalleryImage(image: GalleryImage) {
        Logger.d("POP upsertGalleryImage ${image}")
        insert(image)
    }

    /**
     * Removes the server id and the server id date from every gallery image.
     */
    @Transaction
    fun deleteServerIdToGalleryImage() {
        // Reads every image, clears both server fields in memory and writes each one back through
        // insert. The transaction applies all the rewrites together.
        for (galImage in getGalleryImages()) {
            galImage.serverId = null
            galImage.serverIdAt = null
            insert(galImage)
        }
    }
}
