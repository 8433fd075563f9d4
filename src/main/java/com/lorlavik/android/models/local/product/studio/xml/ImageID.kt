/*
 * Holds an id attribute that Simple XML requires on read, so parsing fails without it.
 */
package com.lorlavik.android.models.local.product.studio.xml

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "ImageID", strict = false)
class ImageID (
    @field:Attribute(name = "id")
    var id: String? = null
)
