/*
 * Marks a header entry in a product list and carries a size.
 */
package com.lorlavik.android.models.local

class HeaderListProducts(var size: Int) : ItemListProducts()
