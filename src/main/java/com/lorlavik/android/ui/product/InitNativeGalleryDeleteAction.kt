/*
 * Deletes one gallery image from the view model and the adapter. When the adapter's callback
 * passes 0, it shows the empty gallery and puts the adapter back into SELECTIONABLE mode.
 */
package com.lorlavik.android.ui.product

import com.lorlavik.android.models.local.product.studio.GalleryImage
import com.lorlavik.android.ui.product.studio.images.StudioImageAdapter

internal class InitNativeGalleryDeleteAction(private val activity: StudioActivity, private val image: GalleryImage) {
    fun run() {
        activity.studioViewModel.deleteImage(image.id)
        activity.adapter?.deleteData(image) {
            if (it == 0) {
                activity.showEmptyGallery()
                activity.adapter?.updateMode(StudioImageAdapter.GalleryMode.SELECTIONABLE)
            }
        }
    }
}
