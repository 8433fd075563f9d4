/*
 * Robolectric tests of StudioActivity, the screen hosting the card editor web page, with
 * StubServer started once for the class. The tests open it through Navigator.openStudioView from a
 * plain host activity, play the page's side by calling the StudioWebInterface registered on its
 * WebView, and read the app's answers by parsing the argument of the last evaluateJavascript call.
 * Remote config switches are set directly as Prefs booleans before the studio opens. Native
 * gallery, text editor, magic text and photo editor fragments open in the content_product
 * container, and the gallery sheet is driven through its binding. Every controller built is kept
 * in built and destroyed after the test, along with any navigation routes the studio opened.
 */
package com.lorlavik.android.ui.product.studio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.ExifInterface
import android.os.Looper
import android.view.KeyEvent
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
import org.robolectric.shadows.ShadowBitmapFactory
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
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import org.robolectric.android.controller.ActivityController
import com.lorlavik.android.data.repositories.StudioRepository
import com.lorlavik.android.ui.closeNavigationRoutes
import com.lorlavik.android.ui.openNavigationRoute
import com.lorlavik.android.ui.signInDemoAccount
import com.lorlavik.android.ui.product.StudioTestActivity
import com.lorlavik.android.ui.product.studio.images.StudioImagesItem
import com.lorlavik.android.ui.product.studio.photoEditor.PhotoEditorFragment
import com.lorlavik.android.utils.StickyBottomSheet
import com.lorlavik.android.ui.waitOnMainUntil

/**
 * The studio as a product card's customise button opens it (Navigator.openStudioView); the web
 * page's side is played by calling StudioWebInterface as the page would, and what the app sends
 * back is read from the WebView's evaluateJavascript calls.
 */
@RunWith(RobolectricTestRunner::class)
class StudioActivityTest {

    /**
     * The server is started once for all the tests of this class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.ensureStarted()

        /**
         * The editor URL the studio opens by default: ptid 1, tid 100101 and format 51.
         */
        const val EDITOR = "https://www.cardshop.example/editor/Editor.php?ptid=1&tid=100101&format=51"
    }

    /**
     * Read on each access, as a getter, not stored when the test instance is created.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /** Logs the demo account in through the app's repository, as LoginActivity does. */
    private fun login() {
        val repository = GlobalContext.get().get<AuthRepository>()
        // The sign-in call is run to completion on the test thread; data!! fails the test if the
        // server gives no token.
        val token = runBlocking { repository.signIn(SignInData("demo@example.org", "demo1234")) }.data!!
        repository.saveToken(token)
        // The saved user carries id 1, given after construction.
        repository.saveUser(User("demo@example.org").apply { id = 1 })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Every activity a test builds, destroyed after it. */
    private val built = ArrayList<ActivityController<out Activity>>()

    /**
     * Builds the activity through its full setup, with a null intent when none is given, and
     * records its controller for closeActivities.
     */
    private fun <T : Activity> build(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { built.add(it) }.get()

    @After
    fun closeActivities() {
        // Activities that are already destroyed are skipped, so they are not destroyed a second
        // time.
        built.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        built.clear()
        closeNavigationRoutes()
    }

    /** The studio as a product's customise button opens it, from an activity. */
    private fun studio(url: String = EDITOR): StudioActivity {
        val host = build(Activity::class.java)
        // Opens the given URL for ptid 1 and tid 100101 with the card's category names.
        Navigator.openStudioView(host, url, true, "", 1, 100101L, "Carte", "Anniversaire", "Enfant")
        val intent = shadowOf(host).nextStartedActivity
        val activity = build(StudioActivity::class.java, intent)
        idle()
        return activity
    }

    /**
     * The shadow of the studio's WebView, through which loaded URLs, evaluated JavaScript and the
     * registered clients are read.
     */
    private val StudioActivity.web: ShadowWebView get() = shadowOf(binding.webViewStudio)

    /** The bridge object the page calls, as the activity registered it. */
    private val StudioActivity.page: StudioWebInterface
        get() = web.getJavascriptInterface(StudioWebInterface.TAG) as StudioWebInterface

    @Test
    fun opensEditorWithAutologTokenAndPopcontext() {
        login()
        val activity = studio()
        // The editor URL is loaded after the activity starts, once the autolog token has been
        // fetched when signed in, so the test waits for it.
        waitOnMainUntil { activity.web.lastLoadedUrl != null }
        val loaded = android.net.Uri.parse(activity.web.lastLoadedUrl)
        assertEquals("www.cardshop.example", loaded.host)
        assertEquals("/editor/Editor.php", loaded.path)
        assertEquals("application", loaded.getQueryParameter("popcontext"))
        assertEquals("100101", loaded.getQueryParameter("tid"))
        assertTrue(loaded.getQueryParameter("autolog_token")!!.isNotBlank())
        // Logged out: the editor still opens, with popcontext and no token.
        Prefs.remove("user")
        val guest = studio()
        waitOnMainUntil { guest.web.lastLoadedUrl != null }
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
        // The page reports its project key, design id, session id and suboccasion id 12, which the
        // activity stores.
        activity.loadStudio("{\"project_key\":\"pk-1\",\"design_id\":4242,\"session_id\":\"s-9\",\"socid\":12}")
        assertEquals("pk-1", activity.projectKey)
        assertEquals(4242, activity.designId)
        assertEquals("s-9", activity.sessionId)
        assertEquals(12, activity.soId)
        // The suboccasion is matched by the socid 12 against the rc_suboccasions_magic_text list.
        assertEquals(12, activity.currentSuboccasionMagicText?.id)
        val js = activity.web.lastEvaluatedJavascript
        assertTrue(js, js.contains("androidConnectorManager.setSettingsFromApplication("))
        // The settings object is the text between the call's opening parenthesis and its last
        // closing one.
        val settings = org.json.JSONObject(js.substringAfter("setSettingsFromApplication(").substringBeforeLast(")"))
        assertTrue(settings.getBoolean("isNativeLibrary"))
        assertTrue(settings.getBoolean("isMagicTextEnabled"))
        // The loaded page turns the native text editor on.
        assertTrue(settings.getBoolean("isTextEditorEnabled"))
    }

    /** The page's onLoadStudio, then the settings the app answers. */
    private fun StudioActivity.loadStudio(json: String): org.json.JSONObject {
        page.onLoadStudio(json)
        waitOnMainUntil { web.lastEvaluatedJavascript?.contains("setSettingsFromApplication(") == true }
        val js = web.lastEvaluatedJavascript
        assertTrue(js, js.contains("androidConnectorManager.setSettingsFromApplication("))
        return org.json.JSONObject(js.substringAfter("setSettingsFromApplication(").substringBeforeLast(")"))
    }

    /** Clicks a CustomButton as a finger would, on its card. */
    private fun View.tap() = requireViewById<View>(R.id.custom_button_card).performClick()

    /**
     * The fragment the studio currently shows in its content_product container, or null when none
     * is open.
     */
    private val StudioActivity.opened get() = supportFragmentManager.findFragmentById(R.id.content_product)

    @Test
    fun textEditorUsesShopFontsAndSendsTextBack() {
        // NavigationActivity loads fonts.json into the font tables.
        val host = build(Activity::class.java)
        Navigator.openDefaultTab(host)
        // NavigationActivity is built only so that it loads the shop's fonts into the font tables
        // the editor reads.
        build(NavigationActivity::class.java, shadowOf(host).nextStartedActivity)
        val fonts = GlobalContext.get().get<FontsRepository>()
        // Each call queries the repository again, on the IO dispatcher, blocking the test thread
        // until it answers.
        val visible = { runBlocking(Dispatchers.IO) { fonts.getFontsVisible() } }
        waitOnMainUntil { visible().isNotEmpty() }
        assertTrue(visible().any { it.name == "Open Sans" })
        val family = runBlocking(Dispatchers.IO) { fonts.getFontFamilyByName("OpenSans-Regular") }!!
        assertEquals("Open Sans Regular", family.name)
        // Its file is saved from the shop's font: a TrueType file.
        val file = family.file(RuntimeEnvironment.getApplication())
        // The font file is written after the tables fill, so the test waits until it holds at
        // least the four bytes read next.
        waitOnMainUntil { file.length() >= 4 }
        // readInt reads the first four bytes as a big-endian int, which must be the TrueType
        // version number.
        assertEquals(0x00010000, file.inputStream().use { java.io.DataInputStream(it).readInt() })

        Prefs.putBoolean("rc_native_text_editor", true)
        val activity = studio()
        // The text starts left aligned, in OpenSans-Regular at size 42, so each change made below
        // shows in the XML sent back.
        val xml = "<Component defn=\"text\"><box width=\"520\" height=\"300\"/><content><TextFlow>" +
            "<p textAlign=\"left\" lineHeight=\"120%\"><span color=\"#000000\" fontFamily=\"OpenSans-Regular\" " +
            "fontSize=\"42\">Bonjour</span></p></TextFlow></content></Component>"
        // The page asks the app to edit component t-1 with this XML; the text editor fragment
        // opens in answer.
        activity.page.sendTextToApplication(
            org.json.JSONObject().put("command", "edit").put("local_id", "t-1").put("xml", xml).toString()
        )
        idle()
        val editor = activity.opened as TextEditorFragment
        val text = editor.requireView().requireViewById<EditText>(R.id.et_text)
        waitOnMainUntil { text.text.toString() == "Bonjour" }
        assertEquals("Bonjour", text.text.toString())
        assertTrue(activity.isTextEditorOpen)

        // The font sheet lists the visible fonts; align, size and text are changed.
        editor.requireView().requireViewById<View>(R.id.edit_font).performClick()
        idle()
        val fontList = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.text_font_list)!!
        assertEquals(visible().size, fontList.adapter!!.itemCount)
        ShadowDialog.getLatestDialog().dismiss()
        // One click on the align button turns left alignment into center, as the XML sent back
        // shows.
        editor.requireView().requireViewById<View>(R.id.edit_align).performClick()
        // Opening the size sheet leaves the size as it is (42, not a seek bar step); a step of the
        // user's changes it.
        val shown = text.textSize
        editor.requireView().requireViewById<View>(R.id.edit_size).performClick()
        idle()
        assertEquals(shown, text.textSize)
        // One DPAD_RIGHT key press moves the seek bar a step, which turns size 42 into 60 in the
        // XML sent back.
        ShadowDialog.getLatestDialog().findViewById<SeekBar>(R.id.size_seekbar)!!
            .onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        ShadowDialog.getLatestDialog().dismiss()
        // Each line of the edited text comes back in a span of its own.
        text.setText("Joyeux\nanniversaire")
        editor.requireView().requireViewById<View>(R.id.validate_edit).tap()
        idle()

        val js = activity.web.lastEvaluatedJavascript
        assertTrue(js, js.contains("androidTextEditorManager.setXMLFromApplication("))
        // The sent object is cut out of the call's argument the same way as the settings.
        val sent = org.json.JSONObject(js.substringAfter("setXMLFromApplication(").substringBeforeLast(")"))
        assertEquals("t-1", sent.getString("local_id"))
        val back = sent.getString("xml")
        assertTrue(back, back.contains(">Joyeux</span>") && back.contains(">anniversaire</span>"))
        assertTrue(back, back.contains("textAlign=\"center\"") && back.contains("fontSize=\"60\""))
        assertTrue(back, back.contains("fontFamily=\"OpenSans-Regular\""))
        // Validating closes the text editor.
        assertTrue(!activity.isTextEditorOpen)
    }

    @Test
    fun magicTextAsksCompletionsAndSendsTextToPage() {
        Prefs.putBoolean("rc_native_magic_text", true)
        // The suboccasion's tooltip is what the magic text screen shows as its help text.
        Prefs.putString("rc_suboccasions_magic_text", "[{\"id\":12,\"prefix\":\"Ecris un message\",\"tooltip\":\"Aide\"}]")
        val activity = studio()
        // socid 12 selects the suboccasion above for the magic text screen.
        activity.loadStudio("{\"project_key\":\"pk-1\",\"design_id\":4242,\"socid\":12}")
        // The page opens magic text for component t-3.
        activity.page.openMagicText("{\"local_id\":\"t-3\"}")
        idle()
        val magic = activity.opened as MagicTextFragment
        val root = magic.requireView()
        assertEquals("Aide", root.requireViewById<TextView>(R.id.info_text).text.toString())
        // Typing goes through CustomEditText.setData, which sets the prompt the send button uses.
        root.requireViewById<CustomEditText>(R.id.input_et).setData("pour Paul")
        root.requireViewById<View>(R.id.send_to_chatgpt_btn).tap()
        val output = root.requireViewById<TextView>(R.id.output_text)
        // The completion comes from the server, so the test waits until the output text is filled.
        waitOnMainUntil { output.text.isNotBlank() }
        assertTrue(output.text.toString(), output.text.startsWith("Pour Paul : "))
        // The activity keeps the prompt the user typed.
        assertEquals("pour Paul", activity.promptMagicText)

        root.requireViewById<View>(R.id.validate_magic_text_btn).tap()
        idle()
        val js = activity.web.lastEvaluatedJavascript
        // Validating sends the completion to the page as the text of component t-3.
        assertTrue(js, js.contains("magicTextManager.setMagicText({\"local_id\":\"t-3\",\"text\":\"Pour Paul : "))
    }

    /** The demo design of the server stand-in, as the page reports it once loaded. */
    private val design = "{\"project_key\":\"k7a1c9e2f4b60d13\",\"design_id\":700001,\"session_id\":\"s-1\"}"

    /** A picture on the device, as the system picker hands it back. */
    private fun picture(name: String, width: Int, height: Int): android.net.Uri {
        val file = java.io.File(app.cacheDir, name)
        val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(android.graphics.Color.rgb(200, 80, 40))
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        // Robolectric's MediaStore answers with the size it is told.
        return android.net.Uri.fromFile(file).also { ShadowBitmapFactory.provideWidthAndHeightHints(it, width, height) }
    }

    /** The page follows a link; true when the app takes it over. */
    private fun StudioActivity.follow(url: String): Boolean {
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        return web.webViewClient.shouldOverrideUrlLoading(binding.webViewStudio, request)
    }

    /**
     * Reads the gallery rows from StudioRepository on each access, blocking on the IO dispatcher,
     * so every read sees what is stored at that moment.
     */
    private val galleryRows get() = runBlocking(Dispatchers.IO) { GlobalContext.get().get<StudioRepository>().getImages() }

    /** The gallery sheet's row at [position], laid out as on screen. */
    private fun StickyBottomSheet.row(position: Int): StudioImagesItem {
        idle()
        val list = binding.imageList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position) as StudioImagesItem
    }

    /** Runs [open], then waits until the gallery sheet has reloaded its images from gallery_image. */
    private fun StudioActivity.reloadGallery(open: () -> Unit) {
        var reloaded = false
        val watch = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { reloaded = true }
        }
        val images = bottomSheetBehaviorGallery!!.binding.imageList.adapter!!
        images.registerAdapterDataObserver(watch)
        open()
        waitOnMainUntil { reloaded }
        images.unregisterAdapterDataObserver(watch)
        assertTrue(reloaded)
    }

    /** Gallery off, the page's photo library opens no sheet; a text editor opened on no text closes on validate. */
    @Test
    fun galleryOffAndAnEmptyTextLeaveTheStudioRunning() {
        Prefs.putBoolean("rc_native_gallery", false)
        Prefs.putBoolean("rc_native_text_editor", true)
        val activity = studio()
        // With the gallery switched off, the page's request creates no gallery sheet at all.
        activity.page.openPhotoLibrary("{}")
        idle()
        assertNull(activity.bottomSheetBehaviorGallery)

        // An empty XML opens the text editor on no text.
        activity.page.sendTextToApplication(
            org.json.JSONObject().put("command", "edit").put("local_id", "t-9").put("xml", "").toString()
        )
        idle()
        val editor = activity.opened as TextEditorFragment
        editor.requireView().requireViewById<View>(R.id.validate_edit).tap()
        idle()
        assertFalse(activity.isTextEditorOpen)
    }

    @Test
    fun nativeGalleryImportsPicturesSendsUploadsAndDeletes() {
        Prefs.putBoolean("rc_native_gallery", true)
        val activity = studio()
        activity.loadStudio(design)
        // The page passes an empty list of photos already used in the design.
        activity.page.openPhotoLibrary("{\"user_photo_local_ids\":[]}")
        val sheet = activity.bottomSheetBehaviorGallery!!
        // A fresh install has no gallery images, so the sheet shows its empty layout.
        waitOnMainUntil { sheet.binding.emptyLayout.visibility == View.VISIBLE }
        assertTrue(sheet.isShowing)
        assertEquals(View.VISIBLE, sheet.binding.emptyLayout.visibility)

        // The sheet's button opens the system picker; two pictures come back into gallery_image.
        sheet.binding.selectImageBtn.performClick()
        // The picker is started for a result, and its intent is answered below as the system
        // would.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picked = Intent().apply {
            // a.jpg is stored turned by a quarter (EXIF): both rows keep the upright size, 48x64.
            val turned = picture("a.jpg", 64, 48).also {
                ExifInterface(it.path!!).apply {
                    setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
                    saveAttributes()
                }
            }
            // Both pictures come back in the result's ClipData, one item each.
            clipData = android.content.ClipData.newRawUri("", turned).apply {
                addItem(android.content.ClipData.Item(picture("b.jpg", 48, 64)))
            }
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked)
        // The rows are stored and the sheet's list filled after the result, so the test waits for
        // both counts to reach 2.
        waitOnMainUntil { galleryRows.size == 2 && sheet.binding.imageList.adapter!!.itemCount == 2 }
        assertEquals(2, galleryRows.size)
        assertEquals(listOf(48f to 64f, 48f to 64f), galleryRows.map { it.width to it.height })
        assertEquals(View.VISIBLE, sheet.binding.imageList.visibility)
        // Each row keeps a reduced copy, the thumbnail its row and the photo editor show.
        assertTrue(galleryRows.all { java.io.File(it.urlThumb!!).exists() && it.urlThumb != it.url })

        // Signed out, a picked image goes to the page as its reduced copy.
        val first = galleryRows.last()
        sheet.row(0).itemView.performClick()
        waitOnMainUntil { activity.web.lastEvaluatedJavascript?.contains("setImagesFromApplication") == true }
        assertTrue(activity.web.lastEvaluatedJavascript.contains("\"local_id\":\"${first.id}\""))
        // Picking an image closes the sheet.
        assertFalse(sheet.isShowing)

        // Signed in, it is also uploaded to Flash upload, and the page learns its server id.
        login()
        activity.reloadGallery { activity.page.openPhotoLibrary("{}") }
        // Row 1 of the sheet is expected to be the first row getImages returns.
        sheet.row(1).itemView.performClick()
        waitOnMainUntil { activity.web.lastEvaluatedJavascript?.contains("onApplicationUploadSuccess") == true }
        val uploaded = galleryRows.first()
        assertTrue(uploaded.serverId != null)
        val js = activity.web.lastEvaluatedJavascript
        // The upload's success is sent to the page with the image's local id and its server id.
        assertTrue(js, js.contains("androidImagesManager.onApplicationUploadSuccess({\"local_id\":\"${uploaded.id}\",\"id\":${uploaded.serverId}"))

        // In edit mode one image is deleted, then all.
        activity.reloadGallery { activity.page.openPhotoLibrary("{}") }
        // The edit button puts the sheet in edit mode, where each row shows a delete button.
        sheet.binding.editGallery.tap()
        idle()
        sheet.row(0).binding.deleteImage.performClick()
        // Deleting row 0 leaves one stored row and one row in the list.
        waitOnMainUntil { galleryRows.size == 1 && sheet.binding.imageList.adapter!!.itemCount == 1 }
        assertEquals(1, galleryRows.size)
        sheet.binding.deleteAllImages.tap()
        // Deleting all empties the repository and brings back the empty layout.
        waitOnMainUntil { galleryRows.isEmpty() && sheet.binding.emptyLayout.visibility == View.VISIBLE }
        assertEquals(0, sheet.binding.imageList.adapter!!.itemCount)

        // Signed in, a new pick goes whole to the page, from its stored copy.
        sheet.binding.selectImageBtn.performClick()
        val single = shadowOf(activity).nextStartedActivityForResult
        // This pick comes back as a single data URI, not as ClipData.
        shadowOf(activity).receiveResult(single.intent, Activity.RESULT_OK, Intent().setData(picture("e.jpg", 64, 48)))
        waitOnMainUntil { activity.web.lastEvaluatedJavascript?.contains("\"original\"") == true }
        // The first image object is cut out of the setImagesFromApplication argument, a JSON
        // array.
        val sent = org.json.JSONArray(activity.web.lastEvaluatedJavascript.substringAfter("setImagesFromApplication(").substringBeforeLast(")")).getJSONObject(0)
        assertTrue(sent.getString("original").isNotBlank() && sent.getString("thumb").isNotBlank())
    }

    /** The page's file input, as the WebView asks the app for it. */
    private class Chooser(private val types: Array<String>) : android.webkit.WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN_MULTIPLE
        override fun getAcceptTypes() = types
        override fun isCaptureEnabled() = false
        override fun getTitle() = null
        override fun getFilenameHint() = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    @Test
    fun webFileChooserExplainsPermissionOrSendsPictures() {
        val activity = studio()
        // The last controller built is the StudioActivity's, since studio builds its host first.
        val controller = built.last()
        // Each answer the chooser gives the page is recorded, null when no file is sent.
        val answers = mutableListOf<Array<android.net.Uri>?>()
        val callback = android.webkit.ValueCallback<Array<android.net.Uri>> { answers.add(it) }

        // Once refused, the storage permission is explained first; the settings come next.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        // true tells the WebView that the app handles the file chooser and answers it through the
        // callback.
        assertTrue(activity.web.webChromeClient.onShowFileChooser(activity.binding.webViewStudio, callback, Chooser(arrayOf("image/*"))))
        idle()
        val explanation = ShadowDialog.getLatestDialog()
        assertTrue(explanation.isShowing)
        // The explanation's settings button opens the app's details page in system settings and
        // closes the dialog.
        explanation.findViewById<View>(R.id.open_parameters)!!.performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(explanation.isShowing)
        // The pause and resume stand for coming back from settings; by then the chooser must have
        // answered null once.
        controller.pause().resume()
        assertEquals(listOf<Array<android.net.Uri>?>(null), answers)
        // Closed instead, the chooser answers nothing.
        activity.web.webChromeClient.onShowFileChooser(activity.binding.webViewStudio, callback, Chooser(arrayOf("image/*")))
        idle()
        // The close button answers the chooser as well, which makes the second answer.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_chooser)!!.performClick()
        assertEquals(2, answers.size)

        // Without the explanation the picker opens; the picture goes to the page through the bridge.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, false)
        activity.web.webChromeClient.onShowFileChooser(activity.binding.webViewStudio, callback, Chooser(arrayOf("image/*")))
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The picker asks for the accept type the page gave.
        assertEquals("image/*", pick.intent.type)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture("c.jpg", 64, 48)))
        waitOnMainUntil { activity.web.lastEvaluatedJavascript?.contains("setImagesFromApplication") == true }
        val js = activity.web.lastEvaluatedJavascript
        val image = org.json.JSONArray(js.substringAfter("setImagesFromApplication(").substringBeforeLast(")")).getJSONObject(0)
        assertTrue(image.getString("original").isNotBlank() && image.getString("thumb").isNotBlank())
        assertTrue(image.getString("original_width").toInt() > 0)
        // The third answer comes after the pick, once the picture has been sent.
        assertEquals(3, answers.size)
    }

    @Test
    fun photoEditorOpensEditsAndSendsBack() {
        Prefs.putBoolean("rc_native_gallery", true)
        Prefs.putBoolean("rc_native_photo_editor", true)
        Prefs.putBoolean("rc_native_text_editor", true)
        val activity = studio()
        val settings = activity.loadStudio(design)
        assertTrue(settings.getBoolean("isPhotoEditorEnabled"))
        assertTrue(settings.getBoolean("isTextEditorEnabled"))

        val path = picture("d.jpg", 1200, 800).path!!
        // Stores a 1200 by 800 picture as a gallery row, with the same file as its original and
        // its thumbnail.
        val row = GlobalContext.get().get<com.lorlavik.android.viewmodels.StudioViewModel>().let {
            runBlocking(Dispatchers.IO) { it.addImage(path, 1200, 800, path, 1200, 800) }
        }
        // The component places the whole 1200 by 800 image in a 600 by 400 box, unrotated, with
        // content bounds equal to the box.
        val xml = "<Component defn=\"lorlavik::ImageHolder\" originalWidth=\"1200\" originalHeight=\"800\">" +
            "<box x=\"0\" y=\"0\" width=\"600\" height=\"400\" rotation=\"0\"/>" +
            "<contentBounds left=\"0\" top=\"0\" width=\"600\" height=\"400\" rotation=\"0\"/></Component>"
        // Opens the photo editor for the stored image as the page would, waits until its
        // playground holds more than one child, and checks the activity reports the editor as
        // open.
        fun open(localId: String): PhotoEditorFragment {
            activity.page.openPhotoEditor(org.json.JSONObject().put("command", "edit").put("local_id", localId)
                .put("image_local_id", row.id.toString()).put("xml", xml).toString())
            idle()
            val editor = activity.opened as PhotoEditorFragment
            waitOnMainUntil { editor.requireView().requireViewById<android.view.ViewGroup>(R.id.playground).childCount > 1 }
            assertTrue(activity.isPhotoEditorOpen)
            return editor
        }

        // Validated, the placed image goes back as the component's XML.
        open("p-1").requireView().requireViewById<View>(R.id.validate_edit).tap()
        idle()
        var js = activity.web.lastEvaluatedJavascript
        assertTrue(js, js.contains("androidPhotoEditorManager.setXMLFromApplication("))
        val sent = org.json.JSONObject(js.substringAfter("setXMLFromApplication(").substringBeforeLast(")"))
        assertEquals("p-1", sent.getString("local_id"))
        assertTrue(sent.getString("xml"), sent.getString("xml").contains("<contentBounds"))
        assertFalse(activity.isPhotoEditorOpen)

        // Deleted after the confirmation.
        open("p-2").requireView().requireViewById<View>(R.id.delete_image).performClick()
        // The dialog's second button confirms the deletion, which the page learns as
        // removeImageFromApplication for p-2.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_secondary_2)!!.performClick()
        idle()
        assertTrue(activity.web.lastEvaluatedJavascript.contains("removeImageFromApplication({\"local_id\":\"p-2\"})"))

        // Replaced from the gallery: the picked image goes to the editor's component.
        val replace = open("p-3").requireView().requireViewById<View>(R.id.replace_image)
        // The replace button opens the gallery sheet, which reloads its images.
        activity.reloadGallery { replace.performClick() }
        val sheet = activity.bottomSheetBehaviorGallery!!
        assertTrue(sheet.isShowing)
        sheet.row(0).itemView.performClick()
        waitOnMainUntil { activity.web.lastEvaluatedJavascript?.contains("setImageFromApplication") == true }
        js = activity.web.lastEvaluatedJavascript
        // The row picked from the gallery is sent to component p-3 as its new image.
        assertTrue(js, js.contains("androidPhotoEditorManager.setImageFromApplication({\"local_id\":\"p-3\",\"image\":{\"local_id\":\"${row.id}\""))
    }

    @Test
    fun saveAfterLoginSavesTheDesign() {
        val activity = studio()
        val controller = built.last()
        // The page's save link, while signed out, is taken over by the app and starts
        // LoginActivity.
        assertTrue(activity.follow("https://www.cardshop.example/login.php?action=save_design&project=700003&project_key=k5c2e7a9d1f04b88"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(com.lorlavik.android.ui.login.LoginActivity::class.java.name, intent.component?.className)
        // The login is told it was opened from the studio.
        assertEquals("studio", intent.getStringExtra("from"))
        // The studio is paused while the login screen is shown, then resumed after it finishes, as
        // when the user comes back.
        controller.pause()
        val login = build(com.lorlavik.android.ui.login.LoginActivity::class.java, intent)
        signInDemoAccount()
        login.finish()
        controller.resume()

        // Back in the studio: the editor reopens on the project and the design is saved (each after
        // its own autolog token, in either order).
        val drafts = GlobalContext.get().get<com.lorlavik.android.data.repositories.DraftsRepository>()
        // Each call asks the server for the remote drafts and checks for project 700003.
        val saved = { runBlocking(Dispatchers.IO) { drafts.getRemoteDrafts() }.data.orEmpty().any { it.did == 700003 } }
        val reopened = { android.net.Uri.parse(activity.web.lastLoadedUrl ?: "") }
        // Both must hold, the editor reloaded on project 700003 and the draft saved, whichever
        // happens first.
        waitOnMainUntil({ activity.web.lastLoadedUrl }) { reopened().getQueryParameter("project") == "700003" && saved() }
        assertEquals("/editor/Editor.php", reopened().path)
        // The server's demo account keeps its two drafts for the other tests of this JVM.
        runBlocking(Dispatchers.IO) { drafts.deleteDraft(700003) }
    }

    @Test
    fun leavingOpensBasketOrdersOrProductAndBackCloses() {
        val activity = studio()
        // The basket link closes the studio's way to the navigation screen, which opens on its
        // pager page 3.
        val basket = openNavigationRoute { assertTrue(activity.follow("https://www.cardshop.example/Basket.php")) }
        assertEquals(3, basket.requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.navigation_pager).currentItem)
        // Following the basket link records that something was added to the basket.
        assertTrue(Prefs.getBoolean("added_to_basket", false))
        val orders = "https://www.cardshop.example/account.php?sp=orders_history"
        assertTrue(activity.follow(orders))
        // The orders link starts an activity with the page's URL as its orders_history_url extra.
        assertEquals(orders, shadowOf(activity).nextStartedActivity.getStringExtra("orders_history_url"))
        assertTrue(activity.follow("https://www.cardshop.example/product?ptid=2&tid=200101"))
        val product = shadowOf(activity).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, product.component?.className)
        // The product link starts NavigationActivity with the product's ptid and tid as extras.
        assertEquals(2, product.getIntExtra("product_view_ptid", 0))
        assertEquals(200101L, product.getLongExtra("product_view_tid", 0))
        // None of these links closes the studio itself.
        assertFalse(activity.isFinishing)

        // Back asks before leaving the editor; quit closes it.
        activity.onBackPressed()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.alert_back_studio_message), ask.findViewById<TextView>(R.id.dialog_message)!!.text.toString())
        // The dialog's second button quits the editor.
        ask.findViewById<View>(R.id.btn_secondary_2)!!.performClick()
        assertTrue(activity.isFinishing)
        // The page's own back and dismiss links close it at once.
        val back = studio()
        // The back link's host is the word back, which closes the studio without asking.
        assertTrue(back.follow("https://back"))
        assertTrue(back.isFinishing)
        val dismiss = studio()
        assertTrue(dismiss.follow("https://www.cardshop.example/ajax/dismiss"))
        assertTrue(dismiss.isFinishing)
    }

    @Test
    fun studioTestActivityOpensItsPage() {
        val host = build(Activity::class.java)
        val url = "https://www.cardshop.example/editor/Editor.php?ptid=1&tid=100101&test=1"
        Navigator.openStudioTestView(host, url)
        // The test screen is built from the intent openStudioTestView started from the host.
        val test = build(StudioTestActivity::class.java, shadowOf(host).nextStartedActivity)
        val web = test.requireViewById<android.webkit.WebView>(R.id.web_view_studio_test)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The test page needs both JavaScript and DOM storage turned on.
        assertTrue(web.settings.javaScriptEnabled && web.settings.domStorageEnabled)
    }
}
