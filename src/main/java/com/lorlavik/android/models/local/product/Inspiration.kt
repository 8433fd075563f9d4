/*
 * Gson-mapped inspiration block holding an image, an author, and separate texts for physical and
 * virtual products.
 */
package com.lorlavik.android.models.local.product

import com.google.gson.annotations.SerializedName

class Inspiration {
    var image: String = ""
    var author: String = ""

    @SerializedName("text_physical_product")
    var textPhysicalProduct: String = ""

    @SerializedName("text_virtual_product")
    var textVirtualProduct: String = ""
}
