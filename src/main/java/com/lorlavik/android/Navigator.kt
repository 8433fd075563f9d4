package com.lorlavik.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lorlavik.android.Constants.Companion.ACCOUNT
import com.lorlavik.android.Constants.Companion.ACCOUNT_MENU
import com.lorlavik.android.Constants.Companion.ADDITIONAL_URL
import com.lorlavik.android.Constants.Companion.BASKET
import com.lorlavik.android.Constants.Companion.CATALOG
import com.lorlavik.android.Constants.Companion.DRAFT
import com.lorlavik.android.Constants.Companion.EMAIL
import com.lorlavik.android.Constants.Companion.ENDPOINT
import com.lorlavik.android.Constants.Companion.FORMAT
import com.lorlavik.android.Constants.Companion.FORMAT_TYPE
import com.lorlavik.android.Constants.Companion.FROM
import com.lorlavik.android.Constants.Companion.IS_STUDIO
import com.lorlavik.android.Constants.Companion.LAUNCH
import com.lorlavik.android.Constants.Companion.OCCASION_NAME
import com.lorlavik.android.Constants.Companion.OCCASION_URL
import com.lorlavik.android.Constants.Companion.ORDERS_HISTORY_URL
import com.lorlavik.android.Constants.Companion.PRODUCT_NAME
import com.lorlavik.android.Constants.Companion.PRODUCT_REVIEW
import com.lorlavik.android.Constants.Companion.PRODUCT_VIEW_PTID
import com.lorlavik.android.Constants.Companion.PRODUCT_VIEW_TID
import com.lorlavik.android.Constants.Companion.PTID
import com.lorlavik.android.Constants.Companion.STUDIO_TITLE
import com.lorlavik.android.Constants.Companion.STUDIO_URL
import com.lorlavik.android.Constants.Companion.SUB_OCCASION_NAME
import com.lorlavik.android.Constants.Companion.TAB
import com.lorlavik.android.Constants.Companion.TID
import com.lorlavik.android.Constants.Companion.TITLE
import com.lorlavik.android.Constants.Companion.URL
import com.lorlavik.android.Constants.Companion.USER_ID
import com.lorlavik.android.Constants.Companion.WEBVIEW_TITLE
import com.lorlavik.android.Constants.Companion.WEBVIEW_URL
import com.lorlavik.android.models.local.product.Review
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.ui.account.AccountFragment
import com.lorlavik.android.ui.catalog.products.ProductsFragment
import com.lorlavik.android.ui.catalog.search.results.ResultsFragment
import com.lorlavik.android.ui.catalog.suboccasions.SubOccasionsFragment
import com.lorlavik.android.ui.common.WebviewActivity
import com.lorlavik.android.ui.home.HomeWebViewActivity
import com.lorlavik.android.ui.login.LoginActivity
import com.lorlavik.android.ui.login.SignInActivity
import com.lorlavik.android.ui.login.SignUpActivity
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.product.ProductFragment
import com.lorlavik.android.ui.product.StudioActivity
import com.lorlavik.android.ui.product.StudioTestActivity
import com.lorlavik.android.ui.product.additionnals.pagetype.AdditionalActivity
import com.lorlavik.android.ui.product.reviews.ReviewsActivity
import com.lorlavik.android.utils.LoadingUtils
import com.lorlavik.android.utils.analytics.AnalyticsConstants
import com.lorlavik.android.utils.analytics.AnalyticsUtils

/**
 * Stateless helpers for starting screens and pushing catalog fragments. Every route into
 * NavigationActivity goes through startNavigation, which replaces the current task.
 */
class Navigator {
    companion object {
        /**
         * Open main draft tab
         *
         * @param context Activity context
         */
        fun openDraftTab(context: Context) {
            val intent = Intent(context, NavigationActivity::class.java)
            intent.putExtra(TAB, DRAFT)
            startNavigation(context, intent)
        }

        /**
         * Open main basket tab
         *
         * @param context Activity context
         */
        fun openBasketTab(context: Context) {
            val intent = Intent(context, NavigationActivity::class.java)
            intent.putExtra(TAB, BASKET)
            startNavigation(context, intent)
        }

        /**
         * Open main catalog tab
         *
         * @param context Activity context
         */
        fun openCatalogTab(context: Context) {
            val intent = Intent(context, NavigationActivity::class.java)
            intent.putExtra(TAB, CATALOG)
            startNavigation(context, intent)
        }

        /**
         * Open a product card
         *
         * @param context Activity context
         */
        fun openProductTab(context: Context, ptid: Int, tid: Long) {
            // No TAB extra is set here. The receiver must read ptid with an Int getter and tid
            // with a Long getter, or it gets the default value back.
            val intent = Intent(context, NavigationActivity::class.java)
            intent.putExtra(PRODUCT_VIEW_PTID, ptid)
            intent.putExtra(PRODUCT_VIEW_TID, tid)
            startNavigation(context, intent)
        }

        /**
         * Open order history tab
         *
         * @param context Activity context
         */
        fun openOrderHistoryTab(context: Context, ordersHistoryUrl: String) {
            val intent = Intent(context, NavigationActivity::class.java)
            intent.putExtra(ORDERS_HISTORY_URL, ordersHistoryUrl)
            startNavigation(context, intent)
        }

        /**
         * Open catalog tab
         *
         * @param context Activity context
         */
        fun openCatalogTab(context: Context, occasionUrl: String? = null) {
            // Calling openCatalogTab(context) with no URL resolves to the overload without
            // defaults, which sets TAB to CATALOG. This overload sets no TAB and stores
            // occasionUrl even when it is null.
            val intent = Intent(context, NavigationActivity::class.java)
            intent.putExtra(OCCASION_URL, occasionUrl)
            startNavigation(context, intent)
        }

        /**
         * Open account menu
         *
         * @param accountFragment Account fragment to redirect
         */
        fun openAccountMenu(accountFragment: AccountFragment, menu: String) {
            // Calls the fragment directly; no intent or new activity is involved.
            accountFragment.redirectAccountMenu(menu)
        }

        /**
         * Open account tab
         *
         * @param context Activity context
         */
        fun openAccountTab(context: Context, menu: String? = null) {
            val intent = Intent(context, NavigationActivity::class.java)
            intent.putExtra(TAB, ACCOUNT)
            // The menu extra is absent rather than null when no menu is given, so the receiver can
            // test for it with hasExtra.
            if (menu != null) {
                intent.putExtra(ACCOUNT_MENU, menu)
            }
            startNavigation(context, intent)
        }

        /**
         * Open default navigation activity
         *
         * @param context Activity context
         * @param link Link opened from outside the app, for the deep link
         */
        fun openDefaultTab(context: Context, link: Uri? = null) {
            startNavigation(context, Intent(context, NavigationActivity::class.java).setData(link))
        }

        /**
         * Open a new navigation activity
         *
         * @param context Activity context
         * @param intent Intent to use for the navigation activity
         */
        fun startNavigation(context: Context, intent: Intent) {
            // NEW_TASK with CLEAR_TASK finishes every activity in the task, so NavigationActivity
            // becomes the root and Back leaves the app. NEW_TASK also allows starting from a
            // non-activity context.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
            // True only when the context itself is a MainActivity instance. An application context
            // or a wrapped context gives false.
            intent.putExtra(LAUNCH, context is MainActivity)
            context.startActivity(intent)
        }

        /**
         * Open a new card configuration activity
         *
         * @param context Activity context
         * @param url Studio url to configure the card
         */
        fun openStudioTestView(context: Context, url: String) {
            val intent = Intent(context, StudioTestActivity::class.java)
            intent.putExtra(STUDIO_URL, url)
            context.startActivity(intent)
        }

        /**
         * Open a new card configuration activity
         *
         * @param context Activity context
         * @param url Studio url to configure the card
         */
        fun openStudioView(
            context: Context,
            url: String,
            isStudio: Boolean,
            title: String = "",
            ptid: Int = 0,
            tid: Long = 0L,
            productName: String? = null,
            occasionName: String? = null,
            subOccasionName: String? = null
        ) {
            // Title, ptid and tid are always put, so a receiver cannot tell a default of "", 0 or
            // 0L from a real value.
            val intent = Intent(context, StudioActivity::class.java)
            intent.putExtra(STUDIO_URL, url)
            intent.putExtra(IS_STUDIO, isStudio)
            intent.putExtra(STUDIO_TITLE, title)
            intent.putExtra(PTID, ptid)
            intent.putExtra(TID, tid)
            // The three names are added all together or not at all; one blank or null name drops
            // all three.
            if (!productName.isNullOrBlank() && !occasionName.isNullOrBlank() && !subOccasionName.isNullOrBlank()) {
                intent.putExtra(PRODUCT_NAME, productName)
                intent.putExtra(OCCASION_NAME, occasionName)
                intent.putExtra(SUB_OCCASION_NAME, subOccasionName)
            }
            context.startActivity(intent)
        }

        /**
         * Open a new Webview activity
         *
         * @param context Activity context
         * @param url Url to load
         */
        fun openWebview(context: Context, url: String, title: String? = null) {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra(WEBVIEW_URL, url)
            // The title extra is absent when null, so the receiver's own fallback applies.
            if (title != null) {
                intent.putExtra(WEBVIEW_TITLE, title)
            }
            context.startActivity(intent)
        }

        /**
         * Open a new activity to display the awnsers from customers
         *
         * @param context Activity context
         * @param review Review information (Note & Themes)
         * @param ptid Id of the selected product
         * @param tid Id of the selected type
         * @param occasionName Name of the occasion
         * @param subOccasionName Name of the sub occasion
         */
        fun openReviewsView(
            context: Context,
            review: Review,
            ptid: Int,
            tid: Long,
            occasionName: String?,
            subOccasionName: String?
        ) {
            val intent = Intent(context, ReviewsActivity::class.java)
            // The review is attached only when its list is non-null and non-empty. Otherwise
            // PRODUCT_REVIEW is absent and the receiver must cope without it. Serialized extras
            // count toward the binder transaction size limit.
            review.reviews?.let {
                if (it.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putSerializable(PRODUCT_REVIEW, review)
                    intent.putExtras(bundle)
                }
            }
            intent.putExtra(PTID, ptid)
            intent.putExtra(TID, tid)
            // Unlike the review, both names are put even when null.
            intent.putExtra(OCCASION_NAME, occasionName)
            intent.putExtra(SUB_OCCASION_NAME, subOccasionName)
            context.startActivity(intent)
        }

        /**
         * Open a new home webview activity
         *
         * @param context Activity context
         * @param url Url to load
         */
        fun openHomeWebView(
            context: Context,
            url: String
        ) {
            val intent = Intent(context, HomeWebViewActivity::class.java)
            intent.putExtra(URL, url)
            context.startActivity(intent)
        }

        /**
         * Open the login page
         *
         * @param context
         * @param from
         */
        fun openLoginView(context: Context, from: AnalyticsConstants.Companion.LoginFromAction) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(FROM, from.value)
            context.startActivity(intent)
        }

        /**
         * Open the sign in page
         *
         * @param context Activity context
         */
        fun openSignInView(context: Context, email: String) {
            // The page view is logged before the activity is started.
            AnalyticsUtils.logPageViewLogin()
            val intent = Intent(context, SignInActivity::class.java)
            intent.putExtra(EMAIL, email)
            context.startActivity(intent)
        }

        /**
         * Open the sign up page
         *
         * @param context
         */
        fun openSignUpView(context: Context, email: String) {
            AnalyticsUtils.logPageViewRegistration()
            val intent = Intent(context, SignUpActivity::class.java)
            intent.putExtra(EMAIL, email)
            context.startActivity(intent)
        }


        /**
         * Open a new additional activity
         *
         * @param context Activity context
         */
        fun openAdditionalView(
            context: Context,
            userId: Int? = null,
            ptid: Int,
            tid: Long,
            format: Int,
            formatType: String,
            endpoint: String?,
            title: String,
            subOccasion: String? = null,
            occasion: String? = null,
            url: String? = null
        ) {
            val intent = Intent(context, AdditionalActivity::class.java)
            // Optional extras are added only when non-null, so the receiver can check hasExtra
            // instead of comparing to a sentinel.
            if (userId != null) {
                intent.putExtra(USER_ID, userId)
            }
            if (url != null) {
                intent.putExtra(ADDITIONAL_URL, url)
            }
            intent.putExtra(PTID, ptid)
            intent.putExtra(TID, tid)
            intent.putExtra(FORMAT, format)
            intent.putExtra(FORMAT_TYPE, formatType)
            if (endpoint != null) {
                intent.putExtra(ENDPOINT, endpoint)
            }
            if (subOccasion != null) {
                intent.putExtra(SUB_OCCASION_NAME, subOccasion)
            }
            if (occasion != null) {
                intent.putExtra(OCCASION_NAME, occasion)
            }
            intent.putExtra(TITLE, title)
            context.startActivity(intent)
        }

        /**
         * Open a new Product fragment
         *
         * @param fragmentManager
         * @param idContainer
         * @param ptid
         */
        fun openProduct(
            fragmentManager: FragmentManager,
            idContainer: Int,
            ptid: Int,
            tid: Long,
            tags: String = "",
            fid: Int? = null,
            formatType: String = Format.FormatType.PAPER.value
        ) {
            // add, not replace: the previous fragment stays in the container underneath.
            // addToBackStack lets Back pop this one off. commit() is asynchronous and throws
            // IllegalStateException if the activity state is already saved.
            val transaction = fragmentManager.beginTransaction()
            val fragment = ProductFragment.newInstance(ptid, tid, tags, fid, formatType)
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.add(idContainer, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }

        /**
         * Display the list of products of a sub_occasion
         *
         * @param fragmentManager FragmentManager instance
         * @param idContainer the ID of the container where the fragment will be inserted.
         * @param id the ID of the sub-occasion for which to show the products list
         */
        fun openProductsList(
            activity: Activity,
            fragmentManager: FragmentManager,
            idContainer: Int,
            id: Int,
            occasionName: String,
            tags: String = ""
        ) {
            val transaction = fragmentManager.beginTransaction()
            val fragment = ProductsFragment.newInstance(id, occasionName, tags)
            // The log is sent before commit, while the fragment is not yet attached, so the
            // activity is passed in explicitly.
            fragment.sendLog(activity)
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.add(idContainer, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }

        /**
         * Display the list of subOcassions of an occasion
         *
         * @param fragmentManager FragmentManager instance
         * @param idContainer the ID of the container where the fragment will be inserted.
         * @param id the ID of the occasion for which to show the products list
         */
        fun openSubOccasionsList(
            fragmentManager: FragmentManager,
            idContainer: Int,
            id: Int
        ) {
            val transaction = fragmentManager.beginTransaction()
            val fragment = SubOccasionsFragment.newInstance(id)
            // Logged before the transaction is committed, so it runs even if the commit later
            // fails.
            fragment.sendLog()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.add(idContainer, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }

        /**
         * Display the search results of a term
         *
         * @param fragmentManager FragmentManager instance
         * @param idContainer the ID of the container where the fragment will be inserted.
         * @param term the searched term
         */
        fun openResultsList(
            fragmentManager: FragmentManager,
            idContainer: Int,
            term: String
        ) {
            val transaction = fragmentManager.beginTransaction()
            val fragment = ResultsFragment.newInstance(term)
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.add(idContainer, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }

        /**
         * Share content through the different sources
         *
         * @param activity
         * @param content
         * @param text
         */
        fun shareContent(
            activity: FragmentActivity,
            content: String,
            text: String
        ) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            // content is the shared text; text is only the chooser title.
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, content)
            activity.startActivity(Intent.createChooser(sharingIntent, text))
        }

        /**
         * Open web page in external browser
         *
         * @param activity
         */
        fun openExternalBrowser(activity: Activity, url: String) {
            // The selector restricts resolution to apps in the browser category, while the data
            // URL is what gets opened.
            val browserIntent =
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
            // Uri.parse does not validate, so a malformed URL only shows up when the start fails.
            browserIntent.data = Uri.parse(url)
            try {
                activity.startActivity(browserIntent)
            } catch (ex: Exception) {
                // Only a missing handler shows an error message; any other exception is ignored.
                if (ex is ActivityNotFoundException) {
                    LoadingUtils(activity).showError(activity.getString(R.string.error_url_not_supported))
                }
            }
        }
    }
}
