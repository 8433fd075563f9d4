package com.lorlavik.android.ui.product.studio

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.R
import com.lorlavik.android.data.repositories.FontsRepository
import com.lorlavik.android.ui.common.CustomEditText
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.product.studio.magictext.MagicTextFragment
import com.lorlavik.android.ui.product.studio.textEditor.TextEditorFragment
import kotlinx.coroutines.Dispatchers
import org.robolectric.shadows.ShadowDialog
import com.lorlavik.android.Navigator
import com.lorlavik.android.data.repositories.AuthRepository
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.android.ui.product.StudioActivity
import com.lorlavik.android.utils.webInterface.StudioWebInterface
import com.lorlavik.stubserver.StubServer
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * The studio as a product card's customise button opens it (Navigator.openStudioView); the web
 * page's side is played by calling StudioWebInterface as the page would, and what the app sends
 * back is read from the WebView's evaluateJavascript calls.
 */
@RunWith(RobolectricTestRunner::class)
class StudioActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()

        const val EDITOR = "https://www.cardshop.example/editor/Editor.php?ptid=1&tid=100101&format=51"
    }

    private val app: Context get() = RuntimeEnvironment.getApplication()

    /** Logs the demo account in through the app's repository, as LoginActivity does. */
    private fun login() {
        val repository = GlobalContext.get().get<AuthRepository>()
        val token = runBlocking { repository.signIn(SignInData("demo@cardshop.example", "demo1234")) }.data!!
        repository.saveToken(token)
        repository.saveUser(User("demo@cardshop.example").apply { id = 1 })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, while Dispatchers.IO calls the server. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
        idle()
    }

    /** The studio as a product's customise button opens it, from an activity. */
    private fun studio(url: String = EDITOR): StudioActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openStudioView(host, url, true, "", 1, 100101L, "Carte", "Anniversaire", "Enfant")
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(StudioActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private val StudioActivity.web: ShadowWebView get() = shadowOf(binding.webViewStudio)

    /** The bridge object the page calls, as the activity registered it. */
    private val StudioActivity.page: StudioWebInterface
        get() = web.getJavascriptInterface(StudioWebInterface.TAG) as StudioWebInterface

    @Test
    fun opensEditorWithAutologTokenAndPopcontext() {
        login()
        val activity = studio()
        waitFor { activity.web.lastLoadedUrl != null }
        val loaded = android.net.Uri.parse(activity.web.lastLoadedUrl)
        assertEquals("www.cardshop.example", loaded.host)
        assertEquals("/editor/Editor.php", loaded.path)
        assertEquals("application", loaded.getQueryParameter("popcontext"))
        assertEquals("100101", loaded.getQueryParameter("tid"))
        assertTrue(loaded.getQueryParameter("autolog_token")!!.isNotBlank())
        // Logged out: the editor still opens, with popcontext and no token.
        Prefs.remove("user")
        val guest = studio()
        waitFor { guest.web.lastLoadedUrl != null }
        val plain = android.net.Uri.parse(guest.web.lastLoadedUrl)
        assertEquals("application", plain.getQueryParameter("popcontext"))
        assertEquals(null, plain.getQueryParameter("autolog_token"))
    }

    @Test
    fun onLoadStudioKeepsDesignAndAnswersSettings() {
        Prefs.putBoolean("rc_native_gallery", true)
        Prefs.putBoolean("rc_native_magic_text", true)
        Prefs.putString("rc_suboccasions_magic_text", "[{\"id\":12}]")
        val activity = studio()
        activity.page.onLoadStudio(
            "{\"project_key\":\"pk-1\",\"design_id\":4242,\"session_id\":\"s-9\",\"socid\":12}"
        )
        idle()
        assertEquals("pk-1", activity.projectKey)
        assertEquals(4242, activity.designId)
        assertEquals("s-9", activity.sessionId)
        assertEquals(12, activity.soId)
        assertEquals(12, activity.currentSuboccasionMagicText?.id)
        val js = activity.web.lastEvaluatedJavascript
        assertTrue(js, js.contains("androidConnectorManager.setSettingsFromApplication("))
        val settings = org.json.JSONObject(js.substringAfter("setSettingsFromApplication(").substringBeforeLast(")"))
        assertTrue(settings.getBoolean("isNativeLibrary"))
        assertTrue(settings.getBoolean("isMagicTextEnabled"))
        assertTrue(settings.getBoolean("isTextEditorEnabled"))
    }

    /** Clicks a CustomButton as a finger would, on its card. */
    private fun View.tap() = requireViewById<View>(R.id.custom_button_card).performClick()

    private val StudioActivity.opened get() = supportFragmentManager.findFragmentById(R.id.content_product)

    @Test
    fun textEditorUsesShopFontsAndSendsTextBack() {
        // NavigationActivity loads fonts.json into the font tables.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openDefaultTab(host)
        Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val fonts = GlobalContext.get().get<FontsRepository>()
        val visible = { runBlocking(Dispatchers.IO) { fonts.getFontsVisible() } }
        waitFor { visible().isNotEmpty() }
        assertTrue(visible().any { it.name == "Open Sans" })
        assertEquals("Open Sans Regular", runBlocking(Dispatchers.IO) { fonts.getFontFamilyByName("OpenSans-Regular") }?.name)

        Prefs.putBoolean("rc_native_text_editor", true)
        val activity = studio()
        val xml = "<Component defn=\"text\"><box width=\"520\" height=\"300\"/><content><TextFlow>" +
            "<p textAlign=\"left\" lineHeight=\"120%\"><span color=\"#000000\" fontFamily=\"OpenSans-Regular\" " +
            "fontSize=\"42\">Bonjour</span></p></TextFlow></content></Component>"
        activity.page.sendTextToApplication(
            org.json.JSONObject().put("command", "edit").put("local_id", "t-1").put("xml", xml).toString()
        )
        idle()
        val editor = activity.opened as TextEditorFragment
        val text = editor.requireView().requireViewById<EditText>(R.id.et_text)
        waitFor { text.text.toString() == "Bonjour" }
        assertEquals("Bonjour", text.text.toString())
        assertTrue(activity.isTextEditorOpen)

        // The font sheet lists the visible fonts; align, size and text are changed.
        editor.requireView().requireViewById<View>(R.id.edit_font).performClick()
        idle()
        val fontList = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.text_font_list)!!
        assertEquals(visible().size, fontList.adapter!!.itemCount)
        ShadowDialog.getLatestDialog().dismiss()
        editor.requireView().requireViewById<View>(R.id.edit_align).performClick()
        editor.requireView().requireViewById<View>(R.id.edit_size).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<SeekBar>(R.id.size_seekbar)!!.progress = 10
        ShadowDialog.getLatestDialog().dismiss()
        text.setText("Joyeux\nanniversaire")
        editor.requireView().requireViewById<View>(R.id.validate_edit).tap()
        idle()

        val js = activity.web.lastEvaluatedJavascript
        assertTrue(js, js.contains("androidTextEditorManager.setXMLFromApplication("))
        val sent = org.json.JSONObject(js.substringAfter("setXMLFromApplication(").substringBeforeLast(")"))
        assertEquals("t-1", sent.getString("local_id"))
        val back = sent.getString("xml")
        assertTrue(back, back.contains(">Joyeux</span>") && back.contains(">anniversaire</span>"))
        assertTrue(back, back.contains("textAlign=\"center\"") && back.contains("fontSize=\"40\""))
        assertTrue(back, back.contains("fontFamily=\"OpenSans-Regular\""))
        assertTrue(!activity.isTextEditorOpen)
    }

    @Test
    fun magicTextAsksCompletionsAndSendsTextToPage() {
        Prefs.putBoolean("rc_native_magic_text", true)
        Prefs.putString("rc_suboccasions_magic_text", "[{\"id\":12,\"prefix\":\"Ecris un message\",\"tooltip\":\"Aide\"}]")
        val activity = studio()
        activity.page.onLoadStudio("{\"project_key\":\"pk-1\",\"design_id\":4242,\"socid\":12}")
        idle()
        activity.page.openMagicText("{\"local_id\":\"t-3\"}")
        idle()
        val magic = activity.opened as MagicTextFragment
        val root = magic.requireView()
        assertEquals("Aide", root.requireViewById<TextView>(R.id.info_text).text.toString())
        root.requireViewById<CustomEditText>(R.id.input_et).setData("pour Paul")
        root.requireViewById<View>(R.id.send_to_chatgpt_btn).tap()
        val output = root.requireViewById<TextView>(R.id.output_text)
        waitFor { output.text.isNotBlank() }
        assertTrue(output.text.toString(), output.text.startsWith("Pour Paul : "))
        assertEquals("pour Paul", activity.promptMagicText)

        root.requireViewById<View>(R.id.validate_magic_text_btn).tap()
        idle()
        val js = activity.web.lastEvaluatedJavascript
        assertTrue(js, js.contains("magicTextManager.setMagicText({\"local_id\":\"t-3\",\"text\":\"Pour Paul : "))
    }
}
