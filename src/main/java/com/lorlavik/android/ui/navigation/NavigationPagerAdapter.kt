/*
 * Supplies pages to a ViewPager2 by building one instance of each screen up front and handing them
 * out by index. The stored list sets both the page order and the page count, and getFragment lets
 * the activity reach the live page at an index.
 */
package com.lorlavik.android.ui.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.orhanobut.logger.Logger
import com.lorlavik.android.ui.account.AccountFragment
import com.lorlavik.android.ui.basket.BasketFragment
import com.lorlavik.android.ui.catalog.OccasionsFragment
import com.lorlavik.android.ui.drafts.DraftsFragment
import com.lorlavik.android.ui.home.HomeFragment

class NavigationPagerAdapter(val activity: NavigationActivity, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * A page's index in this list is its pager position, so the order here is the page order.
     */
    private val fragments = ArrayList<Fragment>()

    init {
        Logger.d("POP init nagivation pager adapter")
        // Clearing first leaves exactly five entries once construction ends.
        clearFragments()
        addFragments()
    }

    override fun createFragment(position: Int): Fragment {
        // Hands back the prebuilt instance rather than making a new one.
        return fragments[position]
    }

    private fun clearFragments() {
        fragments.clear()
    }

    /**
     * Appends without clearing, so a second call repeats all five pages and raises the count from
     * 5 to 10.
     */
    fun addFragments(){
        fragments.add(HomeFragment.newInstance())
        fragments.add(OccasionsFragment.newInstance())
        fragments.add(DraftsFragment.newInstance())
        fragments.add(BasketFragment.newInstance())
        fragments.add(AccountFragment.newInstance())
    }


    /**
     * The new page takes the next position, equal to the size before the add.
     */
    fun addFragment(fragment: Fragment) {
        this.fragments.add(fragment)
    }

    /**
     * Once the activity is made anew, the pager brings back its own pages (tagged "f" + item id)
     * instead of creating the stored ones, so those stand for their position.
     */
    fun getFragment(position: Int): Fragment {
        return activity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
