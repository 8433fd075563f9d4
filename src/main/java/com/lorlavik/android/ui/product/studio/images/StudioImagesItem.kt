/*
 * Draws one gallery cell and sets its click behaviour for the mode that StudioImageAdapter passes
 * in. setData loads the thumbnail from a local file. In deletion mode it shows the delete button
 * and clears the check. In selection mode it opens the image on tap, shows the tap-to-add hint
 * only on row 0, and checks the cell if either in-use flag is set.
 */
package com.lorlavik.android.ui.product.studio.images

import android.graphics.BitmapFactory
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.logger.Logger
import com.lorlavik.android.databinding.ItemGalleryImageBinding
import com.lorlavik.android.models.local.product.studio.GalleryImage

class StudioImagesItem(
    val binding: ItemGalleryImageBinding,
    val deleteAction: (GalleryImage) -> Unit,
    val openAction: (GalleryImage) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun setData(
        image: GalleryImage,
        mode: StudioImageAdapter.GalleryMode,
        alreadyUseLocal: Boolean = false,
        alreadyUseServer: Boolean = false,
        tapToAddAnim: Boolean = false,
        position: Int
    ) {
        // The thumbnail file is decoded on every bind. If decoding fails, the image view is
        // cleared.
        val bmp = BitmapFactory.decodeFile(image.urlThumb)
        if (bmp != null) {
            // The bitmap is requested at a third of its size, so a 900x600 thumbnail loads at
            // 300x200, and Glide's memory cache is skipped.
            Glide.with(binding.root.context).load(bmp)
                .skipMemoryCache(true)
                .apply(
                    RequestOptions().override(
                        bmp.getWidth() / 3,
                        bmp.getHeight() / 3
                    )
                )
                .into(binding.galleryImage)
        } else {
            // Clearing the Glide request stops a load begun for an earlier image on this recycled
            // view from arriving after the reset.
            Glide.with(binding.root.context).clear(binding.galleryImage)
            binding.galleryImage.setImageDrawable(null)
        }
        Logger.d("POP set data item : " + tapToAddAnim)

        if (mode == StudioImageAdapter.GalleryMode.DELECTABLE) {
            binding.deleteImage.visibility = View.VISIBLE
            binding.animTapToAdd.visibility = View.GONE
            uncheckedState()
            // Holders are reused, so an empty listener replaces any open action left from an
            // earlier bind in selection mode.
            binding.root.setOnClickListener {}
            binding.deleteImage.setOnClickListener { deleteAction(image) }
        } else {
            binding.root.setOnClickListener { openAction(image) }
            binding.deleteImage.visibility = View.GONE
            if (tapToAddAnim && position == 0) binding.animTapToAdd.visibility = View.VISIBLE
            else binding.animTapToAdd.visibility = View.GONE
            if (alreadyUseLocal || alreadyUseServer) 
                checkedState()
            else 
                uncheckedState()
        }
    }

    /**
     * The check icon and overlay are always shown or hidden together.
     */
    fun checkedState() {
        binding.checkImage.visibility = View.VISIBLE
        binding.overlayImage.visibility = View.VISIBLE
    }

    fun uncheckedState() {
        binding.checkImage.visibility = View.GONE
        binding.overlayImage.visibility = View.GONE
    }
}
