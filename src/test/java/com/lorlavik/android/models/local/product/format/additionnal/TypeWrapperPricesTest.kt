/*
 * Checks how TypeWrapperPrices picks papers, categories and default quantities out of price
 * categories keyed by type. The fixture has two type-B categories, holding quantities 10 and 20
 * and quantity 50, and one type-R category flagged as selected. A quantity's index is its position
 * within its own category's price list, so index 0 in B means both 10 and 50.
 */
package com.lorlavik.android.models.local.product.format.additionnal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TypeWrapperPricesTest {

    private fun paper(title: String) = Papers(title, "", "1,00 €", "10,00 €")
    private fun price(quantity: String, default: Boolean, vararg papers: String) =
        TypePrice(quantity, "$quantity cartes", default, "1,00 €", "10,00 €", papers.map { paper(it) })

    private val calculator = TypeWrapperPrices(
        content = listOf(
            TypePricesCategories("B", "", listOf(price("10", false, "mat"), price("20", true, "glossy")), false),
            TypePricesCategories("R", "", listOf(price("1", false, "mat")), true),
            TypePricesCategories("B", "", listOf(price("50", false, "kraft")), false),
        )
    )

    /** Papers for a quantity come from every category of the type that has that quantity. */
    @Test
    fun pricesGatherPapersOfTheChosenQuantity() {
        // Index 0 takes 10 from the first B category and 50 from the second, giving mat then
        // kraft. Index 1 exists only in the first category, giving glossy.
        assertEquals(listOf("mat", "kraft"), calculator.getPrices("B", 0)!!.map { it.title })
        assertEquals(listOf("glossy"), calculator.getPrices("B", 1)!!.map { it.title })
        // An unknown type gives an empty list, while a null type or a null index gives null.
        assertEquals(emptyList<Papers>(), calculator.getPrices("X", 0))
        assertNull(calculator.getPrices(null, 0))
        assertNull(calculator.getPrices("B", null))
    }

    /** The default delivery is the selected one; the default quantity the flagged one, else the first. */
    @Test
    fun defaultsAreTheSelectedCategoryAndTheFlaggedQuantity() {
        assertEquals("R", calculator.getDefaultCategory()!!.type)
        // distinct makes the check hold whether or not both B categories are listed.
        assertEquals(listOf("B", "R"), calculator.getCategories().map { it.type }.distinct())

        // In B the flagged quantity is 20, at index 1 of the first category.
        val flagged = calculator.getDefaulQuantity("B")!!
        assertEquals(1, flagged.index)
        assertEquals("20 cartes", flagged.quantityLabel)
        // Only indexes 0 and 1 are listed; the second category's 50, also at index 0, adds no
        // entry.
        assertEquals(listOf(0, 1), calculator.getQuantity("B").map { it.index })

        // R's only quantity is not flagged, so the first one is taken and returned with
        // defaultQuantity true.
        val fallback = calculator.getDefaulQuantity("R")!!
        assertEquals(0, fallback.index)
        assertEquals(true, fallback.defaultQuantity)
        assertNull(calculator.getDefaulQuantity("X"))
        // A category of the type without prices has no default quantity.
        assertNull(TypeWrapperPrices(content = listOf(TypePricesCategories("B", "", emptyList(), false))).getDefaulQuantity("B"))
    }
}
