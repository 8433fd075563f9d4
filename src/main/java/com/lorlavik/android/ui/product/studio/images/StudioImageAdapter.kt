/*
 * Backs a gallery grid of GalleryImage entries. In selection mode, tapping a cell opens it and
 * images already in use are checked; in deletion mode, cells show delete buttons. The mutable list
 * is changed at once, but each change notification is posted through the WebView, so it runs later
 * on that view's message queue.
 */
package com.lorlavik.android.ui.product.studio.images

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemGalleryImageBinding
import com.lorlavik.android.models.local.product.studio.GalleryImage

class StudioImageAdapter(val webview : WebView, val deleteAction: (GalleryImage) -> Unit,val openAction: (GalleryImage) -> Unit) : RecyclerView.Adapter<StudioImagesItem>() {

    private var items: MutableList<GalleryImage> = mutableListOf()
    private var mode = GalleryMode.SELECTIONABLE

    /**
     * These hold the ids of images already in use. onBindViewHolder matches serverId against the
     * server list and id against the local list, comparing both as strings.
     */
    var listServerAlreadyUse = listOf<String>()
    var listLocalAlreadyUse = listOf<String>()

    var tapToAddAnim = false
    var galleryClear = true

    enum class GalleryMode {
        SELECTIONABLE, DELECTABLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudioImagesItem {
        val binding =
            ItemGalleryImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StudioImagesItem(binding, {image -> deleteAction(image)}, {image -> openAction(image)})
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: StudioImagesItem, position: Int) {
        val galleryImage = items[position]
        holder.setData(
            galleryImage,
            mode,
            listLocalAlreadyUse.contains(galleryImage.id.toString()),
            listServerAlreadyUse.contains(galleryImage.serverId.toString()),
            tapToAddAnim,
            position
        )
    }

    /**
     * Given a mode, it sets that mode. Called without one, it toggles, so one call from
     * SELECTIONABLE gives DELECTABLE and a second call goes back.
     */
    fun updateMode(m : GalleryMode? = null) {
        if (m != null)
            mode = m
        else
            mode = if (mode == GalleryMode.SELECTIONABLE)
                GalleryMode.DELECTABLE
            else GalleryMode.SELECTIONABLE
        webview.post {notifyDataSetChanged()}
    }

    /**
     * Removes the image and posts its removal. If the first row was removed while the hint was on,
     * the hint flag is set again for the new first row. The callback receives the count of items
     * left.
     */
    fun deleteData(image: GalleryImage, actionAfterDeletion: (itemCount: Int) -> Unit) {
        val index = items.indexOf(image)
        items.removeAt(index)
        webview.post {notifyItemRemoved(index)}
        if (index == 0 && tapToAddAnim)
            addAnimationTapToAdd()
        actionAfterDeletion(items.size)
    }

    /**
     * This always returns to selection mode. A null list keeps the current items and posts no
     * refresh.
     */
    fun setData(items: List<GalleryImage>?) {
        mode = GalleryMode.SELECTIONABLE
        items?.let {
            if (it.isEmpty()) this.items.clear()
            else this.items = items.toMutableList()
            webview.post {notifyDataSetChanged()}
        }
    }

    fun resetMode() {
        if (mode == GalleryMode.DELECTABLE)
            updateMode()
    }

    /**
     * Inserts at the front without notifying, so the caller must trigger a redraw.
     */
    fun onlyAddItem(item: GalleryImage) {
        items.add(0, item)
    }

    fun addData(item: GalleryImage) {
        if (items.isNotEmpty()) {
            items.add(0, item)
            webview.post {notifyItemRangeInserted(0,1)}
        } else {
            items.add(0, item)
            webview.post {notifyDataSetChanged()}
        }

    }

    fun addAnimationTapToAdd() {
        tapToAddAnim = true
    }
    fun removeAnimationTapToAdd() {
        tapToAddAnim = false
        if (items.isNotEmpty()) webview.post {notifyItemRangeChanged(0,1)}
    }

}
