/*
 * Gson-mapped occasion giving ids and names for an occasion and its sub-occasion, read by Product.
 */
package com.lorlavik.android.models.local.product

import com.google.gson.annotations.SerializedName

class ProductOccasion(
    @SerializedName("occasion_id") val occasionId: Int,
    @SerializedName("occasion_name") val occasionName: String,
    @SerializedName("sub_occasion_id") val subOccasionId: Int,
    @SerializedName("sub_occasion_name") val subOccasionName: String
) {
}
