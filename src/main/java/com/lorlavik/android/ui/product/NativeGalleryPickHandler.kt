package com.lorlavik.android.ui.product

import android.net.Uri

import com.lorlavik.android.utils.FileUtils

/** Resolves the real thumbnail of a picked gallery image before handing it to the studio. */
internal class NativeGalleryPickHandler(
    private val uri: Uri,
    private val activity: StudioActivity,
    private val multiSelection: Boolean
) : Function3<Int, Int, Uri, Unit> {
    /**
     * The local uri is resolved to its thumbnail, while the upload's size and server uri go on to
     * the callback.
     */
    override fun invoke(width: Int, height: Int, serverUri: Uri) {
        FileUtils.getUriRealThumb(
            uri,
            activity.applicationContext,
            NativeGalleryThumbCallback(serverUri, activity, width, height, multiSelection)
        )
    }
}
