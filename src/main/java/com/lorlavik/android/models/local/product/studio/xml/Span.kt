/*
 * Maps a span element, a run of styled text inside a P paragraph, keeping its styling attributes
 * and its character content as nullable strings for both Simple XML and Jackson.
 */
package com.lorlavik.android.models.local.product.studio.xml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * No value is parsed here: fontSize and trackingRight keep the text exactly as written, so any
 * number or unit conversion is left to the code that reads them. The text property takes the
 * element's own text content rather than an attribute.
 */
@Root(name = "span", strict = false)
@JacksonXmlRootElement(localName="span")
data class Span(
    @field:Attribute(name = "color", required = false)
    @JacksonXmlProperty(localName = "color", isAttribute = true)
    var color: String? = null,

    @field:Attribute(name = "fontFamily", required = false)
    @JacksonXmlProperty(localName = "fontFamily", isAttribute = true)
    var fontFamily: String? = null,

    @field:Attribute(name = "fontSize",required = false)
    @JacksonXmlProperty(localName = "fontSize", isAttribute = true)
    var fontSize: String? = null,

    @field:Attribute(name = "trackingRight", required = false)
    @JacksonXmlProperty(localName = "trackingRight", isAttribute = true)
    var trackingRight: String? = null,

    @field:Text(required = false)
    @field:JacksonXmlText
    var text: String? = null,
)
