/*
 * Serves product data from two sources. Suspend methods fetch products, tagged products and
 * banners for a sub-occasion from RemoteService, each inside the inherited getResult. Plain
 * methods read, save or resolve products through the database's product DAO. The resolvers turn
 * templates, home items, results or existing products into stored products.
 */
package com.lorlavik.android.data.repositories

import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.local.Result
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.Template
import com.lorlavik.android.models.local.product.format.Format

class ProductsRepository(
    val database: Database,
    val remoteService: RemoteService
): BaseDataSource() {

    suspend fun getRemoteProducts(subOccasionId: Int) =
        getResult(remoteService) { remoteService.getProducts(subOccasionId) }

    /**
     * Tags and format go to the service unchanged, nulls included, so what a null means is decided
     * by RemoteService.
     */
    suspend fun getRemoteProductsWithTags(subOccasionId: Int, tags: String?, format: String?) =
        getResult(remoteService) { remoteService.getProductsWithTags(subOccasionId, tags, format) }

    suspend fun getRemoteBanners(subOccasionId: Int) =
        getResult(remoteService) { remoteService.getBanners(subOccasionId) }

    /**
     * Live read of the stored products for one sub-occasion, in the DAO's default order.
     */
    fun getLocalLiveProducts(subOccasionId: Int) =
        database.productDao().getLiveProductsByOrderDefault(subOccasionId)

    fun saveLocalProducts(products: List<Product>) =
        database.productDao().updateProducts(products)

    fun getProductsFromTemplates(templates: List<Template>) =
        database.productDao().getProductsFromTemplates(templates)

    fun getProductsFromHomeItems(homeItems: List<HomeItem>?) =
        database.productDao().getProductsFromHomeItems(homeItems)

    fun getProductsFromResults(results: List<Result>) =
        database.productDao().getProductsFromResults(results)

    fun getProductsUpdatedFromProducts(products: List<Product>) =
        database.productDao().getProductsUpdatedFromProducts(products)

    /**
     * Returns null when the DAO finds no format for that id and product.
     */
    fun getFormat(id: Int, productId: Int): Format? =
        database.productDao().getFormat(id, productId)

}
