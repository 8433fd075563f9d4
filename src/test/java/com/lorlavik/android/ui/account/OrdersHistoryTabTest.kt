package com.lorlavik.android.ui.account

import android.os.Looper
import android.view.View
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The account tab's order history: the signed-in user's orders from orders_history, a page of ten
 * at first and the next as the list scrolls to its end; an order's action sheet opens its pages.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersHistoryTabTest {

    @Before
    fun startServer() = StubServer.ensureStarted()

    @After
    fun close() = closeNavigationRoutes()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The order history as the account's orders cell opens it. */
    private fun ordersHistory(): OrdersHistoryFragment {
        signInDemoAccount()
        val activity = openNavigationRoute { Navigator.openAccountTab(it) }
        val account = activity.navigationPagerAdapter.getFragment(4) as AccountFragment
        account.requireView().requireViewById<View>(R.id.cell_order).performClick()
        idle()
        return account.childFragmentManager.findFragmentById(R.id.account_layout) as OrdersHistoryFragment
    }

    private fun OrdersHistoryFragment.list() = requireView().requireViewById<RecyclerView>(R.id.orders_list)

    private fun OrdersAdapter.ids() = items.filterNotNull().map { it.serverId }

    @Test
    fun ordersHistoryPagesAsTheListScrolls() {
        val orders = ordersHistory()
        val list = orders.list()
        val adapter = list.adapter as OrdersAdapter
        waitOnMainUntil({ adapter.items }) { adapter.ids().size == 10 }
        assertEquals("CMD-240517", adapter.ids().first())
        assertTrue(adapter.items.filterNotNull().all { it.items?.isNotEmpty() == true })
        assertEquals(View.VISIBLE, orders.requireView().requireViewById<View>(R.id.orders_content).visibility)

        // Scrolled to its end, the list asks for the next page (offset 10): the last two orders.
        list.scrollToPosition(adapter.itemCount - 1)
        waitOnMainUntil({ adapter.items }) { adapter.ids().size == 12 && !adapter.hasLoader }
        assertEquals(12, adapter.ids().distinct().size)
        assertEquals("CMD-230520", adapter.ids().last())

        // Its view made anew (as on the way back to it), the list starts again from the first page.
        orders.parentFragmentManager.beginTransaction().detach(orders).commitNow()
        orders.parentFragmentManager.beginTransaction().attach(orders).commitNow()
        val again = orders.list().adapter as OrdersAdapter
        waitOnMainUntil({ again.items }) { again.ids().size == 10 }
        assertEquals("CMD-240517", again.ids().first())
    }

    /** Taps the first product of the order at this position and returns its action sheet. */
    private fun OrdersHistoryFragment.actionSheet(position: Int): View {
        val list = list()
        list.scrollToPosition(position)
        idle()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val products = row.requireViewById<RecyclerView>(R.id.order_products_list)
        products.getChildAt(0).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        return sheet.window!!.decorView
    }

    /** The page the history shows over itself, in AccountWebViewFragment. */
    private fun OrdersHistoryFragment.page(): String? {
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val page = childFragmentManager.findFragmentById(R.id.webview_layout)
        assertTrue("$page", page is AccountWebViewFragment)
        return page!!.requireArguments().getString("path")
    }

    @Test
    fun anOrdersActionSheetOpensEditDetailsTrackingAndReorder() {
        val orders = ordersHistory()
        val adapter = orders.list().adapter as OrdersAdapter
        waitOnMainUntil({ adapter.items }) { adapter.ids().size == 10 }
        val shop = StubServer.SHOP

        // The order of 45 minutes ago can still be edited; it has no parcel to track yet.
        var sheet = orders.actionSheet(0)
        assertEquals(View.GONE, sheet.requireViewById<View>(R.id.follow_order_btn).visibility)
        sheet.requireViewById<View>(R.id.edit_item).performClick()
        assertEquals("$shop/account.php?sp=orders&OrderId=CMD-240517&edit=1", orders.page())
        sheet = orders.actionSheet(0)
        sheet.requireViewById<View>(R.id.details_btn).requireViewById<View>(R.id.primary_button_card).performClick()
        assertEquals("$shop/account.php?sp=orders&OrderId=CMD-240517", orders.page())
        sheet = orders.actionSheet(0)
        sheet.requireViewById<View>(R.id.edit_and_reorder_btn).requireViewById<View>(R.id.secondary_button_text).performClick()
        assertEquals("$shop/Basket.php?action=reorder&OrderId=CMD-240517", orders.page())

        // The shipped one is tracked, and no longer edited.
        sheet = orders.actionSheet(1)
        assertEquals(View.GONE, sheet.requireViewById<View>(R.id.edit_item).visibility)
        sheet.requireViewById<View>(R.id.follow_order_btn).requireViewById<View>(R.id.secondary_button_text).performClick()
        assertEquals("$shop/tracking?OrderId=CMD-240412&parcel=6A1234567890", orders.page())
    }
}
