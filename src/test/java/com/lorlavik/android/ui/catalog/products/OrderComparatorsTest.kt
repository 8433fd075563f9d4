package com.lorlavik.android.ui.catalog.products

import com.lorlavik.android.models.local.product.Product
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderComparatorsTest {

    private fun product(name: String, order: Int, orderNew: Int, orderBestSeller: Int) = Product().apply {
        this.name = name
        this.order = order
        this.orderNew = orderNew
        this.orderBestSeller = orderBestSeller
    }

    /** Each sort of the product list reads its own rank, smallest first. */
    @Test
    fun eachOrderSortsByItsOwnRankAscending() {
        val products = listOf(
            product("a", order = 1, orderNew = 3, orderBestSeller = 2),
            product("b", order = 2, orderNew = 1, orderBestSeller = 3),
            product("c", order = 3, orderNew = 2, orderBestSeller = 1),
        ).shuffled()

        assertEquals(listOf("a", "b", "c"), products.sortedWith(OrderComparator()).map { it.name })
        assertEquals(listOf("b", "c", "a"), products.sortedWith(OrderNewComparator()).map { it.name })
        assertEquals(listOf("c", "a", "b"), products.sortedWith(OrderBestSellerComparator()).map { it.name })
    }
}
