/*
 * Models a Component XML element that both Simple XML and Jackson can map, with every attribute
 * and child optional so missing ones stay null. Text styling is read from the first paragraph and
 * first span of content.textFlow, with fixed defaults when these are absent. The plain text is
 * built from all paragraphs on first read and then cached. Alignment strings are turned into
 * Android Gravity constants for layout, and derived values are kept out of Jackson through
 * JsonIgnore on their getters.
 */
package com.lorlavik.android.models.local.product.studio.xml

import android.view.Gravity
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Component", strict = false)
@JacksonXmlRootElement(localName = "Component")
data class Component @JvmOverloads constructor(
    @field:JacksonXmlProperty(isAttribute = true, localName = "defn")
    @field:Attribute(name = "defn", required = false)
    var defn: String? = null,

    @field:JacksonXmlProperty(isAttribute = true, localName = "lockLevel")
    @field:Attribute(name = "lockLevel", required = false)
    var lockLevel: String? = null,

    @field:JacksonXmlProperty(isAttribute = true, localName = "placeholder")
    @field:Attribute(name = "placeholder", required = false)
    var placeholder: String? = null,

    @field:JacksonXmlProperty(localName = "box")
    @field:Element(name = "box", required = false)
    var box: Box? = null,

    @field:Element(name = "contentBounds", required = false)
    var contentBounds: ContentBounds? = null,

    @field:JacksonXmlProperty(isAttribute = true, localName = "extension")
    @field:Attribute(name = "extension", required = false)
    var extension: String? = null,

    @field:JacksonXmlProperty(isAttribute = true, localName = "src")
    @field:Attribute(name = "src", required = false)
    var src: String? = null,

    @field:JacksonXmlProperty(isAttribute = true, localName = "from")
    @field:Attribute(name = "from", required = false)
    var from: String? = null,

    @field:JacksonXmlProperty(isAttribute = true, localName = "originalWidth")
    @field:Attribute(name = "originalWidth", required = false)
    var originalWidth: String? = null,

    @field:JacksonXmlProperty(isAttribute = true, localName = "originalHeight")
    @field:Attribute(name = "originalHeight", required = false)
    var originalHeight: String? = null,

    @field:JacksonXmlProperty(isAttribute = true, localName = "bgColor2")
    @field:Attribute(name = "bgColor2", required = false)
    var bgColor2: String? = null,

    @field:JacksonXmlProperty(isAttribute = true, localName = "verticalAlign")
    @field:Attribute(name = "verticalAlign", required = false)
    var verticalAlign: String? = null,

    @field:JacksonXmlProperty(localName = "content")
    @field:Element(name = "content", required = false)
    var content: Content? = null,
) {
    // Cache for text. Once it is set, later changes to content are not reflected until it is reset
    // to null.
    @get:JsonIgnore
    var _text: String? = null

    // Falls back to black when there is no first span or that span has no color.
    @get:JsonIgnore
    val fontColor: String
        get() = firstSpan?.color ?: "#000000"

    @get:JsonIgnore
    val fontFamily: String?
        get() = firstSpan?.fontFamily

    @get:JsonIgnore
    val fontSize: String?
        get() = firstSpan?.fontSize

    // Only the first paragraph is consulted, so alignment set on later paragraphs is not used
    // here.
    @get:JsonIgnore
    val textAlign: String
        get() =  firstP?.textAlign ?: "left"

    @get:JsonIgnore
    val lineHeight: String
        get() =  firstP?.lineHeight ?: "100%"

    @get:JsonIgnore
    val firstP: P?
        get() =  content?.textFlow?.ps?.firstOrNull()

    @get:JsonIgnore
    val firstSpan: Span?
        get() =   firstP?.spans?.firstOrNull()

    /**
     * Joins the span texts of every non-empty paragraph, one line per paragraph,
     * and caches the result in [_text].
     */
    private fun convertText(): String {
        // Counts every paragraph, including those skipped below for having no spans, so a skipped
        // final paragraph leaves the paragraph before it with a trailing newline.
        val pSize = this.content?.textFlow?.ps?.size ?: 0
        var paragraphs = ""

        content?.textFlow?.ps?.forEachIndexed { index, p ->
            if (p.spans.isNullOrEmpty()) return@forEachIndexed
            var tempStr = p.spans?.joinToString(separator = "") { it.text ?: "" } ?: ""
            // A blank paragraph becomes a single newline. Otherwise a newline is appended unless
            // the text already ends in one or this is the last paragraph; for example, paragraphs
            // "Hi", " " and "End" give "Hi\n\nEnd".
            tempStr = if (tempStr.isBlank()) {
                "\n"
            } else {
                // tempStr is not blank here, so it has at least one character to take.
                val lastSpanText = tempStr.substring(tempStr.length - 1, tempStr.length)
                val lastPItem = index == pSize - 1
                if (lastSpanText != "\n" && !lastPItem) {
                    "$tempStr\n"
                } else {
                    tempStr
                }
            }
            paragraphs = "$paragraphs$tempStr"
        }

        _text = paragraphs
        return paragraphs

    }

    // Built by convertText on the first read only, then served from the _text cache.
    @get:JsonIgnore
    val text: String
        get() = _text ?: convertText()

    // Values other than left, right and center fall back to START.
    @get:JsonIgnore
    val gravityHorizontalAlign: Int
        get() = when (textAlign) {
            "left" -> Gravity.START
            "right" -> Gravity.END
            "center" -> Gravity.CENTER_HORIZONTAL
            else -> Gravity.START
        }

    // Reads the verticalAlign attribute directly, and a null or unknown value gives TOP.
    @get:JsonIgnore
    val gravityVerticalAlign: Int
        get() = when (verticalAlign) {
            "top" -> Gravity.TOP
            "middle" -> Gravity.CENTER_VERTICAL
            "bottom" -> Gravity.BOTTOM
            else -> Gravity.TOP
        }
}
