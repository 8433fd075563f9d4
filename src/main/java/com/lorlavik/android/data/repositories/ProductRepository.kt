/*
 * Gives product screens one entry point for product data from two sources: a RemoteService, whose
 * calls are suspend functions wrapped in the inherited getResult so each returns a DataResult, and
 * the local Database, reached through its productDao. The remote methods only forward their
 * arguments and return the wrapped result. None of them writes what it fetched to the database, so
 * a caller that wants a fetched Product kept locally must pass it to updateLocalProduct itself.
 * The local methods are not suspend and call the DAO directly on the caller's thread.
 */
package com.lorlavik.android.data.repositories

import androidx.lifecycle.LiveData
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.local.product.DeliveryDates
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.ProductData
import com.lorlavik.android.models.local.product.format.additionnal.TypeEnvelope
import com.lorlavik.android.models.local.product.format.additionnal.TypeImageText
import com.lorlavik.android.models.local.product.format.additionnal.TypeWrapperPrices
import com.lorlavik.android.models.remote.SampleData
import com.lorlavik.android.models.remote.SaveDesign
import com.lorlavik.android.models.remote.VirtualSampleData
import java.util.HashMap

/**
 * Both dependencies are public vals, so code holding this repository can also call the service and
 * database directly.
 */
class ProductRepository(
    val database: Database,
    val remoteService: RemoteService
) :
    BaseDataSource() {
    //============================================== Product data ======================================================================================================================================================

    //--Start Remote-----------------------------------------------------------------------------------------------------------------------------

    suspend fun getRemoteProduct(ptid: Int, tid: Long, tags: String): DataResult<Product> = getResult(remoteService) {
        // Unlike every other remote method here, this passes remoteService as an extra argument to
        // getResult.
        remoteService.getProduct(ptid, tid, tags)
    }

    suspend fun getRemoteSampleUrl(sampleData: SampleData): DataResult<HashMap<String, String>> = getResult {
        remoteService.getSampleUrl(sampleData)
    }

    suspend fun getRemoteVirtualSampleUrl(virtualSampleData: VirtualSampleData): DataResult<HashMap<String, String>> = getResult {
        remoteService.getVirtualSampleUrl(virtualSampleData)
    }

    suspend fun saveDesign(design: SaveDesign): DataResult<HashMap<String, String>> = getResult {
        remoteService.saveDesign(design)
    }

    suspend fun getDefaultAdditionalsByEndpoint(
        endpoint: String, ptid: Int, tid: Long, format: Int
    ): DataResult<List<TypeImageText>> = getResult {
        remoteService.getDefaultAdditionalsByEndpoint(endpoint, ptid, tid, format)
    }

    /**
     * Same remote call as the overload above, with formatType forwarded as a fifth argument.
     * Kotlin picks the overload by whether a caller supplies it.
     */
    suspend fun getDefaultAdditionalsByEndpoint(
        endpoint: String, ptid: Int, tid: Long, format: Int, formatType: String
    ): DataResult<List<TypeImageText>> = getResult {
        remoteService.getDefaultAdditionalsByEndpoint(
            endpoint, ptid, tid, format, formatType
        )
    }

    /**
     * Same four arguments as the list variant, but the remote result and the DataResult hold a
     * single TypeImageText.
     */
    suspend fun getDefaultAdditionalByEndpoint(
        endpoint: String, ptid: Int, tid: Long, format: Int
    ): DataResult<TypeImageText> = getResult {
        remoteService.getDefaultAdditionalByEndpoint(endpoint, ptid, tid, format)
    }

    suspend fun getEngagementsProduct(
        ptid: Int, tid: Long, format: Int, type: String
    ): DataResult<List<TypeImageText>> = getResult {
        remoteService.getEngagementsProduct(ptid, tid, format, type)
    }

    suspend fun getEnvelopesProduct(ptid: Int, tid: Long, format: Int): DataResult<List<TypeEnvelope>> = getResult {
        remoteService.getEnvelopesProduct(ptid, tid, format)
    }

    suspend fun getPricesProduct(ptid: Int, tid: Long, format: Int): DataResult<TypeWrapperPrices> = getResult {
        remoteService.getPricesProduct(ptid, tid, format)
    }

    suspend fun getDeliveryDates(
        type: String, ptid: Int, tid: Long, format: Int
    ): DataResult<DeliveryDates> = getResult {
        remoteService.getDeliveryDates(type, ptid, tid, format)
    }

    //--Start Local-----------------------------------------------------------------------------------------------------------------------------

    fun getLocalLiveProduct(ptid: Int, tid: Long): LiveData<ProductData> = database.productDao()
        .getLiveProduct(ptid, tid)

    /**
     * Despite sharing a name with the ptid overload, this returns a plain ProductData rather than
     * LiveData. The caller gets one value at call time, with no later updates.
     */
    fun getLocalLiveProduct(tid: Long): ProductData = database.productDao()
        .getLiveProduct(tid)

    /**
     * Writes through the DAO's upsertProduct. Because this is not suspend, the write is issued
     * synchronously on whichever thread calls it.
     */
    fun updateLocalProduct(product: Product) {
        database.productDao()
            .upsertProduct(product)
    }
    //============================================== Product data ======================================================================================================================================================
}
