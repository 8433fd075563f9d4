/*
 * Describes one basket entry that Gson fills from the JSON keys fid, ptid, quantity and tid; a
 * missing key leaves its field null.
 */
package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName

class BasketProductItem {

    @SerializedName("fid")
    var fid: Int? = null

    @SerializedName("ptid")
    var ptid: Int? = null

    @SerializedName("quantity")
    var quantity: Int? = null

    @SerializedName("tid")
    var tid: Long? = null

}
