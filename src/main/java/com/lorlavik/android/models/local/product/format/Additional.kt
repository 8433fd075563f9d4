/*
 * Immutable extra block with a label, title, type, optional Info list and URL; endpoint defaults
 * to null.
 */
package com.lorlavik.android.models.local.product.format

import com.lorlavik.android.models.local.product.format.info.Info

class Additional(
        val label: String,
        val title: String,
        val infos: List<Info>?,
        val type: String,
        val url: String?,
        val endpoint: String? = null
)
