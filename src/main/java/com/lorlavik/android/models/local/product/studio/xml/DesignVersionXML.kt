/*
 * Maps the DesignVersion root element, with its design attributes and its nested surfaces and
 * product, for reading and writing with Simple XML or Jackson XML. isCompatible walks the
 * surfaces, then each surface's components, then the paragraphs and spans of each text holder. It
 * returns false if any text holder mixes styles. The check only reads the nested types and changes
 * no field.
 */
package com.lorlavik.android.models.local.product.studio.xml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.orhanobut.logger.Logger
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Non-strict parsing lets the root carry elements and attributes not mapped here. Every attribute
 * and child is optional and defaults to null.
 */
@Root(name = "DesignVersion", strict = false)
@JacksonXmlRootElement(localName = "DesignVersion")
data class DesignVersionXML(
        @field:Attribute(name = "design", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "design")
        var design: String? = null,

        @field:Attribute(name = "editorVersion", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "editorVersion")
        var editorVersion: String? = null,

        @field:Attribute(name = "isRounded", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "isRounded")
        var isRounded: String? = null,

        @field:Attribute(name = "selfMail", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "selfMail")
        var selfMail: String? = null,

        @field:Attribute(name = "user", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "user")
        var user: String? = null,

        @field:Attribute(name = "format", required = false)
        @field:JacksonXmlProperty(isAttribute = true, localName = "format")
        var format: String? = null,

        @field:Element(name = "surfaces", required = false)
        @field:JacksonXmlProperty(localName = "surfaces")
        var surfaces: Surfaces? = null,

        @field:Element(name = "product", required = false)
        var product: Product? = null
) {

    // A design is compatible when every text holder keeps one text alignment, font family,
    // font size and color across all its paragraphs and spans.
    fun isCompatible(): Boolean {
        // Once set, this flag is never cleared, so later components are still scanned but cannot
        // turn the result back to true. With null surfaces or no text holders it stays false, and
        // the design counts as compatible.
        var containsIncompatibility = false
        val surfacesList = surfaces?.surfacesList
        if (surfacesList != null) {
            for (surfaceItem in surfacesList) {
                surfaceItem.components?.forEach {
                    if (it.defn == ComponentType.TEXT_HOLDER.value) {
                        // These trackers are reset for each text holder but shared across all its
                        // paragraphs, so a span in the second paragraph is compared with the spans
                        // of the first.
                        var iterateTextAlignmentValue: String? = null
                        var iterateFontFamily: String? = null
                        var iterateFontSize: String? = null
                        var iterateFontColor: String? = null

                        var stopTextAlignmentCheck = false
                        // After a mismatch, each remaining paragraph returns at once. The spans of
                        // the paragraph that first failed on alignment are still checked.
                        it.content?.textFlow?.ps?.forEach { ps ->
                            if (stopTextAlignmentCheck) return@forEach

                            // A null or blank tracked value adopts the current one without
                            // comparing, so a leading blank alignment is tolerated. Once a value
                            // is held, a later null or different string counts as a mismatch.
                            // Example: left, left, right stops at the third paragraph.
                            if (iterateTextAlignmentValue.isNullOrBlank()) {
                                iterateTextAlignmentValue = ps.textAlign
                            } else {
                                if (iterateTextAlignmentValue != ps.textAlign) {
                                    stopTextAlignmentCheck = true
                                }
                            }

                            // Here return@forEach leaves only the current span's lambda, so the
                            // remaining spans are still visited. Comparisons are exact string
                            // equality, so 12 and 12.0 differ.
                            ps.spans?.forEach { spans ->
                                if (iterateFontFamily.isNullOrBlank()) {
                                    iterateFontFamily = spans.fontFamily
                                } else {
                                    if (iterateFontFamily != spans.fontFamily) {
                                        stopTextAlignmentCheck = true
                                        return@forEach
                                    }
                                }

                                // Example: spans with fontSize 12 in one paragraph and 14 in the
                                // next set the flag, and isCompatible returns false.
                                if (iterateFontSize.isNullOrBlank()) {
                                    iterateFontSize = spans.fontSize
                                } else {
                                    if (iterateFontSize != spans.fontSize) {
                                        stopTextAlignmentCheck = true
                                        return@forEach
                                    }
                                }

                                if (iterateFontColor.isNullOrBlank()) {
                                    iterateFontColor = spans.color
                                } else {
                                    if (iterateFontColor != spans.color) {
                                        stopTextAlignmentCheck = true
                                        return@forEach
                                    }
                                }
                            }
                        }
                        if (stopTextAlignmentCheck) containsIncompatibility = true
                    }
                }
            }
        }
        Logger.d("POP check design is compatible : ${!containsIncompatibility}")
        return !containsIncompatibility
    }
}
