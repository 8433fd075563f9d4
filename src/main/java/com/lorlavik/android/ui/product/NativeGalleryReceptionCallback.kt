package com.lorlavik.android.ui.product

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NativeGalleryReceptionCallback(
    private val sourceUri: Uri?,
    private val activity: StudioActivity,
    private val sourceWidth: Int,
    private val sourceHeight: Int,
    private val multiSelection: Boolean
) : (Int, Int, Uri?) -> Unit {
    override fun invoke(newWidth: Int, newHeight: Int, newUri: Uri?) {
        // Nothing is saved or shown when either URI or its path is null.
        if (sourceUri?.path != null && newUri?.path != null) {
            // enregistre l'image (source et version réduite) et renvoie la GalleryImage correspondante
            val image = activity.studioViewModel.addImage(
                sourceUri.path!!,
                sourceWidth,
                sourceHeight,
                newUri.path!!,
                newWidth,
                newHeight
            )
            // Adapter work runs in a new main-thread scope that is not tied to the activity lifecycle.
            CoroutineScope(Dispatchers.Main).launch {
                // Single selection uploads right away; multi-selection only adds the image to the
                // list and scrolls to the top.
                if (multiSelection == false) {
                    //on ajoute l'image à l'adapter et on commence le process d'upload
                    activity.adapter?.onlyAddItem(image)
                    activity.clickOnImageGallery(image)
                } else {
                    activity.adapter?.addData(image)
                    activity.bottomSheetBehaviorGallery?.scrollTopList()
                }
            }
        }
    }
}
