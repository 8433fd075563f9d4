/*
 * Holds an optional ext attribute for Simple XML; as a non-data class, its instances compare by
 * identity.
 */
package com.lorlavik.android.models.local.product.studio.xml

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "ImageExt", strict = false)
class ImageEXT (
    @field:Attribute(name = "ext",required = false)
    var ext: String? = null
)
