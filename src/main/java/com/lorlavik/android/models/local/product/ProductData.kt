/*
 * Wraps a product with its formats and versions, and at construction splits the formats into
 * softcover and hardcover lists and sets the cover flags. The lookup and getter methods then
 * return filtered views of those lists or of formats.
 */
package com.lorlavik.android.models.local.product

import com.lorlavik.android.models.local.product.format.Format

class ProductData(
    val product: Product,
    val formats: List<Format>,
    val versions: List<Version>
) {

    var softFormats : List<Format>? = null
    var hardFormats : List<Format>? = null

    var hasCover : Boolean = false
    var hasOnlyOneCover : Boolean = false

    init {
        softFormats = initCoverFormats(Facet.CoverType.SOFT)
        hardFormats = initCoverFormats(Facet.CoverType.HARD)

        //check if at least one cover exists.
        val softCoversAreEmpty = softFormats.isNullOrEmpty()
        val hardCoversAreEmpty = hardFormats.isNullOrEmpty()

        hasCover = softCoversAreEmpty.not() || hardCoversAreEmpty.not()
        // True only when exactly one list is empty, e.g. soft empty and hard non-empty gives true,
        // while both empty or both filled gives false.
        hasOnlyOneCover = softCoversAreEmpty.xor(hardCoversAreEmpty)
    }

    private fun initCoverFormats(coverType: Facet.CoverType): List<Format> {
        // Formats with a null facet or an unknown cover type fall into neither list.
        return formats.filter { it.facet?.coverType == coverType }
    }

    //filter by facets (orientation and dimension)
    fun hasSameDimension(facet: Facet): Format? {
        val otherFormats = when(facet.coverType?.otherType()) {
            Facet.CoverType.SOFT -> softFormats
            Facet.CoverType.HARD -> hardFormats
            else -> null
        }
        // Returns the first format of the opposite cover type whose dimension and orientation both
        // match, or null when none matches or the facet's cover type is unknown.
        return otherFormats?.firstOrNull { it.facet?.dimension == facet.dimension && it.facet?.orientation == facet.orientation }
    }

    fun getCoverFormats(coverType: Facet.CoverType): List<Format> {
        return when(coverType) {
            Facet.CoverType.SOFT -> softFormats
            Facet.CoverType.HARD -> hardFormats
        } ?: listOf()
    }

    fun getPaperFormats(): List<Format> {
        return formats.filter { it.type == "papier" }
    }

    fun getVirtualFormats(): List<Format> {
        return formats.filter { it.type == "virtuel" }
    }
}
