/*
 * Fetches a basket through the shared getResult path and caches the basket item count in
 * preferences, under the key that error() clears on logout.
 */
package com.lorlavik.android.data.repositories

import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.local.Basket
import com.lorlavik.android.models.local.BasketItemsQuantity

class BasketRepository(
    val database: Database,
    val remoteService: RemoteService
) : BaseDataSource(){

    suspend fun getBasket(uid: Int?, basketId: String?): DataResult<Basket> {
        // Passing remoteService allows the client-token retry on a 401 or 403.
        return getResult(remoteService) {
            remoteService.getBasket(uid, basketId)
        }
    }

    fun saveBasketQuantity(quantity: BasketItemsQuantity){
        val count = quantity.quantity!!
        Prefs.putInt("basket_items_quantity", count)
    }

    fun saveBasket(basket: Basket){
        // Counts product entries, not their quantities; a null product list stores 0.
        val quantity = basket.products?.size ?: 0
        Prefs.putInt("basket_items_quantity", quantity)
    }
}
