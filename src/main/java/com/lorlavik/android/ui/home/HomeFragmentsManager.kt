/*
 * Builds the home screen by giving each home item its own vertical LinearLayout container inside
 * content and attaching a type-specific fragment to that container. Construction runs
 * setUpFragments at once, so the activity and the content layout must already exist. addFragment
 * is the only place that creates fragments and appends them to fragmentsList, which getFragment,
 * getFragmentByTag and removeFragment then read. Containers are found again through their
 * "fragment_<index>" tag, and fragments through the container id they were added to.
 */
package com.lorlavik.android.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.home.HomeItem.HOME_ITEM_TYPE
import com.lorlavik.android.ui.home.items.CtaFragment
import com.lorlavik.android.ui.home.items.InfoFragment
import com.lorlavik.android.ui.home.items.LargeFragment
import com.lorlavik.android.ui.home.items.LargeImageFragment
import com.lorlavik.android.ui.home.items.StandardFragment
import com.lorlavik.android.ui.home.items.carousel.CarouselFragment
import com.lorlavik.android.ui.navigation.NavigationActivity

class HomeFragmentsManager(
    private val navActivity: NavigationActivity,
    private val content: LinearLayout,
    private val homeItems: List<HomeItem>
) {

    /**
     * Holds one entry per addFragment call, in call order. An entry is null when the item type
     * matched no branch, and addContent appends here whatever view position it inserts at.
     */
    private val fragmentsList = mutableListOf<Fragment?>()

    init {
        setUpFragments()
    }

    private fun setUpFragments() {
        Logger.d("POP set up fragments $homeItems")
        // Items whose type is not listed are skipped entirely: no container, tag or fragmentsList
        // entry is created for them.
        homeItems.forEachIndexed { index, item ->
            if (item.type == HOME_ITEM_TYPE.LARGE.value || item.type == HOME_ITEM_TYPE.CAROUSEL_PRODUCT.value ||
                item.type == HOME_ITEM_TYPE.STANDARD.value || item.type == HOME_ITEM_TYPE.CAROUSEL_STANDARD.value ||
                item.type == HOME_ITEM_TYPE.INFO.value || item.type == HOME_ITEM_TYPE.VIEWED_PRODUCTS.value ||
                item.type == HOME_ITEM_TYPE.LARGE_IMAGE.value || item.type == HOME_ITEM_TYPE.CTA.value
            ) {
                val container = LinearLayout(navActivity).apply {
                    // This generated id is the container id passed to FragmentTransaction.add, so
                    // the fragment's id later equals it, which is how removeFragment finds the
                    // fragment.
                    id = View.generateViewId()
                    tag = "fragment_$index"
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.VERTICAL
                }
                // commit only schedules the transaction, so adding the container to content right
                // afterwards still happens before the fragment manager looks up the container id.
                addFragment(item, container, index)
                content.addView(container)
            }
        }
    }

    fun addContentLast(item: HomeItem) {
        // With three entries in fragmentsList, the new container gets tag "fragment_3" and is
        // inserted at child position 3 of content.
        addContent(item, fragmentsList.size)
    }

    fun addContent(item: HomeItem, index: Int) {
        val container = LinearLayout(navActivity).apply {
            id = View.generateViewId()
            tag = "fragment_$index"
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }
        addFragment(item, container, index)
        // index serves both as the tag suffix and as the child position, so content needs at least
        // index children already; addView rejects a larger position.
        content.addView(container, index)
    }

    fun removeFragment(index: Int) {
        // Tags are never renumbered after a removal, so index must be the one the container got
        // when it was created. If two containers share a tag, the first one found in content is
        // taken.
        val viewToRemove = content.findViewWithTag<View>("fragment_$index")
        content.removeView(viewToRemove)
        // Home items keep their item's index in fragmentsList (getFragment's callers read it) and
        // added content sits after them, so the entry removed is the fragment of this container;
        // removeAt throws if no fragment sits there.
        val position = fragmentsList.indexOfFirst { it != null && it.id == viewToRemove.id }
        fragmentsList.removeAt(position)?.let {
            navActivity.supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }


    fun addFragment(item: HomeItem, content: LinearLayout, index: Int) {
        // Every branch serializes the whole item to JSON with Gson and passes it, together with
        // index, to the fragment's newInstance. It then adds the fragment under a fixed tag per
        // type, so several fragments of one type share a tag. All three carousel-like types map to
        // CarouselFragment.
        val frag = when {
            item.type == HOME_ITEM_TYPE.LARGE.value -> {
                val fragmentTransaction =
                    navActivity.supportFragmentManager.beginTransaction()
                val largeFrag = LargeFragment.newInstance(Gson().toJson(item), index)
                fragmentTransaction.add(content.id, largeFrag, "LargeItem")
                fragmentTransaction.commit()
                largeFrag
            }
            item.type == HOME_ITEM_TYPE.STANDARD.value -> {
                val fragmentTransaction =
                    navActivity.supportFragmentManager.beginTransaction()
                val standardFrag = StandardFragment.newInstance(Gson().toJson(item), index)
                fragmentTransaction.add(content.id, standardFrag, "StandardItem")
                fragmentTransaction.commit()
                standardFrag
            }
            item.type == HOME_ITEM_TYPE.CAROUSEL_PRODUCT.value ||
                    item.type == HOME_ITEM_TYPE.CAROUSEL_STANDARD.value ||
                    item.type == HOME_ITEM_TYPE.VIEWED_PRODUCTS.value -> {
                val fragmentTransaction =
                    navActivity.supportFragmentManager.beginTransaction()
                val carouselFragment = CarouselFragment.newInstance(Gson().toJson(item), index)
                fragmentTransaction.add(content.id, carouselFragment, "Carousel")
                fragmentTransaction.commit()
                carouselFragment
            }
            item.type == HOME_ITEM_TYPE.INFO.value -> {
                val fragmentTransaction =
                    navActivity.supportFragmentManager.beginTransaction()
                val carouselFragment = InfoFragment.newInstance(Gson().toJson(item), index)
                fragmentTransaction.add(content.id, carouselFragment, "InfoItem")
                // commitAllowingStateLoss does not throw if the activity state was already saved,
                // but the transaction may then be lost on restore. The commit calls in the other
                // branches throw in that case.
                fragmentTransaction.commitAllowingStateLoss()
                carouselFragment
            }
            item.type == HOME_ITEM_TYPE.LARGE_IMAGE.value -> {
                val fragmentTransaction =
                    navActivity.supportFragmentManager.beginTransaction()
                val largeImageFragment =
                    LargeImageFragment.newInstance(Gson().toJson(item), index)
                fragmentTransaction.add(content.id, largeImageFragment, "LargeImageItem")
                fragmentTransaction.commitAllowingStateLoss()
                largeImageFragment
            }
            item.type == HOME_ITEM_TYPE.CTA.value -> {
                val fragmentTransaction =
                    navActivity.supportFragmentManager.beginTransaction()
                val largeImageFragment =
                    CtaFragment.newInstance(Gson().toJson(item), index)
                fragmentTransaction.add(content.id, largeImageFragment, "CtaItem")
                fragmentTransaction.commit()
                largeImageFragment
            }
            else -> null
        }
        // A null from the else branch is still stored, so the list keeps exactly one entry per
        // call.
        fragmentsList.add(frag)
    }

    fun getFragment(index: Int): Fragment? {
        // An index at or beyond the list size yields null instead of an exception.
        return if (index < fragmentsList.size) {
            fragmentsList[index]
        } else {
            null
        }
    }

    fun getFragmentByTag(tag: String): Fragment? {
        // Compares against the tag given to FragmentTransaction.add, such as "Carousel", so the
        // first fragment of that type in list order wins.
        val index = fragmentsList.indexOfFirst {
            it?.tag == tag
        }
        // indexOfFirst returns -1 when nothing matches, and the lower bound turns that into null.
        return if (index < fragmentsList.size && index >= 0) {
            fragmentsList[index]
        } else {
            null
        }
    }
}
