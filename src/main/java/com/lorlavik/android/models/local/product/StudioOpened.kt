/*
 * Mutable record of one opened product: its URL, ids, names and expiration.
 */
package com.lorlavik.android.models.local.product

class StudioOpened (var url: String, var ptid: Int, var tid: Long, var productName: String, var occasionName: String, var subOccasionName: String, var expiration: Long)
