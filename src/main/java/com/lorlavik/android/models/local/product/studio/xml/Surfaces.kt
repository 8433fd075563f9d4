/*
 * Maps the top-level surfaces element, an optional id plus every Surface child, for Simple XML and
 * Jackson.
 */
package com.lorlavik.android.models.local.product.studio.xml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * inline = true makes Simple XML read the Surface entries directly beneath surfaces, with no
 * wrapper element. When there are none, surfacesList keeps its null default, so callers must check
 * for null.
 */
@Root(name = "surfaces", strict = false)
@JacksonXmlRootElement(localName="surfaces")
data class Surfaces(

    @field:Attribute(name = "id", required = false)
    @JacksonXmlProperty(localName = "id", isAttribute = true)
    var id: String? = null,

    @field:ElementList(entry = "Surface", inline = true, required = false)
    @JacksonXmlProperty(localName = "Surface")
    var surfacesList: MutableList<Surface>? = null,

    )
