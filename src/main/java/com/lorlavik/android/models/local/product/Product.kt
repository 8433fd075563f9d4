/*
 * Gson-mapped catalogue product extending ItemListProducts, carrying numeric ids, ranking orders,
 * versions, reviews, formats, templates, images and occasion data. Fields default to zero, empty
 * strings or null, so JSON keys that are absent keep those defaults. occasionName and
 * subOccasionName read through productOccasion, and ptidTid joins two ids into one key.
 */
package com.lorlavik.android.models.local.product

import com.google.gson.annotations.SerializedName
import com.lorlavik.android.models.local.ItemListProducts
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.models.local.product.format.ProductImage

class Product : ItemListProducts() {
    var id: Int = 0
    var socid: Int = 0
    var tid: Long = 0
    var ptid: Int = 0
    var fid: Int = 0

    var label: Label? = null

    var popcarteplus: LorlavikPlus? = null

    @SerializedName("order_best_seller")
    var orderBestSeller: Int = 0

    @SerializedName("order_new")
    var orderNew: Int = 0

    var order: Int = 0
    var versions: List<Version>? = null
    var reviews: Review? = null

    @SerializedName("recommended_format")
    var recommendedFormat: Int = 0

    var sample: Sample? = null

    var formats: List<Format>? = null

    @SerializedName("defaultStype")
    var defaultStype: String? = null

    var designer: Designer? = null
    var inspiration: Inspiration? = null

    @SerializedName("new")
    var isNew: Boolean = false

    @SerializedName("collection_templates")
    var collectionTemplates : List<Template>? = null

    @SerializedName("slider_cards")
    var sliderCards : List<Template>? = null

    var name: String = ""
    var url: String = ""
    var image: String = ""

    /**
     * Starts as an empty list, but an explicit JSON null overwrites it, so readers must still
     * handle null.
     */
    @SerializedName("product_images")
    var imagesList: List<ProductImage>? = emptyList()
    var link: String = ""
    var isFavorite: Boolean = false

    @SerializedName("emarsysProductId")
    var emarsysProductId: String? = null

    @SerializedName("productOccasion")
    var productOccasion: ProductOccasion? = null

    /**
     * Has no annotation, so Gson fills it only from a key named positionIntoList; otherwise it
     * stays null.
     */
    var positionIntoList : Int? = null

    /**
     * Null whenever productOccasion is null, as is subOccasionName below.
     */
    val occasionName: String? get() = productOccasion?.occasionName

    val subOccasionName: String? get() = productOccasion?.subOccasionName

    /**
     * Joins ptid and tid with an underscore, e.g. ptid 12 and tid 345 give "12_345".
     */
    fun ptidTid(): String = "${ptid}_${tid}"
}
