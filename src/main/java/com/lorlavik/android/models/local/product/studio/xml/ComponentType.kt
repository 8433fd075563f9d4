/*
 * Names the two holder kinds, each tied to a fixed string value.
 */
package com.lorlavik.android.models.local.product.studio.xml

enum class ComponentType(val value: String) {
    TEXT_HOLDER("lorlavik::TextHolder"),
    IMAGE_HOLDER("lorlavik::ImageHolder")
}
