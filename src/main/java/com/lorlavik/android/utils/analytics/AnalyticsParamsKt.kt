/*
 * Extension functions that turn app data into Adjust event parameters and into Emarsys Predict
 * cart items. Each AdjustEvent extension returns the same event so calls can be chained, and every
 * parameter goes through addParameter, which records the pair as both a callback and a partner
 * parameter. jsonParams and cartItemsParams parse JSON strings and keep only fields of the
 * expected types, silently dropping the rest. The JvmName annotation fixes the class name seen
 * from Java.
 */
@file:JvmName("AnalyticsParamsKt")

package com.lorlavik.android.utils.analytics

import com.adjust.sdk.AdjustEvent
import com.emarsys.predict.api.model.PredictCartItem
import com.orhanobut.logger.Logger
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.utils.sha256
import com.lorlavik.android.utils.toList

import org.json.JSONArray
import org.json.JSONObject

fun AdjustEvent.addParameter(key: String, value: String): AdjustEvent {
    this.addCallbackParameter(key, value)
    this.addPartnerParameter(key, value)
    return this
}

/**
 * Passing json params to an AdjustEvent
 */
fun AdjustEvent.jsonParams(jsonStr: String): AdjustEvent {
    Logger.d("AnalyticsUtils [ADJUST] -------- params : ${jsonStr}")
    // The JSONObject constructor throws JSONException on malformed input and nothing here catches
    // it, so the exception reaches the caller.
    val obj = JSONObject(jsonStr)
    // Without a "parameters" object the event is returned unchanged.
    if (obj.has(AnalyticsConstants.PARAMETERS)) {
        val paramsObj = obj.getJSONObject(AnalyticsConstants.PARAMETERS)

        // Revenue is taken only when the value parses as a Double; org.json reads 19.9 or 10.0 as
        // Double but 10 as Integer, so an integer amount leaves revenue unset.
        val revenueAmount =
            if (paramsObj.has(AnalyticsConstants.REVENUE_AMOUNT) && paramsObj.get(AnalyticsConstants.REVENUE_AMOUNT) is Double) {
                paramsObj.getDouble(AnalyticsConstants.REVENUE_AMOUNT)
            } else {
                null
            }
        val revenueCurrency =
            if (paramsObj.has(AnalyticsConstants.REVENUE_CURRENCY) && paramsObj.get(AnalyticsConstants.REVENUE_CURRENCY) is String) {
                paramsObj.getString(AnalyticsConstants.REVENUE_CURRENCY)
            } else {
                null
            }

        // Revenue is set only when both amount and currency are present with the right types.
        if (revenueAmount != null && revenueCurrency != null) {
            this.setRevenue(revenueAmount, revenueCurrency)
        }
        // Only String values are forwarded; for example
        // {"revenueAmount":19.9,"revenueCurrency":"EUR","transactionId":"A1","size":"M"} sets
        // revenue 19.9 EUR, order id A1 and parameter size=M, while numbers, booleans and nested
        // objects under other keys are dropped.
        paramsObj.keys().forEach { key ->
            val value = if (paramsObj.get(key) is String) {
                 paramsObj.getString(key)
            } else {
                null
            }
            if (value != null) {
                when (key) {
                    // Revenue keys are skipped even as strings, so "19.9" sent as text sets no
                    // revenue and adds no parameter.
                    AnalyticsConstants.REVENUE_AMOUNT, AnalyticsConstants.REVENUE_CURRENCY -> {} // do nothing because done before
                    AnalyticsConstants.TRANSACTION_ID -> {
                        this.setOrderId(value)
                    }
                    else -> {
                        addParameter(key, value)
                    }
                }
            }
        }
    }
    return this
}

fun AdjustEvent.userParams(user: User, method: String): AdjustEvent {
    // The email is logged and sent only as its sha256 hash, and the numeric user id is sent as
    // text.
    Logger.d("AnalyticsUtils [ADJUST] -------- method : ${method} | user_id : ${user.id} | email : ${user.email.sha256()}")

    addParameter(AnalyticsConstants.USER_ID, "${user.id}")
    addParameter(AnalyticsConstants.METHOD, method)
    addParameter(AnalyticsConstants.EMAIL, user.email.sha256())

    return this
}

fun AdjustEvent.productParams(product: Product): AdjustEvent {
    Logger.d("AnalyticsUtils [ADJUST] -------- product : ${product}")
    // Delegates to the field-based overload, which decides which occasion keys are added.
    productParams(
        name = product.name,
        ptidTid = product.ptidTid(),
        occasionName = product.occasionName,
        subOccasionName = product.subOccasionName
    )
    return this
}

fun AdjustEvent.productParams(
    name: String,
    ptidTid: String,
    occasionName: String?,
    subOccasionName: String?
): AdjustEvent {
    Logger.d("AnalyticsUtils [ADJUST] -------- product infos : ${name} / ${ptidTid} / ${occasionName} / ${subOccasionName}")
    // Occasion and sub-occasion are added only when non-null, while name and product id are always
    // added.
    occasionName?.let {
        addParameter(AnalyticsConstants.OCCASION, occasionName)
    }
    subOccasionName?.let {
        addParameter(AnalyticsConstants.SUB_OCCASION, subOccasionName)
    }
    addParameter(AnalyticsConstants.PRODUCT_NAME, name)
    addParameter(AnalyticsConstants.PRODUCT_ID, ptidTid)
    return this
}

/**
 * Returns an empty list when "items" is missing or not an array; each entry is kept only if "item"
 * is a String, "price" a Double and "quantity" an Int, so {"item":"X","price":9.5,"quantity":2}
 * gives PredictCartItem("X", 9.5, 2.0) but a price of 10 drops the entry.
 */
fun String.cartItemsParams(): List<PredictCartItem> {
    val cartItems: MutableList<PredictCartItem> = mutableListOf()
    val obj = JSONObject(this)
    if (obj.has(AnalyticsConstants.E_ITEMS) && obj.get(AnalyticsConstants.E_ITEMS) is JSONArray) {
        val items = obj.getJSONArray(AnalyticsConstants.E_ITEMS)
        items.toList().forEach { item ->
            val itemObj = JSONObject(item.toString())
            if (itemObj.has(AnalyticsConstants.E_ITEM) && itemObj.get(AnalyticsConstants.E_ITEM) is String &&
                itemObj.has(AnalyticsConstants.E_PRICE) && itemObj.get(AnalyticsConstants.E_PRICE) is Double &&
                itemObj.has(AnalyticsConstants.E_QUANTITY) && itemObj.get(AnalyticsConstants.E_QUANTITY) is Int
            ) {
                val id = itemObj.getString(AnalyticsConstants.E_ITEM)
                val price = itemObj.getDouble(AnalyticsConstants.E_PRICE)
                val quantity = itemObj.getInt(AnalyticsConstants.E_QUANTITY).toDouble()
                cartItems.add(PredictCartItem(id, price, quantity))
            }
        }
    }

    return cartItems
}
