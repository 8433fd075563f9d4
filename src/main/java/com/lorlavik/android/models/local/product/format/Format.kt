package com.lorlavik.android.models.local.product.format

import com.lorlavik.android.models.local.product.Facet
import com.lorlavik.android.models.local.product.Sample

/**
 * One format of a product. fid is the local row id; id is the format id sent by the server, and
 * productId the local row id of the product it belongs to, set when stored.
 */
class Format {
    var fid: Int = 0
    var id: Int = 0
    var productId: Int = 0
    var imageId: Int = 0
    var name: String? = null
    var type: String? = null
    var actionLabel: String? = null
    var actionUrl: String? = null
    var order: Int = 0
    var image: Image? = null
    var action: Action? = null
    var additional: List<Additional>? = null
    var productSheets: List<Additional>? = null
    var ksp: List<String>? = null
    var engagements: List<Engagement>? = null
    var minimalPrice: Double = 0.0
    var minimalPriceText: String? = null
    var priceLabel: String? = null
    var productImages: List<ProductImage>? = null
    var sellingPoints: List<SellingPoint>? = null
    var animation: String? = null
    var virtualCardSample: Sample? = null
    var facet: Facet? = null
    var facetName: String? = null
    var sharedAlbumLink: String? = null
    var optionGiftAllowed: Boolean = false

    val isPaper: Boolean
        get() = type == FormatType.PAPER.value

    val isVirtual: Boolean
        get() = type == FormatType.VIRTUAL.value

    /**
     * Magnets are told apart by their name only.
     */
    val isMagnet: Boolean
        get() = name?.contains("magnet", ignoreCase = true) == true

    /**
     * Name and type joined with an underscore, e.g. "A5_papier".
     */
    fun nameType(): String = "${name}_${type}"

    /**
     * value is the type string the server sends.
     */
    enum class FormatType(val value: String) {
        PAPER("papier"),
        VIRTUAL("virtuel")
    }
}
