/*
 * Serves products, banners and formats from ProductsRepository to the UI as LiveData. getProducts
 * hands a local query, a remote fetch and a save step to resultLiveData. Each other method wraps
 * one repository call in a liveData builder on Dispatchers.IO and emits its single result once
 * observed. Fetched products are written locally through saveLocalProducts only in getProducts and
 * getProductsWithTags.
 */
package com.lorlavik.android.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.orhanobut.logger.Logger
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.repositories.ProductsRepository
import com.lorlavik.android.data.resultLiveData
import com.lorlavik.android.models.local.BannerSubOccasion
import com.lorlavik.android.models.local.Result
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.Template
import com.lorlavik.android.models.local.product.format.Format
import kotlinx.coroutines.Dispatchers

/**
 * The constructor takes a repository, so the default no-argument ViewModel factory cannot build
 * this class and a custom factory must supply one.
 */
class ProductsViewModel(val productsRepository: ProductsRepository) : ViewModel() {

    /**
     * The same subOccasionId drives the local query, the remote call and the foreignKey argument.
     */
    fun getProducts(subOccasionId: Int) = resultLiveData(
            databaseQuery = {
                Logger.d("POP get products local")
                productsRepository.getLocalLiveProducts(subOccasionId)
            },
            networkCall = {
                Logger.d("POP get products remote")
                productsRepository.getRemoteProducts(subOccasionId)
            },
            saveCallResult = {
                productsRepository.saveLocalProducts(it)
            },
            foreignKey = subOccasionId)

    fun getBanners(subOccasionId: Int): LiveData<DataResult<List<BannerSubOccasion>>> = liveData(Dispatchers.IO) {
        // There is no local cache step here, so every new LiveData from this method fetches
        // banners remotely when it is first observed.
        val banners = productsRepository.getRemoteBanners(subOccasionId)
        emit(banners)
    }

    fun getProductsWithTags(subOccasionId: Int, tags: String, format: String): LiveData<DataResult<List<Product>>> = liveData(Dispatchers.IO) {
        val products = productsRepository.getRemoteProductsWithTags(subOccasionId, tags, format)
        // The save runs only when the result carries data; a result without data skips it but is
        // still emitted below.
        products.data?.let {
            productsRepository.saveLocalProducts(it)
        }
        emit(products)
    }

    fun getProductsFromTemplates(templates: List<Template>) = liveData(Dispatchers.IO) {
        emit(productsRepository.getProductsFromTemplates(templates))
    }

    fun getProductsFromHomeItems(homeItems: List<HomeItem>) = liveData(Dispatchers.IO) {
        emit(productsRepository.getProductsFromHomeItems(homeItems))
    }

    fun getProductsFromResults(results: List<Result>) = liveData(Dispatchers.IO) {
        emit(productsRepository.getProductsFromResults(results))
    }

    fun getProductsUpdatedFromProducts(products: List<Product>) = liveData(Dispatchers.IO) {
        emit(productsRepository.getProductsUpdatedFromProducts(products))
    }

    /**
     * Both ids go straight to the repository, and the block emits once, after getFormat returns.
     */
    fun getFormat(id: Int, productId: Int) = liveData(Dispatchers.IO) {
        emit(productsRepository.getFormat(id, productId))
    }

}
