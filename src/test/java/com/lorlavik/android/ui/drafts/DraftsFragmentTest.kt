/*
 * Drives the drafts tab of NavigationActivity under Robolectric against the stub server, checking
 * which block shows for signed-out, empty and filled accounts, the badge count, and the
 * more-actions sheet's duplicate, rename, delete, edit and share actions with the intents they
 * start. Each test signs in or not, opens the tab through draftsTab(), then polls with
 * waitOnMainUntil for the asynchronous fetches before reading rows. idle() flushes the main looper
 * after clicks that post dialogs. titles() forces a tall layout so every row is bound, and
 * moreActions depends on that layout having been done by an earlier titles() call.
 */
package com.lorlavik.android.ui.drafts

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorlavik.android.Constants
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.product.StudioActivity
import com.lorlavik.android.ui.closeNavigationRoutes
import com.lorlavik.android.ui.openNavigationRoute
import com.lorlavik.android.ui.signIn
import com.lorlavik.android.ui.signInDemoAccount
import com.lorlavik.android.ui.waitOnMainUntil
import com.lorlavik.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Tab 2 as the app opens it: the drafts of the signed-in user listed by DraftsFragment, with the
 * count on the tab's badge, and the rename, duplicate and delete of the more-actions sheet.
 */
@RunWith(RobolectricTestRunner::class)
class DraftsFragmentTest {

    /**
     * Runs before each test, so the tab's fetches have a server to answer them.
     */
    @Before
    fun startServer() = StubServer.ensureStarted()

    /**
     * Runs after each test and pairs with the openNavigationRoute call in draftsTab().
     */
    @After
    fun close() = closeNavigationRoutes()

    /** The activity the app asked Android to start last. */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Navigator builds the intent for the drafts tab, and openNavigationRoute turns it into a
     * NavigationActivity. The drafts fetch may still be pending, so the tests wait for the list
     * before reading it.
     */
    private fun draftsTab() = openNavigationRoute { Navigator.openDraftTab(it) }

    /**
     * Runs the tasks queued on the main looper, so click handlers that post dialogs or dismissals
     * take effect before the next assertion. Work that finishes later is left to waitOnMainUntil.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looked up again on each call instead of being kept in a field.
     */
    private fun NavigationActivity.list() = requireViewById<RecyclerView>(R.id.dra_list)

    /**
     * Measures and lays out the list at 1080 by 20000 pixels so RecyclerView binds a holder for
     * each row, then reads each row's title in adapter order.
     */
    private fun NavigationActivity.titles(): List<String> {
        val list = list()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // Positions with no bound holder are dropped by mapNotNull, so the result can be shorter
        // than itemCount if the list outgrows the 20000-pixel height.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
            .map { it.itemView.requireViewById<TextView>(R.id.draft_name).text.toString() }
    }

    /**
     * getBadge gives null when the drafts item never had a badge created, which the signed-out and
     * empty tests expect.
     */
    private fun NavigationActivity.badge() =
        requireViewById<BottomNavigationView>(R.id.navigation_bottom).getBadge(R.id.navigation_drafts)

    /** Opens the more-actions sheet of the draft with this title. */
    private fun NavigationActivity.moreActions(title: String): View {
        // Only works after titles() has laid the list out. The !! throws if a position has no
        // bound holder, and first throws if no row has this title.
        val row = (0 until list().adapter!!.itemCount).map { list().findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.requireViewById<TextView>(R.id.draft_name).text == title }
        // The click posts the sheet, and idle lets it show before ShadowDialog is asked for the
        // latest dialog.
        row.requireViewById<View>(R.id.more_actions).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals(title, sheet.requireViewById<TextView>(R.id.title_bottom_sheet).text.toString())
        // The decor view is returned because the sheet's action buttons live in the dialog's
        // window, not the activity's.
        return sheet.window!!.decorView
    }

    /**
     * With no sign-in, the connect block replaces the content and no badge is created.
     */
    @Test
    fun signedOutShowsTheConnectBlock() {
        val activity = draftsTab()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.connect_block).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.dra_content).visibility)
        assertNull(activity.badge())
    }

    @Test
    fun listsDraftsWithBadge_andRenamesDuplicatesDeletesFromTheSheet() {
        signInDemoAccount()
        val activity = draftsTab()
        // The demo account holds two drafts, and the wait covers the fetch that fills the adapter.
        waitOnMainUntil { activity.list().adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.dra_content).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.connect_block).visibility)
        assertEquals(2, activity.badge()!!.number)
        // before keeps the two original titles, and the final set comparison uses it to prove the
        // delete removed only the copy.
        val before = activity.titles()
        assertEquals(2, before.size)
        val first = before.first()

        // Duplicate: the sheet closes and the copy comes with the refetch.
        activity.moreActions(first).requireViewById<View>(R.id.duplicate_draft).performClick()
        // The count is polled from 2 to 3 because the copy comes with the next fetch, and the
        // badge then follows to 3.
        waitOnMainUntil { activity.list().adapter!!.itemCount == 3 }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(3, activity.badge()!!.number)
        // The copy's title is whatever the server gave it, so it is found as the one title absent
        // from before.
        val copy = activity.titles().first { it !in before }

        // Rename the copy through the dialog's field.
        activity.moreActions(copy).requireViewById<View>(R.id.rename_draft).performClick()
        // The rename click posts a dialog of its own, and after idle that dialog is the latest
        // one, not the sheet.
        idle()
        val rename = ShadowDialog.getLatestDialog()
        rename.requireViewById<EditText>(R.id.input_text).setText("Pour Léa")
        rename.requireViewById<View>(R.id.btn_primary).performClick()
        // Polled because the new name only reaches the list after the server answers.
        waitOnMainUntil { "Pour Léa" in activity.titles() }
        assertFalse(rename.isShowing)

        // Delete it after the confirmation; cancel first leaves it.
        activity.moreActions("Pour Léa").requireViewById<View>(R.id.delete_draft).performClick()
        idle()
        // btn_secondary cancels the confirmation, so the draft must still be listed afterwards.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_secondary).performClick()
        idle()
        assertTrue("Pour Léa" in activity.titles())
        activity.moreActions("Pour Léa").requireViewById<View>(R.id.delete_draft).performClick()
        idle()
        val delete = ShadowDialog.getLatestDialog()
        delete.requireViewById<View>(R.id.btn_primary).performClick()
        // Back to two rows after the confirmed delete. The set comparison below ignores order.
        waitOnMainUntil { activity.list().adapter!!.itemCount == 2 }
        assertFalse(delete.isShowing)
        assertEquals(before.toSet(), activity.titles().toSet())
    }

    /**
     * An account with no drafts shows the empty block, and its discover button moves the pager to
     * page 1.
     */
    @Test
    fun noDraftShowsTheEmptyBlockWhoseButtonLeadsToTheCatalog() {
        signIn("nouveau@example.org", "nouveau1234")
        val activity = draftsTab()
        val empty = activity.requireViewById<View>(R.id.dra_empty)
        waitOnMainUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.dra_content).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.connect_block).visibility)
        assertNull(activity.badge())
        // The click goes to the custom_button_card inside the discover_button view.
        activity.requireViewById<View>(R.id.discover_button).requireViewById<View>(R.id.custom_button_card).performClick()
        assertEquals(1, activity.requireViewById<ViewPager2>(R.id.navigation_pager).currentItem)
    }

    @Test
    fun aDraftOpensInTheStudioAtItsPersoUrl() {
        signInDemoAccount()
        val activity = draftsTab()
        waitOnMainUntil { activity.list().adapter!!.itemCount == 2 }
        val title = activity.titles().first { it == "Anniversaire de Paul" }
        // A tap on the draft, then the sheet's edit action: the studio opens the draft's design.
        val row = activity.list().findViewHolderForAdapterPosition(activity.titles().indexOf(title))!!.itemView
        row.requireViewById<View>(R.id.draft_infos).performClick()
        // started() takes the next started intent off the queue, so the later call returns the
        // sheet's intent and not this one.
        val fromRow = started()
        assertEquals(StudioActivity::class.java.name, fromRow.component?.className)
        val url = fromRow.getStringExtra(Constants.STUDIO_URL)!!
        assertTrue(url, url.contains("Editor.php?project=700001") && url.contains("project_key=k7a1c9e2f4b60d13"))
        assertTrue(fromRow.getBooleanExtra(Constants.IS_STUDIO, false))
        assertEquals(100101L, fromRow.getLongExtra(Constants.TID, 0L))

        activity.moreActions(title).requireViewById<View>(R.id.edit_draft).performClick()
        idle()
        // The edit action dismisses the sheet before the studio starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val fromSheet = started()
        assertEquals(StudioActivity::class.java.name, fromSheet.component?.className)
        assertEquals(url, fromSheet.getStringExtra(Constants.STUDIO_URL))
    }

    @Test
    fun aSharedAlbumDraftSharesItsContributionLink() {
        signIn("album@example.org", "album1234")
        val activity = draftsTab()
        waitOnMainUntil { activity.list().adapter!!.itemCount == 1 }
        val sheet = activity.moreActions("Album de la classe")
        // Open to contributions: share takes the place of duplicate.
        assertEquals(View.GONE, sheet.requireViewById<View>(R.id.duplicate_draft).visibility)
        sheet.requireViewById<View>(R.id.share_draft).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated from API 33, so its warning is silenced
        // here.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://www.cardshop.example/album.php?project=700004&contribute=k9d4b1e6c3a70f25",
            share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
