/*
 * Checks how ProductData sorts formats by the cover type of their facet and finds, for a given
 * facet, the format of the other cover with the same dimension and orientation. The format helper
 * sets a facet only when a cover is given, so format(n, null) builds a format without any cover.
 */
package com.lorlavik.android.models.local.product

import com.lorlavik.android.models.local.product.format.Format
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductDataTest {

    private fun format(id: Int, cover: String?, dimension: String = "", orientation: String = "") = Format().apply {
        this.id = id
        facet = cover?.let {
            Facet().apply { _coverType = it; this.dimension = dimension; this.orientation = orientation }
        }
    }

    /** Switching the cover keeps the size and orientation: the match is looked up among the other cover's formats. */
    @Test
    fun coverSwitchFindsTheSameSizeInTheOtherCover() {
        val softA5 = format(1, "softcover", "A5", "portrait")
        val hardA5 = format(2, "hardcover", "A5", "portrait")
        val hardA4 = format(3, "hardcover", "A4", "landscape")
        // Format 4 has no facet; it must not count as a cover, and it must not break the lookups.
        val data = ProductData(Product(), listOf(softA5, hardA5, hardA4, format(4, null)), emptyList())

        assertTrue(data.hasCover)
        assertFalse(data.hasOnlyOneCover)
        assertEquals(listOf(2, 3), data.getCoverFormats(Facet.CoverType.HARD).map { it.id })
        assertEquals(hardA5, data.hasSameDimension(softA5.facet!!))
        assertEquals(softA5, data.hasSameDimension(hardA5.facet!!))
        // hardA4 has no softcover twin. Format 5 differs in orientation, and format 6's cover type
        // is neither soft nor hard, so each of the three lookups finds nothing.
        assertNull(data.hasSameDimension(hardA4.facet!!))
        assertNull(data.hasSameDimension(format(5, "softcover", "A5", "landscape").facet!!))
        assertNull(data.hasSameDimension(format(6, "other", "A5", "portrait").facet!!))

        // A single cover type makes hasOnlyOneCover true, while no cover at all makes both flags
        // false.
        val softOnly = ProductData(Product(), listOf(softA5), emptyList())
        assertTrue(softOnly.hasOnlyOneCover)
        val none = ProductData(Product(), listOf(format(7, null)), emptyList())
        assertFalse(none.hasCover)
        assertFalse(none.hasOnlyOneCover)
    }
}
