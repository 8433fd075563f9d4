/*
 * Describes one envelope option; every field has a default, so it can be built with no arguments.
 */
package com.lorlavik.android.models.local.product.format.additionnal

import java.io.Serializable

/**
 * isSelected is the only var, so selection can change in place, and it counts in equals and
 * hashCode.
 */
data class TypeEnvelope(
    val title : String? = null,
    val subtitle : String? = null,
    val thumbnail: String? = null,
    val image: String? = null,
    val recommanded : Boolean = false,
    var isSelected: Boolean = false
) : Serializable
