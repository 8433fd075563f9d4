/*
 * A shared observer of product list results that branches on status; only errors act, logging
 * whether the failure was a network error.
 */
package com.lorlavik.android.ui.catalog.products

import androidx.lifecycle.Observer
import com.orhanobut.logger.Logger
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.models.local.product.Product

object ProductsDataObserver: Observer<DataResult<List<Product>>> {
    override fun onChanged(response: DataResult<List<Product>>) {
        when (response.status) {
            DataResult.Status.SUCCESS -> {
                // Comparing with true treats null data as not empty.
                if (response.data?.isEmpty() == true) {
                }
            }
            DataResult.Status.ERROR -> {
                Logger.d("Lorlavik error : " + response.isNetworkError)
            }
            DataResult.Status.LOADING -> {
            }
        }
    }
}
