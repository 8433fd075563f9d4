/*
 * Builds analytics events for the app's screens and user actions and sends them to up to three
 * services: Firebase Analytics, the Facebook AppEventsLogger and Batch user events. Every entry
 * point is a stateless function on the companion object. Each one assembles an Android Bundle from
 * the string constants declared at the top, often through the shared helpers facebookParams and
 * productParams, and then calls each service directly. No state is kept between calls: each call
 * fetches the Firebase instance, or creates a new Facebook logger, from the Activity or Context it
 * is given. Products are identified throughout by ptid and tid joined with an underscore.
 */
package com.lorlavik.android.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.batch.android.Batch
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.logger.Logger
import com.lorlavik.android.models.local.product.Product
import java.math.BigDecimal
import java.util.Currency
import java.util.Date

/**
 * Holds no instance members; callers use the companion functions and the two nested enums that
 * supply the review event values.
 */
class AnalyticsUtils {

    /**
     * Keys, event names and page values below are sent verbatim as analytics parameter or event
     * names, so renaming a value changes what the services receive.
     */
    companion object {
        const val SIGNIN = "sign_in"
        const val SIGNUP = "sign_up"

        /**
         * LOGIN and SIGNUP are the event names that logSign sends to both Firebase and Facebook,
         * chosen by whether the account is new.
         */
        const val LOGIN = "login"
        const val appReviewSystem = "app_review_system"

        const val ITEM_NAME = "item_name"
        const val ITEM_ID = "item_id"

        const val ASK_REVIEW = "ask_review"
        const val LAUNCH_INAPP_REVIEW = "launch_inapp_review"
        const val ADD_TO_WISHLIST = "add_to_wishlist"
        const val ERASE_FROM_WISHLIST = "erase_from_wishlist"
        const val ADD_TO_CART = "add_to_cart"
        const val SHARE_PRODUCT = "share_product"

        const val VIEW_ITEM = "view_item"
        const val NAVIGATE_CAROUSEL = "navigate_caroussel"
        const val CHANGE_PRODUCT_FORMAT = "change_product_format"
        const val CONSULT_PRODUCT_CAROUSEL = "consult_product_caroussel"
        const val CONSULT_PRODUCT_INFO = "consult_product_info"
        const val CONSULT_PRODUCT_PHOTOS = "consult_product_photos"
        const val ADD_TO_FAVORITE = "add_to_favorite"
        const val CAMPAIGN_DETAILS_CUSTOM = "campaign_details_custom"
        const val CAMPAIGN_DETAILS = "campaign_details"

        const val CHECKED_PRODUCT = "checked_product"
        const val CHECKED_PRODUCT_OCCASION = "checked_product_occasion"
        const val CHECKED_PRODUCT_SUBOCCASION = "checked_product_suboccasion"
        const val CHECKED_SUBOCCASION_DELAYED = "checked_suboccasion_delayed"
        const val SEARCH_OCCASION = "search_occasion"
        const val ADD_FILTER = "add_filter"
        const val REMOVE_FILTER = "remove_filter"
        const val CHANGE_LIST_PRODUCT = "change_list_product"

        /**
         * Parameter keys for the custom screen event built in screenView; PRODUCT_OCCASION and
         * PRODUCT_SUB_OCCASION are also reused by productParams for item events.
         */
        const val SCREEN_NAME = "nom_ecran"
        const val PAGE_GROUP = "page_groupe"
        const val PAGE_TYPE = "page_type"
        const val PRODUCT_PAGE = "page_produit"
        const val PRODUCT_OCCASION = "produit_occasion"
        const val PRODUCT_SUB_OCCASION = "produit_sous_occasion"

        // PAGES PARAM

        const val typeAccountUnlogged = "compte_non_connecte"
        /**
         * Page type values go under PAGE_TYPE and group values under PAGE_GROUP in screenView; the
         * occasion, sub-occasion and product views pass typeOccasion, typeSubOccasion and
         * typeProduct with groupCatalog.
         */
        const val typeAccountLogged = "compte_menu_principal"
        const val typeFavoritesUnlogged = "favoris_non_connecte"
        const val typeFavoritesEmpty = "favoris_vide"
        const val typeFavorites = "favoris_rempli"
        const val typeHome = "homepage"
        const val typeProduct = "fiche_produit"
        /**
         * typeOccasion also serves as a branch value in the type switch of the occasion variant of
         * facebookParams.
         */
        const val typeOccasion = "occasion"
        /**
         * This value differs from the literal "sub_occasion" that facebookParams matches, so
         * passing this constant there falls into its else branch.
         */
        const val typeSubOccasion = "sous_occasion"
        const val typeSearch = "recherche"
        const val groupAccount = "compte"
        const val groupCatalog = "catalogue"
        const val groupFavorites = "favoris"

        const val BACK = "back"
        const val OPEN_EDITOR = "open_editor"

        const val ORDER_STARTED = "order_started"
        const val START_CHECKOUT = "start_checkout"
        const val BASKET = "basket"
        const val PURCHASE = "purchase"

        const val NAVIGATE_HOMEPAGE = "navigate_homepage"

        const val CLICK_ACCOUNT = "click_account"

        const val METHOD = "method"
        const val REGISTRATION_DATE = "registration_date"
        const val SELECTED_ITEM_ID = "selected_item_id"
        const val SELECTED_ITEM_NAME = "selected_item_name"
        /**
         * SUBOCCASION is used as a Facebook parameter key, as a Firebase filter key and as the
         * prefix of the sub-occasion screen name.
         */
        const val OCCASION = "Occasion"
        const val OCCASION_ID = "Occasion_id"
        const val SUBOCCASION = "Sous_occasion"
        const val SUBOCCASION_ID = "Sous_occasion_id"
        const val LEAD = "Lead"
        const val GENERATE_LEAD_ECHANTILLON = "generate_lead_echantillon"
        const val GENERATE_LEAD_MONDESIGNER = "generate_lead_monDesigner"
        const val GENERATE_LEAD_VIRTUAL_SAMPLE = "generate_lead_virtual_sample"
        const val SEARCH_ALGOLIA = "search_algolia"


        // UTM
        const val UTM_SOURCE = "utm_source"
        /**
         * Query parameter names read from a campaign link by logCampaignDetails, which forwards
         * each one under its name without the utm_ prefix.
         */
        const val UTM_MEDIUM = "utm_medium"
        const val UTM_CAMPAIGN = "utm_campaign"
        const val UTM_CONTENT = "utm_content"
        const val UTM_ACLID = "utm_aclid"
        const val UTM_TERM = "utm_term"
        const val UTM_CP1 = "utm_cp1"

        const val TYPE = "type"
        const val COLLECTION = "collection"
        const val FORMAT = "format"
        const val ITEM = "item"
        const val INDEX_IMAGE = "index_image"
        const val TAGS = "tags"
        const val COLUMNS = "columns"
        /**
         * SORT is the key that logAddFilter uses for the chosen sort order.
         */
        const val SORT = "tri"
        const val REVIEW_RESPONSE = "review_response"
        const val REVIEW_FROM = "review_from"
        const val REVIEW_INAPP_STATUS = "review_inapp_status"

        /**
         * Camel-case key used by logAddFilter for the selected tag ids.
         */
        const val TAG_IDS = "tagIds"

        /**
         * Adapts a Product to the five-argument overload. A missing productOccasion gives empty
         * occasion and sub-occasion strings, so the keys are still sent but with empty values. tid
         * is converted with toInt before use.
         */
        fun facebookParams(product: Product): Bundle {
            return facebookParams(
                product.name,
                product.ptid,
                product.tid.toInt(),
                product.productOccasion?.occasionName ?: "",
                product.productOccasion?.subOccasionName ?: ""
            )
        }

        /**
         * Builds the content parameters shared by the Facebook view, cart, editor, order and lead
         * events. fb_content_id joins ptid and tid, so ptid 12 and tid 3 give 12_3, the same form
         * productParams uses for item_id. The sub-occasion is sent under the SUBOCCASION key, and
         * the occasion name under fb_content_type.
         */
        fun facebookParams(
            name: String,
            ptid: Int,
            tid: Int,
            occasionName: String,
            subOccasionName: String
        ): Bundle {
            val params = Bundle()
            params.putString("fb_content", name)
            params.putString("fb_content_id", "${ptid}_$tid")
            params.putString("fb_content_type", occasionName)
            params.putString(SUBOCCASION, subOccasionName)
            return params
        }

        /**
         * Variant for occasion and sub-occasion listings, selected by type. For "sub_occasion",
         * both sub-occasion arguments must be non-null and become the content id and name. For
         * typeOccasion, occasionId must be non-null. The !! operators throw NullPointerException
         * if these are null. Any other type sends id "0" and an empty name.
         */
        fun facebookParams(
            type: String, occasionName: String, occasionId: String?,
            subOccasionName: String?, subOccasionId: String?
        ): Bundle {
            val params = Bundle()
            var name: String? = null
            var id: String? = null
            when (type) {
                "sub_occasion" -> {
                    id = subOccasionId!!
                    name = subOccasionName!!
                }
                typeOccasion -> {
                    id = occasionId!!
                    name = occasionName
                }
                else -> {
                    id = "0"
                    name = ""
                }
            }
            // fb_content_type carries occasionName whatever the type. Unlike the five-argument
            // overload, no sub-occasion key is added here.
            params.putString("fb_content", name)
            params.putString("fb_content_id", id)
            params.putString("fb_content_type", occasionName)

            return params
        }

        /**
         * Adds the standard Firebase item parameters to the given bundle and returns that same
         * bundle, so callers can add extra keys to it afterwards. Occasion and sub-occasion names
         * are slugified and added only when present, so a product without productOccasion yields
         * only item_id and item_name.
         */
        fun productParams(bundle: Bundle, product: Product): Bundle {
            bundle.putString(ITEM_ID, "${product.ptid}_${product.tid}")
            bundle.putString(ITEM_NAME, product.name)
            product.productOccasion?.occasionName?.let {
                bundle.putString(PRODUCT_OCCASION, StringUtils.slugify(it))
            }
            product.productOccasion?.subOccasionName?.let {
                bundle.putString(PRODUCT_SUB_OCCASION, StringUtils.slugify(it))
            }

            return bundle
        }

        /**
         * Shortcut for screens with no product or occasion context; the optional keys are simply
         * left out of the bundle.
         */
        fun screenView(activity: Activity, screenName: String, groupType: String, pageType: String) {
            screenView(activity, screenName, groupType, pageType, null, null, null)
        }

        /**
         * Sends a custom screen event named screen_view_custom, built by appending _custom to
         * Firebase's standard screen_view name. product is stored as given. occasion and
         * subOccasion go through StringUtils.slugify, matching the slugified values productParams
         * sends. A null argument leaves its key out.
         */
        fun screenView(activity: Activity, screenName: String, groupType: String, pageType: String, product: String?, occasion: String?, subOccasion: String?) {
            val firebase = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString(SCREEN_NAME, screenName)
            bundle.putString(PAGE_GROUP, groupType)
            bundle.putString(PAGE_TYPE, pageType)
            product?.let { bundle.putString(PRODUCT_PAGE, product) }
            occasion?.let { bundle.putString(PRODUCT_OCCASION, StringUtils.slugify(it)) }
            subOccasion?.let { bundle.putString(PRODUCT_SUB_OCCASION, StringUtils.slugify(it)) }
            com.orhanobut.logger.Logger.d("AnalyticsUtils [ FIREBASE ]: screen_view_custom $screenName / $pageType")
            firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW + "_custom", bundle)
        }

        /**
         * Reports a completed sign-in or sign-up. Facebook always gets
         * fb_mobile_complete_registration with the provider, even for returning users. isNew then
         * picks between sign_up and login for both Firebase and Facebook. Only a new account also
         * records a Batch registration_date event.
         */
        fun logSign(activity: Activity, isNew: Boolean, provider: String) {
            Logger.d("AnalyticsUtils [ BATCH | FACEBOOK | FIREBASE ]: log sign")

            val fbParams = Bundle()
            fbParams.putString("fb_registration_method", provider)
            AppEventsLogger.newLogger(activity)
                .logEvent("fb_mobile_complete_registration", fbParams)

            val firebaseParams = Bundle()
            firebaseParams.putString(METHOD, provider)
            if (isNew) {
                FirebaseAnalytics.getInstance(activity).logEvent(SIGNUP, firebaseParams)
                AppEventsLogger.newLogger(activity).logEvent(SIGNUP)
                // The date is formatted as yyyyMMdd: a four-digit year followed by a two-digit
                // month and a two-digit day, with no separators.
                val date = DateUtil.dateToString(Date(), "yyyyMMdd")
                Batch.User.trackEvent(REGISTRATION_DATE, date)
                com.orhanobut.logger.Logger.d("AnalyticsUtils : sign_up / date : $date")
            } else {
                com.orhanobut.logger.Logger.d("AnalyticsUtils : login")
                FirebaseAnalytics.getInstance(activity).logEvent(LOGIN, firebaseParams)
                AppEventsLogger.newLogger(activity).logEvent(LOGIN)
            }
        }

        /**
         * Records that the editor opened: on Batch with the product name as the label, and on
         * Facebook with the full content parameters. Firebase receives no event here.
         */
        fun logStudio(activity: Activity, name: String, ptid: Int, tid: Int, occasionName: String, subOccasionName: String) {
            Logger.d("AnalyticsUtils [ BATCH | FACEBOOK ]: open_editor")
            Batch.User.trackEvent(OPEN_EDITOR, name)
            AppEventsLogger.newLogger(activity).logEvent(
                OPEN_EDITOR,
                facebookParams(name, ptid, tid, occasionName, subOccasionName)
            )
        }

        /**
         * Forwards the UTM parameters of an incoming campaign link to Firebase. Each utm_
         * parameter present in the query is copied under its short name, so
         * ?utm_source=news&utm_medium=mail becomes source=news and medium=mail. Absent parameters
         * are left out.
         */
        fun logCampaignDetails(activity: Activity, uri: Uri) {
            val firebase = FirebaseAnalytics.getInstance(activity)
            val utmParam = uri.queryParameterNames

            Logger.d("AnalyticsUtils [ FIREBASE ]: campaign details")

            val bundle = Bundle()

            // Membership is checked first so that a missing parameter is omitted; a parameter that
            // is present with an empty value is still copied, as an empty string.
            if (utmParam.contains(UTM_SOURCE))
                bundle.putString("source", uri.getQueryParameter(UTM_SOURCE))
            if (utmParam.contains(UTM_MEDIUM))
                bundle.putString("medium", uri.getQueryParameter(UTM_MEDIUM))
            if (utmParam.contains(UTM_CAMPAIGN))
                bundle.putString("campaign", uri.getQueryParameter(UTM_CAMPAIGN))
            if (utmParam.contains(UTM_CONTENT))
                bundle.putString("content", uri.getQueryParameter(UTM_CONTENT))
            if (utmParam.contains(UTM_ACLID))
                bundle.putString("aclid", uri.getQueryParameter(UTM_ACLID))
            if (utmParam.contains(UTM_CP1))
                bundle.putString("cp1", uri.getQueryParameter(UTM_CP1))
            if (utmParam.contains(UTM_TERM))
                bundle.putString("term", uri.getQueryParameter(UTM_TERM))

            // An empty bundle is only noted in the debug log; both events below are still sent,
            // without parameters, and they share this one bundle.
            if (bundle.isEmpty)
                Logger.d("AnalyticsUtils [ FIREBASE ]: campaign details bundle empty")

            // custom
            firebase.logEvent(CAMPAIGN_DETAILS_CUSTOM, bundle)
            // standard
            firebase.logEvent(CAMPAIGN_DETAILS, bundle)

        }

        /**
         * Logs a tap on a home page item as navigate_homepage with its type, rank and link. The
         * occasion and sub-occasion ids are optional and are added only when given. rank is passed
         * through as a string, exactly as received.
         */
        fun logOpenHomeItem(activity: Activity, type: String, rank: String, url: String, occasionId: String? = null, subOccasionId: String? = null) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: navigate_home type:$type | rank:$rank | o id:$occasionId | so id:$subOccasionId")

            val firebase = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            occasionId?.let { bundle.putString(OCCASION_ID, it) }
            subOccasionId?.let { bundle.putString(SUBOCCASION_ID, it) }
            bundle.putString("link", url)
            bundle.putString(TYPE, type)
            bundle.putString("rank", rank)
            firebase.logEvent(NAVIGATE_HOMEPAGE, bundle)
        }

        /**
         * Same parameter set as logOpenHomeItem, but logged as consult_product_caroussel for a
         * swipe in the home carousel.
         */
        fun logSwipeHomeCarousel(activity: Activity, type: String, rank: String, url: String, occasionId: String? = null, subOccasionId: String? = null) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: consult_product_caroussel type:$type | rank:$rank | o id:$occasionId | so id:$subOccasionId")

            val firebase = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            occasionId?.let { bundle.putString(OCCASION_ID, it) }
            subOccasionId?.let { bundle.putString(SUBOCCASION_ID, it) }
            bundle.putString(TYPE, type)
            bundle.putString("rank", rank)
            bundle.putString("link", url)
            firebase.logEvent(CONSULT_PRODUCT_CAROUSEL, bundle)
        }

        /**
         * Sends search_algolia with an empty bundle; only the fact that the event occurred is
         * recorded.
         */
        fun logOpenSearch(activity: Activity) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: search_algolia")

            val firebase = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            firebase.logEvent(SEARCH_ALGOLIA, bundle)
        }


        /**
         * Fans one occasion visit out to four events. These are a Facebook content view typed as
         * occasion, a Batch checked_product_occasion, a screen_view_custom in the catalogue group,
         * and a Firebase search_occasion carrying the raw, unslugified occasion name. The empty
         * string passed as the sub-occasion name is ignored by the occasion branch of
         * facebookParams.
         */
        fun logOccasionView(activity: Activity, occasionName: String, occasionId: String) {
            Logger.d("AnalyticsUtils [ BATCH | FIREBASE | FACEBOOK ]: occasion $occasionName")
            AppEventsLogger.newLogger(activity).logEvent(
                "fb_mobile_content_view",
                facebookParams(typeOccasion, occasionName, occasionId, "", null)
            )
            Batch.User.trackEvent(CHECKED_PRODUCT_OCCASION, occasionName)
            screenView(activity, "Occasion $occasionName", groupCatalog, typeOccasion, null, occasionName, null)

            val param = Bundle()
            param.putString(OCCASION, occasionName)
            FirebaseAnalytics.getInstance(activity).logEvent(SEARCH_OCCASION, param)
        }

        /**
         * Like logOccasionView but for a sub-occasion, and without the search_occasion event. It
         * passes the literal "sub_occasion" so that facebookParams takes the branch using
         * subOccasionId and subOccasionName. The screen name is SUBOCCASION joined to the name
         * with no space, so a sub-occasion X gives Sous_occasionX.
         */
        fun logSubOccasionView(activity: Activity, subOccasionName: String, subOccasionId: String, occasionName: String) {
            Logger.d("AnalyticsUtils [ BATCH | FIREBASE | FACEBOOK ]: suboccasion $subOccasionName")
            AppEventsLogger.newLogger(activity).logEvent(
                "fb_mobile_content_view",
                facebookParams("sub_occasion", occasionName, null, subOccasionName, subOccasionId)
            )
            Batch.User.trackEvent(CHECKED_PRODUCT_SUBOCCASION, subOccasionName)
            screenView(activity, "$SUBOCCASION$subOccasionName", groupCatalog, typeSubOccasion, null, occasionName, subOccasionName)
        }

        /**
         * Batch-only event with the sub-occasion name as its label; it needs no Activity because
         * neither Firebase nor Facebook is called.
         */
        fun logSubOccasionViewWithDelay(subOccasionName: String) {
            Batch.User.trackEvent(CHECKED_SUBOCCASION_DELAYED, subOccasionName)
        }

        /**
         * tagIds and sort arrive as preformatted strings and are sent unchanged, next to the
         * unslugified sub-occasion name.
         */
        fun logAddFilter(activity: Activity, subOccasionName: String, tagIds: String, sort: String) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: $ADD_FILTER")

            val firebase = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString(TAG_IDS, tagIds)
            bundle.putString(SORT, sort)
            bundle.putString(SUBOCCASION, subOccasionName)
            firebase.logEvent(ADD_FILTER, bundle)
        }

        fun logRemoveFilter(activity: Activity, subOccasionName: String) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: $REMOVE_FILTER")

            val firebase = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString(SUBOCCASION, subOccasionName)
            firebase.logEvent(REMOVE_FILTER, bundle)
        }

        /**
         * Takes a Context rather than an Activity, because FirebaseAnalytics.getInstance only
         * needs a Context; columns is sent exactly as given.
         */
        fun logChangeListType(context: Context, columns: String) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: $CHANGE_LIST_PRODUCT")

            val firebase = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString(COLUMNS, columns)
            firebase.logEvent(CHANGE_LIST_PRODUCT, bundle)
        }

        /**
         * Reports a product page view four ways. Batch gets the product name, and Facebook gets
         * fb_mobile_content_view. Firebase gets a screen_view_custom whose product key is the
         * ptid_tid id, plus the standard view_item built by productParams.
         */
        fun logProductView(activity: Activity, product: Product) {
            Logger.d("AnalyticsUtils [ BATCH | FACEBOOK | FIREBASE(x2) ]: product")

            // Same id format that productParams uses for item_id; for example, ptid 12 and tid 3
            // give 12_3.
            val productId = "${product.ptid}_${product.tid}"

            // batch
            Batch.User.trackEvent(CHECKED_PRODUCT, product.name)
            // facebook
            AppEventsLogger.newLogger(activity)
                .logEvent("fb_mobile_content_view", facebookParams(product))
            // firebase - screen_view
            screenView(activity, "Produit ${product.name}", groupCatalog, typeProduct, productId, product.productOccasion?.occasionName, product.productOccasion?.subOccasionName)
            // firebase - standard event
            val bundle = productParams(Bundle(), product)
            FirebaseAnalytics.getInstance(activity).logEvent(VIEW_ITEM, bundle)
        }


        /**
         * index is the gallery position as text, stored under index_image alongside the product
         * parameters.
         */
        fun logProductSwipeGallery(activity: Activity, product: Product, index: String) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: $CONSULT_PRODUCT_PHOTOS index:$index")
            val firebase = FirebaseAnalytics.getInstance(activity)

            val bundle = productParams(Bundle(), product)
            bundle.putString(INDEX_IMAGE, index)

            firebase.logEvent(CONSULT_PRODUCT_PHOTOS, bundle)
        }

        /**
         * formatName goes under format and formatType under type; both are added after
         * productParams, so they sit beside item_id and item_name.
         */
        fun logChangeFormat(activity: Activity, product: Product, formatName: String, formatType: String) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: $CHANGE_PRODUCT_FORMAT")

            val firebase = FirebaseAnalytics.getInstance(activity)

            val bundle = productParams(Bundle(), product)
            bundle.putString(FORMAT, formatName)
            bundle.putString(TYPE, formatType)

            firebase.logEvent(CHANGE_PRODUCT_FORMAT, bundle)
        }

        /**
         * blocName names the product information block that was opened and is sent under the item
         * key.
         */
        fun logOpenProductInfo(context: Context, product: Product, blocName: String) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: $CONSULT_PRODUCT_INFO - $blocName")
            val firebase = FirebaseAnalytics.getInstance(context)

            val bundle = productParams(Bundle(), product)
            bundle.putString(ITEM, blocName)
            firebase.logEvent(CONSULT_PRODUCT_INFO, bundle)
        }

        fun logShareProduct(activity: Activity, product: Product) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: $SHARE_PRODUCT")
            val firebase = FirebaseAnalytics.getInstance(activity)

            val bundle = productParams(Bundle(), product)
            firebase.logEvent(SHARE_PRODUCT, bundle)
        }

        /**
         * product may be null; in that case only the collection name is sent, on a fresh bundle.
         */
        fun logNavigationCarouselProduct(activity: Activity, product: Product?, collectionName: String) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: $NAVIGATE_CAROUSEL collection:$collectionName")
            val firebase = FirebaseAnalytics.getInstance(activity)

            val bundle = product?.let { productParams(Bundle(), it) } ?: Bundle()
            bundle.putString(COLLECTION, collectionName)
            firebase.logEvent(NAVIGATE_CAROUSEL, bundle)
        }

        /**
         * Batch receives the ptid_tid id rather than the name used in logProductView, while
         * Facebook and Firebase get the full product parameters.
         */
        fun logAddToFavorites(activity: Activity, product: Product) {
            Logger.d("AnalyticsUtils [ BATCH | FACEBOOK | FIREBASE ]: add_to_wishlist")

            val productId = "${product.ptid}_${product.tid}"

            // batch
            Batch.User.trackEvent(ADD_TO_FAVORITE, productId)
            // facebook
            AppEventsLogger.newLogger(activity)
                .logEvent("fb_mobile_add_to_wishlist", facebookParams(product))
            // firebase - standard event
            val bundle = productParams(Bundle(), product)
            FirebaseAnalytics.getInstance(activity).logEvent(ADD_TO_WISHLIST, bundle)
        }


        /**
         * Only Firebase is told about a removal; Batch and Facebook get no matching event.
         */
        fun logRemoveToFavorites(activity: Activity, product: Product) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: erase_from_wishlist")
            val bundle = productParams(Bundle(), product)
            FirebaseAnalytics.getInstance(activity).logEvent(ERASE_FROM_WISHLIST, bundle)
        }

        /**
         * Facebook receives the Lead event name, which logLeadDesignerEvent also uses; only the
         * Firebase event name tells the two lead types apart.
         */
        fun logLeadSampleEvent(activity: Activity, product: Product) {
            Logger.d("AnalyticsUtils [ FACEBOOK | FIREBASE ]: generate_lead_echantillon")

            // facebook
            AppEventsLogger.newLogger(activity)
                .logEvent(LEAD, facebookParams(product))

            // firebase
            val bundle = productParams(Bundle(), product)
            FirebaseAnalytics.getInstance(activity).logEvent(GENERATE_LEAD_ECHANTILLON, bundle)
        }

        /**
         * Sends only the Firebase event; no Facebook Lead event is logged here.
         */
        fun logLeadVirtualSampleEvent(activity: Activity, product: Product) {
            Logger.d("AnalyticsUtils [ FACEBOOK | FIREBASE ]: $GENERATE_LEAD_VIRTUAL_SAMPLE")

            // firebase
            val bundle = productParams(Bundle(), product)
            FirebaseAnalytics.getInstance(activity).logEvent(GENERATE_LEAD_VIRTUAL_SAMPLE, bundle)
        }

        /**
         * Same pair of events as logLeadSampleEvent, with generate_lead_monDesigner as the
         * Firebase event name.
         */
        fun logLeadDesignerEvent(activity: Activity, product: Product) {
            Logger.d("AnalyticsUtils [ FACEBOOK | FIREBASE ]: generate_lead_monDesigner")

            // facebook
            AppEventsLogger.newLogger(activity)
                .logEvent(LEAD, facebookParams(product))

            // firebase
            val bundle = productParams(Bundle(), product)
            FirebaseAnalytics.getInstance(activity).logEvent(GENERATE_LEAD_MONDESIGNER, bundle)
        }

        /**
         * Logs a Firebase basket event with null passed as the bundle, so it has no parameters,
         * and a Batch basket event with an empty label.
         */
        fun logBasket(activity: Activity) {
            FirebaseAnalytics.getInstance(activity).logEvent(BASKET, null)
            Batch.User.trackEvent(BASKET, "")
        }

        /**
         * Batch gets the product name as the label, and Facebook gets order_started with the
         * content parameters. The ids arrive as separate arguments rather than as a Product.
         */
        fun logOrderStarted(activity: Activity, name: String, ptid: Int, tid: Int, occasionName: String, subOccasionName: String) {
            Logger.d("AnalyticsUtils [ BATCH | FACEBOOK ]: order_started")

            Batch.User.trackEvent(ORDER_STARTED, name)

            AppEventsLogger.newLogger(activity).logEvent(
                ORDER_STARTED,
                facebookParams(name, ptid, tid, occasionName, subOccasionName)
            )
        }

        /**
         * Here the Batch label is the ptid_tid id, while Facebook uses its standard
         * fb_mobile_add_to_cart event with the content parameters.
         */
        fun logAddToCart(activity: Activity, name: String, ptid: Int, tid: Int, occasionName: String, subOccasionName: String) {
            Logger.d("AnalyticsUtils [ BATCH | FACEBOOK ]: ${ADD_TO_CART}")
            Batch.User.trackEvent(ADD_TO_CART, "${ptid}_${tid}")
            AppEventsLogger.newLogger(activity).logEvent(
                "fb_mobile_add_to_cart",
                facebookParams(name, ptid, tid, occasionName, subOccasionName)
            )
        }

        /**
         * Checkout start without parameters, sent to Batch and as Facebook's
         * fb_mobile_initiated_checkout; Firebase receives nothing.
         */
        fun logStartCheckout(activity: Activity) {
            Logger.d("AnalyticsUtils [ BATCH | FACEBOOK ]: $START_CHECKOUT")
            Batch.User.trackEvent(START_CHECKOUT, "")
            AppEventsLogger.newLogger(activity).logEvent("fb_mobile_initiated_checkout")
        }

        /**
         * Reports a purchase to Batch and, through logPurchase in EUR, to Facebook; no Firebase
         * event is sent.
         */
        fun logPurchase(activity: Activity) {
            Logger.d("AnalyticsUtils [ BATCH | FACEBOOK ]: $PURCHASE")
            Batch.User.trackEvent(PURCHASE, "") // Todo: communiquer les valeurs du produit acheté
            AppEventsLogger.newLogger(activity).logPurchase(BigDecimal.valueOf(0.00), Currency.getInstance("EUR"), null)
        }

        /**
         * menu is the name of the account menu entry, sent under the item key.
         */
        fun logClickMenuAccount(activity: Activity, menu: String) {
            Logger.d("AnalyticsUtils [ FIREBASE ]: $CLICK_ACCOUNT")
            val bundle = Bundle()
            bundle.putString(ITEM, menu)
            FirebaseAnalytics.getInstance(activity).logEvent(CLICK_ACCOUNT, bundle)
        }

        /**
         * Gathers device and app build details together with the basket state for a refresh_basket
         * event. The nullable clientId and quantity are converted with toString, so a null arrives
         * as the text null rather than as a missing key.
         */
        fun logRefreshBasket(activity: Activity, token: Boolean, clientId: Int?, quantity: Int?) {
            // capitalize upper-cases only the first character, so a manufacturer reported as xyz
            // is sent as Xyz.
            val manufacturer = Build.MANUFACTURER.capitalize()
            val model = android.os.Build.MODEL
            val sdkVersion = Build.VERSION.SDK_INT.toString()
            val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            val version = packageInfo.versionName
            // longVersionCode exists from API 28 (P), where versionCode is deprecated. Older
            // devices therefore read versionCode widened to Long, and the annotation silences the
            // deprecation warning for that branch.
            @Suppress("DEPRECATION")
            val buildNumber = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()).toString()

            Logger.d("AnalyticsUtils [ FIREBASE ]: refresh basket - $manufacturer / $model / $sdkVersion / $version / $buildNumber / $token / $clientId / $quantity")
            val bundle = Bundle()
            bundle.putString("device_manufacturer", manufacturer)
            bundle.putString("device_model", model)
            bundle.putString("android_sdk_version", sdkVersion)
            bundle.putString("app_version", version)
            bundle.putString("build_number", buildNumber)
            bundle.putBoolean("has_token", token)
            bundle.putString("client_id", clientId.toString())
            bundle.putString("items_quantity", quantity.toString())

            FirebaseAnalytics.getInstance(activity).logEvent("refresh_basket", bundle)
        }

        /**
         * Records the answer to a review prompt; both arguments are enums, so only their value
         * strings reach Firebase.
         */
        fun logAskReview(activity: Activity, from: ReviewFrom, response: ReviewResponse) {
            val bundle = Bundle()
            bundle.putString(REVIEW_FROM, from.value)
            bundle.putString(REVIEW_RESPONSE, response.value)

            FirebaseAnalytics.getInstance(activity).logEvent(ASK_REVIEW, bundle)
        }

        /**
         * An error that is null or blank counts as success; any other text is sent as error ::
         * followed by the message, so "timeout" becomes error :: timeout.
         */
        fun logInappReview(activity: Activity, error : String? = null) {
            val bundle = Bundle()
            if(error.isNullOrBlank()) {
             bundle.putString(REVIEW_INAPP_STATUS, "success")
            } else {
                bundle.putString(REVIEW_INAPP_STATUS, "error :: $error")
            }

            FirebaseAnalytics.getInstance(activity).logEvent(LAUNCH_INAPP_REVIEW, bundle)
        }

    }

    /**
     * Answers to the review prompt; value is the exact string that logAskReview sends under
     * review_response.
     */
    enum class ReviewResponse(val value: String) {
        YES("yes"),
        REPLY_LATER("replay_later"),
        SUGGESTION("suggestion"),
        SUGGEST_LATER("suggest_later"),
        SEE_YOU_SOON("see_you_soon"),
    }

    /**
     * Where the review prompt was shown; value goes under review_from, and the strings mix snake
     * case and camel case exactly as written.
     */
    enum class ReviewFrom(val value: String) {
        ACCOUNT("account"),
        AFTER_BUY("afterBuy"),
        SCENARIO("scenario"),
    }


}
