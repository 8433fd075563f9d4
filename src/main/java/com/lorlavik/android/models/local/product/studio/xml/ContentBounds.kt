/*
 * Models a contentBounds XML element whose left, top, width, height and rotation attributes are
 * kept as raw strings. The same fields carry both Simple XML and Jackson XML annotations, so
 * either library can read and write them.
 */
package com.lorlavik.android.models.local.product.studio.xml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * With strict false, unknown attributes or children are skipped on read. Every attribute is
 * optional, so any one that is absent stays null instead of failing the parse.
 */
@Root(name = "contentBounds", strict = false)
data class ContentBounds(
        @field:Attribute(name = "left", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "left")
        var left: String? = null,

        @field:Attribute(name = "top", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "top")
        var top: String? = null,

        @field:Attribute(name = "width", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "width")
        var width: String? = null,

        @field:Attribute(name = "height", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "height")
        var height: String? = null,

        @field:Attribute(name = "rotation", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "rotation")
        var rotation: String? = null
)
