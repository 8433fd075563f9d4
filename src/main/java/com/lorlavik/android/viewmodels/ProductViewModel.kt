/*
 * Exposes product data to the UI as LiveData of DataResult, and every method hands its work to
 * ProductRepository. getProduct joins a local live query and a remote fetch through
 * resultLiveData, and writes fetched products back with updateLocalProduct. Every other method
 * builds a new liveData block on Dispatchers.IO that makes one repository call and emits its
 * result once. Calling a method again builds a new LiveData, so the request runs again. The class
 * keeps no state of its own beyond the repository reference.
 */
package com.lorlavik.android.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.orhanobut.logger.Logger
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.repositories.ProductRepository
import com.lorlavik.android.data.resultLiveData
import com.lorlavik.android.models.local.product.DeliveryDates
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.ProductData
import com.lorlavik.android.models.local.product.format.additionnal.TypeEnvelope
import com.lorlavik.android.models.local.product.format.additionnal.TypeImageText
import com.lorlavik.android.models.local.product.format.additionnal.TypeWrapperPrices
import com.lorlavik.android.models.remote.SampleData
import com.lorlavik.android.models.remote.SaveDesign
import com.lorlavik.android.models.remote.VirtualSampleData
import kotlinx.coroutines.Dispatchers

class ProductViewModel(val productRepository: ProductRepository) : ViewModel() {

    /**
     * The save callback copies ptid and tid from the arguments onto the fetched Product before
     * storing it. The stored product then carries the same keys that getLocalLiveProduct is
     * queried with.
     */
    fun getProduct(ptid: Int, tid: Long, tags: String): LiveData<DataResult<ProductData>> = resultLiveData (databaseQuery = {
        productRepository.getLocalLiveProduct(ptid, tid)
    }, networkCall = {
        productRepository.getRemoteProduct(ptid = ptid, tid = tid, tags = tags)
    }, saveCallResult = { product: Product ->
        Logger.d("POP get product")
        product.ptid = ptid
        product.tid = tid
        productRepository.updateLocalProduct(product)
    })

    /**
     * The liveData builder runs this block only while an observer is active. The repository's
     * DataResult is emitted unchanged, with no mapping or error handling here, so callers must
     * check it themselves.
     */
    fun getSampleUrl(email: String, ptid: Int, tid: Long, date: String, offers: Boolean): LiveData<DataResult<HashMap<String, String>>> = liveData(Dispatchers.IO) {
        val data = productRepository.getRemoteSampleUrl(SampleData(email, ptid, tid, date, offers))
        emit(data)
    }

    /**
     * Works like getSampleUrl, but builds VirtualSampleData, which takes no date.
     */
    fun getVirtualSampleUrl(email: String, ptid: Int, tid: Long, offers: Boolean): LiveData<DataResult<HashMap<String, String>>> =
            liveData(Dispatchers.IO) {
                val data = productRepository.getRemoteVirtualSampleUrl(VirtualSampleData(email, ptid, tid, offers))
                emit(data)
            }

    fun saveDesign(projectId: String, projectKey: String): LiveData<DataResult<HashMap<String, String>>> = liveData(Dispatchers.IO) {
        val data = productRepository.saveDesign(SaveDesign(projectId, projectKey))
        emit(data)
    }

    fun getDefaultAdditionalsByEndpoint(endpoint: String, ptid: Int, tid: Long, format: Int): LiveData<DataResult<List<TypeImageText>>> =
            liveData(Dispatchers.IO) {
                val data = productRepository.getDefaultAdditionalsByEndpoint(endpoint, ptid, tid, format)
                emit(data)
            }

    /**
     * Same as the overload above, but also forwards formatType to the repository.
     */
    fun getDefaultAdditionalsByEndpoint(endpoint: String, ptid: Int, tid: Long, format: Int, formatType: String): LiveData<DataResult<List<TypeImageText>>> =
            liveData(Dispatchers.IO) {
                val data = productRepository.getDefaultAdditionalsByEndpoint(endpoint, ptid, tid, format, formatType)
                emit(data)
            }

    /**
     * Emits a single TypeImageText instead of a list, while taking the same arguments as the first
     * list overload.
     */
    fun getDefaultAdditionalByEndpoint(endpoint: String, ptid: Int, tid: Long, format: Int): LiveData<DataResult<TypeImageText>> =
            liveData(Dispatchers.IO) {
                val data = productRepository.getDefaultAdditionalByEndpoint(endpoint, ptid, tid, format)
                emit(data)
            }

    fun getEngagementsProduct(ptid: Int, tid: Long, format: Int, type: String): LiveData<DataResult<List<TypeImageText>>> =
            liveData(Dispatchers.IO) {
                val data = productRepository.getEngagementsProduct(ptid, tid, format, type)
                emit(data)
            }

    fun getEnvelopesProduct(ptid: Int, tid: Long, format: Int): LiveData<DataResult<List<TypeEnvelope>>> =
            liveData(Dispatchers.IO) {
                val data = productRepository.getEnvelopesProduct(ptid, tid, format)
                emit(data)
            }

    fun getPricesProduct(ptid: Int, tid: Long, format: Int): LiveData<DataResult<TypeWrapperPrices>> =
            liveData(Dispatchers.IO) {
                val data = productRepository.getPricesProduct(ptid, tid, format)
                emit(data)
            }

    /**
     * Unlike the other per-format calls, type comes first here, matching the order the repository
     * method takes.
     */
    fun getDeliveryDates(type: String, ptid: Int, tid: Long, format: Int): LiveData<DataResult<DeliveryDates>> = liveData(Dispatchers.IO) {
        val data = productRepository.getDeliveryDates(type, ptid, tid, format)
        emit(data)
    }
}
