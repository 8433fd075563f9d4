/*
 * Mutable data class for one gallery image, where only uuid must be supplied and every other field
 * defaults to 0 or null.
 */
package com.lorlavik.android.models.local.product.studio

import java.util.Date

/**
 * Generated equality, hashCode and copy cover all thirteen constructor properties.
 */
data class GalleryImage(
        var id: Int = 0,
        var uuid: String,
        var url: String? = null,
        var height: Float? = null,
        var width: Float? = null,
        var urlThumb: String? = null,
        var heightThumb: Float? = null,
        var widthThumb: Float? = null,
        var serverId: Long? = null,
        var userId: Int? = null,
        var sessionId: String? = null,
        var serverIdAt: Date? = null,
        var extension: String? = null
        )
