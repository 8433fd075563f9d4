package com.lorlavik.android.models.local

/**
 * A banner shown among the products of a sub-occasion, at position in the list.
 */
class BannerSubOccasion : ItemListProducts() {
    var image: String = ""
    var link: String? = null
    var position: Int = 0
}
