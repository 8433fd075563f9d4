/*
 * Holds the exact strings that the analytics helpers use as Firebase, Facebook and Adjust
 * parameter keys, event names and page paths, so that senders and payload builders agree on the
 * text sent. Everything sits in a companion object of constants and nested enums, and each enum
 * carries its reported text in a value property instead of relying on the enum name. Some keys are
 * also read back when parsing JSON in the Adjust and cart helpers, so the revenue, transaction,
 * parameters and item keys must match the incoming field names exactly. Several constants share
 * the same text, which means a payload cannot tell them apart.
 */
package com.lorlavik.android.utils.analytics

class AnalyticsConstants {
    companion object {
        /** Firebase Params  */
        const val SEARCH_TERM = "search_term"

        const val SEARCH_SUGGESTION = "search_suggestion"
        const val PRODUCT_ID = "product_id"
        const val PRODUCT_NAME = "product_name"
        /**
         * Serves both as a Firebase and Adjust parameter key and as the type that
         * AnalyticsParams.facebookParams compares against, so changing it alters both uses.
         */
        const val OCCASION = "occasion"
        /**
         * Also matched exactly by facebookParams as a type; PageType.SUB_OCCASION.value is
         * "sub-occasion" with a hyphen, so passing it there would fall into that method's default
         * branch.
         */
        const val SUB_OCCASION = "sub_occasion"
        const val ADD_TO_CART = "add_to_cart"
        /**
         * These three keys are camelCase because jsonParams looks them up by exact name inside the
         * incoming "parameters" object; renaming them stops revenue and order id from being set on
         * Adjust events.
         */
        const val REVENUE_CURRENCY = "revenueCurrency"
        const val REVENUE_AMOUNT = "revenueAmount"
        const val TRANSACTION_ID = "transactionId"
        const val COLLECTION_NAME = "collectionName"
        const val RANK = "rank"
        /**
         * HOME_PATH is the bare root; the /app/ paths and the .php paths form two separate
         * families, and WISHLIST_LOGGED_PATH already carries a query string.
         */
        const val HOME_PATH = "/"
        const val ACCOUNT_TABBAR = "account"
        const val LOGIN_PATH = "/login.php"
        const val ACCOUNT_LOGIN_PATH = "/app/account/login"
        const val ACCOUNT_LOGGED_PATH = "/account.php"
        const val WISHLIST_LOGIN_PATH = "/app/wishlist/login"
        const val WISHLIST_LOGGED_PATH = "/account.php?sp=wishlist"
        const val BASKET_LOGIN_PATH = "/app/basket/login"
        const val BASKET_TABBAR = "basket"
        const val TAG_NAME = "tag_name"
        const val TAG_TYPE_NAME = "tag_type_name"
        /**
         * Shares the text "price" with E_PRICE, so a payload holding both cannot distinguish them.
         */
        const val A_PRICE = "price"
        const val INDEX = "index"
        const val MERCH_CMS = "merch_cms"
        const val WISHLIST_TABBAR = "wishlist"
        const val SEARCH_TABBAR = "search"
        const val SEARCH_PATH = "/app/search"
        const val P_ADDITIONAL_ENDPOINT_PATH = "/app/"
        const val P_SAMPLE_PATH = "/app/sample"
        const val P_FORMATS_PATH = "/app/formats"
        const val P_REVIEWS_PATH = "/app/reviews"
        const val FILTERS_PATH = "/app/filters"
        const val ADD_FILTER = "add_filter"
        const val REMOVE_FILTER = "remove_filter"
        /**
         * The A_TOKEN_ values are kept exactly as written; nothing in this code derives or checks
         * them.
         */
        const val A_TOKEN_ADD_WISHLIST = "kvnbbq"
        const val ADD_TO_WISHLIST = "add_to_wishlist"
        const val A_TOKEN_VIEW_ITEM = "fzj21l"
        const val VIEW_ITEM = "view_item"
        const val PRODUCT_PAGE = "product_page"
        const val NAVIGATE_HOMEPAGE = "navigate_homepage"
        const val NAVIGATE_CAROUSEL = "navigate_carousel"
        const val CLICK_ACCOUNT = "click_account"
        const val SHARE_PRODUCT = "share_product"
        const val GENERATE_LEAD_SAMPLE = "generate_lead_sample"
        const val ACTION_TYPE = "action_type"
        const val ACTION_VALUE = "action_value"
        const val CHANGE_LIST_PRODUCT = "change_list_product"
        const val A_TOKEN_SAMPLE = "lc2qb3"
        const val ERASE_FROM_WISHLIST = "erase_from_wishlist"
        const val REGISTRATION_PATH = "/registration.php"
        const val REGISTRATION_DATE = "registration_date"
        const val CAMPAIGN_DETAILS_CUSTOM = "campaign_details_custom"
        const val GENERATE_LEAD_MONDESIGNER = "generate_lead_monDesigner"
        const val NOTIF_HOME_ITEM_CTA = "notif_home_item_cta"
        const val GENERATE_LEAD_VIRTUAL_SAMPLE = "generate_lead_virtual_sample"


        /** Analytics Batch  */
        const val OPEN_EDITOR_BATCH = "open_editor"
        /**
         * The batch and Facebook event names share the text "open_editor" and "order_started" but
         * are separate constants, so one can be changed without the other.
         */
        const val ORDER_STARTED_BATCH = "order_started"

        /** Facebook Param  */
        const val SUBOCCASION = "Sous_occasion"
        const val LEAD = "Lead"
        const val OPEN_EDITOR_FACEBOOK = "open_editor"
        const val ORDER_STARTED_FACEBOOK = "order_started"


        const val BASKET = "basket"
        const val A_TOKEN_SIGNUP = "5e9bac"
        const val SIGN_UP = "sign_up"
        const val SIZE = "size"

        const val B_SAVE_CARD = "save_card"

        /** param name */
        const val START_CHECKOUT = "start_checkout"

        /** param name */
        const val PASSWORD_FORGOTTEN = "password_forgotten"

        /** parameters  */
        const val PARAMETERS = "parameters"
        /**
         * cartItemsParams reads these keys: the JSON must hold an "items" array whose entries have
         * "item", "price" and "quantity" fields of the expected types.
         */
        const val E_ITEMS = "items"
        const val E_QUANTITY = "quantity"
        const val E_PRICE = "price"
        const val E_ITEM = "item"
        const val E_ID = "id"
        /**
         * Same text as SIGN_UP, so either constant produces the same reported name.
         */
        const val SIGNUP = "sign_up"

        /***
         * Enum Analytics Page Type
         */
        enum class PageType(val value: String) {
            /**
             * The value, not the enum name, is what gets reported; PRODUCT_PAGE uses an underscore
             * while SUB_OCCASION and MY_ACCOUNT use hyphens.
             */
            HOME("homepage"),
            SEARCH("search"),
            OCCASION("occasion"),
            SUB_OCCASION("sub-occasion"),
            WISHLIST("wishlist"),
            LOGIN("login"),
            MY_ACCOUNT("my-account"),
            PRODUCT_PAGE("product_page"),
            SIGNUP("signup");
        }

        /***
         * Enum Analytics Action Type (parameters)
         */
        enum class ActionType(val value: String) {
            SELECT_FORMAT("select_format"),
            CTA_PERSONALIZE("cta_personalize"),
            /**
             * The trailing underscore is part of the reported text for this entry and
             * UNFOLD_SECTION_PRODUCT_SHEET_, so any rename must keep it to leave the sent value
             * unchanged.
             */
            SWIPE_SLIDE_("swipe_slide_"),
            OPEN_FLAPPER_FORMAT("open_flapper_format"),
            OPEN_FLAPPER_PRICE("open_flapper_price"),
            UNFOLD_SECTION_PRODUCT_SHEET_("unfold_section_product_sheet_"),
            OPEN_FLAPPER_GIFT("open_flapper_gift"),
            LIVE_CHAT_DISPLAY("live_chat_display"),
            LIVE_CHAT_DISMISS("live_chat_dismiss"),
            LIVE_CHAT_OPEN_LINK("live_chat_open_link"),
            OPEN_LORLAVIK_PLUS_POPUP("open_lorlavik_plus_popup")
        }

        enum class LoginFromAction(val value: String) {
            /**
             * Values are lowercase snake-case, and getValue matches against them rather than
             * against the enum names.
             */
            STUDIO("studio"),
            EXPEDITION("expedition"),
            CHECKOUT("checkout"),
            ADD_TO_FAVORITES("add_to_favorites"),
            EMPTY_STATE("empty_state"),
            WEBVIEW("webview"),
            MULTI_PERSO("multi_perso");

            companion object {
                /** Falls back to WEBVIEW when no entry matches. */
                fun getValue(value: String): LoginFromAction {
                    // Linear scan comparing value exactly and case-sensitively: "checkout" gives
                    // CHECKOUT, while "Checkout" or any unknown string gives WEBVIEW, so the
                    // result is never null.
                    values().forEach {
                        if (it.value == value) return it
                    }
                    return WEBVIEW
                }
            }

        }

        const val LIVE_CHAT = "live_chat"
        const val STUDIO = "studio"
        const val CAMPAIGN_DETAILS = "campaign_details"

        //Auth
        const val LOGIN = "login"
        /**
         * Same text as B_MAGIC_TEXT_ENABLED below; both constants send an identical key.
         */
        const val MAGIC_TEXT_ENABLED = "magic_text_enabled"

        const val CHECKED_SUBOCCASION_DELAYED = "checked_suboccasion_delayed"
        const val NEW_SESSION_DELAYED = "new_session_delayed"

        const val USER_ISLOGGED = "user_isLogged"
        const val USER_ID = "user_id"

        const val LINK = "link"
        /**
         * Same text as E_QUANTITY, the key cartItemsParams reads.
         */
        const val QUANTITY = "quantity"
        const val PAGE_PATH = "page_path"
        const val PAGE_TYPE = "page_type"
        const val METHOD = "method"
        const val EMAIL = "email"
        const val EMAIL_HASH = "email_hash"
        const val COLUMNS = "columns"
        const val PAGE_VIEW = "page_view"
        const val TYPE = "type"

        const val B_MAGIC_TEXT_ENABLED = "magic_text_enabled"

        const val CHECKED_PRODUCT_SUBOCCASION = "checked_product_suboccasion"
        const val CHECKED_PRODUCT_OCCASION = "checked_product_occasion"
        const val CHECKED_PRODUCT = "checked_product"

        const val HEADER = "header"
        const val HEADER_CATEGORY: String = "header_category"
        const val HEADER_ITEM_CLICKED: String = "header_item_clicked"
        const val ITEM: String = "item"

        //Text editor
        const val TEXT_EDITOR_ENABLED = "text_editor_enabled"
        const val TEXT_EDITOR_DISABLED = "text_editor_disabled"

        // Magic text event
        const val MAGIC_TEXT_TRIGGER: String = "magic_text_trigger"

        //Adjust
        const val A_TOKEN_LOGIN = "792xh5"
        const val CONSULT_PRODUCT_INFO = "consult_product_info"

        /**
         * Same text as SEARCH_TABBAR and PageType.SEARCH.value.
         */
        const val SEARCH = "search"

        //Adjust
        const val A_TOKEN_STUDIO = "q56iey"
        const val STUDIO_HTML5 = "studio_html5"
        const val START_LOGIN = "start_login"
        const val PURCHASE = "purchase"
        const val ADD_TO_FAVORITE = "add_to_favorite"

        const val CONSULT_PRODUCT_CAROUSEL: String = "consult_product_carousel"
        const val LIBRARY_PHOTOS_SELECTED: String = "library_photos_selected"
        const val LIBRARY_PHOTOS_SELECTED_ANDROID: String =
            "library_photos_selected_android"

        //Events utm (attribution)
        const val UTM_ACLID = "utm_aclid"
        const val UTM_SOURCE: String = "utm_source"
        const val UTM_MEDIUM: String = "utm_medium"
        const val UTM_CAMPAIGN: String = "utm_campaign"
        const val UTM_TERM: String = "utm_term"
        const val UTM_CONTENT: String = "utm_content"
        const val UTM_CP1: String = "utm_cp1"

        enum class AnalyticsStudioHTML5Parameters(val value: String) {
            /**
             * Each value is the lowercase form of its enum name; the trailing comma after the last
             * entry is allowed by Kotlin.
             */
            DISPLAY_MAGIC_TEXT_BUTTON("display_magic_text_button"),
            OPEN_MAGIC_TEXT_BUTTON("open_magic_text_button"),
            CLOSE_POPUP_MAGIC_TEXT("close_popup_magic_text"),
            OPEN_TOOLTIP_MAGIC_TEXT("open_tooltip_magic_text"),
            CLOSE_TOOLTIP_MAGIC_TEXT("close_tooltip_magic_text"),
            EDIT_TEXT_MAGIC_TEXT("edit_text_magic_text"),
            GENERATE_MAGIC_TEXT("generate_magic_text"),
            ALERT_LENGTH_MAGIC_TEXT("alert_length_magic_text"),
            ALERT_ERROR_MAGIC_TEXT("alert_error_magic_text"),
            REGENERATE_MAGIC_TEXT("regenerate_magic_text"),
            ADD_MAGIC_TEXT("add_magic_text"),
        }
    }
}
