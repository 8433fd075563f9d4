package com.lorlavik.android.models.local.product.studio

/**
 * Position and size of the edited image in component units, as written back into contentBounds.
 */
class DatasEditor(
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float
)
