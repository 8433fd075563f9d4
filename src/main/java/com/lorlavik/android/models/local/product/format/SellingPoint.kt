package com.lorlavik.android.models.local.product.format

/**
 * A selling point of a format, kept as received and stored with it.
 */
class SellingPoint
