/*
 * Hosts the web design editor in a WebView and connects it to native screens: a native image
 * gallery bottom sheet, photo, text and magic-text editor fragments, login, basket, order history
 * and product tabs. onCreate reads feature flags from Prefs, then intent extras, configures the
 * WebView and its two JavaScript interfaces, and loads the start URL through buildUrl. The
 * WebViewClient intercepts navigations and records state (afterLogin, receiver, sendback,
 * actionUrl) that onResume consumes after the login screen returns, to reload the right page and
 * save the design. File picks run onShowFileChooser → openChooser → permission check → GET_CONTENT
 * picker → onActivityResult; videos go back through the WebView callback, and images are encoded
 * as base64 JSON and pushed to the page by script.
 */
package com.lorlavik.android.ui.product

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.HttpAuthHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ConvertUtils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ActivityStudioBinding
import com.lorlavik.android.databinding.FragmentStickyBottomSheetBinding
import com.lorlavik.android.databinding.GenericDialogBinding
import com.lorlavik.android.databinding.PermissionsExplanationDialogBinding
import com.lorlavik.android.models.local.TextFontFamily
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.local.converters.MagicTextConverter
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.StudioOpened
import com.lorlavik.android.models.local.product.studio.GalleryImage
import com.lorlavik.android.models.local.product.studio.xml.DataStudioEditor
import com.lorlavik.android.models.local.product.studio.xml.Image
import com.lorlavik.android.ui.product.studio.images.StudioImageAdapter
import com.lorlavik.android.ui.product.studio.magictext.MagicTextFragment
import com.lorlavik.android.ui.product.studio.photoEditor.PhotoEditorFragment
import com.lorlavik.android.ui.product.studio.textEditor.TextEditorFragment
import com.lorlavik.android.utils.Environment
import com.lorlavik.android.utils.FileUtils
import com.lorlavik.android.utils.InternetUtils
import com.lorlavik.android.utils.LoadingUtils
import com.lorlavik.android.utils.NetworkReachability
import com.lorlavik.android.utils.StickyBottomSheet
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.android.utils.WindowUtils
import com.lorlavik.android.utils.analytics.AnalyticsConstants
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.utils.analytics.AnalyticsWebInterface
import com.lorlavik.android.utils.callJavascriptWithoutReturn
import com.lorlavik.android.utils.firebaseRemoteConfig.models.SuboccasionMagicText
import com.lorlavik.android.utils.isAuthenticate
import com.lorlavik.android.utils.toList
import com.lorlavik.android.utils.webInterface.StudioWebInterface
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.ProductViewModel
import com.lorlavik.android.viewmodels.ProductsViewModel
import com.lorlavik.android.viewmodels.StudioViewModel
import com.lorlavik.android.viewmodels.UploadViewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One screen whose fields form shared mutable state read and written across WebView callbacks,
 * activity results and background coroutines; most flags are one-shot markers set in one callback
 * and cleared by the code that consumes them.
 */
class StudioActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other method touches views, so every later access assumes
     * onCreate has already run.
     */
    lateinit var binding: ActivityStudioBinding

    private val viewModel by viewModel<AuthViewModel>()
    private val productsViewModel by viewModel<ProductsViewModel>()
    private val productViewModel by viewModel<ProductViewModel>()
    internal val studioViewModel by viewModel<StudioViewModel>()
    internal val uploadViewModel by viewModel<UploadViewModel>()
    /**
     * Start address from the "studio_url" extra; when it is null onCreate loads nothing into the
     * WebView.
     */
    var url: String? = null
    /**
     * Set to the intercepted login.php URL, including its project and project_key query
     * parameters; onResume reads it to reopen the editor and save the design, then clears it.
     */
    var actionUrl: String = ""
    var isStudio = false
    var title: String? = null
    var afterLogin = false
    /**
     * Set when a navigation contains "Receiver.php" and cleared only by a login.php URL that
     * contains "kameleoon"; after login, onResume reloads Receiver.php when this is true.
     */
    var receiver = false
    /**
     * Same pattern as receiver for "sendback.php"; receiver wins when both are true.
     */
    var sendback = false
    /**
     * True while the permission explanation dialog may have sent the user to system settings; the
     * next onResume cancels the pending web file request and clears it.
     */
    var openParameters = false
    var firstOpenGalleryImage = true
    var bottomSheetBehaviorGallery: StickyBottomSheet? = null

    /**
     * Callback of the single-URI openFileChooser variants; it is stored and cleared but never
     * answered in this class.
     */
    var uploadMessage: ValueCallback<Uri?>? = null
    /**
     * Callback of onShowFileChooser; it must be answered once, with URIs or with null, before the
     * WebView can open another chooser, so each path that ends a pick calls onReceiveValue and
     * then nulls it.
     */
    var uploadMessages: ValueCallback<Array<Uri>>? = null

    /**
     * Parameters of the last web file request; openChooser consumes them and sets this back to
     * null, so a later call without a web request falls through to the native-gallery branch.
     */
    var fileCP: WebChromeClient.FileChooserParams? = null

    /**
     * Only the two FILE codes are ever passed to startActivityForResult or handled in
     * onActivityResult.
     */
    val REQUEST_IMAGE_CAPTURE = 100
    val REQUEST_IMAGE_FILE = 101
    val REQUEST_VIDEO_CAPTURE = 102
    val REQUEST_VIDEO_FILE = 103

    var choiceCapture = false
    var choiceFile = false

    var importGalleryMode = "image/*"
    internal var adapter: StudioImageAdapter? = null

    var uri: Uri? = null

    /**
     * Only ever set to true, by checkPermissions or a granted 111 request; a later revocation is
     * not reflected until the activity is recreated.
     */
    private var permissionWriteIsGranted = false
    var isPhotoEditorOpen = false
    var isTextEditorOpen = false
    private var autologTokenUrl = ""
    lateinit var autologToken: String
    /**
     * Only read here: upload progress is hidden after a success or error callback only when this
     * reads zero.
     */
    internal var cptImageUploading = 0

    /**
     * When false, onBackPressed skips the quit-confirmation dialog; navigations to the back or
     * dismiss URLs and opening an editor fragment set it false.
     */
    var isNativeBack = true
    var projectKey: String? = null
    var designId: Int? = null
    val fontHistory = mutableListOf<TextFontFamily>()

    /**
     * These four flags come from Prefs in fetchRemoteConfig and are also sent to the page in the
     * settings JSON built by settingsWebview.
     */
    var nativeGalleryEnabled = false
    var nativePhotoEditorEnabled = false
    var nativeTextEditorEnabled = false
    var nativeMagicTextEnabled = false
    var designTextEditorCompatible: Boolean? = null
    var suboccasionsMagicTextList: List<SuboccasionMagicText>? = null
    var currentSuboccasionMagicText: SuboccasionMagicText? = null
    var sessionId: String? = null
    var soId: Int? = null
    /**
     * Set by the photo editor's callback to the image it wants replaced; sendToJsLow uses it once
     * to route the next picked image to the photo editor, then clears it.
     */
    var localId: String? = null

    var product: Product? = null
    var user: User? = null
    var promptMagicText: String? = null
    var propositionMagicText: String? = null

    /**
     * Product identifiers from the intent, with 0 when the extra is missing, passed to every
     * analytics call.
     */
    var ptid = 0
    var tid: Long = 0
    var name: String? = null
    var occasionName: String? = null
    var subOccasionName: String? = null


    /**
     * The order of steps matters: getIntentValues must precede displayTopbar, which reads isStudio
     * and title, and settingsWebview builds its settings JSON from the flags fetchRemoteConfig has
     * just read. fetchRemoteConfig calls its block synchronously, so everything here runs before
     * onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStudioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Logger.d("POP studio on create")
        Firebase.crashlytics.log("StudioActivity - onCreate")

        // Runs before any chooser can open, so a permission granted in an earlier session is
        // already known when the page first asks for files.
        checkPermissions()
        fetchRemoteConfig {
            getIntentValues()
            displayTopbar()
            settingsWebview()
            setWebviewClient()
            setWebviewChromeClient()
            url?.let { newUrl ->
                Logger.d("POP initial build url : $newUrl")
                // The URL the WebView loads is the one buildUrl hands to the block, not newUrl
                // itself.
                buildUrl(newUrl) { url ->
                    binding.webViewStudio.loadUrl(url)
                }
            }

            // Runs last because the gallery adapter is built around the already configured
            // WebView; it does nothing when the native gallery flag is off.
            initNativeGalleryBS()
        }
    }

    /**
     * Refreshes user before every build so a login completed since the last call is taken into
     * account. The same action is passed to TokenUtils for both of its result callbacks, so the
     * caller receives a URL to load on either outcome.
     */
    private fun buildUrl(baseUrl: String, parameters: HashMap<String, String>? = null, action: (String) -> Unit) {
        val uri = Uri.parse(baseUrl)
        user = viewModel.getCurrentUser()

        TokenUtils.buildUrlAutologToken(uri, user, parameters, this, viewModel, { action(it) }, { action(it) })
    }

    /**
     * Consumes the flags left by shouldOverrideUrlLoading when it sent the user to the login
     * screen, then, if a design action is pending and a user now exists, saves that design.
     */
    override fun onResume() {
        super.onResume()
        Firebase.crashlytics.log("StudioActivity - onResume - $afterLogin / $receiver / $sendback / $actionUrl / $openParameters")
        Logger.d("POP studio on resume $afterLogin / $receiver / $sendback / $actionUrl / $openParameters")

        user = viewModel.getCurrentUser()
        Logger.d("POP user : $user")
        // Receiver.php takes precedence over sendback.php when both flags are set; the progress
        // bar is shown and the WebView hidden until onPageFinished swaps them back.
        if (afterLogin && (receiver || sendback)) {
            if (receiver) {
                buildUrl("${Environment.currentEnvironmentUrlSlash()}Receiver.php") {
                    binding.progressWebview.isVisible = true
                    binding.webViewStudio.isVisible = false
                    binding.webViewStudio.loadUrl(it)
                }
            } else if (sendback) {
                buildUrl("${Environment.currentEnvironmentUrlSlash()}sendback.php") {
                    binding.progressWebview.isVisible = true
                    binding.webViewStudio.isVisible = false
                    binding.webViewStudio.loadUrl(it)
                }
            }
            // Cleared so that a later resume, for example from the background, does not reload the
            // page again.
            afterLogin = false
        } else if (afterLogin && !actionUrl.isNullOrBlank()) {
            val uri = Uri.parse(actionUrl)
            val params: HashMap<String, String> =
                hashMapOf(
                    "project" to (uri.getQueryParameter("project") ?: ""),
                    "project_key" to (uri.getQueryParameter("project_key") ?: "")
                )

            buildUrl("${Environment.currentEnvironmentUrlSlash()}editor/Editor.php", params) {
                binding.webViewStudio.loadUrl(it)
            }
            afterLogin = false
        } else {
            // Reached on return from system settings opened by the explanation dialog; answering
            // the web callback with null ends the page's pending file request so it can ask again.
            if (openParameters) {
                uploadMessages?.onReceiveValue(null)
                uploadMessages = null
                openParameters = false
            }
        }
        // Runs after every branch above, so after a login started from the editor the design is
        // saved and actionUrl is cleared; without a user it stays pending for a later resume.
        if (binding.webViewStudio != null && !actionUrl.isNullOrBlank() && user != null) {
            saveDesign()
            actionUrl = ""
        }
    }

    /**
     * Both editor-open flags are cleared first so the matching fragment can be reopened
     * afterwards; leaving the text editor also tells the page to drop text focus.
     */
    override fun onBackPressed() {
        Logger.d("POP back pressed")

        if (isPhotoEditorOpen) {
            isPhotoEditorOpen = false
        }
        if (isTextEditorOpen) {
            isTextEditorOpen = false
            StudioWebInterface.unfocusText(binding.webViewStudio)
        }
        // In studio mode the first back press asks for confirmation; isNativeBack is set false
        // before the dialog appears, so once it has been shown every later back press goes
        // straight to the default handling even if the user chose cancel.
        if (isStudio && isNativeBack) {
            isNativeBack = false
            val binding = GenericDialogBinding.inflate(LayoutInflater.from(this@StudioActivity), null, false)
            val builder = AlertDialog.Builder(this@StudioActivity)
                .setView(binding.root)
            // The click listeners capture this before it is assigned; builder.show() assigns it
            // below before any button can be tapped.
            lateinit var mAlertDialog: AlertDialog
            with(binding) {
                dialogTitle.isVisible = false
                dialogMessage.isVisible = true
                btnSecondary.isVisible = true
                btnSecondary2.isVisible = true
                btnPrimary.isVisible = false
                inputText.isVisible = false

                dialogMessage.text = getString(R.string.alert_back_studio_message)
                btnSecondary.text = getString(R.string.cancel)
                btnSecondary2.text = getString(R.string.quit)

                btnSecondary2.setOnClickListener {
                    mAlertDialog.dismiss()
                    onBackPressedSuper()
                }

                btnSecondary.setOnClickListener {
                    mAlertDialog.dismiss()
                }
            }
            mAlertDialog = builder.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Lets the dialog's quit button run the default back handling without going through the
     * confirmation override again.
     */
    private fun onBackPressedSuper() {
        super.onBackPressed()
    }

    /**
     * 111 is the request code passed by requestPermissions. A denial leaves the flag as it was, so
     * the outcome is decided by permissionWriteIsGranted, which is checked for every request code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 111) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionWriteIsGranted = true
                }
            }
        }

        // When the permission is granted, the picker matching the pending import mode opens
        // directly; otherwise the web file request is answered with null so the page is not left
        // waiting.
        if (permissionWriteIsGranted) {
            if (importGalleryMode == "video/*") {
                intentVideoFile()
            } else {
                intentImageFile()
            }
        } else {
            resetUploadMessages()
        }
    }

    /**
     * Only RESULT_OK for the two file request codes is processed; any other result code with a
     * pending web callback counts as a cancellation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_IMAGE_FILE, REQUEST_VIDEO_FILE -> {
                    // Opens and immediately closes a stream on the picked URI before the result is
                    // handled; if the provider cannot open it, the exception is thrown here before
                    // onActivityResultMessages runs.
                    if (nativeGalleryEnabled || uploadMessages != null) {
                        data?.data?.let {
                            contentResolver.openInputStream(it)?.close()
                        }
                    }

                    onActivityResultMessages(requestCode, resultCode, data)
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (uploadMessages != null) {
                choiceFile = false
                choiceCapture = false
                resetUploadMessages()
            }
        }
    }

    /**
     * Answering null tells the WebView the pick ended with no file; nulling the fields afterwards
     * keeps any later path from answering the same callback twice.
     */
    fun resetUploadMessages() {
        uploadMessages?.onReceiveValue(null)
        uploadMessages = null
        uploadMessage = null
    }

    /**
     * Flags are read from values cached in Prefs, each defaulting to false when absent. The soft
     * input mode is chosen before the page loads: with the native text editor on, the window
     * resizes around the keyboard; otherwise the layout stays fixed. The action runs synchronously
     * at the end.
     */
    private fun fetchRemoteConfig(action: () -> Unit) {
        nativeGalleryEnabled = Prefs.getBoolean("rc_native_gallery", false)
        nativeMagicTextEnabled = Prefs.getBoolean("rc_native_magic_text", false)
        nativePhotoEditorEnabled = Prefs.getBoolean("rc_native_photo_editor", false)
        nativeTextEditorEnabled = Prefs.getBoolean("rc_native_text_editor", false)

        if (nativeTextEditorEnabled) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }

        val suboccasionsMagicTextListString = Prefs.getString("rc_suboccasions_magic_text", null)
        // A null or absent Prefs string is passed as is to the converter, whose result decides
        // whether soId matching is attempted later.
        suboccasionsMagicTextList = MagicTextConverter.toSubOccasionMagicText(suboccasionsMagicTextListString)
        action()
    }

    /**
     * Missing extras fall back to null, 0 or false; tid is read as a Long while ptid is an Int.
     */
    private fun getIntentValues() {
        url = intent.getStringExtra("studio_url")
        ptid = intent.getIntExtra("ptid", 0)
        tid = intent.getLongExtra("tid", 0)
        name = intent.getStringExtra("product_name")
        occasionName = intent.getStringExtra("occasion_name")
        subOccasionName = intent.getStringExtra("sub_occasion_name")

        isStudio = intent.getBooleanExtra("is_studio", false)
        title = intent.getStringExtra("studio_title")
        user = viewModel.getCurrentUser()
    }

    /**
     * Example: at a density of 3, dp2px(56f) is 168 pixels, so the WebView's top margin moves it
     * below the 56dp app bar; in studio mode the bar is hidden and no margin is added.
     */
    private fun displayTopbar() {
        if (isStudio) {
            binding.appBarWebview.isVisible = false
        } else {
            binding.titleAdditional.text = title
            val appBarHeight = ConvertUtils.dp2px(56f)
            val layoutParams = binding.webViewStudio.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, appBarHeight, 0, 0)
            binding.webViewStudio.layoutParams = layoutParams
            binding.backButtonWebview.setOnClickListener {
                this.onBackPressed()
            }
        }
    }

    private fun getAutologToken(
        actionSuccess: () -> Unit, actionSuccessEmpty: (() -> Unit)? = null,
        actionError: (() -> Unit)? = null,
    ) {
    }

    private fun setAutologToken() {
    }

    /**
     * Text zoom is pinned at 100 so the system font scale does not resize the editor, and the
     * cache is bypassed so every load fetches fresh pages. JavaScript and DOM storage are turned
     * on because the editor talks to the app through the two interfaces added here.
     */
    private fun settingsWebview() {
        WindowUtils.setColorStatusBarColor(window, null, this@StudioActivity)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.webViewStudio.isForceDarkAllowed = false
        }

        binding.webViewStudio.settings.textZoom = 100
        binding.webViewStudio.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webViewStudio.settings.javaScriptEnabled = true
        binding.webViewStudio.settings.allowFileAccess = true

        binding.webViewStudio.settings.domStorageEnabled = true
        binding.webViewStudio.addJavascriptInterface(
            AnalyticsWebInterface(context = this),
            AnalyticsWebInterface.TAG
        )

        Logger.d("POP addJavascriptInterface $nativeGalleryEnabled")

        // Tells the page which native features are switched on, so it calls back into the app for
        // gallery, magic text, photo editing and text editing only when each flag is true.
        val configJson = JSONObject()
            .put(StudioWebInterface.SettingsKey.IS_NATIVE_LIBRARY.value, nativeGalleryEnabled)
            .put(StudioWebInterface.SettingsKey.IS_MAGIC_TEXT_ENABLED.value, nativeMagicTextEnabled)
            .put(StudioWebInterface.SettingsKey.IS_PHOTO_EDITOR_ENABLED.value, nativePhotoEditorEnabled)
            .put(StudioWebInterface.SettingsKey.IS_TEXT_EDITOR_ENABLED.value, nativeTextEditorEnabled)
        // The lambdas are, in order: open gallery, open magic text, magic button shown, open photo
        // editor, open text editor, and editor data loaded; the page triggers each through
        // StudioWebInterface.
        binding.webViewStudio.addJavascriptInterface(
            StudioWebInterface(
                this, binding.webViewStudio, configJson, suboccasionsMagicTextList,
                {
                    // The payload lists server and local photo ids the design already uses; each
                    // list is copied onto the adapter only when it is a JSON array. The gallery
                    // opens even when there is no adapter or no such key.
                    Logger.d("POP test action open photo lib")
                    adapter?.let { adapter ->

                        val json = JSONObject(it)
                        if (json.has("user_photo_ids")) {
                            if (json.get("user_photo_ids") is JSONArray) {
                                adapter.let {
                                    it.listServerAlreadyUse =
                                        json.getJSONArray("user_photo_ids").toList() as List<String>
                                }
                            }
                        }
                        if (json.has("user_photo_local_ids")) {
                            if (json.get("user_photo_local_ids") is JSONArray) {
                                adapter.let {
                                    it.listLocalAlreadyUse =
                                        json.getJSONArray("user_photo_local_ids").toList() as List<String>
                                }
                            }
                        }
                    }
                    openGalleryNative()
                },
                {
                    // The magic text screen opens only when local_id is present and is a string; a
                    // numeric local_id is ignored.
                    val json = JSONObject(it)
                    if (json.has("local_id") && json.get("local_id") is String) {
                        openMagicTextFragment(json.getString("local_id"))
                    }
                }, {
                    sendMagicButtonEvent()
                },
                {
                    openPhotoEditorFragment(it)
                },
                {
                    openTextEditorFragment(it)
                }, { data, action ->
                    val json = JSONObject(data)
                    if (json.has(StudioWebInterface.LoadData.project_key.value)) {
                        projectKey = json.getString(StudioWebInterface.LoadData.project_key.value)
                    }
                    if (json.has(StudioWebInterface.LoadData.design_id.value)) {
                        designId = json.getInt(StudioWebInterface.LoadData.design_id.value)
                    }
                    if (json.has(StudioWebInterface.LoadData.session_id.value)) {
                        sessionId = json.getString(StudioWebInterface.LoadData.session_id.value)
                    }
                    if (json.has(StudioWebInterface.LoadData.so_id.value)) {
                        if (json.get(StudioWebInterface.LoadData.so_id.value) is Int) {
                            soId = json.getInt(StudioWebInterface.LoadData.so_id.value)
                        }
                    }
                    // Example: with so_id 12 and a configured item whose id is 12, that item
                    // becomes currentSuboccasionMagicText and the A/B test event is logged; with
                    // no match it is set to null and nothing is logged.
                    suboccasionsMagicTextList?.let { list ->
                        if (list.isNotEmpty()) {
                            Logger.d("POP id $soId")
                            currentSuboccasionMagicText = list.firstOrNull { item ->
                                item.id == soId
                            }
                            Logger.d("POP id $currentSuboccasionMagicText")
                            if (currentSuboccasionMagicText != null) {
                                AnalyticsUtils.logMagicTriggerABTest()
                            }
                        }
                    }

                    // Answers the page on the main thread, because the interface callback may
                    // arrive on another thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        action(true)
                    }
                }
            ),
            StudioWebInterface.TAG,
        )
    }

    /**
     * Every navigation runs through these overrides; the page callbacks drive the progress-bar
     * swap and shouldOverrideUrlLoading routes special URLs to native screens.
     */
    private fun setWebviewClient() {
        binding.webViewStudio.webViewClient = object : WebViewClient() {

            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String,
            ) {
                // Credentials are supplied only for the shop's exact host or a subdomain of it;
                // the leading dot in the suffix check keeps a host that merely ends with the same
                // letters from matching, and any other host's challenge is cancelled.
                if (host == "studio-shop.example" || host.endsWith(".studio-shop.example")) {
                    handler.proceed("HTTP_AUTH_USER", "HTTP_AUTH_PASSWORD")
                } else {
                    handler.cancel()
                }
            }

            // Reverses onPageStarted: the spinner stays up for the whole load, and the WebView
            // becomes visible only once a page has finished.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.d(url)
                binding.progressWebview.isVisible = false
                binding.webViewStudio.isVisible = true
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.d("POP page started : $url")
                binding.progressWebview.isVisible = true
                binding.webViewStudio.isVisible = false
            }

            // The first if chain only updates the receiver and sendback flags and never returns;
            // the when below then picks one route, where true means the app handled the URL and
            // super lets the WebView load it. Branch order matters because a URL can match several
            // substrings.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                val url = request.url.toString()
                Logger.d(url)
                // Substring checks, so these also match when the names appear in a query string.
                if (url.contains("Receiver.php")) {
                    receiver = true
                } else if (url.contains("sendback.php")) {
                    sendback = true
                } else if (url.startsWith("${Environment.currentEnvironmentUrlSlash()}login.php") && url.contains(
                        "kameleoon"
                    )
                ) {
                    receiver = false
                    sendback = false
                }
                when {
                    // Checked before the other routes, so login.php always leaves the page for the
                    // native login screen. The URL is kept in actionUrl for onResume;
                    // action=save_design reports the login as coming from the studio, and every
                    // other login as coming from expedition.
                    url.startsWith("${Environment.currentEnvironmentUrlSlash()}login.php") -> {
                        actionUrl = url
                        afterLogin = true
                        Logger.d("POP login php : $url")
                        val uri = Uri.parse(url)
                        if (uri.getQueryParameter("action") == "save_design") {
                            Navigator.openLoginView(this@StudioActivity, AnalyticsConstants.Companion.LoginFromAction.STUDIO)
                        } else {
                            Navigator.openLoginView(this@StudioActivity, AnalyticsConstants.Companion.LoginFromAction.EXPEDITION)
                        }

                        return true
                    }
                    // A pseudo-URL the page uses to request closing; clearing isNativeBack first
                    // makes onBackPressed skip the confirmation dialog.
                    Uri.parse(url).let { it.scheme == "https" && it.host == "back" } -> {
                        isNativeBack = false
                        onBackPressed()
                        return true
                    }
                    // Clears the open-studio record because the design went to the basket, then
                    // opens the basket tab. The nulls are replaced with empty strings so the
                    // non-null assertions in the analytics call hold.
                    url.contains("Basket.php") -> {
                        Prefs.putString("studio_open", null)
                        Prefs.putBoolean("added_to_basket", true)
                        Navigator.openBasketTab(this@StudioActivity)
                        if (name == null) {
                            name = ""
                        }
                        if (occasionName == null) {
                            occasionName = ""
                        }
                        if (subOccasionName == null) {
                            subOccasionName = ""
                        }
                        if (name != null && occasionName != null && subOccasionName != null) {
                            AnalyticsUtils.logAddToCart(name!!, ptid, tid, occasionName!!, subOccasionName!!)
                        }

                        return true

                    }
                    // Same closing behaviour as the back pseudo-URL, for the two dismiss forms.
                    url.startsWith("https://dismiss") || url.startsWith("${Environment.currentEnvironmentUrlSlash()}ajax/dismiss") -> {
                        isNativeBack = false
                        onBackPressed()
                        return true

                    }
                    // The page still loads normally; the app logs the studio event and stores a
                    // StudioOpened record whose last field is now in seconds plus 24 hours.
                    // Example: at 1,000,000 s it stores 1,086,400.
                    url.contains("/Editor.php") -> {
                        if (name == null) {
                            name = ""
                        }
                        if (occasionName == null) {
                            occasionName = ""
                        }
                        if (subOccasionName == null) {
                            subOccasionName = ""
                        }
                        AnalyticsUtils.logStudio(
                            name!!, ptid, tid, occasionName!!, subOccasionName!!,
                            viewModel.getCurrentUser()
                        )
                        val studioOpened =
                            StudioOpened(url, ptid, tid, name!!, occasionName!!, subOccasionName!!,
                                Calendar.getInstance().timeInMillis / 1000 + 24 * 3600)
                        Prefs.putString("studio_open", Gson().toJson(studioOpened))
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                    // Marks the start of an order in analytics and then lets the request load.
                    url.contains("/editor/ProcessManager.php?act=setFlashDesign") -> {

                        if (name == null) {
                            name = ""
                        }
                        if (occasionName == null) {
                            occasionName = ""
                        }
                        if (subOccasionName == null) {
                            subOccasionName = ""
                        }
                        AnalyticsUtils.logOrderStarted(
                            name!!, ptid, tid, occasionName!!, subOccasionName!!
                        )

                        return super.shouldOverrideUrlLoading(view, request)
                    }
                    url.contains("sp=orders_history") -> {
                        Navigator.openOrderHistoryTab(this@StudioActivity, url)
                        return true
                    }

                    // Example: "…/product?ptid=5&tid=42" opens the product tab with 5 and 42;
                    // "ptid=abc" falls back to the WebView.
                    url.contains("/product?") -> {
                        val uri = Uri.parse(url)
                        // A missing or non-numeric ptid or tid leaves the URL to the web view.
                        val productType = uri.getQueryParameter("ptid")?.toIntOrNull()
                        val productTid = uri.getQueryParameter("tid")?.toLongOrNull()
                        if (productType == null || productTid == null) return super.shouldOverrideUrlLoading(view, request)
                        Navigator.openProductTab(this@StudioActivity, productType, productTid)
                        return true
                    }
                    else -> {
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
        }
    }

    /**
     * Routes web file inputs into the app's own picker flow instead of the WebView default.
     */
    private fun setWebviewChromeClient() {
        binding.webViewStudio.webChromeClient = object : WebChromeClient() {
            // A callback still pending from an earlier request is answered with null first, since
            // only one request can be pending at a time. Returning true promises the WebView that
            // filePathCallback will be answered later, by onActivityResultMessages,
            // resetUploadMessages or onResume.
            override fun onShowFileChooser(
                mWebView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                if (uploadMessages != null) {
                    uploadMessages?.onReceiveValue(null)
                    uploadMessages = null
                }
                Logger.d("POP open chooser = 3 / " + fileChooserParams.acceptTypes[0])
                uploadMessages = filePathCallback
                fileCP = fileChooserParams
                openChooser()
                return true
            }

            // Single-URI variants: they store the callback but set no fileCP, so openChooser
            // reaches its native-gallery branch and does nothing when that feature is off. Without
            // the permission, nothing opens.
            fun openFileChooser(uploadMsg: ValueCallback<Uri?>) {
                uploadMessage = uploadMsg
                if (permissionWriteIsGranted) {
                    Logger.d("POP open chooser = 1")
                    openChooser()
                }
            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri?>, acceptType: String, capture: String) {
                uploadMessage = uploadMsg
                if (permissionWriteIsGranted) {
                    Logger.d("POP open chooser = 2")
                    openChooser()
                }
            }

        }
    }

    /**
     * Builds the adapter and the sticky sheet at most once each; the sheet is only created while
     * it is null. With the native gallery flag off, both stay null and openGalleryNative becomes a
     * no-op.
     */
    private fun initNativeGalleryBS() {
        Firebase.crashlytics.log("StudioActivity - initNativeGalleryBS - nativeGalleryEnabled : $nativeGalleryEnabled")
        Logger.d("POP init bottom sheet : $nativeGalleryEnabled")
        if (nativeGalleryEnabled) {
            adapter = StudioImageAdapter(
                binding.webViewStudio, {
                    CoroutineScope(Dispatchers.IO).launch {
                        InitNativeGalleryDeleteAction(this@StudioActivity, it).run()
                    }
                }) {
                clickOnImageGallery(it)
                adapter?.removeAnimationTapToAdd()
            }
            if (bottomSheetBehaviorGallery == null) {
                bottomSheetBehaviorGallery = StickyBottomSheet(
                    this@StudioActivity, FragmentStickyBottomSheetBinding.inflate(
                        LayoutInflater.from(this@StudioActivity), null, false
                    )
                ) {
                    Logger.d("POP web view studio translate 0")
                    binding.webViewStudio.translationY = 0F
                }

                adapter?.let { adapter ->
                    bottomSheetBehaviorGallery!!.setAdapter(adapter)
                    // First listener is the add button: it resets the adapter mode, forces image
                    // mode and opens the picker, which with no fileCP takes the native-gallery
                    // branch. Second clears the whole gallery in the background; the third does
                    // nothing.
                    bottomSheetBehaviorGallery!!.setListeners({
                        this@StudioActivity.adapter?.resetMode()
                        importGalleryMode = "image/*"
                        openChooser()
                    }, {
                        CoroutineScope(Dispatchers.IO).launch {
                            withContext(Dispatchers.IO) {
                                ClearAllGalleryAction(this@StudioActivity).run()
                            }
                        }
                    }, {
                    })
                    bottomSheetBehaviorGallery!!.setViewsRatio()
                }
            }

        }

    }

    /**
     * Hides the sheet, then picks a path off the main thread: when the user is signed out, or the
     * first network state emitted is anything but Reachable (null included), the image is sent
     * locally as a low-resolution copy; otherwise the gallery work object handles it.
     */
    internal fun clickOnImageGallery(image: GalleryImage) {
        adapter?.galleryClear = false
        bottomSheetBehaviorGallery?.dismiss()
        CoroutineScope(Dispatchers.IO).launch {
            if (!isAuthenticate()
                || isAuthenticate() && InternetUtils.networkReachability().firstOrNull() != NetworkReachability.Reachable
            ) {
                sendToJsLow(image)
            } else {
                ClickOnImageGalleryWork(image, this@StudioActivity).run()
            }
        }
    }

    /**
     * Reports a finished upload to the page by its local id. The numeric id is read through a
     * non-null assertion, and the extension falls back to "jpg" when missing or blank. The script
     * runs on the UI thread via post, and upload progress is hidden only once cptImageUploading
     * reads zero.
     */
    internal fun uploadSuccess(localId: String, image: Image) {
        val json = JSONObject()
        json.put("local_id", localId)
        json.put("id", image.imageId!!.id.toString().toInt())
        json.put("extension", image.imageExt?.ext?.ifBlank { null } ?: "jpg")

        Logger.d("POP upload success : $json")
        val script =
            "app.appLorlavik.editor.androidImagesManager.onApplicationUploadSuccess($json)"
        binding.webViewStudio.post {
            binding.webViewStudio.callJavascriptWithoutReturn(script)
            if (cptImageUploading == 0) {
                binding.progressWebviewUpload.isVisible = false

            }
        }
    }

    /**
     * Error counterpart of uploadSuccess: same local id, a message instead of the id, and the same
     * rule for hiding progress.
     */
    internal fun uploadError(localId: String, message: String) {
        val json = JSONObject()
        json.put("local_id", localId)
        json.put("message", message)
        Logger.d("POP upload error : $json")

        val script =
            "app.appLorlavik.editor.androidImagesManager.onApplicationUploadError($json)"
        binding.webViewStudio.post {
            binding.webViewStudio.callJavascriptWithoutReturn(script)
            if (cptImageUploading == 0) {
                binding.progressWebviewUpload.isVisible = false

            }
        }
    }

    /**
     * Builds the sheet lazily; the recursive call happens only when building succeeded, which is
     * what stops it repeating when the native gallery is off. Showing the sheet shifts the WebView
     * up 300 pixels, and the image list is loaded on the IO dispatcher.
     */
    private fun openGalleryNative() {
        if (bottomSheetBehaviorGallery == null) {
            initNativeGalleryBS()
            if (bottomSheetBehaviorGallery != null) {
                openGalleryNative()
            }
        } else {
            bottomSheetBehaviorGallery?.show()
            binding.webViewStudio.translationY = -300f
            studioViewModel.viewModelScope.launch(Dispatchers.IO) {
                studioViewModel.images.let {
                    updateGalleryList(it)
                }
            }
        }
    }

    /**
     * An empty list switches the sheet to its empty layout; otherwise the adapter receives the
     * images in reverse order, on another background coroutine.
     */
    private fun updateGalleryList(images: List<GalleryImage>) {

        if (images.isEmpty()) {
            showEmptyGallery()
        } else {
            showNotEmptyGallery()
            CoroutineScope(Dispatchers.IO).launch {
                adapter?.let { adapter ->
                    adapter.setData(images.reversed())
                }
            }
        }
    }

    /**
     * galleryClear marks the gallery as empty so that a multi-image import can bring back the
     * tap-to-add animation; the layout change is posted to the UI thread.
     */
    internal fun showEmptyGallery() {
        adapter?.galleryClear = true
        binding.webViewStudio.post {
            bottomSheetBehaviorGallery?.showEmptyLayout()
        }
    }

    private fun showNotEmptyGallery() {
        binding.webViewStudio.post {
            bottomSheetBehaviorGallery?.showNotEmptyLayout()
        }
    }

    /**
     * Logs the open event and passes the current sub-occasion serialized by Gson, which gives the
     * text "null" when none matched. The fragment replaces the main content and is added to the
     * back stack, so back returns to the editor.
     */
    private fun openMagicTextFragment(localId: String) {
        sendMagicEvent(AnalyticsConstants.Companion.AnalyticsStudioHTML5Parameters.OPEN_MAGIC_TEXT_BUTTON.value)
        Logger.d("POP somt $currentSuboccasionMagicText")

        val fragment = MagicTextFragment.newInstance(
            localId,
            Gson().toJson(currentSuboccasionMagicText)
        )
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.replace(R.id.content_product, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Multi-select URIs come from clipData, but a non-null dataString replaces them with a single
     * URI. Example: three picked images with no dataString give three URIs. Video results answer
     * the web callback directly; for images the web callback is answered with null and the files
     * are sent through sendFilesToJS instead. With no results in video mode the callback is also
     * answered with null.
     */
    private fun onActivityResultMessages(requestCode: Int, resultCode: Int, intent: Intent?) {
        Logger.d("POP onActivityResultMessages : $intent")
        if ((requestCode == REQUEST_IMAGE_FILE || requestCode == REQUEST_VIDEO_FILE)
            && (nativeGalleryEnabled || uploadMessages != null)
        ) {
            Logger.d("POP resultcode $resultCode / requestcode $requestCode")

            var results: Array<Uri>? = null
            if (resultCode == Activity.RESULT_OK && intent != null) {
                var dataString: String? = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    results = Array(clipData.itemCount) { i ->
                        clipData.getItemAt(i).uri
                    }
                }
                if (dataString != null) {
                    val uri = Uri.parse(dataString)
                    results = arrayOf(uri)
                }
                Logger.d("POP results : $dataString")
            }
            if (results != null && importGalleryMode == "video/*") {
                uploadMessages!!.onReceiveValue(results)
                uploadMessages = null
            } else {
                resetUploadMessages()
                if (results != null && importGalleryMode == "image/*") {
                    sendFilesToJS(results)
                }
            }
        }
    }

    /**
     * Moves encoding off the main thread; dispatchReceptionGalleryMode and the helpers it calls
     * post their results back to the WebView themselves.
     */
    private fun sendFilesToJS(uriList: Array<Uri>) {
        CoroutineScope(Dispatchers.IO).launch {
            uriList.let { list ->
                dispatchReceptionGalleryMode(list.toList())
            }
        }
    }

    /**
     * With no pending localId the image is added to the editor; with one set by the photo editor,
     * it is wrapped with that id and sent to the photo editor, and localId is cleared so the next
     * pick goes back to the normal path.
     */
    internal fun sendToJsLow(image: GalleryImage) {
        val list = mutableListOf<JSONObject>()
        jsonFromUriLow(image) { json ->
            json?.let {
                if (localId.isNullOrBlank()) {
                    list.add(it)
                    val script = "app.appLorlavik.editor.setImagesFromApplication($list)"
                    binding.webViewStudio.post {
                        binding.progressWebview.isVisible = false
                        binding.webViewStudio.callJavascriptWithoutReturn(script)
                    }
                } else {
                    binding.webViewStudio.post { binding.progressWebview.isVisible = false }
                    val fullObj = JSONObject()
                    fullObj.put("local_id", localId)
                    fullObj.put("image", json)
                    localId = null
                    StudioWebInterface.photoEditorSetImage(
                        binding.webViewStudio,
                        fullObj.toString()
                    )
                }
            }
        }
    }

    /**
     * Builds the payload for an image already in the gallery: local id, a base64 low version
     * limited to maxSize 1200, the original width and height, an extension defaulting to "jpg",
     * and the server id when known. A null parse result hands null to returnAction.
     */
    private fun jsonFromUriLow(
        galleryImage: GalleryImage,
        returnAction: (JSONObject?) -> Unit,
    ) {
        Uri.parse(galleryImage.url)?.let { uri ->
            val obj = JSONObject()
            obj.put("local_id", galleryImage.id.toString())
            val str = FileUtils.fromUriToStringBase64(uri, maxSize = 1200, returnAction = JsonLowSizeCallback(obj))
            obj.put("low", str)
            obj.put("original_height", FileUtils.getHeightImageFromUri(uri))
            obj.put("original_width", FileUtils.getWidthImageFromUri(uri))
            obj.put("extension", galleryImage.extension?.ifBlank { null } ?: "jpg")
            if (galleryImage.serverId != null) {
                obj.put("id", galleryImage.serverId)
            }
            returnAction(obj)
        } ?: run {
            returnAction(null)
        }
    }

    /**
     * length gathers diagnostics for analytics: "WxH," from the resolved image, then the script
     * length. Example: 1200x800 and a 54,321-character script give "1200x800,54321", truncated to
     * 100 characters before logging.
     */
    private fun sendToJs(uri: Uri) {
        val list = mutableListOf<JSONObject>()
        var length = ""
        val uriReal = FileUtils.getUriReal(uri, applicationContext) { width, height, _ ->
            length += "$width" + "x" + "$height" + ","
        }
        jsonFromUri(uriReal)?.let { json ->
            list.add(json)

            val script = "app.appLorlavik.editor.setImagesFromApplication($list)"
            length += script.length.toString()
            AnalyticsUtils.logBridgeStudioSize(length.take(100))
            binding.webViewStudio.post {
                binding.progressWebview.isVisible = false
                binding.webViewStudio.callJavascriptWithoutReturn(script)
            }
        }
    }

    /**
     * Three base64 encodings of the same image, the last two called with 30 and 10, plus the
     * original dimensions; a null URI gives null, and sendToJs then sends nothing.
     */
    private fun jsonFromUri(it: Uri?) = it?.let {
        val original = FileUtils.fromUriToStringBase64(it)
        val low = FileUtils.fromUriToStringBase64(it, 30)
        val thumb = FileUtils.fromUriToStringBase64(it, 10)
        val obj = JSONObject()
        obj.put("original", original)
        obj.put("low", low)
        obj.put("thumb", thumb)
        obj.put("original_width", FileUtils.getWidthImageFromUri(it))
        obj.put("original_height", FileUtils.getHeightImageFromUri(it))
        obj
    }

    /**
     * With the native gallery on, a single URI is sent without the multi-selection flag, several
     * are sent one by one, and an empty list does nothing. The tap-to-add animation is removed
     * during a multi-import and added back only if the gallery had been empty. With it off, each
     * URI is sent to the page at full size.
     */
    internal fun dispatchReceptionGalleryMode(uriList: List<Uri>) {

        Logger.d("Config params : $nativeGalleryEnabled")
        if (nativeGalleryEnabled) {
            val size = uriList.size
            when {
                size == 1 -> {
                    nativeGalleryReception(uriList[0], false)
                    showNotEmptyGallery()
                }
                size > 1 -> {
                    if (adapter?.tapToAddAnim == true) {
                        adapter?.removeAnimationTapToAdd()
                    }
                    showNotEmptyGallery()
                    for (i in uriList.indices) {
                        val uri = uriList[i]
                        nativeGalleryReception(uri, true)
                    }
                    if (adapter?.galleryClear == true) {
                        adapter?.addAnimationTapToAdd()
                    }
                }
            }
        } else {
            uriList.forEach {
                webGalleryReception(it)
            }
        }
    }

    private fun nativeGalleryReception(uri: Uri, multiSelection: Boolean = true) {
        Logger.d("POP mode $importGalleryMode")
        if (with(FileUtils) { uri.bitmapIsOutSize(applicationContext) }) {
            binding.webViewStudio.post {
                LoadingUtils(this).showError("Image trop volumineuse (maximum 30 Mo)")
            }
        } else {
            Logger.d("POP get uri $uri")
            FileUtils.getUriReal(uri, applicationContext) { width, height, realUri ->
                realUri?.let { it1 ->
                    if (isAuthenticate() && InternetUtils.networkReachability()
                            .firstOrNull() == NetworkReachability.Reachable
                    ) {
                        sendToJs(Uri.parse("file://$it1"))
                    } else {
                        FileUtils.getUriRealThumb(uri, applicationContext, NativeGalleryReceptionCallback(it1, this, width, height, multiSelection))
                    }
                }
            }
        }
    }

    private fun webGalleryReception(uri: Uri) {
        sendToJs(uri)
    }

    /**
     * A pending web request takes priority, with image checked before video; without one, the
     * native gallery opens in image mode. Exceptions are only printed, so a failed launch leaves
     * any web callback pending.
     */
    private fun openChooser() {
        val fileChooserParams = this.fileCP
        if (fileChooserParams != null) {
            if (fileChooserParams.acceptTypes.contains("image/*")) {
                importGalleryMode = "image/*"

                try {
                    if (!permissionWriteIsGranted) {
                        requestPermissions(fileChooserParams.acceptTypes[0])
                    } else {
                        intentImageFile()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (fileChooserParams.acceptTypes.contains("video/*")) {
                importGalleryMode = "video/*"
                try {
                    Logger.d("POP video permission : $permissionWriteIsGranted")
                    Logger.d("POP video permission : ${fileChooserParams.acceptTypes.size}")
                    if (!permissionWriteIsGranted) {
                        requestPermissions("video/*")
                    } else {
                        intentVideoFile()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Cleared after handling so a repeated call does not reuse the old web request.
            this.fileCP = null
        } else if (nativeGalleryEnabled) {
            try {
                this.importGalleryMode = "image/*"
                if (!permissionWriteIsGranted) {
                    requestPermissions("image/*")
                } else {
                    intentImageFile()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Allows several images in one pick; the result arrives in onActivityResult under
     * REQUEST_IMAGE_FILE.
     */
    private fun intentImageFile() {
        choiceFile = false
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(intent, REQUEST_IMAGE_FILE)
    }

    /**
     * Single video pick; the result arrives under REQUEST_VIDEO_FILE.
     */
    private fun intentVideoFile() {
        Logger.d("POP intent video file")
        choiceFile = false
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "video/*"
        }
        startActivityForResult(intent, REQUEST_VIDEO_FILE)
    }

    /**
     * When the permission is missing: a rationale-eligible state shows the explanation dialog; on
     * TIRAMISU and later the picker opens without asking; earlier versions ask the system with
     * code 111. When the system reports it granted, the flag is refreshed and openChooser runs
     * again. It still sees fileCP, because fileCP is cleared only after this returns, so it now
     * launches the picker directly.
     */
    private fun requestPermissions(type: String) {
        val state = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        Logger.d("POP request permission : $state")

        if (state != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                showPermissionsExplanationDialog()
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    if (type == "video/*") {
                        intentVideoFile()
                    } else {
                        intentImageFile()
                    }
                } else {
                    Firebase.crashlytics.log("StudioActivity - requestPermission ${android.os.Build.VERSION.SDK_INT} / $state")

                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        111
                    )
                }
            }
        } else {
            checkPermissions()
            openChooser()
        }
    }

    /**
     * Only ever sets the flag to true; a missing permission leaves the current value unchanged.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            permissionWriteIsGranted = true
        }
    }

    /**
     * openParameters is set so that, after the user returns from the app settings screen, onResume
     * answers the pending web request with null. The close button answers it right away instead.
     */
    private fun showPermissionsExplanationDialog() {
        openParameters = true
        val binding = PermissionsExplanationDialogBinding.inflate(
            LayoutInflater.from(this@StudioActivity),
            null,
            false
        )
        val builder = AlertDialog.Builder(this@StudioActivity)
            .setView(binding.root)
        lateinit var mAlertDialog: AlertDialog

        binding.openParameters.setOnClickListener {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:$packageName")
            )
            startActivity(intent, null)
            mAlertDialog.dismiss()
        }

        binding.closeChooser.setOnClickListener {
            uploadMessages?.onReceiveValue(null)
            uploadMessages = null
            openParameters = false
            mAlertDialog.dismiss()
        }

        mAlertDialog = builder.show()
    }

    /**
     * The project and project_key used come from the URL returned by buildUrl, not from actionUrl
     * itself; both must be non-blank. The save result is observed for this activity's lifecycle
     * and is only logged.
     */
    private fun saveDesign() {
        if (actionUrl.isNotBlank()) {
            buildUrl(actionUrl, null) {
                val uri = Uri.parse(it)
                val project = uri.getQueryParameter("project")
                val key = uri.getQueryParameter("project_key")
                if (!project.isNullOrBlank() && !key.isNullOrBlank()) {
                    productViewModel.saveDesign(project, key).observe(this) { result ->
                        Logger.d("POP save design : $result")
                    }
                }
            }
        }
    }

    fun sendMagicEvent(actionType: String) {
        AnalyticsUtils.logStudioHTML5(name, ptid, tid, occasionName, subOccasionName, actionType)
    }

    private fun sendMagicButtonEvent() {
        AnalyticsUtils.logDisplayMagicButton(name, ptid, tid, occasionName, subOccasionName)
    }

    /**
     * Clears the open-studio record so it does not outlive this screen.
     */
    override fun onDestroy() {
        Logger.d("POP on destroy studio")
        Prefs.putString("studio_open", null)
        super.onDestroy()
    }


    /**
     * Ignores blank data and requests made while the editor is already open; isNativeBack is
     * cleared so back from the editor skips the quit dialog. The fragment's callback stores the
     * image's local id and opens the gallery, so sendToJsLow can route the next picked image to
     * this editor.
     */
    private fun openPhotoEditorFragment(json: String? = null) {
        Logger.d("POP open photo editor :json")
        if (!json.isNullOrBlank() && !isPhotoEditorOpen) {
            isPhotoEditorOpen = true
            isNativeBack = false
            val editorData = Gson().fromJson(json, DataStudioEditor::class.java)
            val fragment = PhotoEditorFragment.newInstance(
                editorData,
                "https://www.studio-shop.example/",
                projectKey,
                designId
            ) {
                localId = editorData.localId
                openGalleryNative()
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.replace(R.id.content_product, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Same guards and transaction as the photo editor, without a gallery callback; onBackPressed
     * clears isTextEditorOpen and removes text focus in the page.
     */
    private fun openTextEditorFragment(json: String? = null) {
        Logger.d("POP open text editor")
        if (!json.isNullOrBlank() && !isTextEditorOpen) {
            isTextEditorOpen = true
            isNativeBack = false
            Logger.d("POP text editor : $json")
            val editorData = Gson().fromJson(json, DataStudioEditor::class.java)
            val fragment = TextEditorFragment.newInstance(
                editorData,
                "https://www.studio-shop.example/",
                projectKey,
                designId
            )
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.replace(R.id.content_product, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

}
