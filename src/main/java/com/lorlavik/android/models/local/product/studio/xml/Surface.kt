/*
 * Maps a Surface element, with its size, naming and layout attributes and the Component elements
 * nested directly under it, for both Simple XML and Jackson. Surfaces holds a list of these, so a
 * parsed document runs from surfaces to Surface to Component. Every attribute is kept as a raw
 * string and left null when absent. This includes the numeric-looking ones such as height, width,
 * realWidth, realSpine and index, as well as layoutsEnabled.
 */
package com.lorlavik.android.models.local.product.studio.xml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The root name is a capitalised Surface, unlike the lowercase surfaces, p and span, and it must
 * match the XML exactly. Because components is a constructor property, unlike P.spans, it takes
 * part in the data class equals, hashCode and copy. Two surfaces that differ only in their
 * components are therefore unequal.
 */
@Root(name = "Surface", strict = false)
@JacksonXmlRootElement(localName="Surface")
data class Surface(

    @field:Attribute(name = "id", required = false)
    @JacksonXmlProperty(localName = "id", isAttribute = true)
    var id: String? = null,

    @field:Attribute(name = "height", required = false)
    @JacksonXmlProperty(localName = "height", isAttribute = true)
    var height: String? = null,

    @field:Attribute(name = "width",required = false)
    @JacksonXmlProperty(localName = "width", isAttribute = true)
    var width: String? = null,

    @field:Attribute(name = "title", required = false)
    @JacksonXmlProperty(localName = "title", isAttribute = true)
    var title: String? = null,

    @field:Attribute(name = "name",required = false)
    @JacksonXmlProperty(localName = "name", isAttribute = true)
    var name: String? = null,

    @field:Attribute(name = "index",required = false)
    @JacksonXmlProperty(localName = "index", isAttribute = true)
    var index: String? = null,

    @field:Attribute(name = "realWidth",required = false)
    @JacksonXmlProperty(localName = "realWidth", isAttribute = true)
    var realWidth: String? = null,

    @field:Attribute(name = "realSpine",required = false)
    @JacksonXmlProperty(localName = "realSpine", isAttribute = true)
    var realSpine: String? = null,

    @field:Attribute(name = "layoutsEnabled",required = false)
    @JacksonXmlProperty(localName = "layoutsEnabled", isAttribute = true)
    var layoutsEnabled: String? = null,

    @field:ElementList(entry = "Component", inline = true, required = false)
    @JacksonXmlProperty(localName = "Component")
    var components: MutableList<Component>? = null,
)
