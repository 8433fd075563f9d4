/*
 * Turns app actions such as page views, logins, searches, product interactions, wishlist and
 * basket steps into analytics events, and forwards each one to the dispatch methods of
 * AnalyticsToolsEvents (firebaseEvent, batchEvent, adjustEvent and the emarsys calls). The public
 * methods are the entry points that screens call. Most of them fill a fresh Bundle with fixed keys
 * and pass it on, either directly or through private helpers such as pageView, logProductPage and
 * the logAdjust* wrappers. A single user action can fan out to several backends in a fixed order.
 * No state is kept between calls.
 */
package com.lorlavik.android.utils.analytics

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.orhanobut.logger.Logger
import com.lorlavik.android.App
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.utils.DateUtil
import com.lorlavik.android.utils.sha256
import com.lorlavik.android.utils.urlWithoutDomain
import java.util.Date

class AnalyticsUtils {
    /**
     * The companion holds no properties, so every method works like a static function. Each call
     * builds its own Bundle, which means calls never affect one another.
     */
    companion object {
        /**
         * Each private logAdjust* wrapper passes one fixed event token to adjustEvent along with
         * the user or product data. They are reached only through public methods in this class,
         * such as logSign, logProductView, logAddToFavorites, logLeadSampleEvent and logStudio.
         */
        private fun logAdjustSignup(user: User, provider: String) {
            AnalyticsToolsEvents.adjustEvent("5e9bac", user, provider)
        }

        private fun logAdjustLogin(user: User, provider: String) {
            AnalyticsToolsEvents.adjustEvent("792xh5", user, provider)
        }

        private fun logAdjustSample(product: Product) {
            AnalyticsToolsEvents.adjustEvent("lc2qb3", product)
        }

        private fun logAdjustViewItem(product: Product, price: String?) {
            AnalyticsToolsEvents.adjustEvent("fzj21l", product, price)
        }

        private fun logAdjustAddWishlist(product: Product, price: String?) {
            AnalyticsToolsEvents.adjustEvent("kvnbbq", product, price)
        }

        private fun logAdjustStudio(user: User?, name: String, ptidTid: String, occasionName: String, subOccasionName: String) {
            AnalyticsToolsEvents.adjustEvent("q56iey", user, name, ptidTid, occasionName, subOccasionName)
        }

        /**
         * Shared builder for every "page_view" event. page_path and page_type are always set,
         * while user_id, occasion and sub_occasion are added only when they are non-null, so
         * absent values are left out of the Bundle rather than sent empty.
         */
        private fun pageView(pagePath: String, pageType: String, userId: Int? = null, occasion: String? = null, subOccasion: String? = null) {
            var params = Bundle()
            params.putString("page_path", pagePath)
            params.putString("page_type", pageType)
            // The logged-in flag comes only from whether a userId was given: userId 42 gives true
            // and user_id "42", while null gives false and no user_id key.
            params.putBoolean("user_isLogged", userId != null)

            if (userId != null) {
                params.putString("user_id", userId.toString())
            }
            if (occasion != null) {
                params.putString("occasion", occasion)
            }
            if (subOccasion != null) {
                params.putString("sub_occasion", subOccasion)
            }

            AnalyticsToolsEvents.firebaseEvent("page_view", params)
        }

        /**
         * The home and catalog tabs report fixed app paths instead of a real URL, with only the
         * login state varying.
         */
        fun logPageViewHomeTab(userId: Int? = null) {
            pageView("/", AnalyticsConstants.Companion.PageType.HOME.value, userId)
        }

        fun logPageViewCatalogTab(userId: Int? = null) {
            pageView("/app/search", AnalyticsConstants.Companion.PageType.SEARCH.value, userId)
        }

        /**
         * Occasion, sub-occasion and product page paths arrive as full URLs and are trimmed with
         * urlWithoutDomain, so page_path holds only the part after the domain.
         */
        private fun logPageViewOccasion(path: String, userId: Int? = null, occasion: String? = null) {
            pageView(path.urlWithoutDomain(), AnalyticsConstants.Companion.PageType.OCCASION.value, userId, occasion)
        }

        private fun logPageViewSubOccasion(path: String, userId: Int? = null, occasion: String? = null, subOccasion: String? = null) {
            pageView(path.urlWithoutDomain(), AnalyticsConstants.Companion.PageType.SUB_OCCASION.value, userId, occasion, subOccasion)
        }

        fun logPageViewFilters(userId: Int? = null, occasion: String? = null, subOccasion: String? = null) {
            pageView("/app/filters", AnalyticsConstants.Companion.PageType.SEARCH.value, userId, occasion, subOccasion)
        }

        private fun logPageViewProductPage(path: String, userId: Int? = null, occasion: String? = null, subOccasion: String? = null) {
            pageView(path.urlWithoutDomain(), AnalyticsConstants.Companion.PageType.PRODUCT_PAGE.value, userId, occasion, subOccasion)
        }

        fun logPageViewSampleForm(userId: Int? = null, occasion: String? = null, subOccasion: String? = null) {
            pageView("/app/sample", AnalyticsConstants.Companion.PageType.PRODUCT_PAGE.value, userId, occasion, subOccasion)
        }

        fun logPageViewReviews(userId: Int? = null, occasion: String? = null, subOccasion: String? = null) {
            pageView("/app/reviews", AnalyticsConstants.Companion.PageType.PRODUCT_PAGE.value, userId, occasion, subOccasion)
        }

        /**
         * The product-page "open" helpers log nothing at all when product is null, because the let
         * block is skipped.
         */
        fun logOpenProductPage(product: Product? = null) {
            product?.let { logProductPage(it, actionType = AnalyticsConstants.Companion.ActionType.OPEN_FLAPPER_FORMAT.value) }
        }

        fun logOpenPriceCalculator(product: Product? = null) {
            product?.let { logProductPage(it, actionType = AnalyticsConstants.Companion.ActionType.OPEN_FLAPPER_PRICE.value) }
        }

        /**
         * The endpoint is placed under /app/, so endpoint "faq" gives page_path "/app/faq" with
         * page type PRODUCT_PAGE.
         */
        fun logPageViewAdditionalEndpoint(userId: Int? = null, endpoint: String, occasion: String? = null, subOccasion: String? = null) {
            pageView("/app/${endpoint}", AnalyticsConstants.Companion.PageType.PRODUCT_PAGE.value, userId, occasion, subOccasion)
        }

        /**
         * Unlike the private product-page variants, this path is sent exactly as given, without
         * urlWithoutDomain.
         */
        fun logPageViewAdditionalUrl(path: String, userId: Int? = null, occasion: String? = null, subOccasion: String? = null) {
            pageView(path, AnalyticsConstants.Companion.PageType.PRODUCT_PAGE.value, userId, occasion, subOccasion)
        }

        fun logOpenProductGift(product: Product? = null) {
            product?.let { logProductPage(it, actionType = AnalyticsConstants.Companion.ActionType.OPEN_FLAPPER_GIFT.value) }
        }

        fun logPageViewWishlistTab(userId: Int? = null) {
            // The login state picks the path: userId 7 logs "/account.php?sp=wishlist" with
            // user_id "7", while null logs "/app/wishlist/login" as a logged-out view.
            userId?.let {
                pageView("/account.php?sp=wishlist", AnalyticsConstants.Companion.PageType.WISHLIST.value, it)
            } ?: run {
                pageView("/app/wishlist/login", AnalyticsConstants.Companion.PageType.WISHLIST.value)
            }
        }

        fun logPageViewBasketLogin() {
            pageView("/app/basket/login", AnalyticsConstants.Companion.PageType.LOGIN.value)
        }

        fun logPageViewAccount(userId: Int? = null) {
            // Same split as the wishlist tab: a known user gets "/account.php" and a logged-out
            // user gets "/app/account/login", both under the MY_ACCOUNT page type.
            userId?.let {
                pageView("/account.php", AnalyticsConstants.Companion.PageType.MY_ACCOUNT.value, it)
            } ?: run {
                pageView("/app/account/login", AnalyticsConstants.Companion.PageType.MY_ACCOUNT.value)
            }
        }

        fun logPageViewLogin() {
            pageView("/login.php", AnalyticsConstants.Companion.PageType.LOGIN.value)
        }

        fun logPageViewRegistration() {
            pageView("/registration.php", AnalyticsConstants.Companion.PageType.SIGNUP.value)
        }

        /**
         * Every chat event shares the name "live_chat" and differs only by action_type. A null
         * value sends the event with an empty Bundle.
         */
        private fun logChat(value: String? = null) {
            var params = Bundle()

            value?.let {
                params.putString("action_type", it)
            }
            AnalyticsToolsEvents.firebaseEvent("live_chat", params)
        }

        fun logChatOpen() {
            logChat(AnalyticsConstants.Companion.ActionType.LIVE_CHAT_DISPLAY.value)
        }

        fun logChatDismiss() {
            logChat(AnalyticsConstants.Companion.ActionType.LIVE_CHAT_DISMISS.value)
        }

        fun logChatOpenLink() {
            logChat(AnalyticsConstants.Companion.ActionType.LIVE_CHAT_OPEN_LINK.value)
        }

        /**
         * These header helpers pass the same string as both the category and the clicked item.
         */
        fun logClickCatalog() {
            logHeader("search", "search")
        }

        fun logClickBasket() {
            logHeader("basket", "basket")
        }

        fun logClickAccount() {
            logHeader("account", "account")
        }

        /**
         * batchEvent is given an empty string as the value, so only the event name carries
         * meaning.
         */
        fun logNewSessionDelayed() {
            AnalyticsToolsEvents.batchEvent("new_session_delayed", "")
        }

        /**
         * A null argument leaves its key out of the Bundle, so calling with no arguments sends a
         * bare "header" event.
         */
        fun logHeader(headerCategory: String? = null, headerItemClicked: String? = null) {
            var params = Bundle()

            headerCategory?.let { params.putString("header_category", it) }
            headerItemClicked?.let { params.putString("header_item_clicked", it) }

            AnalyticsToolsEvents.firebaseEvent("header", params)
        }

        /**
         * The same params go to "sign_up" for a new account and to "login" otherwise. Each branch
         * then also sends its own Adjust event, and only signup records a registration date
         * through batchEvent.
         */
        fun logSign(isNew: Boolean, provider: String, user: User) {
            var params = Bundle()
            params.putString("method", provider)
            // The email is sent only as its SHA-256 hash through the sha256 extension, never in
            // plain text.
            params.putString("email_hash", user.email.sha256())

            if (isNew) {
                AnalyticsToolsEvents.firebaseEvent("sign_up", params)

                // The current device date is formatted as an eight-digit yyyyMMdd string before
                // being sent as the registration date.
                val today = DateUtil.dateToString(Date(), "yyyyMMdd")
                AnalyticsToolsEvents.batchEvent("registration_date", today)
                // Adjust
                logAdjustSignup(user, provider)
            } else {
                AnalyticsToolsEvents.firebaseEvent("login", params)
                // Adjust
                logAdjustLogin(user, provider)
            }
        }

        fun logOpenLogin(from: AnalyticsConstants.Companion.LoginFromAction) {
            var params = Bundle()
            params.putString("action_value", from.value)
            AnalyticsToolsEvents.firebaseEvent("start_login", params)
        }

        /**
         * Copies UTM campaign parameters from a deep-link or launch Uri into a Bundle. Keys that
         * are missing are skipped, so a Uri without UTM parameters sends both events with an empty
         * Bundle.
         */
        fun logCampaignDetails(uri: Uri) {
            val queryParams = uri.queryParameterNames
            val params = Bundle()

            // Each key drops its "utm_" prefix, for example utm_source=news becomes source "news".
            // When a key appears more than once, getQueryParameter returns its first value.
            if (queryParams.contains("utm_source")) {
                params.putString("source", uri.getQueryParameter("utm_source"))
            }
            if (queryParams.contains("utm_medium")) {
                params.putString("medium", uri.getQueryParameter("utm_medium"))
            }
            if (queryParams.contains("utm_campaign")) {
                params.putString("campaign", uri.getQueryParameter("utm_campaign"))
            }
            if (queryParams.contains("utm_content")) {
                params.putString("content", uri.getQueryParameter("utm_content"))
            }
            if (queryParams.contains("utm_aclid")) {
                params.putString("aclid", uri.getQueryParameter("utm_aclid"))
            }
            if (queryParams.contains("utm_cp1")) {
                params.putString("cp1", uri.getQueryParameter("utm_cp1"))
            }
            if (queryParams.contains("utm_term")) {
                params.putString("term", uri.getQueryParameter("utm_term"))
            }

            // The same Bundle is sent under two event names, one after the other.
            AnalyticsToolsEvents.firebaseEvent("campaign_details_custom", params)
            AnalyticsToolsEvents.firebaseEvent("campaign_details", params)
        }

        /**
         * Chooses a display title for a home CMS item in priority order: title, then message, then
         * bannerTitle.title. Each is accepted only if it is not blank, and the fallback is
         * "not-set".
         */
        fun logHomeMerchCMS(item: HomeItem, indexVertical: Int, indexHorizontal: Int? = null) {
            val title = when {
                !item.title.isNullOrBlank() -> item.title!!
                !item.message.isNullOrBlank() -> item.message!!
                // This branch is taken only when bannerTitle and its title are both non-null and
                // non-blank, so the value it yields is never null here.
                item.bannerTitle?.title.isNullOrBlank().not() -> item.bannerTitle?.title
                else -> "not-set"
            }

            logHomeMerchCMS(title, item.type, indexVertical, indexHorizontal)
        }

        /**
         * Builds the "merch_cms" event from the item position and type. Both values have spaces
         * turned into hyphens and are cut to 40 characters.
         */
        fun logHomeMerchCMS(title: String?, type: String?, indexVertical: Int, indexHorizontal: Int? = null) {
            var params = Bundle()

            val titleFinal = title ?: "not-set"
            // indexVertical is shifted to start at 1, but indexHorizontal is used as given. For
            // example, (0, null, "hero banner") gives "section-1_block-null_hero-banner", and an
            // index of 2 would give "block-2".
            val actionTypeValue = "section-${indexVertical + 1}_block-${indexHorizontal}_$type".replace(" ", "-").take(40)
            val actionValue = titleFinal.replace(" ", "-").take(40)

            params.putString("action_type", actionTypeValue)
            params.putString("action_value", actionValue)

            AnalyticsToolsEvents.firebaseEvent("merch_cms", params)
        }

        /* HOMETAB */
        fun logClickEnablePush() {
            AnalyticsToolsEvents.firebaseEvent("notif_home_item_cta")
        }

        /* SEARCH */
        fun logSearch(searchTerm: String? = null, searchSuggestion: String? = null) {
            var params = Bundle()

            searchTerm?.let { params.putString("search_term", it) }
            searchSuggestion?.let { params.putString("search_suggestion", it) }

            AnalyticsToolsEvents.firebaseEvent("search", params)
        }

        /**
         * Sends the category path to emarsysEventCategory first, and only if one is given. It then
         * records the occasion name with batchEvent and logs the page view.
         */
        fun logOccasionScreen(occasionName: String, userId: Int? = null, path: String, emarsysCategoryPath: String? = null, analyticsName: String? = null) {
            // Emarsys
            emarsysCategoryPath?.let {
                AnalyticsToolsEvents.emarsysEventCategory(it)
            }
            AnalyticsToolsEvents.batchEvent("checked_product_occasion", occasionName)
            // analyticsName, not occasionName, is what fills the page view's occasion parameter.
            logPageViewOccasion(path, userId, analyticsName)
        }

        /**
         * Logs the sub-occasion through batchEvent, a page view and a Firebase item-list event
         * keyed by subOccasionId. The Emarsys category comes last, and only when a path is
         * present.
         */
        fun logSubOccasionView(subOccasionName: String, subOccasionId: String, userId: Int? = null, path: String, emarsysCategoryPath: String? = null, analyticsName: String? = null) {
            AnalyticsToolsEvents.batchEvent("checked_product_suboccasion", subOccasionName)
            // analyticsName fills occasion and the plain subOccasionName fills sub_occasion in the
            // page view.
            logPageViewSubOccasion(path, userId, analyticsName, subOccasionName)

            AnalyticsToolsEvents.firebaseViewItemListEvent(subOccasionId, subOccasionName)

            emarsysCategoryPath?.let {
                AnalyticsToolsEvents.emarsysEventCategory(it)
            }
        }

        fun logSubOccasionViewWithDelay(subOccasionName: String) {
            AnalyticsToolsEvents.batchEvent("checked_suboccasion_delayed", subOccasionName)
        }

        /**
         * Records one selected filter tag. occasion is the only optional key here, and the other
         * fields are always present.
         */
        fun logAddFilter(occasionName: String? = null, subOccasionName: String, tagTypeName: String, tagName: String) {
            var params = Bundle()

            params.putString("tag_type_name", tagTypeName)
            params.putString("tag_name", tagName)
            params.putString("sub_occasion", subOccasionName)
            occasionName?.let {
                params.putString("occasion", occasionName)
            }

            // page_type is always SUB_OCCASION for filters, whatever screen calls this method.
            params.putString("page_type", AnalyticsConstants.Companion.PageType.SUB_OCCASION.value)

            AnalyticsToolsEvents.firebaseEvent("add_filter", params)
        }

        /**
         * Removal events carry only the occasion context and not which tag was removed.
         */
        fun logRemoveFilter(occasionName: String? = null, subOccasionName: String) {
            var params = Bundle()

            occasionName?.let {
                params.putString("occasion", occasionName)
            }
            params.putString("sub_occasion", subOccasionName)

            AnalyticsToolsEvents.firebaseEvent("remove_filter", params)
        }

        fun logChangeListType(columns: String) {
            var params = Bundle()
            params.putString("columns", columns)

            AnalyticsToolsEvents.firebaseEvent("change_list_product", params)
        }

        /* PRODUCT PAGE */
        fun logProductView(product: Product, format: Format?, userId: Int? = null) {
            // A product view fans out in this order: batchEvent with the product name, a page view
            // of the product URL, a Firebase view_item with format details, an Adjust view event,
            // and finally Emarsys if the product has an Emarsys id.
            AnalyticsToolsEvents.batchEvent("checked_product", product.name)

            logPageViewProductPage(product.url, userId, product.occasionName, product.subOccasionName)

            AnalyticsToolsEvents.firebaseViewItemEvent(product, format)
            // The price comes from the format's minimalPrice as text. With no format, or with no
            // minimal price, Adjust gets a null price.
            logAdjustViewItem(product, format?.minimalPrice?.toString())

            // Emarsys
            product.emarsysProductId?.let {
                AnalyticsToolsEvents.emarsysEventItem(it)
            }
        }

        /**
         * The slide index is both the action_value and a suffix on the action type, so index "3"
         * gives action_value "3" and an action_type of SWIPE_SLIDE_ followed by "3".
         */
        fun logProductSwipeGallery(product: Product, index: String) {
            logProductPage(product, index, "${AnalyticsConstants.Companion.ActionType.SWIPE_SLIDE_.value}$index")
        }

        fun logChangeFormat(product: Product, formatNameType: String) {
            logProductPage(product, formatNameType, AnalyticsConstants.Companion.ActionType.SELECT_FORMAT.value)
        }

        /**
         * ptid and tid are joined with an underscore, so ptid 12 and tid 345 become "12_345" for
         * the Adjust studio event.
         */
        fun logStudio(name: String, ptid: Int, tid: Long, occasionName: String, subOccasionName: String, user: User?) {
            AnalyticsToolsEvents.batchEvent("open_editor", name)
            logAdjustStudio(user, name, "${ptid}_${tid}", occasionName, subOccasionName)
        }

        fun logTextEditor(enabled: Boolean = false) {
            Logger.d("AnalyticsUtils log text editor")
            // The editor state is carried by the event name itself, and the event is sent without
            // parameters.
            val value = if (enabled) {
                "text_editor_enabled"
            } else {
                "text_editor_disabled"
            }
            AnalyticsToolsEvents.firebaseEvent(value)
        }

        /**
         * The selected format's nameType becomes action_value. When format is null, that key is
         * left out of the product_page event.
         */
        fun logClickCustomize(product: Product, format: Format?) {
            logProductPage(product, format?.nameType(), AnalyticsConstants.Companion.ActionType.CTA_PERSONALIZE.value)
        }

        fun logStudioHTML5(name: String? = null, ptid: Int? = null, tid: Long? = null, occasionName: String? = null, subOccasionName: String? = null, actionType: String) {
            // AnalyticsParams.firebaseParams fills the product fields first. item_category and
            // action_type are put afterwards, so they replace any keys of the same name that it
            // set.
            var params = AnalyticsParams.firebaseParams(Bundle(), name, ptid, tid, occasionName, subOccasionName)
            params.putString("item_category", "studio")
            params.putString("action_type", actionType)
            AnalyticsToolsEvents.firebaseEvent("studio_html5", params)
        }

        fun logSaveBatch() {
            AnalyticsToolsEvents.batchEvent("save_card")
        }

        fun logMagicTriggerABTest() {
            AnalyticsToolsEvents.firebaseEvent("magic_text_trigger")
        }

        /**
         * Sends three events in sequence: Firebase "magic_text_enabled", a studio_html5 event with
         * the display-button action, and batchEvent "magic_text_enabled".
         */
        fun logDisplayMagicButton(name: String? = null, ptid: Int? = null, tid: Long? = null, occasionName: String? = null, subOccasionName: String? = null) {
            AnalyticsToolsEvents.firebaseEvent("magic_text_enabled")
            logStudioHTML5(name, ptid, tid, occasionName, subOccasionName, AnalyticsConstants.Companion.AnalyticsStudioHTML5Parameters.DISPLAY_MAGIC_TEXT_BUTTON.value)

            AnalyticsToolsEvents.batchEvent("magic_text_enabled")
        }

        /**
         * Central helper for the "product_page" event. The product's fields come from
         * AnalyticsParams.firebaseParams, and action_value and action_type are added only when
         * non-null.
         */
        private fun logProductPage(product: Product, actionValue: String? = null, actionType: String? = null) {
            var params = AnalyticsParams.firebaseParams(Bundle(), product)
            actionValue?.let {
                params.putString("action_value", it)
            }
            actionType?.let {
                params.putString("action_type", it)
            }

            AnalyticsToolsEvents.firebaseEvent("product_page", params)
        }

        fun logOpenProductInfo(product: Product, type: String) {
            // The section type is appended to the UNFOLD_SECTION_PRODUCT_SHEET_ prefix to form the
            // action type, and no action_value is sent.
            logProductPage(product, actionType = "${AnalyticsConstants.Companion.ActionType.UNFOLD_SECTION_PRODUCT_SHEET_.value}$type")
        }

        /**
         * Uses the Product overload of firebaseEvent, which builds the parameters itself instead
         * of taking a Bundle from here.
         */
        fun logShareProduct(product: Product) {
            AnalyticsToolsEvents.firebaseEvent("share_product", product)
        }

        fun logNavigationCarouselProduct(product: Product?, collectionName: String) {
            // With a null product the event still fires, but it carries only collectionName.
            val params = if (product == null) {
                Bundle()
            } else {
                AnalyticsParams.firebaseParams(Bundle(), product)
            }

            params.putString("collectionName", collectionName)

            AnalyticsToolsEvents.firebaseEvent("navigate_carousel", params)
        }

        /* Leads */
        fun logLeadSampleEvent(product: Product) {
            // Of the three lead events, only the physical sample is also sent to Adjust.
            AnalyticsToolsEvents.firebaseEvent("generate_lead_sample", product)
            logAdjustSample(product)
        }

        fun logLeadVirtualSampleEvent(product: Product) {
            AnalyticsToolsEvents.firebaseEvent("generate_lead_virtual_sample", product)
        }

        fun logLeadDesignerEvent(activity: Activity, product: Product) {
            AnalyticsToolsEvents.firebaseEvent("generate_lead_monDesigner", product)
        }

        /* BRIDGE */
        fun logBridgeStudio(quantity: Int) {
            var params = Bundle()
            params.putInt("quantity", quantity)

            AnalyticsToolsEvents.firebaseEvent("library_photos_selected", params)
        }

        /* LORLAVIK PLUS */
        fun logLorlavikPlusOpen(product: Product? = null) {
            product?.let { logProductPage(it, actionType = AnalyticsConstants.Companion.ActionType.OPEN_LORLAVIK_PLUS_POPUP.value) }
        }

        /* WISHLIST */
        fun logAddToFavorites(product: Product, format: Format?) {
            // The batch value is the "ptid_tid" pair, so ptid 5 and tid 99 give "5_99". Firebase
            // then gets the full product and format, and Adjust gets the minimal price as text, or
            // null.
            AnalyticsToolsEvents.batchEvent("add_to_favorite", "${product.ptid}_${product.tid}")

            // Firebase
            AnalyticsToolsEvents.firebaseAddWishlistEvent(product, format)

            // Adjust
            logAdjustAddWishlist(product, format?.minimalPrice?.toString())
        }

        /**
         * Removal goes only to Firebase, with no batch or Adjust counterpart.
         */
        fun logRemoveToFavorites(product: Product) {
            // Firebase
            AnalyticsToolsEvents.firebaseEvent("erase_from_wishlist", product)
        }

        /* BASKET */
        fun logBasket() {
            // Only the event name matters here, since the value passed is an empty string.
            AnalyticsToolsEvents.batchEvent("basket", "")
        }

        /**
         * Only the product name reaches batchEvent. The remaining arguments do not appear in the
         * event.
         */
        fun logOrderStarted(name: String, ptid: Int, tid: Long, occasionName: String, subOccasionName: String) {
            AnalyticsToolsEvents.batchEvent("order_started", name)
        }

        /**
         * The batch value is built as "ptid_tid", the same format used by logAddToFavorites.
         */
        fun logAddToCart(name: String, ptid: Int, tid: Long, occasionName: String, subOccasionName: String) {
            AnalyticsToolsEvents.batchEvent("add_to_cart", "${ptid}_${tid}")
        }

        fun logStartCheckout() {
            AnalyticsToolsEvents.batchEvent("start_checkout", "")
        }

        fun logPurchase() {
            AnalyticsToolsEvents.batchEvent("purchase", "")
        }

        /* ACCOUNT */
        fun logClickMenuAccount(menu: String) {
            // The menu label is sent as the "item" parameter.
            var params = Bundle()
            params.putString("item", menu)
            AnalyticsToolsEvents.firebaseEvent("click_account", params)
        }

        fun logClickPasswordForgotten() {
            // Sent with an empty Bundle, so the event name alone records the click.
            var params = Bundle()
            AnalyticsToolsEvents.firebaseEvent("password_forgotten", params)
        }

        /**
         * Reports a basket refresh together with device and app build details, which are collected
         * fresh on every call.
         */
        fun logRefreshBasket(token: Boolean, clientId: Int?, quantity: Int?) {
            // Device information
            val manufacturer = Build.MANUFACTURER.capitalize()
            val model = Build.MODEL
            val sdkVersion = Build.VERSION.SDK_INT.toString()

            // App information, from the installed package
            val packageInfo = App.instance?.let { it.packageManager.getPackageInfo(it.packageName, 0) }
            val versionName: String = packageInfo?.versionName ?: ""
            // PackageInfo.versionCode is deprecated on newer Android versions, hence the
            // suppression on the read below.
            @Suppress("DEPRECATION")
            val versionCode: String = packageInfo?.versionCode?.toString() ?: ""

            Logger.d("AnalyticsUtils [ FIREBASE ]: refresh basket - $manufacturer / $model / $sdkVersion / $versionName / $versionCode / $token / $clientId / $quantity")
            var params = Bundle()

            params.putString("device_manufacturer", manufacturer)
            params.putString("device_model", model)
            params.putString("android_sdk_version", sdkVersion)
            params.putString("app_version", versionName)
            params.putString("build_number", versionCode)
            params.putBoolean("has_token", token)
            // Both values are converted with toString on a nullable Int, so a null clientId or
            // quantity is sent as the text "null".
            params.putString("client_id", clientId.toString())
            params.putString("items_quantity", quantity.toString())

            AnalyticsToolsEvents.firebaseEvent("refresh_basket", params)
        }

        /* BRIDGE */
        fun logBridgeStudioSize(size: String) {
            // Sends the size as text under a separate event name from logBridgeStudio, which puts
            // an Int quantity instead.
            var params = Bundle()
            params.putString("size", size)

            AnalyticsToolsEvents.firebaseEvent("library_photos_selected_android", params)
        }
    }
}
