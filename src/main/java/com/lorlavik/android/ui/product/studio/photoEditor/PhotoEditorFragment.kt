/*
 * Lets the user move and scale one image inside a fixed design box, then sends the new content
 * bounds back to the studio web view as XML wrapped in JSON. The constructor arguments carry the
 * component XML and the address parts. onViewCreated builds the dialogs first, then
 * initPhotoEditor parses the XML with Simple XML and looks up the image by server id or local id
 * on an IO coroutine, or falls back to raw bytes from the server. Each successful path switches to
 * Main and calls initBlurBackground, which sizes the box, builds the RotateZoomImageView and lays
 * out the overlays. On validate, getDatasFromEditor turns the view's screen position and scale
 * back into component units by dividing by keepRatio.
 */
package com.lorlavik.android.ui.product.studio.photoEditor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.emarsys.core.provider.activity.fragmentManager
import com.fasterxml.jackson.dataformat.xml.JacksonXmlModule
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.databinding.FragmentPhotoEditorBinding
import com.lorlavik.android.databinding.GenericDialogBinding
import com.lorlavik.android.models.local.product.studio.DatasEditor
import com.lorlavik.android.models.local.product.studio.GalleryImage
import com.lorlavik.android.models.local.product.studio.xml.Component
import com.lorlavik.android.models.local.product.studio.xml.DataStudioEditor
import com.lorlavik.android.ui.common.holeview.BitmapGridDrawer
import com.lorlavik.android.ui.common.holeview.BitmapHoleDrawer
import com.lorlavik.android.ui.product.StudioActivity
import com.lorlavik.android.utils.DevicesUtils
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.RotateZoomImageView
import com.lorlavik.android.utils.webInterface.StudioWebInterface
import com.lorlavik.android.viewmodels.StudioViewModel

import java.io.IOException
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.simpleframework.xml.Serializer
import org.simpleframework.xml.core.Persister

/**
 * Arguments live in constructor properties on this instance. Cancel, validate, replace, delete and
 * closing the error dialog all leave through back().
 */
class PhotoEditorFragment(
    var dataStudioEditor: DataStudioEditor? = null,
    var domain: String? = null,
    var projectKey: String? = null,
    var designId: Int? = null,
    var replaceAction: () -> Unit = {}
) : Fragment(),
    Popstack {

    // Koin delegate, resolved lazily on first read.
    private val studioViewModel: StudioViewModel by viewModel()

    private var _binding: FragmentPhotoEditorBinding? = null
    // Valid only between onCreateView and onDestroyView; the getter throws after that, so async
    // callbacks test _binding for null before touching views.
    private val binding get() = _binding!!
    private lateinit var studioActivity : StudioActivity

    lateinit var c: Canvas
    lateinit var bitmap: Bitmap

    // In dp and converted with IntUtils.toPx at each use; it is subtracted once horizontally, and
    // together with a further 150 dp vertically.
    private var margin: Int = 32

    // screenW/screenH are display pixels; boxWidth/boxHeight are the on-screen box;
    // contentWidth/contentHeight are the image bounds in component units read from the XML.
    private var screenW: Float = 0f
    private var screenH: Float = 0f
    private var boxWidth: Float = 0f
    private var boxHeight: Float = 0f
    private var contentWidth: Float = 0f
    private var contentHeight: Float = 0f

    private var boxIsPortrait: Boolean = false
    private var photoIsPortrait: Boolean = false

    // Created in initBlurBackground only when an image source exists; validate checks
    // isInitialized before reading it.
    internal lateinit var iv: RotateZoomImageView
    // Set from the gallery record; loadImage prefers it, and uses imageBitmap only when it is
    // null.
    internal var imageUrl: String? = null
    // Filled only by loadFromServer from raw bytes; checkDPI also falls back to its size.
    private var imageBitmap: Bitmap? = null

    // Source pixel size from the XML originalWidth/originalHeight, used by checkDPI as the
    // resolution the print is judged against.
    private var componentOriginalWidth: Float = 0f
    private var componentOriginalHeight: Float = 0f

    private lateinit var warningDPIDialog: AlertDialog
    private lateinit var deletionDialog: AlertDialog
    internal lateinit var errorDialog: AlertDialog

    // Screen coordinates of the box edges, passed to RotateZoomImageView as its bounds.
    var limitTop: Float? = null
    var limitRight: Float? = null
    var limitBottom: Float? = null
    var limitLeft: Float? = null

    // zoom is the scale that fits the whole content inside the box; defaultZoom fills the box
    // along the content's shorter side. Both are relative to keepRatio.
    var zoom: Float? = null
    var defaultZoom: Float? = null
    private var originalZoom: Float? = null
    // Screen pixels per component unit; multiply to go from XML to screen, divide to go back.
    private var keepRatio: Float = 0f

    private var root: View? = null

    private var warningView: LinearLayout? = null
    internal var image: GalleryImage? = null

    // Parsed once per open; validate copies it, so the parsed original keeps its bounds.
    private lateinit var imageHolder: Component

    // Second path segment of the component src, converted to Int for the lookup.
    private var serverId: String? = null

    companion object {
        /**
         * Forwards the arguments to the constructor unchanged.
         */
        fun newInstance(
            dataStudioEditor: DataStudioEditor? = null,
            domain: String? = null,
            projectKey: String? = null,
            designId: Int? = null,
            replaceAction: () -> Unit = {},
        ): PhotoEditorFragment {
            return PhotoEditorFragment(
                dataStudioEditor,
                domain,
                projectKey,
                designId,
                replaceAction
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws ClassCastException if the host is not a StudioActivity. The activity supplies the
        // web view and the status bar height.
        studioActivity = activity as StudioActivity

        _binding = FragmentPhotoEditorBinding.inflate(inflater, container, false)
        val root = binding.root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialogs must exist before initPhotoEditor, which can call errorDialog.show()
        // synchronously when the XML is blank.
        initDialogDeletionConfirmation()
        initDialogMessageError()
        initDialogWarningDPI()
        initCTAListener()
        initPhotoEditor()
    }

    private fun initCTAListener() {

        // Leaves without sending anything, so the web view keeps its previous bounds.
        binding.cancelBtn.setOnClickListener {
            back()
        }

        binding.validateEdit.setDataFromRes(
            text = getString(R.string.validate),
            textColor = R.color.white,
            borderColor = R.color.green,
            backgroundColor = R.color.green,
            textSize = 16f,
            paddingVertical = IntUtils.toPx(5),
            onClick = {
                if (::iv.isInitialized) {
                    // Reads the current on-screen placement, converted to component units.
                    val datasEditor = getDatasFromEditor()

                    // translate data in xml string
                    val component = imageHolder.copy()

                    // get contentBounds before
                    val contentBounds = imageHolder.contentBounds

                    // Only left, top, width and height are replaced, as strings; if contentBounds
                    // was null it stays null.
                    component.contentBounds = contentBounds?.copy(
                        left = datasEditor.left.toString(),
                        top = datasEditor.top.toString(),
                        width = datasEditor.width.toString(),
                        height = datasEditor.height.toString()
                    )

                    val module = JacksonXmlModule()
                    // Lists are written without an extra wrapper element around their items.
                    module.setDefaultUseWrapper(false)

                    val str = XmlMapper(module).writeValueAsString(component)

                    // The whole dataStudioEditor, with its xml replaced, becomes the JSON payload.
                    // This must happen before back(), which sets dataStudioEditor to null.
                    dataStudioEditor?.xml = str
                    val gson = Gson()
                    val jsonString = gson.toJson(dataStudioEditor)

                    StudioWebInterface.photoEditorSetXML(
                        studioActivity.binding.webViewStudio,
                        jsonString
                    )
                    back()
                }
            }
        )

        binding.replaceImage.setOnClickListener {
            // replaceAction runs while the fragment is still added and dataStudioEditor is still
            // set.
            replaceAction.invoke()
            back()
        }

        binding.deleteImage.setOnClickListener {
            deletionDialog.show()
        }
    }

    private fun initPhotoEditor() {
        // Null or blank XML: show the error dialog and load nothing.
        if (dataStudioEditor?.xml.isNullOrBlank()) {
            errorDialog.show()
            return
        } else {
            // Main-thread scope used to return to UI work after the IO lookups.
            val scope = CoroutineScope(Dispatchers.Main)
            // Koin's view model is created here on the main thread, before the IO reads use it.
            val studioViewModel = studioViewModel

            val serializer: Serializer = Persister()
            imageHolder =
                serializer.read(Component::class.java, dataStudioEditor?.xml)

            // check if it's a local image from phone or an image from our backoffice
            if (!imageHolder.src.isNullOrBlank() &&
                imageHolder.src!!.split("/").size > 1
            ) {
                // For a src such as "images/42", split gives ["images", "42"] and serverId becomes
                // "42".
                serverId = imageHolder.src!!.split("/")[1]
                if (serverId != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Asks the view model for a gallery record with this server id, off the
                        // main thread.
                        image =
                            studioViewModel.getImageByServerId(serverId!!.toInt())
                        if (image != null) {
                            imageUrl = image!!.urlThumb
                            scope.launch {
                                initBlurBackground()
                            }
                        } else {
                            // No stored record, so the bytes are fetched directly, still on this
                            // IO thread.
                            loadFromServer(serverId!!)
                        }
                    }
                } else {
                    errorDialog.show()
                }
            } else if (!dataStudioEditor?.imageLocalId.isNullOrBlank()) {
                // Local image path. If there is neither a usable src nor a local id, nothing loads
                // and the editor stays empty.
                CoroutineScope(Dispatchers.IO).launch {
                    image =
                        studioViewModel.getImage(dataStudioEditor?.imageLocalId!!.toInt())
                    scope.launch {

                        // A missing record shows the error dialog on Main instead of opening the
                        // editor.
                        image?.let {
                            imageUrl = it.urlThumb
                            initBlurBackground()
                        } ?: errorDialog.show()

                    }
                }
            }

        }

    }

    private fun loadFromServer(serverId: String) {
        // Cleared so that loadImage takes the bitmap branch.
        imageUrl = null
        val bmp: ByteArray
        try {
            // Built as domain + "flash/v2/{designId}/images/{serverId}?project_key={projectKey}",
            // so domain must end with a slash.
            val url = "${domain}flash/v2/${designId}/images/${serverId}?project_key=${projectKey}"
            // Blocking network read; callers run this on an IO coroutine.
            bmp = URL(url).readBytes()
            val options = BitmapFactory.Options()
            options.inMutable = true
            // inMutable asks for a mutable bitmap. decodeByteArray returns null for undecodable
            // bytes, and initBlurBackground then does nothing.
            imageBitmap = BitmapFactory.decodeByteArray(bmp, 0, bmp.size, options)

            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                initBlurBackground()
            }

        } catch (e: IOException) {
            // Only IOException is caught here.
            System.out.println(e)
            // dialogs must be shown from the main thread
            CoroutineScope(Dispatchers.Main).launch {
                errorDialog.show()
            }
        }
    }

    fun initBlurBackground() {
        // The view may already be gone when the async load finishes.
        if (_binding == null) return
        if (::imageHolder.isInitialized && (imageUrl != null || imageBitmap!= null)) {
            setDimensions()

            if (limitTop != null &&
                limitRight != null &&
                limitBottom != null &&
                limitLeft != null &&
                zoom != null &&
                defaultZoom != null
            ) {
                // The start centre is the screen centre offset by the XML left/top scaled to
                // screen. For example, screenW 1080, keepRatio 2 and left -50 give 540 - 100 =
                // 440.
                iv = RotateZoomImageView(
                    requireContext(),
                    limitTop!!,
                    limitRight!!,
                    limitBottom!!,
                    limitLeft!!,
                    zoom!!,
                    defaultZoom!!,
                    (screenW / 2) + keepRatio * (imageHolder.contentBounds?.left?.toFloat()
                        ?: 0f),
                    (screenH / 2) + keepRatio * (imageHolder.contentBounds?.top?.toFloat()
                        ?: 0f),
                    boxWidth,
                    boxHeight,
                    binding.adjustBtn
                )

                // The image is requested before the view is added; initImageIntoPlayground then
                // sizes and adds it, and initForeground draws the hole over it.
                loadImage()
                initImageIntoPlayground()
                initWarningPosition()

                initForeground()
                initAdjustPosition()
            }
        }
    }

    // Fits the XML box to the screen, keeping its aspect. With a density of 2, the 32 dp margin is
    // 64 px and 150 dp is 300 px. On a 1080x2000 screen, a 200x300 box first gets height
    // 2000-64-300 = 1636 and keepRatio 5.453, so the width becomes 1090.7. That exceeds 1080-64 =
    // 1016, so the width is set to 1016, keepRatio becomes 5.08 and the height 1524.
    private fun setDimensions() {
        // set dimensions
        componentOriginalWidth = imageHolder.originalWidth!!.toFloat()
        componentOriginalHeight = imageHolder.originalHeight!!.toFloat()
        contentWidth = imageHolder.contentBounds?.width!!.toFloat()
        contentHeight = imageHolder.contentBounds?.height!!.toFloat()
        // Falls back to the content size when the fragment has no context.
        screenW = (context?.resources?.displayMetrics?.widthPixels ?: contentWidth).toFloat()
        screenH = (context?.resources?.displayMetrics?.heightPixels ?: contentHeight).toFloat()

        val realWidth = imageHolder.box?.width!!.toFloat()
        val realHeight = imageHolder.box?.height!!.toFloat()

        if (realWidth <= realHeight) {
            // portrait
            boxHeight =
                screenH - IntUtils.toPx(margin) - IntUtils.toPx(150)
            keepRatio = boxHeight / realHeight
            boxWidth = keepRatio * realWidth
            if (boxWidth > (screenW - IntUtils.toPx(margin))) {
                boxWidth =
                    screenW - IntUtils.toPx(margin)
                keepRatio = boxWidth / realWidth
                boxHeight = keepRatio * realHeight
            }
        } else {
            // landscape
            boxWidth =
                screenW - IntUtils.toPx(margin)
            keepRatio = boxWidth / realWidth
            boxHeight = keepRatio * realHeight
            if (boxHeight > screenH - IntUtils.toPx(margin) - IntUtils.toPx(150)) {
                boxHeight =
                    screenH - IntUtils.toPx(margin) - IntUtils.toPx(150)
                keepRatio = boxHeight / realHeight
                boxWidth = keepRatio * realWidth
            }
        }
        originalZoom = componentOriginalWidth / contentWidth

        // init canvas shape

        // limit top
        limitTop = (screenH / 2) - (boxHeight / 2)
        // limit right
        limitRight = (screenW / 2) + (boxWidth / 2)
        // limit bottom
        limitBottom = (screenH / 2) + (boxHeight / 2)
        // limit left
        limitLeft = (screenW / 2) - (boxWidth / 2)

        photoIsPortrait = contentWidth < contentHeight
        boxIsPortrait = boxWidth < boxHeight

        // Contain fit. With content 400x300, box 1016x1524 and keepRatio 5.08: the width fit is
        // 1016/400/5.08 = 0.5 and the height fit is 1.0, so zoom is 0.5. The branch below
        // recomputes the same binding side: 1.33 > 0.667 selects width, and 2032 > 1016 sets 0.5
        // again.
        zoom = minOf(
            boxWidth / contentWidth / keepRatio,
            boxHeight / contentHeight / keepRatio
        )
        if ((contentWidth / contentHeight) > (boxWidth / boxHeight)) {
            // on regarde par la largeur
            if (contentWidth * keepRatio > boxWidth) {
                zoom =
                    boxWidth / contentWidth / keepRatio
            }
        } else {
            // on regarde par hauteur si nécessaire
            if (contentHeight * keepRatio > boxHeight) {
                zoom =
                    boxHeight / contentHeight / keepRatio
            }
        }

        // Covers along the shorter side. For 400x300 content this gives 1524/300/5.08 = 1.0.
        defaultZoom = if (contentWidth < contentHeight) {
            boxWidth / contentWidth / keepRatio
        } else {
            boxHeight / contentHeight / keepRatio
        }
    }

    // Large thumbs (1000 or more on either side) load the thumb URL at twice its recorded size.
    // Otherwise the thumb bitmap is fetched to learn its real size, and the full URL is loaded at
    // twice that size, so a 400x300 thumb gives 800x600.
    private fun loadImage() {

        imageUrl?.let {
            val x = image?.widthThumb
            val y = image?.heightThumb
            val scaleX = 2f
            val scaleY = 2f

            if (x != null && y != null && (x >= 1000f || y >= 1000f)) {
                Glide.with(this)
                    .load(imageUrl)
                    .fitCenter()
                    .apply(
                        RequestOptions()
                            .override((x * scaleX).toInt(), (y * scaleY).toInt())
                    ).into(iv)
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    val b = try {
                        // submit().get() blocks, so it runs on the IO coroutine. Any failure shows
                        // the error dialog if the view still exists.
                        Glide.with(this@PhotoEditorFragment)
                            .asBitmap()
                            .load(image?.urlThumb)
                            .submit()
                            .get()
                    } catch (e: Exception) {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (_binding != null) errorDialog.show()
                        }
                        return@launch
                    }

                    Firebase.crashlytics.log("PhotoEditorFragment bitmap thumb [imageUrl=${image?.urlThumb} / ${b.width}x${b.height} / ${b.byteCount} bytes] ")

                    CoroutineScope(Dispatchers.Main).launch {
                        if (_binding == null) return@launch
                        Glide.with(this@PhotoEditorFragment)
                            .load(image?.url)
                            .fitCenter()
                            .apply(
                                RequestOptions()
                                    .override(b.width * 2, b.height * 2)
                            ).into(iv)
                    }
                }
            }
        } ?: run {
            // Server-bytes path: the decoded bitmap is set directly, without Glide.
            imageBitmap?.let {
                iv.setImageBitmap(it)
            }
        }
    }

    private fun initImageIntoPlayground() {
        // The view is sized to the content at screen scale; for 400x300 content with keepRatio
        // 5.08 that is 2032x1524.
        val params = RelativeLayout.LayoutParams(
            (contentWidth * keepRatio).toInt(),
            (contentHeight * keepRatio).toInt()
        )

        params.addRule(RelativeLayout.BELOW)

        iv.let {
            it.layoutParams = params
            it.requestLayout()

            binding.playground.addView(it)

            // Called after addView so the view is attached to the playground.
            it.initIt()

            // Touch down shows the grid and hides the DPI badge; touch up hides the grid and
            // re-checks resolution. The listener returns iv.onTouch's result.
            it.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    binding.grid.visibility = View.VISIBLE
                    binding.warningDpi.visibility = View.GONE
                } else if (event.action == MotionEvent.ACTION_UP) {
                    binding.grid.visibility = View.GONE
                    checkDPI()
                }
                iv.onTouch(v, event)
            }
        }
    }

    private fun initForeground() {
        // Dark overlay with a box-sized hole, so only the area inside the box appears lit.
        binding.hv.setDrawer(
            BitmapHoleDrawer(
                ContextCompat.getColor(requireContext(), R.color.dark_gray_80pc),
                boxWidth.toInt(),
                boxHeight.toInt()
            )
        )

        binding.grid.setDrawer(
            BitmapGridDrawer(
                ContextCompat.getColor(requireContext(), R.color.transparent),
                boxWidth.toInt(),
                boxHeight.toInt()
            )
        )
    }

    fun initAdjustPosition() {
        // Places the adjust button 20 px below the box's bottom edge.
        val top = (screenH / 2) + (boxHeight / 2) + 20
        Logger.d("POP init adjust position : $top")

        // Posted so the layout params are read after the button has been laid out.
        binding.adjustBtn.post {
            Logger.d("POP init adjust position post")

            val params = binding.adjustBtn.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = top.toInt()
            binding.adjustBtn.layoutParams = params
        }
    }

    private fun initWarningPosition() {
        // Puts the warning badge 20 px inside the box's top-left corner.
        val left = ((screenW / 2) - (boxWidth / 2) + 20).toInt()
        val top = ((screenH / 2) - (boxHeight / 2) + 20).toInt()

        binding.warningDpi.let {
            val marginParams = it.layoutParams as ConstraintLayout.LayoutParams
            marginParams.setMargins(left, top, 0, 0)
            it.layoutParams = marginParams
            it.setOnClickListener {
                warningDPIDialog.show()
            }
        }
    }

    private fun checkDPI() {
        val datas = getDatasFromEditor()
        var originalW = componentOriginalWidth
        var originalH = componentOriginalHeight

        // A zero original size from the XML is replaced by the decoded bitmap's size when there is
        // one.
        if (originalW == 0f && imageBitmap != null) originalW = imageBitmap?.width!!.toFloat()
        if (originalH == 0f && imageBitmap != null) originalH = imageBitmap?.height!!.toFloat()

        // 120/300 = 0.4 source pixels per unit is required. A width of 2032 units needs 812.8 px,
        // so an 800 px original shows the warning.
        if (originalW < datas.width * (120f / 300) || originalH < datas.height * (120f / 300)) {
            binding.warningDpi.visibility = View.VISIBLE
        } else {
            binding.warningDpi.visibility = View.GONE
        }
    }

    // Inverse of the placement in initBlurBackground: it measures the view's top-left against the
    // screen centre and divides by keepRatio.
    private fun getDatasFromEditor(): DatasEditor {
        val imageView = iv
        var scale = imageView.scalediff

        // scalediff of 0 is treated as 1 so the exported width and height are not zero.
        if (scale == 0f) {
            scale =
                1f // prevent sending a scale of 0
        }

        val componentOriginX = screenW / 2
        val componentOriginY = screenH / 2

        val imageViewPostion = intArrayOf(0, 0)
        imageView.getLocationOnScreen(imageViewPostion)

        val statusBarHeight = DevicesUtils.getStatusBarHeight(studioActivity)

        // The status bar height is added to the top offset. For example, a view at (440,300) with
        // centre (540,1000) and a 50 px bar gives left 100 and top 750, which become -19.7 and
        // -147.6 after dividing by 5.08 and negating.
        val left = (componentOriginX - imageViewPostion[0])
        val top = (componentOriginY - imageViewPostion[1] + statusBarHeight)

        val xml_left = -(left / keepRatio)
        val xml_top = -(top / keepRatio)

        // A 2032 px wide view at scale 0.5 gives 2032*0.5/5.08 = 200 units.
        val xml_width = (imageView.width * scale) / keepRatio
        val xml_height = (imageView.height * scale) / keepRatio

        return DatasEditor(xml_left, xml_top, xml_width, xml_height)
    }

    override fun back() {
        // Skipped when the fragment is detached, so repeated calls from dialogs and buttons do
        // nothing.
        if (isAdded) {
            Logger.d("POP back")
            dataStudioEditor = null
            // Clears the activity flag, then pops both the child stack and the stack returned by
            // fragmentManager() on the activity.
            studioActivity.isPhotoEditorOpen = false
            childFragmentManager.popBackStack()
            requireActivity().fragmentManager()?.popBackStack()
        }
    }

    fun initDialogDeletionConfirmation() {
        val dialogBinding = GenericDialogBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        deletionDialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .create()

        dialogBinding.dialogTitle.visibility = View.GONE
        dialogBinding.dialogMessage.visibility = View.VISIBLE
        dialogBinding.btnSecondary.visibility = View.VISIBLE
        dialogBinding.btnSecondary2.visibility = View.VISIBLE
        dialogBinding.btnPrimary.visibility = View.GONE
        dialogBinding.inputText.visibility = View.GONE

        dialogBinding.dialogMessage.text =
            getString(R.string.photo_editor_deletion_confirmation_text)
        dialogBinding.btnSecondary.text = getString(R.string.cancel)
        dialogBinding.btnSecondary2.text = getString(R.string.delete)

        dialogBinding.btnSecondary2.setOnClickListener {
            deletionDialog.dismiss()
            // call web interface delete
            StudioWebInterface.photoEditorRemoveImage(
                studioActivity.binding.webViewStudio,
                """{"local_id":"${dataStudioEditor?.localId}"}"""
            )
            back()
        }

        dialogBinding.btnSecondary.setOnClickListener {
            deletionDialog.dismiss()
        }
    }

    fun initDialogMessageError() {
        val dialogBinding = GenericDialogBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        errorDialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .create()

        dialogBinding.dialogTitle.visibility = View.GONE
        dialogBinding.dialogMessage.visibility = View.VISIBLE
        dialogBinding.btnSecondary.visibility = View.VISIBLE
        dialogBinding.btnSecondary2.visibility = View.GONE
        dialogBinding.btnPrimary.visibility = View.GONE
        dialogBinding.inputText.visibility = View.GONE

        dialogBinding.dialogMessage.text = getString(R.string.photo_editor_error_text)
        dialogBinding.btnSecondary.text = getString(R.string.close)

        dialogBinding.btnSecondary.setOnClickListener {
            // Closing the error dialog also leaves the editor, because it cannot continue without
            // an image.
            errorDialog.dismiss()
            back()
        }
    }

    fun initDialogWarningDPI() {
        val dialogBinding = GenericDialogBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        warningDPIDialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .create()

        dialogBinding.dialogTitle.visibility = View.VISIBLE
        dialogBinding.dialogMessage.visibility = View.VISIBLE
        dialogBinding.btnSecondary.visibility = View.VISIBLE
        dialogBinding.btnSecondary2.visibility = View.GONE
        dialogBinding.btnPrimary.visibility = View.GONE
        dialogBinding.inputText.visibility = View.GONE

        dialogBinding.dialogTitle.text =
            getString(R.string.photo_editor_warning_dpi_title)
        dialogBinding.dialogMessage.text = getString(R.string.photo_editor_warning_dpi_text)
        dialogBinding.btnSecondary.text = getString(R.string.ok)

        dialogBinding.btnSecondary.setOnClickListener {
            // Only dismisses; the user may keep editing despite the warning.
            warningDPIDialog.dismiss()
        }
    }

}
