/*
 * Holds an optional image with its width, height, texts and name, each defaulting to null or
 * false.
 */
package com.lorlavik.android.models.local.product.format.additionnal

import java.io.Serializable

/**
 * Unlike TypeEnvelope, isSelected is a val here, so changing selection needs copy(isSelected =
 * ...).
 */
data class TypeImageText(
    val title: String? = null,
    val subtitle: String? = null,
    val image: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val text : String? = null,
    val name: String? = null,
    val isSelected: Boolean = false
) : Serializable
