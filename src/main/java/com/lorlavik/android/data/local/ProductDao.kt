/*
 * Room DAO for products, their formats and versions rows, and the occasion lookups needed to file
 * a product under a sub-occasion. Products are matched by the pair ptid and tid: the helpers that
 * turn templates, search results, home items or product lists into products call getProduct for
 * each and return the stored row or a newly inserted Product, in input order. upsertProduct is the
 * full write path, merging into a stored row or creating missing occasions, then rewriting formats
 * and versions under the product's row id.
 */
package com.lorlavik.android.data.local

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lorlavik.android.models.local.Occasion
import com.lorlavik.android.models.local.Result
import com.lorlavik.android.models.local.SubOccasion
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.product.Label
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.ProductData
import com.lorlavik.android.models.local.product.ProductOccasion
import com.lorlavik.android.models.local.product.Template
import com.lorlavik.android.models.local.product.Version
import com.lorlavik.android.models.local.product.format.Format

@Dao
interface ProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(products: List<Product>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: Product)

    /**
     * Unlike insert, returns the row id, which upsertProduct writes into each format and version
     * as productId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProduct(product: Product): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOccasion(occasion: Occasion): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubOccasion(subOccasion: SubOccasion): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFormats(formats: List<Format>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVersions(formats: List<Version>): List<Long>

    /**
     * The ptid and tid pair is the match key for every merge helper below; null means the product
     * is not stored yet.
     */
    @Query("SELECT * FROM products where ptid = :ptid AND tid = :tid LIMIT 1")
    fun getProduct(ptid: Int, tid: Long): Product?

    @Query("SELECT * FROM formats where fid = :id and productId = :productId LIMIT 1")
    fun getFormat(id: Int, productId: Int): Format?

    @Query("DELETE FROM formats where productId = :productId ")
    fun deleteFormatsByProductId(productId: Int)

    @Query("DELETE FROM versions where productId = :productId ")
    fun deleteVersionsByProductId(productId: Int)

    @Query("SELECT * FROM products where tid = :tid")
    fun getLiveProduct(tid: Long): ProductData

    @Transaction
    @Query("SELECT * FROM products where ptid = :ptid AND tid = :tid LIMIT 1")
    fun getLiveProduct(ptid: Int, tid: Long): LiveData<ProductData>

    /**
     * The CASE term puts rows with null orderDefault first, then the rest ascending; e.g. null, 3,
     * 1 come out as null, 1, 3. The next two queries apply the same pattern to orderNew and
     * orderBestSeller.
     */
    @Query("SELECT * FROM products where socid = :subOccasionId AND available ORDER BY CASE WHEN orderDefault IS NULL THEN 0 ELSE 1 END, orderDefault")
    fun getLiveProductsByOrderDefault(subOccasionId: Int): LiveData<List<Product>>

    @Query("SELECT * FROM products where socid = :subOccasionId AND available ORDER BY CASE WHEN orderNew IS NULL THEN 0 ELSE 1 END, orderNew")
    fun getLiveProductsByOrderNew(subOccasionId: Int): LiveData<List<Product>>

    @Query("SELECT * FROM products where socid = :subOccasionId AND available ORDER BY CASE WHEN orderBestSeller IS NULL THEN 0 ELSE 1 END, orderBestSeller")
    fun getLiveProductsByOrderBestSeller(subOccasionId: Int): LiveData<List<Product>>

    /**
     * Both favorite updates change only that column and only on an existing row; an unknown key
     * updates nothing.
     */
    @Query("UPDATE products SET favorite = 1 where ptid = :ptid AND tid = :tid")
    fun addFavorite(ptid: Int, tid: Long)

    @Query("UPDATE products SET favorite = 0 where ptid = :ptid AND tid = :tid")
    fun removeFavorite(ptid: Int, tid: Long)

    @Query("UPDATE products SET favorite = 0")
    fun clearFavorites()

    @Transaction
    @Query("SELECT * FROM products where favorite")
    fun getLiveFavorites(): LiveData<List<Product>>

    @Query("SELECT * FROM occasions where id = :id LIMIT 1")
    fun getOccasion(id: Int): Occasion?

    @Query("SELECT * FROM sub_occasions where id = :id LIMIT 1")
    fun getSubOccasion(id: Int): SubOccasion?

    @Transaction
    fun upsertProduct(product: Product) {
        // An unknown product takes the creation branch; a stored one keeps its id and every column
        // not reassigned below, such as isFavorite.
        val oldProduct = getProduct(product.ptid, product.tid)
        if (oldProduct == null) {
            product.apply {
                product.productOccasion?.let {
                    socid = it.subOccasionId!!
                }
                // fid of 0 or less is replaced by recommendedFormat; e.g. fid 0 with
                // recommendedFormat 12 stores fid 12. The same rule runs again when merging.
                if (fid <= 0) {
                    fid = recommendedFormat
                }
                // Creates the occasion and sub-occasion locally when they are not known yet
                product.productOccasion?.occasionId?.let {
                    // Both ids must be nonzero before an occasion or sub-occasion row is created,
                    // and each is created only if getOccasion or getSubOccasion finds nothing.
                    if(product.productOccasion?.occasionId !=0 && product.productOccasion?.subOccasionId != 0) {
                        if (getOccasion(product.productOccasion?.occasionId!!) == null) {
                            val occasion = Occasion()
                            occasion.id = product.productOccasion?.occasionId!!
                            occasion.name = product.productOccasion?.occasionName!!
                            occasion.visibleInCatalog = false
                            insertOccasion(occasion)
                        }
                        if (getSubOccasion(product.productOccasion?.subOccasionId!!) == null) {
                            val subOccasion = SubOccasion()
                            subOccasion.id = product.productOccasion?.subOccasionId!!
                            subOccasion.name = product.productOccasion?.subOccasionName!!
                            subOccasion.occasionId = product.productOccasion?.occasionId!!
                            insertSubOccasion(subOccasion)
                        }
                    }
                }
            }
            // An exception from these inserts is printed, not rethrown, so the transaction still
            // commits the occasion rows written above.
            try {
                // The new row id becomes productId of each format and version; e.g. id 42 tags
                // every child with 42.
                val id = insertProduct(product)
                product.formats?.apply {
                    forEach {
                        it.productId = id.toInt()
                    }
                    insertFormats(this)
                }
                product.versions?.apply {
                    forEach {
                        it.productId = id.toInt()
                    }
                    insertVersions(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            oldProduct.apply {
                label = product.label
                url = product.url
                recommendedFormat = product.recommendedFormat
                collectionTemplates = product.collectionTemplates
                sliderCards = product.sliderCards
                reviews = product.reviews
                inspiration = product.inspiration
                designer = product.designer
                popcarteplus = product.popcarteplus
                sample = product.sample
                productOccasion = product.productOccasion
                emarsysProductId = product.emarsysProductId
                defaultStype = product.defaultStype
                // Keys the child rows below to the stored row.
                product.id = oldProduct.id
                if (fid <= 0) {
                    fid = recommendedFormat
                }
            }
            insertProduct(oldProduct)
            // Old children are deleted before reinsertion so entries dropped upstream do not
            // survive; null formats or versions leave the product with none.
            deleteFormatsByProductId(product.id)
            deleteVersionsByProductId(product.id)
            product.formats?.apply {
                forEach {
                    it.productId = product.id
                }
                insertFormats(this)
            }
            product.versions?.apply {
                forEach {
                    it.productId = product.id
                }
                insertVersions(this)
            }
        }
    }

    @Transaction
    fun updateProducts(products: List<Product>) {
        // Reusing the stored id makes REPLACE overwrite the existing row with every incoming
        // column, including isFavorite, and leaves formats and versions untouched.
        for (product in products) {
            getProduct(product.ptid, product.tid)?.let {
                product.id = it.id
            }
            insertProduct(product)
        }
    }

    @Transaction
    fun upsertFavorites(products: List<Product>) {
        // Flags are rebuilt: all cleared, then each listed product re-flagged in place or inserted
        // with isFavorite true, so products absent from the list end unfavorited.
        clearFavorites()
        for (product in products) {
            getProduct(product.ptid, product.tid)?.let {
                addFavorite(product.ptid, product.tid)
            } ?: run {
                product.apply {
                    isFavorite = true
                    // A socid of 0 is filled from productOccasion when available, so the new row
                    // lands under its sub-occasion.
                    if(socid == 0 && productOccasion?.subOccasionId != null) {
                        socid = productOccasion?.subOccasionId!!
                    }
                }
                insertProduct(product)
            }
        }
    }

    @Transaction
    fun clearFavoritesFromLogout(products: List<Product>): List<Product> {
        for (product in products) {
            getProduct(product.ptid, product.tid)?.let {
                removeFavorite(product.ptid, product.tid)
            } ?: run {
                product.apply {
                    isFavorite = false
                }
                insertProduct(product)
            }
        }
        return products
    }

    @Transaction
    fun getProductsFromTemplates(templates: List<Template>): List<Product>{
        val products = mutableListOf<Product>()
        // A stored product gets a productOccasion rebuilt from the template, which is returned but
        // not saved; an unknown template becomes a new product via templateToProduct.
        templates.forEach { template ->
            getProduct(template.ptid, template.tid)?.let { product ->
                product.productOccasion = ProductOccasion(0, "", template.socid, template.suboccasionName ?: "")
                products.add(product)
            }?: kotlin.run {
                val product = templateToProduct(template)
                insertProduct(product)
                products.add(product)
            }
        }
        return products
    }

    /**
     * Copies only template fields; other Product fields keep their defaults, and the sub-occasion
     * name falls back to an empty string when null.
     */
    fun templateToProduct(template: Template): Product {
        val product = Product()
        product.ptid = template.ptid
        product.tid = template.tid
        product.fid = template.fid
        product.socid = template.socid
        product.name = template.name
        product.url = template.url
        product.link = template.link
        product.image = template.image
        product.isNew = template.new
        product.label = template.label
        product.productOccasion = ProductOccasion(0, "", template.socid, template.suboccasionName ?: "")
        return product
    }

    @Transaction
    fun getProductsUpdatedFromProducts(products: List<Product>): List<Product>{
        val productsUpdated = mutableListOf<Product>()
        // Stored rows win: a known product is returned as read from the table and the incoming
        // object is dropped, while unknown ones are inserted as given.
        products.forEach {
            getProduct(it.ptid, it.tid)?.let { productSaved ->
                productsUpdated.add(productSaved)
            }?:run {
                productsUpdated.add(it)
                insertProduct(it)
            }
        }
        return productsUpdated
    }

    @Transaction
    fun getProductsFromResults(results: List<Result>): List<Product>{
        val products = mutableListOf<Product>()
        results.forEach { result ->
            result?.let {
                // A stored product is returned as read; otherwise resultToProduct builds one,
                // which is inserted and returned.
                getProduct(result.ptid, result.tid)?.let {
                    products.add(it)
                }?:kotlin.run {
                    val product = resultToProduct(result)
                    insertProduct(product)
                    products.add(product)
                }
            }
        }
        return products
    }

    fun resultToProduct(result: Result): Product {
        val product = Product()
        product.ptid = result.ptid
        product.tid = result.tid
        // name, image and label are set only when their sources are non-null; a label needs both
        // text and color, so labelText with a null labelColor gives no label.
        if(result.name != null) product.name = result.name!!
        if(result.preview != null) product.image = result.preview!!
        product.isNew = result.new == 0
        if(result.labelText != null && result.labelColor != null) product.label = Label(result.labelColor, result.labelText)
        return product
    }

    @Transaction
    fun getProductsFromHomeItems(homeItems: List<HomeItem>?): List<Product>{
        val products = mutableListOf<Product>()
        // Only home items with a non-empty link whose query has ptid, tid and format, plus a
        // banner title and an image, yield products; e.g. ptid=5, tid=77, format=3 looks up (5,
        // 77) and, if absent, inserts a product with fid 3 named after the banner title.
        homeItems?.forEach { homeItem ->
            homeItem.link?.let {
                if (it.isNotEmpty()) {
                    val lien = Uri.parse(homeItem.link)
                    if(lien.queryParameterNames.contains("ptid") && lien.queryParameterNames.contains("tid") && lien.queryParameterNames.contains("format")){
                        val ptid = lien.getQueryParameter("ptid")
                        val tid = lien.getQueryParameter("tid")
                        val format = lien.getQueryParameter("format")
                        if (ptid != null && tid != null && format != null && homeItem.bannerTitle != null && homeItem.image != null) {
                            // Non-numeric ptid, tid or format make toInt or toLong throw
                            // NumberFormatException, which ends the whole transaction.
                            getProduct(ptid.toInt(), tid.toLong())?.let {
                                products.add(it)
                            } ?: kotlin.run {
                                val product: Product =  homeItemToProduct(ptid.toInt(), tid.toLong(), format.toInt(), homeItem.bannerTitle!!.title, homeItem.image!!)
                                insertProduct(product)
                                products.add(product)
                            }
                        }
                    }
                }
            }
        }
        return products
    }

    /**
     * Builds a minimal Product from the link parameters and banner data; all other fields keep
     * Product defaults.
     */
    fun homeItemToProduct(ptid: Int, tid: Long, fid:Int, name:String, image:String): Product {
        val product = Product()
        product.ptid=ptid
        product.tid=tid
        product.fid=fid
        product.name = name
        product.image = image
        return product
    }
}
