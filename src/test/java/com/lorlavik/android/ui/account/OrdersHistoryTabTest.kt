package com.lorlavik.android.ui.account

import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.ui.account.ordersHistory.OrdersHistoryFragment
import com.lorlavik.android.ui.account.ordersHistory.orders.OrdersAdapter
import com.lorlavik.android.ui.closeNavigationRoutes
import com.lorlavik.android.ui.openNavigationRoute
import com.lorlavik.android.ui.signInDemoAccount
import com.lorlavik.android.ui.waitOnMainUntil
import com.lorlavik.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account tab's order history lists the signed-in user's orders from orders_history. */
@RunWith(RobolectricTestRunner::class)
class OrdersHistoryTabTest {

    @Before
    fun startServer() = StubServer.ensureStarted()

    @After
    fun close() = closeNavigationRoutes()

    @Test
    fun ordersHistoryListsTheOrders() {
        signInDemoAccount()
        val activity = openNavigationRoute {
            Navigator.openOrderHistoryTab(it, "https://www.cardshop.example/account.php?sp=orders_history")
        }
        val account = activity.navigationPagerAdapter.getFragment(4)
        waitOnMainUntil({ account.childFragmentManager.findFragmentById(R.id.account_layout) }) {
            account.childFragmentManager.findFragmentById(R.id.account_layout) is OrdersHistoryFragment
        }
        val list = activity.requireViewById<RecyclerView>(R.id.orders_list)
        val adapter = list.adapter as OrdersAdapter
        waitOnMainUntil({ adapter.items }) { adapter.items.filterNotNull().size == 5 }
        assertEquals(5, adapter.items.filterNotNull().map { it.serverId }.distinct().size)
        assertTrue(adapter.items.filterNotNull().all { it.items?.isNotEmpty() == true })
    }
}
