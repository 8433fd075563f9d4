/*
 * Maps the four optional attributes of a product element to nullable strings, annotated for both
 * Simple XML and Jackson.
 */
package com.lorlavik.android.models.local.product.studio.xml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * Only Simple XML is given the root name product here. Absent attributes stay null, and unknown
 * ones are ignored because strict is false.
 */
@Root(name = "product", strict = false)
data class Product (
    @field:Attribute(name = "id", required = false)
    @JacksonXmlProperty(localName = "id", isAttribute = true)
    var id :String?=null,

    @field:Attribute(name = "fold", required = false)
    @JacksonXmlProperty(localName = "fold", isAttribute = true)
    var fold :String?=null,

    @field:Attribute(name = "name", required = false)
    @JacksonXmlProperty(localName = "name", isAttribute = true)
    var name :String?=null,

    @field:Attribute(name = "type", required = false)
    @JacksonXmlProperty(localName = "type", isAttribute = true)
    var type :String?=null,
){
}
