/*
 * Exposes paged order loading to the UI by wrapping one repository request per call in a LiveData
 * that runs on the IO dispatcher.
 */
package com.lorlavik.android.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.repositories.OrdersRepository
import com.lorlavik.android.models.local.Order
import kotlinx.coroutines.Dispatchers

class OrdersViewModel(
    val ordersRepository: OrdersRepository
) : ViewModel() {

    var isAllOrderLoaded = false

    /**
     * Each call builds a separate LiveData, which starts its request once it gains an active
     * observer and emits that single result.
     */
    fun getOrders(limit: Int, offset: Int) : LiveData<DataResult<List<Order>>> {
        return liveData(Dispatchers.IO) {
            emit(ordersRepository.getRemoteOrders(limit, offset))
        }
    }
}
