/*
 * Forwards analytics events from the app to the Facebook, Firebase, Batch, Adjust and Emarsys SDKs
 * through static helpers on a companion object, so callers need no instance. Each helper first
 * writes a debug line through Logger, then builds the vendor's payload and hands it to that SDK.
 * The Firebase e-commerce helpers share firebaseItem, which builds one item Bundle that is wrapped
 * in a single-element ITEMS list. Every public Adjust overload goes through one private inline
 * builder: it creates the AdjustEvent, lets a lambda add parameters, then tracks the event. No
 * state is kept here besides what the SDKs hold themselves.
 */
package com.lorlavik.android.utils.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.emarsys.Emarsys
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.orhanobut.logger.Logger
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.format.Format

import java.math.BigDecimal
import java.util.Currency

import org.json.JSONObject

class AnalyticsToolsEvents {

    companion object  {

        // Facebook
        fun facebookEvent(context: Context, eventName: String) {
            Logger.d("AnalyticsUtils [FACEBOOK]: $eventName")

            // A new AppEventsLogger is created for every call and gets the event name with no
            // parameters.
            val logger = AppEventsLogger.newLogger(context)
            logger.logEvent(eventName)
        }

        fun facebookEvent(context: Context, eventName: String, bundle: Bundle) {

            var bundleString: String? = null
            bundle.keySet()?.let { keyS ->
                keyS.forEach {
                    // Each key and value is appended as --(key|value) for the debug log only; the
                    // bundle itself is passed to Facebook unchanged.
                    bundleString += "--(" + it + "|" + bundle.get(it) + ")"
                }

            }

            Logger.d("AnalyticsUtils [FACEBOOK]: $eventName / $bundleString")

            val logger = AppEventsLogger.newLogger(context)
            logger.logEvent(eventName, bundle)
        }

        fun facebookEventPurchase(context: Context,
                                  bd: BigDecimal, cur: Currency, bundle: Bundle? = null) {

            var bundleString: String? = null
            bundle?.let { b ->
                b.keySet()?.let { keyS ->
                    keyS.forEach {
                        // This string is used only for the debug log; bundle may be null, and then
                        // Facebook receives no extra parameters.
                        bundleString += "--(" + it + "/" + b.get(it) + ")"
                    }

                }
            }

            Logger.d("AnalyticsUtils [FACEBOOK]: purchase --> $bd / $cur / $bundleString")

            val logger = AppEventsLogger.newLogger(context)
            // bd is the purchase amount and cur its currency; the optional bundle goes along as
            // purchase parameters.
            logger.logPurchase(bd, cur, bundle)
        }

        // Firebase
        fun firebaseEvent(eventName: String, product: Product)
        {
            // AnalyticsParams.firebaseParams fills a fresh Bundle from the product, and the result
            // goes to the bundle overload below.
            firebaseEvent(eventName, AnalyticsParams.firebaseParams(Bundle(), product))
        }

        fun firebaseEvent(eventName: String, bundle: Bundle? = null) {
            // Starts empty, so a null or empty bundle logs only the event name followed by "/ ".
            var bundleString = ""

            bundle?.let { b ->
                b.keySet()?.let { keyS ->
                    keyS.forEach {
                        bundleString += "--(" + it + "/" + b.get(it) + ")"
                    }

                }
            }

            Logger.d("AnalyticsUtils [FIREBASE]: $eventName / $bundleString")
            Log.d("AnalyticsUtils", "[FIREBASE]: $eventName / $bundleString")

            val analytics = Firebase.analytics
            // A null bundle is replaced by an empty one, so Firebase always gets a Bundle.
            analytics.logEvent(eventName, bundle ?: Bundle())
        }

        // Firebase item bundle
        fun firebaseItem(productId: String, productName: String, occasion: String? = null,
                                 subOccasion: String? = null, price: Double? = null) : Bundle {
            // ITEM_ID and ITEM_NAME are always set, and the other keys only when their argument is
            // non-null. For example, occasion "A", no subOccasion and price 12.5 give ITEM_ID,
            // ITEM_NAME, ITEM_CATEGORY and PRICE.
            val item = Bundle()
            item.putString(FirebaseAnalytics.Param.ITEM_ID, productId)
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, productName)

            occasion?.let {
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, occasion)
            }
            subOccasion?.let {
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY_2, subOccasion)
            }
            price?.let {
                item.putDouble(FirebaseAnalytics.Param.PRICE, price)
            }

            return item
        }

        fun firebaseViewItemListEvent(itemListId: String, itemListName: String) {
            // Uses the ktx logEvent builder, so the event carries only the list id and list name,
            // with no items.
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST) {
                param(FirebaseAnalytics.Param.ITEM_LIST_ID, itemListId)
                param(FirebaseAnalytics.Param.ITEM_LIST_NAME, itemListName)
            }
        }

        fun firebaseSelectItemEvent(itemListId: String, itemListName: String, product: Product, format: Format?)
        {
            // A null format leaves minimalPrice null, so the item Bundle has no PRICE key.
            val item = firebaseItem(product.ptidTid(), product.name, product.occasionName,
                                    product.subOccasionName, format?.minimalPrice)
            Logger.d("POP: parcelable : ${item}")
            val list = arrayListOf(item)

            // INDEX is added after item is already in the list; the list holds the same Bundle, so
            // the index still reaches ITEMS.
            product.positionIntoList?.let {
                item.putInt(FirebaseAnalytics.Param.INDEX, it)
            }

            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, itemListId)
            bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, itemListName)
            // The list holds exactly one item Bundle, the selected product.
            bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, list)

            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
        }

        fun firebaseViewItemEvent(product: Product, format: Format?) {

            Logger.d("AnalyticsUtils [FIREBASE]: VIEW_ITEM : ${format?.id} / ${product.ptidTid()}")

            val analytics = Firebase.analytics
            val item = firebaseItem(product.ptidTid(), product.name, product.occasionName,
                product.subOccasionName, format?.minimalPrice)
            Logger.d("POP: parcelable : ${item}")
            val list = arrayListOf(item)
            val bundle = Bundle()
            // The currency is fixed to EUR. VALUE is set only when a format is given, and it
            // equals the item's PRICE.
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "EUR")
            format?.let {
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, it.minimalPrice)
            }
            bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, list)
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
        }

        fun firebaseAddWishlistEvent(product: Product, format: Format?) {

            Logger.d("AnalyticsUtils [FIREBASE]: ADD_TO_WISHLIST : ${format?.id} / ${product.ptidTid()}")

            val analytics = Firebase.analytics
            val item = firebaseItem(product.ptidTid(), product.name, product.occasionName,
                product.subOccasionName, format?.minimalPrice)
            val list = arrayListOf(item)
            val bundle = Bundle()
            // Unlike VIEW_ITEM, this event sends the currency and items but no VALUE, even when a
            // format is given.
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "EUR")
            bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, list)
            analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle)
        }

        // Batch
        fun batchEvent(event: String, label: String? = null, batchEventData: BatchEventData? = null) {
            Logger.d("AnalyticsUtils [BATCH]: $event / $label / ${batchEventData?.toString()}")

            // A null label and null event data are passed straight through to Batch.
            Batch.User.trackEvent(event, label, batchEventData)
        }

        // Adjust
        fun adjustEvent(eventToken: String, params: String? = null) {

            Logger.d("AnalyticsUtils [ADJUST]: $eventToken")

            // JSON parameters are added only when params is non-null and not blank, so null, "" or
            // "  " track the event with no extra parameters. The second log reads revenue and
            // currency after the parameters have been applied.
            adjustEvent(eventToken) {
                if (!params.isNullOrBlank()) {
                    it.jsonParams(params)
                }
                Logger.d("AnalyticsUtils [ADJUST]: ${it.revenue} / ${it.currency}")
            }
        }

        fun adjustEvent(eventToken: String, user: User, method: String) {
            Logger.d("AnalyticsUtils [ADJUST]: $eventToken")

            adjustEvent(eventToken) {
                // userParams adds the user and method parameters before the event is tracked.
                it.userParams(user, method)
            }
        }

        fun adjustEvent(eventToken: String, user: User, product: Product) {
            Logger.d("AnalyticsUtils [ADJUST]: $eventToken")

            adjustEvent(eventToken) {
                it.productParams(product)
                // The user id is sent as its string form under "user_id", after the product
                // parameters.
                it.addParameter("user_id", user.id.toString())
                Logger.d("AnalyticsUtils [ADJUST] -------- user_id : ${user.id}")
            }
        }

        fun adjustEvent(eventToken: String,
                                user: User?, name: String, ptidTid: String, occasionName: String?,
                                subOccasionName: String?) {
            Logger.d("AnalyticsUtils [ADJUST]: $eventToken")

            adjustEvent(eventToken) {
                it.productParams(name, ptidTid, occasionName, subOccasionName)
                // user_id is added only for a non-null user; with no user, the log line shows
                // null.
                user?.let { u ->
                    it.addParameter("user_id", u.id.toString())
                }
                Logger.d("AnalyticsUtils [ADJUST] -------- user_id : ${user?.id}")
            }
        }

        fun adjustEvent(eventToken: String, product: Product) {
            Logger.d("AnalyticsUtils [ADJUST]: $eventToken")

            adjustEvent(eventToken) {
                it.productParams(product)
            }
        }

        fun adjustEvent(eventToken: String, product: Product, price: String?) {
            Logger.d("AnalyticsUtils [ADJUST]: $eventToken")

            adjustEvent(eventToken) {
                it.productParams(product)
                // Price is sent as the given string and only when it is non-null.
                price?.let { p -> it.addParameter("price", p) }
                Logger.d("AnalyticsUtils [ADJUST] -------- price : $price")
            }
        }

        // Builds the event, lets the caller fill it in, then tracks it
        private inline fun adjustEvent(eventToken: String,
                                initAction: (AdjustEvent) -> Unit) : AdjustEvent {

            // The lambda runs before tracking, so every parameter is in place when the event is
            // tracked. The public overloads ignore the returned event.
            val event = AdjustEvent(eventToken)
            initAction(event)
            adjustEvent(event)

            return event
        }

        /**
         * This overload is picked by its AdjustEvent parameter type, so the builder's call above
         * tracks the event and does not recurse.
         */
        private fun adjustEvent(adjustEvent: AdjustEvent) {

            Adjust.trackEvent(adjustEvent)
        }

        // Emarsys
        fun emarsysEventItem(itemId: String) {
            Logger.d("AnalyticsUtils [EMARSYS]: item - $itemId")

            Logger.d("AnalyticsUtils [EMARSYS]: prod version - track item $itemId")
            // The item id is passed to Emarsys Predict unchanged.
            Emarsys.predict.trackItemView(itemId)
        }

        fun emarsysEventCategory(categoryPath: String) {
            Logger.d("AnalyticsUtils [EMARSYS]: category - $categoryPath")

            Logger.d("AnalyticsUtils [EMARSYS]: prod version - track category $categoryPath")
            // The category path string is passed to Emarsys unchanged.
            Emarsys.predict.trackCategoryView(categoryPath)
        }

        /**
         * data is raw JSON text, and cartItemsParams turns it into the cart items Emarsys expects.
         */
        fun emarsysEventCart(data: String) {
            Logger.d("AnalyticsUtils [EMARSYS]: cart - $data")

            Logger.d("AnalyticsUtils [EMARSYS]: prod version - track cart ${data.cartItemsParams()}")
            // data.cartItemsParams() is evaluated twice, once for the log and once for tracking.
            Emarsys.predict.trackCart(data.cartItemsParams())
        }

        fun emarsysEventPurchase(data: String) {
            Logger.d("AnalyticsUtils [EMARSYS]: purchase - $data")

            // Invalid JSON makes this constructor throw JSONException, which reaches the caller,
            // and nothing is tracked.
            val jsonObj = JSONObject(data)
            // Only a string "id" counts. A numeric id such as 42, or a missing id, gives null, and
            // no purchase is tracked.
            val idStr = if (jsonObj.has("id") && jsonObj.get("id") is String) jsonObj.getString("id") else null

            idStr?.let { id ->
                Logger.d("AnalyticsUtils [EMARSYS]: prod version - track purchase $id / ${data.cartItemsParams()}")
                Emarsys.predict.trackPurchase(id, data.cartItemsParams())
            }
        }
    }
}
