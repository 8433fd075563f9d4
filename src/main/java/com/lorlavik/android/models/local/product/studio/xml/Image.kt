/*
 * Models an Image element for Simple XML, holding a required ImageID child and an optional
 * ImageEXT child.
 */
package com.lorlavik.android.models.local.product.studio.xml

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Image", strict = false)
data class Image @JvmOverloads constructor(
    @field:Element(name ="ImageID")
    var imageId: ImageID? = null,

    @field:Element(name = "ImageEXT",required = false)
    var imageExt: ImageEXT? = null
)
