package com.lorlavik.android.models.local.product.format.info

/**
 * The paragraph of an Info block, kept as received.
 */
class Paragraph
