/*
 * Maps one XML element's attributes onto a mutable data class usable by both Jackson XML and
 * Simple XML. Each of the seven attributes is kept as a raw string, with no numeric parsing.
 */
package com.lorlavik.android.models.local.product.studio.xml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import org.simpleframework.xml.Attribute

/**
 * Each attribute is optional: Simple's required = false plus null defaults let a missing attribute
 * leave its field null.
 */
data class Box(
        @field:JacksonXmlProperty(isAttribute = true, localName = "x") @field:Attribute(name = "x", required = false) var x: String? = null,
        @field:JacksonXmlProperty(isAttribute = true, localName = "y") @field:Attribute(name = "y", required = false) var y: String? = null,
        @field:JacksonXmlProperty(isAttribute = true, localName = "rotation") @field:Attribute(name = "rotation", required = false) var rotation: String? = null,
        @field:JacksonXmlProperty(isAttribute = true, localName = "left") @field:Attribute(name = "left", required = false) var left: String? = null,
        @field:JacksonXmlProperty(isAttribute = true, localName = "top") @field:Attribute(name = "top", required = false) var top: String? = null,
        @field:JacksonXmlProperty(isAttribute = true, localName = "width") @field:Attribute(name = "width", required = false) var width: String? = null,
        @field:JacksonXmlProperty(isAttribute = true, localName = "height") @field:Attribute(name = "height", required = false) var height: String? = null
)
