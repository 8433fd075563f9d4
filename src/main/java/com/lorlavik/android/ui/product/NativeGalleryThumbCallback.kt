/*
 * Takes the uploaded file and thumbnail of a picked gallery image, stores a thumbnail in the
 * activity's thumbs and sends the initial size, uploaded uri and a default scale to the activity's
 * reception dispatch.
 */
package com.lorlavik.android.ui.product

import android.net.Uri

import com.lorlavik.android.utils.analytics.AnalyticsUtils

/** Forwards the uploaded file and its thumbnail of a picked gallery image to the studio. */
internal class NativeGalleryThumbCallback(
    private val serverUri: Uri,
    private val activity: StudioActivity,
    private val initialWith: Int,
    private val initialHeight: Int,
    private val multiSelection: Boolean
) : Function3<Uri, Uri?, Any?, Unit> {
    override fun invoke(serverFileUri: Uri, serverFileThumb: Uri?, extra: Any?) {
        AnalyticsUtils.logThumbnailPicker()
        // The lookup key is concatParam's first value in multi-selection mode, otherwise the
        // server uri; a thumbnail found under that key in concatParam's map wins over
        // serverFileThumb.
        val thumbForUri = with(if (multiSelection) activity.concatParam.first else serverUri.toString()) {
            activity.concatParam.second[this@with.toString()]
        }
        activity.thumbs.add(thumbForUri ?: serverFileThumb.toString())
        val scale = defaultScale(initialWith, initialHeight, activity)
        activity.dispatchReception(
            initialWith.toDouble(),
            initialHeight.toDouble(),
            serverFileUri.toString(),
            scale,
            multiSelection,
        )
    }
}
