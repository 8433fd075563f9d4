package com.lorlavik.android.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.repositories.BasketRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BasketViewModel(val basketRepository: BasketRepository) : ViewModel() {

    /**
     * Fetches the basket of the user (uid) or of the anonymous basket id and stores its quantity.
     * action gets the number of products on success, actionError gets isNetworkError on failure;
     * both run on the main thread.
     */
    fun getBasket(uid: Int?, basketId: String?, action: (Int) -> Unit, actionError: (Boolean?) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { basketRepository.getBasket(uid, basketId) }
            when (result.status) {
                DataResult.Status.SUCCESS -> {
                    basketRepository.saveBasket(result.data!!)
                    action(result.data.products?.size ?: 0)
                }
                DataResult.Status.ERROR -> actionError(result.isNetworkError)
                else -> {}
            }
        }
    }
}
