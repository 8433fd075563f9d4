package com.lorlavik.android.models.local.product

/**
 * One colour version of a product, itself a product (ptid, tid). productId is the local row id of
 * the product it belongs to, set when stored.
 */
class Version(
    var id: Int,
    var productId: Int,
    var name: String?,
    var color: String?,
    var tid: Long,
    var ptid: Int
)
