package com.lorlavik.android.utils

import android.net.Uri
import com.lorlavik.android.models.local.product.studio.GalleryImage
import org.json.JSONObject
import java.util.UUID

/**
 * A gallery image kept on the device: the picture at uri, sized from the "original_width" and
 * "original_height" of its json.
 */
fun getGalleryImageFromLocal(json: JSONObject, uri: Uri, serverId: Long?) = GalleryImage(
    uuid = UUID.randomUUID().toString(),
    url = uri.toString(),
    width = json.optDouble("original_width").toFloat(),
    height = json.optDouble("original_height").toFloat(),
    serverId = serverId
)
