/*
 * Describes a TextFlow XML element so that both Simple XML and Jackson can read it. It carries two
 * optional attributes, fontFamily and fontSize, both kept as raw strings, and a list of child
 * paragraphs named "p".
 */
package com.lorlavik.android.models.local.product.studio.xml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "TextFlow", strict = false)
@JacksonXmlRootElement(localName = "TextFlow")
data class TextFlow(
        @field:Attribute(name = "fontFamily", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "fontFamily")
        var fontFamily: String?  = null,
        
        @field:Attribute(name = "fontSize", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "fontSize")
        var fontSize: String? = null
) {
    /**
     * Declared in the class body rather than the constructor, so it is not part of the data
     * class's generated equals, hashCode or copy. For Simple XML, inline means each p element sits
     * directly under TextFlow. It stays null when no paragraphs are present.
     */
    @field:ElementList(entry = "p", inline = true, required = false)
    @field:JacksonXmlProperty(localName = "p")
    var ps: List<P>? = null
    
    
    /**
     * Overridden so the printed form includes ps, which the generated toString would leave out.
     */
    override fun toString(): String {
        return "TextFlow(fontFamily='$fontFamily', fontSize=$fontSize, ps=$ps)"
    }
    
    
}
