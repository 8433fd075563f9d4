/*
 * Empties the gallery: view model deletes all images, adapter is cleared if present, empty view
 * shown.
 */
package com.lorlavik.android.ui.product

internal class ClearAllGalleryAction(private val activity: StudioActivity) {
    fun run() {
        activity.studioViewModel.deleteAllImages()
        activity.adapter?.setData(mutableListOf())
        activity.showEmptyGallery()
    }
}
