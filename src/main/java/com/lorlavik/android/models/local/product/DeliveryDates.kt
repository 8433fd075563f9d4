/*
 * Holds an optional delivery-date label, null when none is supplied.
 */
package com.lorlavik.android.models.local.product

class DeliveryDates(
    var label: String? = null
)
