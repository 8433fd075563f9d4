/*
 * Holds the home screen's state. The home list comes from resultLiveData, which is given the
 * repository's local live store, its remote fetch and its save step. Four optional remote-config
 * values (push permission, CTA push, banner flag and footer image) each sit in a MutableLiveData
 * that starts at null, with a read-only LiveData getter beside it. Two setters parse JSON strings
 * with Gson into CtaPush and HomeFooterImage, and createCtaPush and getHomeFooterImage turn those
 * values into HomeItem rows. createBanner builds the fixed pair of INFO banner items, and the
 * insert methods write HomeItems through the repository and read them back by the returned ids.
 */
package com.lorlavik.android.viewmodels

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.repositories.HomeRepository
import com.lorlavik.android.data.resultLiveData
import com.lorlavik.android.models.local.home.Decoration
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.home.HomeItem.HOME_ITEM_TYPE
import com.lorlavik.android.utils.DevicesUtils
import com.lorlavik.android.utils.firebaseRemoteConfig.models.CtaPush
import com.lorlavik.android.utils.firebaseRemoteConfig.models.HomeFooterImage
import com.lorlavik.android.utils.getStringColor
import kotlinx.coroutines.Dispatchers

class HomeViewModel(
    val homeRepository: HomeRepository
) : ViewModel() {

    val _pushPermission: MutableLiveData<Boolean?> = MutableLiveData(null)
    val pushPermission: LiveData<Boolean?> get() = _pushPermission

    val _homeCtaPush: MutableLiveData<CtaPush?> = MutableLiveData(null)
    val homeCtaPush: LiveData<CtaPush?> get() = _homeCtaPush

    val _homeBanner: MutableLiveData<Boolean?> = MutableLiveData(null)
    val homeBanner: LiveData<Boolean?> get() = _homeBanner

    val _homeFooterImage: MutableLiveData<HomeFooterImage?> = MutableLiveData(null)
    val homeFooterImage: LiveData<HomeFooterImage?> get() = _homeFooterImage

    /**
     * Each call builds a new LiveData; the three lambdas hand resultLiveData the observable local
     * list, the remote fetch and the step that stores a fetched list locally.
     */
    fun getHome(): LiveData<DataResult<List<HomeItem>>> =
        resultLiveData(
            { homeRepository.getLocalLiveHome() },
            { homeRepository.getHome() },
            { homeRepository.saveLocalHome(it) }
        )

    /**
     * A null value, or malformed JSON (logged), leaves the current CTA unchanged.
     */
    fun setHomeCtaPush(value: String?) {
        value?.let {
            _homeCtaPush.value = try {
                // Because let is inline, the return in the catch exits setHomeCtaPush itself, so
                // neither the assignment nor the log line below runs.
                Gson().fromJson(it, CtaPush::class.java)
            } catch (e: JsonParseException) {
                Logger.d("Config params parse error")
                return
            }
            Logger.d("POP homeCtaPush: ${_homeCtaPush.value}")
        }
    }

    /**
     * Returns null until a CTA has been set. Missing colors fall back to black text on a white
     * background, while the title and message always come from string resources rather than the
     * CTA.
     */
    fun createCtaPush(context: Context) = this.homeCtaPush.value?.let {

        HomeItem(
            type = HOME_ITEM_TYPE.CTA.value,
            title = context.getString(R.string.cta_push_title),
            message = context.getString(R.string.cta_push_text),
            textDecoration = Decoration(
                textColor = it.textColor ?: "#000000",
                backgroundColor = it.backgroundColor ?: "#ffffff"
            )
        )
    }

    fun setHomeBanner(value: Boolean?) {
        // A null argument is ignored, so once a flag is set it can only be replaced by another
        // non-null value.
        value?.let {
            _homeBanner.value = it
            Logger.d("POP homeBanner: ${_homeBanner.value}")
        }
    }

    /**
     * A null value, or malformed JSON (logged), keeps the previous footer image.
     */
    fun setHomeFooterImage(value: String?) {
        value?.let {
            _homeFooterImage.value = try {
                // As in setHomeCtaPush, the return in the catch leaves the whole function,
                // skipping the assignment and the log.
                Gson().fromJson(it, HomeFooterImage::class.java)
            } catch (e: JsonParseException) {
                Logger.d("Config params parse error")
                return
            }
            Logger.d("POP homeFooterImage: ${_homeFooterImage.value}")
        }
    }

    fun getHomeFooterImage(context: Context, footerImage: HomeFooterImage): HomeItem {
        // The tablet path is used only on a tablet and only when it is non-blank. For example, a
        // tablet with tablet = " " still gets the mobile image, as does any phone.
        val imagePathTablet = if (DevicesUtils.isTablet(context) && !footerImage.tablet.isNullOrBlank()) {
            footerImage.tablet!!
        } else {
            footerImage.mobile
        }
        return HomeItem(
            type = HOME_ITEM_TYPE.LARGE_IMAGE.value,
            image = imagePathTablet
        )
    }

    /**
     * Always returns exactly two INFO items: a top item with a CTA and a bottom item without one.
     * Only a connected user with an order gets the blue variant with a web URL. Everyone else gets
     * the yellow variant with the "LORLAVIK" deeplink.
     */
    fun createBanner(
        context: Context,
        resources: Resources,
        isConnect: Boolean,
        hasOrder: Boolean,
        action: ((List<HomeItem>) -> Unit)? = null
    ): List<HomeItem> {
        val item1: HomeItem
        val item2: HomeItem

        // These three colors are shared by both variants; only the top item's background, the
        // strings and the link differ.
        val textColor = R.color.navy.getStringColor(context)
        val backgroundColor = R.color.white.getStringColor(context)
        val textCtaColor = R.color.baltic_sea.getStringColor(context)

        var buttonColor: String
        var text: String
        var ctaText: String?
        var ctaUrl: String?
        var ctaDeeplink: String?

        if (isConnect && hasOrder) {
            val text2 = resources.getString(R.string.info_banner_bottom_lorlavik_plus)
            buttonColor = R.color.blue.getStringColor(context)
            text = resources.getString(R.string.info_banner_top_lorlavik_plus)

            ctaText = resources.getString(R.string.info_banner_top_cta_lorlavik_plus)
            ctaUrl = "https://www.cardshop.example/premium?popcontext=application"
            ctaDeeplink = null

            // link takes ctaUrl when it is non-null, else ctaDeeplink; in this branch that is the
            // web URL.
            item1 = HomeItem(
                type = HOME_ITEM_TYPE.INFO.value,
                message = text,
                ctaText = ctaText,
                link = ctaUrl ?: ctaDeeplink,
                textDecoration = Decoration(
                    textColor = textColor,
                    backgroundColor = buttonColor
                )
            )

            // The bottom item has no ctaText or link and uses the navy-free text color on a white
            // background.
            item2 = HomeItem(
                type = HOME_ITEM_TYPE.INFO.value,
                message = text2,
                textDecoration = Decoration(
                    textColor = textCtaColor,
                    backgroundColor = backgroundColor
                )
            )
        } else {
            val text2 = resources.getString(R.string.info_banner_bottom_lorlavik)
            buttonColor = R.color.yellow.getStringColor(context)
            text = resources.getString(R.string.info_banner_top_lorlavik)

            ctaText = resources.getString(R.string.info_banner_top_cta_lorlavik)
            ctaUrl = null
            ctaDeeplink = "LORLAVIK"

            // Same layout as the connected variant, but ctaUrl is null, so link falls through to
            // the "LORLAVIK" deeplink.
            item1 = HomeItem(
                type = HOME_ITEM_TYPE.INFO.value,
                message = text,
                ctaText = ctaText,
                link = ctaUrl ?: ctaDeeplink,
                textDecoration = Decoration(
                    textColor = textColor,
                    backgroundColor = buttonColor
                )
            )

            item2 = HomeItem(
                type = HOME_ITEM_TYPE.INFO.value,
                message = text2,
                textDecoration = Decoration(
                    textColor = textCtaColor,
                    backgroundColor = backgroundColor
                )
            )
        }

        val res = listOf(item1, item2)

        // The callback, if given, receives the same list instance that is returned.
        action?.invoke(res)
        return res

    }

    /**
     * Runs on the caller's thread: the repository returns the new row's id, and the stored item is
     * read back by that id.
     */
    fun insertHomeItem(homeItem: HomeItem): HomeItem {
        val id = homeRepository.insertHomeItem(homeItem)
        return homeRepository.getHomeItem(id)
    }

    fun insertHomeItems(homeItems: List<HomeItem>): LiveData<List<HomeItem>> {
        Logger.d("POP insert home items : $homeItems")
        // The block runs on Dispatchers.IO once the returned LiveData has an active observer, and
        // emits the items reloaded by the ids the batch insert returned.
        return liveData(Dispatchers.IO) {
            val ids = homeRepository.insertHomeItems(homeItems)
            Logger.d("POP insert home  : $ids")
            emit(homeRepository.getHomeItems(ids))
        }
    }
}
