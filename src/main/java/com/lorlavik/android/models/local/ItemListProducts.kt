/*
 * Open base with no members, letting HeaderListProducts share one list element type.
 */
package com.lorlavik.android.models.local

open class ItemListProducts
