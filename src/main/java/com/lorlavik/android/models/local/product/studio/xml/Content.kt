/*
 * Wraps the optional TextFlow child of a component's content node for Simple XML and Jackson, and
 * Component follows it to reach paragraphs and spans.
 */
package com.lorlavik.android.models.local.product.studio.xml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "content", strict = false)
@JacksonXmlRootElement(localName = "content")
data class Content(
    @field:Element(name = "TextFlow", required = false)
    @field:JacksonXmlProperty(localName = "TextFlow")
    var textFlow: TextFlow? = null,
)
