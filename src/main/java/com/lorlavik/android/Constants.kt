/*
 * Holds the string keys and fixed values that screens use to pass data through Intent extras and
 * Bundles, plus Remote Config parameter names and account menu identifiers. Navigator writes
 * extras under these keys, and the receiving activities must read them with the same key and the
 * same type, so changing a value here affects both sides at once. Every entry is a compile-time
 * constant except URL_ACCOUNT, which is computed from the current environment.
 */
package com.lorlavik.android

import com.lorlavik.android.utils.Environment

class Constants {
    companion object {

        // ********** Bundle Extras
        const val TAB = "TAB"
        /**
         * Navigator.startNavigation sets this Boolean extra to true only when the calling context
         * is MainActivity, and to false for every other caller.
         */
        const val LAUNCH = "LAUNCH"
        const val ACCOUNT_MENU = "ACCOUNT_MENU"
        const val OCCASION_URL = "OCCASION_URL"
        /**
         * Carries LoginFromAction.value when the login screen is opened through
         * Navigator.openLoginView.
         */
        const val FROM = "from"
        const val EMAIL_BEFORE_RENEW_PW = "email_before_renew_pw"
        const val EMAIL_AFTER_RENEW_PW = "email_after_renew_pw"
        const val POPCONTEXT_URL_LITE = "popcontext=application"
        /**
         * The leading "&" lets it be appended to a URL that already has a query string; the lite
         * form has no separator, so its caller must supply "?" or "&".
         */
        const val POPCONTEXT_URL = "&$POPCONTEXT_URL_LITE"
        /**
         * Not const because it depends on Environment at runtime; a companion val is evaluated
         * once when the class is initialized, so switching environment later does not update it.
         * The trailing "?" lets parameters be appended directly.
         */
        val URL_ACCOUNT = Environment.currentEnvironmentUrlSlash() + "account.php?"

        const val ENDPOINT = "endpoint"
        const val TOKEN = "token"
        const val CLIENT_TOKEN = "client_token"
        const val OLD_TOKEN = "old_token"
        const val USER = "user"
        const val EMAIL = "email"
        const val USER_TOKEN = "user_token"
        const val USER_ID = "user_id"
        /**
         * DRAFT, BASKET, CATALOG and ACCOUNT are also sent as values of the TAB extra to choose
         * which tab NavigationActivity shows.
         */
        const val DRAFT = "draft"
        const val SAVED_BASKET_ANONYMOUS = "saved_basket_anonymous"
        const val ACCOUNT = "account"
        const val ADDED_TO_BASKET = "added_to_basket"
        const val BASKET = "basket"
        const val CATALOG = "catalog"
        const val REVIEWS = "reviews_list"
        const val BASKET_ITEMS_QUANTITY = "basket_items_quantity"
        const val PUSH_ASK_SESSION = "push_ask_session"
        const val CONSENTS_ASK = "consents_ask"
        const val ITEMS_FROM_SEARCH = "items_from_search"
        const val ORDERS_HISTORY = "orders_history"
        const val PRODUCTS_VIEWED = "products_viewed"
        const val PRODUCTS_VIEWED_INDEX_HOME = "products_viewed_index_home"
        const val CAROUSELS_INDEX_HOME = "carousels_index_home"
        const val PRODUCTS_GRID = "products_grid"
        const val RESULTS_GRID = "results_grid"
        const val LAUNCH_DATES = "launch_dates"
        const val GUARD_DATE = "guard_date"
        const val IS_LOCAL = "isLocal"
        const val IS_REMOTE = "isRemote"
        const val ORDERS_HISTORY_URL = "orders_history_url"
        /**
         * PTID is written as an Int and TID as a Long, so readers must use getIntExtra and
         * getLongExtra respectively, or they get the default value instead.
         */
        const val PTID = "ptid"
        const val TID = "tid"
        const val POTID = "potid"
        const val POFID = "pofid"
        const val URL = "url"
        const val TITLE = "title"
        const val WEBVIEW_URL = "webview_url"
        const val WEBVIEW_TITLE = "webview_title"
        const val AUTOLOG_TOKEN = "autolog_token"
        const val PRODUCT_ID = "product_id"
        const val PRODUCT_NAME = "product_name"
        const val SUB_OCCASION_ID = "sub_occasion_id"
        const val SUB_OCCASION_NAME = "sub_occasion_name"
        const val SUB_OCCASION_FILTERS = "sub_occasion_filters"
        const val IS_STUDIO = "is_studio"
        const val STUDIO_URL = "studio_url"
        const val STUDIO_OPEN = "studio_open"
        const val STUDIO_TITLE = "studio_title"
        const val OCCASION_NAME = "occasion_name"
        const val OCCASION_IMAGE = "occasion_image"
        const val FORMAT = "format"
        const val FORMAT_TYPE = "format_type"
        const val ADDITIONAL_URL = "additional_url"
        const val ADDITIONAL_TYPE = "additional_type"
        /**
         * ReviewsActivity receives this Serializable only when the review list is non-null and
         * non-empty, so readers must handle it being absent.
         */
        const val PRODUCT_REVIEW = "product_review"
        /**
         * Used by openProductTab for NavigationActivity, kept apart from PTID and TID, which go to
         * the studio, reviews and additional screens.
         */
        const val PRODUCT_VIEW_PTID = "product_view_ptid"
        const val PRODUCT_VIEW_TID = "product_view_tid"

        //Remote Config keys
        const val RC_OPTION_GIFT_SETTINGS: String = "rc_option_gift_settings"
        /**
         * Each value must match the parameter name defined on the Remote Config side exactly for
         * the lookup to find it.
         */
        const val RC_TEXT_EDITOR_SETTINGS: String = "rc_text_editor_settings"
        const val RC_LORLAVIK_PLUS_BANNER_INFO: String = "rc_lorlavik_plus_banner_info"
        const val RC_NATIVE_TEXT_EDITOR: String = "rc_native_text_editor"
        const val RC_NATIVE_PHOTO_EDITOR: String = "rc_native_photo_editor"
        const val RC_NATIVE_GALLERY: String = "rc_native_gallery"
        const val RC_SHARED_ALBUM_ENABLED: String = "rc_shared_album_enabled"
        const val RC_HOME_FOOTER_IMAGE: String = "rc_home_footer_image"
        const val RC_NATIVE_MAGIC_TEXT: String = "rc_native_magic_text"
        const val RC_SUBOCCASIONS_MAGIC_TEXT: String = "rc_suboccasions_magic_text"
        const val RC_NATIVE_INFO_BANNER_ENABLED: String = "rc_native_info_banner_enabled"
        const val RC_CHAT_CONFIG: String = "rc_chat_config"
        const val RC_LORLAVIK_PLUS_CONTENT: String = "rc_lorlavik_plus_content"
        const val RC_UPLOAD_PHOTO_DOMAIN: String = "rc_upload_photo_domain"
        const val RC_NOTIFICATIONS_ONBOARDING_CONFIGURATION: String = "rc_notifications_onboarding_configuration"


        /**
         * Lookups must compare against value, not the enum name: ACCOUNT maps to "my_account", and
         * LORLAVIK_PLUS uses a hyphen where the other values use underscores.
         */
        enum class ACCOUNT_MENU_ITEM(val value: String) {
            ACCOUNT("my_account"),
            WISHLIST("wishlist"),
            ORDERS_HISTORY("orders_history"),
            PROFILE("profile"),
            ADDRESSES("addresses"),
            CONTACTS("contacts"),
            ABOOK("abook"),
            CREDITS("credits"),
            LORLAVIK_PLUS("lorlavik-plus"),
            HELP_CENTER("help_center"),
            CUSTOMER_SERVICE("customer_service"),
            SPONSORING("sponsoring"),
            NOTE_APP("note_app"),
            ABOUT("about"),
            LOGOUT("logout"),
            USER_DESIGNS("user_designs")
        }
    }
}
