/*
 * Maps a p paragraph element to and from XML for both Simple XML and Jackson, keeping its three
 * style attributes as raw strings and its child span elements as a list of Span.
 */
package com.lorlavik.android.models.local.product.studio.xml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * strict = false lets Simple XML skip unmapped attributes or children instead of failing, and a
 * missing attribute stays null.
 */
@Root(name = "p", strict = false)
@JacksonXmlRootElement(localName="p")
data class P(
    @field:Attribute(name = "lineHeight", required = false)
    @JacksonXmlProperty(isAttribute = true, localName = "lineHeight")
    var lineHeight: String? = null,

    @field:Attribute(name = "textAlign", required = false)
    @JacksonXmlProperty(isAttribute = true, localName = "textAlign")
    var textAlign: String? = null,

    @field:Attribute(name = "marginTop", required = false)
    @JacksonXmlProperty(isAttribute = true, localName = "marginTop")
    var marginTop: String? = null,
) {
    /**
     * Declared in the class body rather than the constructor, so the data class equals, hashCode,
     * toString and copy ignore it. Two paragraphs with equal attributes but different spans
     * therefore compare equal. inline = true reads span elements directly under p, with no wrapper
     * element.
     */
    @field:ElementList(entry = "span", inline = true, required = false)
    @JacksonXmlProperty(localName = "span")
    var spans: MutableList<Span>? = null
}
