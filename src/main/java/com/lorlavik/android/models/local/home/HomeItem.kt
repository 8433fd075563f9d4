/*
 * Models one home-screen entry parsed from JSON, where the type string selects a layout and the
 * content list nests child items of the same class.
 */
package com.lorlavik.android.models.local.home

import com.google.gson.annotations.SerializedName

data class HomeItem(
    var id: Int = 0,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("cta_text")
    var ctaText: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("promo_code")
    var promoCode: String? = null,
    @SerializedName("textDecoration")
    var textDecoration: Decoration? = null,
    @SerializedName("bannerTitle")
    var bannerTitle: BannerTitle? = null,
    @SerializedName("linkColor")
    var linkColor: String? = null,
    @SerializedName("backgroundColor")
    var backgroundColor : String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var content: List<HomeItem>? = null,
) {
    /**
     * Local row id, given by the database when the item is stored with 0.
     */
    var sid: Long = 0

    /**
     * Like sid, this is declared in the class body, so it is left out of equals, hashCode, copy
     * and toString.
     */
    var order: Int = 0

    /**
     * Each constant holds the raw string expected in type; type itself stays a plain String, so
     * unknown values are not rejected here.
     */
    enum class HOME_ITEM_TYPE(var value: String) {
        VIEWED_PRODUCTS("viewed_products"),
        CAROUSEL_PRODUCT("carousel_product"),
        LARGE("large"),
        STANDARD("standard"),
        CAROUSEL_STANDARD("carousel_standard"),
        INFO("info"),
        LARGE_IMAGE("large_image"),
        CTA("cta");
    }
}
