/*
 * Edits one text component of a studio design in an EditText and sends the result back to the
 * studio web view. initTextEditor parses the component XML from dataStudioEditor into textHolder,
 * sizes the box and, once the component's font family loads, applies its font, color, size and
 * alignment. Three bottom sheets and an align button change the shared currentFont, currentColor,
 * currentSize and currentHorizontalAlign fields. On validate, constructXml turns the text into XML
 * paragraphs, writes it into dataStudioEditor, sends it as JSON through StudioWebInterface and
 * then calls back() to close. setTextColor uses colorAdapter, so initBottomSheetTextColor must run
 * before any color is applied, and the font button depends on visibleFonts having emitted, because
 * that emission is what creates the font sheet.
 */
package com.lorlavik.android.ui.product.studio.textEditor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.emarsys.core.provider.activity.fragmentManager
import com.fasterxml.jackson.dataformat.xml.JacksonXmlModule
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.R
import com.lorlavik.android.databinding.BottomSheetTextEditorColorBinding
import com.lorlavik.android.databinding.BottomSheetTextEditorFontBinding
import com.lorlavik.android.databinding.BottomSheetTextEditorSizeBinding
import com.lorlavik.android.databinding.FragmentTextEditorBinding
import com.lorlavik.android.models.local.TextFont
import com.lorlavik.android.models.local.TextFontFamily
import com.lorlavik.android.models.local.product.studio.xml.Component
import com.lorlavik.android.models.local.product.studio.xml.Content
import com.lorlavik.android.models.local.product.studio.xml.DataStudioEditor
import com.lorlavik.android.models.local.product.studio.xml.P
import com.lorlavik.android.models.local.product.studio.xml.Span
import com.lorlavik.android.models.local.product.studio.xml.TextFlow
import com.lorlavik.android.ui.product.StudioActivity
import com.lorlavik.android.ui.product.studio.textEditor.colors.ColorsAdapter
import com.lorlavik.android.ui.product.studio.textEditor.textfonts.TextFontsAdapter
import com.lorlavik.android.ui.product.studio.textEditor.textfonts.textfontfamily.TextFontFamiliesAdapter
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.firebaseRemoteConfig.models.TextEditorSettings
import com.lorlavik.android.utils.hideKeyboard
import com.lorlavik.android.utils.keyboardActive
import com.lorlavik.android.utils.showKeyboard
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.webInterface.StudioWebInterface
import com.lorlavik.android.viewmodels.FontsViewModel
import com.lorlavik.android.viewmodels.StudioViewModel
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.simpleframework.xml.core.Persister

/**
 * Input comes through constructor properties; dataStudioEditor carries the component XML in and
 * receives the rebuilt XML and the autoresize flag when the user validates.
 */
class TextEditorFragment(
    var dataStudioEditor: DataStudioEditor? = null,
    var domain: String? = null,
    var projectKey: String? = null,
    var designId: Int? = null
) : Fragment(), Popstack {
    companion object {
        fun newInstance(
            dataStudioEditor: DataStudioEditor? = null,
            domain: String? = null,
            projectKey: String? = null,
            designId: Int? = null
        ) = TextEditorFragment(dataStudioEditor, domain, projectKey, designId)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws through !! outside that
     * window.
     */
    private var _binding: FragmentTextEditorBinding? = null
    val binding get() = _binding!!

    private lateinit var bindingBottomSheetTextFont: BottomSheetTextEditorFontBinding
    private lateinit var bottomSheetTextFont: BottomSheetDialog
    private lateinit var textFontAdapter: TextFontsAdapter
    private lateinit var historyFontAdapter: TextFontFamiliesAdapter

    private lateinit var bindingBottomSheetTextSize: BottomSheetTextEditorSizeBinding
    private lateinit var bottomSheetTextSize: BottomSheetDialog

    private lateinit var bindingBottomSheetTextColor: BottomSheetTextEditorColorBinding
    private lateinit var bottomSheetTextColor: BottomSheetDialog
    private lateinit var colorAdapter: ColorsAdapter

    /**
     * These current* fields hold the style shown in the editor and are what constructXml writes.
     * currentFont stays null until a font family is applied.
     */
    private var currentFont: String? = null
    private var fontList: List<TextFont> = listOf()
    private var currentColor: String = "#000000"
    private var currentSize: Int = 14
    private var currentHorizontalAlign: Int = Gravity.START
    private var currentVerticalAlign: Int = Gravity.TOP

    /**
     * Assigned only when dataStudioEditor has non-blank XML, so constructXml checks isInitialized
     * before using it.
     */
    private lateinit var textHolder: Component

    /**
     * Ratio of the component's design width to its on-screen width, set by setBoxSize and 1 until
     * then; setTextSize divides design sizes by it to get pixels.
     */
    private var coef: Float = 1f
    /**
     * Records whether the keyboard was open when the font sheet opened, so it can be reopened
     * after the sheet closes or a font is picked.
     */
    private var keyboardActiveBeforeFont = false
    private val fontsViewModel: FontsViewModel by viewModel()
    private val studioViewModel: StudioViewModel by viewModel()
    /**
     * Seek bar progress is multiplied by this to get a font size, for example progress 10 gives
     * size 40.
     */
    private val fontSizeCoef: Int = 4
    private lateinit var studioActivity: StudioActivity

    /**
     * These bound seek bar steps, not sizes: steps 8 to 70 map to sizes 32 to 280.
     */
    private val fontSizeMin = 8
    private val fontSizeMax = 70

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d("POP text editor oncreateview")
        // The cast requires the fragment to be hosted by StudioActivity, whose web view,
        // fontHistory and isTextEditorOpen flag are used throughout.
        studioActivity = (activity as StudioActivity)
        _binding = FragmentTextEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("POP text editor onviewcreated")
        this@TextEditorFragment.showKeyboard(2)
        initTextEditor()
        initBottomSheetTextSize()
        initBottomSheetTextColor()
        initListeners()
        // Each emission replaces fontList and rebuilds the whole font sheet with fresh adapters.
        fontsViewModel.visibleFonts.observe(viewLifecycleOwner) {
            fontList = it ?: listOf()
            initBottomSheetTextFont()
        }
    }

    /**
     * Guarded by isAdded because binding, childFragmentManager and requireActivity are used below.
     * Only the fragment's reference to dataStudioEditor is cleared; constructXml has already
     * written into that object before calling this.
     */
    override fun back() {
        if (isAdded) {
            Logger.d("POP back")
            val webViewStudio = studioActivity.binding.webViewStudio
            StudioWebInterface.unfocusText(webViewStudio)
            dataStudioEditor = null
            studioActivity.isTextEditorOpen = false
            binding.etText.hideKeyboard()
            childFragmentManager.popBackStack()
            fragmentManager(requireActivity())?.popBackStack()
        }
    }

    private fun initListeners() {
        // Every edit of the text runs checkLimit.
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                checkLimit()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The history row is refreshed right before showing, since setTypeface may have added a
        // family since the last opening.
        binding.editFont.setOnClickListener {
            setHistoryFont()
            keyboardActiveBeforeFont = keyboardActive()
            binding.etText.hideKeyboard()
            bottomSheetTextFont.show()
        }

        binding.editSize.setOnClickListener {
            // Integer division back to seek bar steps. Example: a size of 42 gives progress 10;
            // the size itself changes only when the user moves the seek bar.
            bindingBottomSheetTextSize.sizeSeekbar.progress = currentSize / fontSizeCoef
            bottomSheetTextSize.show()
        }

        // Each tap moves alignment one step through the cycle in updateTextAlign.
        binding.editAlign.setOnClickListener {
            updateTextAlign(currentHorizontalAlign)
        }

        // Syncs the highlighted color with currentColor before the sheet opens.
        binding.editColor.setOnClickListener {
            colorAdapter.setSelected(currentColor)
            bottomSheetTextColor.show()
        }

        // Clears only the text; font, size, color and alignment are kept.
        binding.clearAllBtn.setDataFromRes(getString(R.string.text_editor_clear_all),
            R.color.navy,
            R.color.pastel_blue_60,
            R.color.pastel_blue_60,
            paddingVertical = IntUtils.toPx(5),
            paddingHorizontal = IntUtils.toPx(16),
            onClick = {
                binding.etText.text.clear()
            })

        binding.validateEdit.setDataFromRes(getString(R.string.validate),
            R.color.white,
            R.color.green,
            R.color.green,
            paddingVertical = IntUtils.toPx(5),
            paddingHorizontal = IntUtils.toPx(16),
            onClick = {
                constructXml()
            })

        binding.cancelBtn.setOnClickListener {
            back()
        }
    }

    /**
     * With null or blank XML nothing is parsed, textHolder stays uninitialized and the text box
     * keeps its layout sizes.
     */
    private fun initTextEditor() {
        if (dataStudioEditor?.xml?.isNotBlank() == true) {
            val xmlParser = Persister()
            textHolder = xmlParser.read(Component::class.java, dataStudioEditor?.xml)

            // Runs before the styles so coef is ready when setTextSize converts the size to
            // pixels.
            setBoxSize()
            // Styles and text are applied only when the component names a font family and that
            // family resolves to a non-null value; otherwise the field stays empty.
            textHolder.fontFamily?.let {
                fontsViewModel.getFontFamilyByName(requireContext(), it)
                    .observe(viewLifecycleOwner) {
                        it?.let { fontFamily ->
                            val color: String = textHolder.fontColor ?: ("#000000")
                            val sizeString: String? = textHolder.fontSize
                            val size: Int = sizeString?.toIntOrNull() ?: (42)
                            val align: Int = textHolder.gravityHorizontalAlign
                            val verticalAlign: Int = textHolder.gravityVerticalAlign
                            val lineSpacing: String? = textHolder.lineHeight
                            val spacingString: String? = textHolder.firstSpan?.trackingRight
                            val spacing: Int = spacingString?.toIntOrNull() ?: (0)

                            // setTypeface goes first because it resets line height and letter
                            // spacing; the component's own values set just after take precedence.
                            setTypeface(fontFamily)
                            setTextColor(color)
                            setTextSize(size)
                            setTextHorizontalAlign(align)
                            setTextVerticalAlign(verticalAlign)
                            setTextLineHeight(lineSpacing)
                            setTextLetterSpacing(spacing)

                            binding.etText.setText(textHolder.text)
                            binding.etText.requestFocus()
                        }
                    }
            }
        }
    }

    /**
     * Called again on each visibleFonts emission, so a new dialog and adapters replace the
     * previous ones.
     */
    private fun initBottomSheetTextFont() {
        val inflater = LayoutInflater.from(requireContext())
        bindingBottomSheetTextFont = BottomSheetTextEditorFontBinding.inflate(inflater, null, false)
        bottomSheetTextFont = BottomSheetDialog(requireContext(), R.style.RoundedBottomSheetDialogTheme)
        bottomSheetTextFont.setContentView(bindingBottomSheetTextFont.root)

        // Picks in the full list and in the history list both go through selectFont.
        textFontAdapter = TextFontsAdapter(requireContext()) { selectFont(it) }
        historyFontAdapter = TextFontFamiliesAdapter(requireContext()) { selectFont(it) }
        bindingBottomSheetTextFont.textFontList.adapter = textFontAdapter
        bindingBottomSheetTextFont.historyFontList.adapter = historyFontAdapter

        textFontAdapter.setData(fontList)

        bottomSheetTextFont.behavior.isDraggable = true

        // Closing the sheet without picking also restores the keyboard if it was open before.
        bottomSheetTextFont.setOnDismissListener {
            if (keyboardActiveBeforeFont) {
                reShowKeyboard()
            }
        }
        bindingBottomSheetTextFont.closeTextEditorStyle.setOnClickListener {
            bottomSheetTextFont.dismiss()
        }
    }

    /**
     * Waits 50 ms on a Timer thread; the focus request is posted to the main dispatcher because
     * views must be touched on the main thread, and the timer cancels itself after its single run.
     */
    private fun reShowKeyboard() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                CoroutineScope(Dispatchers.Main).launch {
                    binding.etText.requestFocus()
                }
                this@TextEditorFragment.showKeyboard(2)
                timer.cancel()
            }
        }, 50)
    }

    private fun initBottomSheetTextSize() {
        val inflater = LayoutInflater.from(requireContext())
        bindingBottomSheetTextSize = BottomSheetTextEditorSizeBinding.inflate(inflater, null, false)
        bottomSheetTextSize = BottomSheetDialog(requireContext(), R.style.RoundedBottomSheetDialogTheme)
        bottomSheetTextSize.setContentView(bindingBottomSheetTextSize.root)
        // Resizes the sheet window when the soft keyboard is shown.
        bottomSheetTextSize.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        bottomSheetTextSize.setOnShowListener {
            if (keyboardActive()) {
                showKeyboard(2)
            }
        }

        // SeekBar.min exists only from API 26, so on older devices the lower bound stays 0.
        bindingBottomSheetTextSize.sizeSeekbar.also { size ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bindingBottomSheetTextSize.sizeSeekbar.min = fontSizeMin
            }
            bindingBottomSheetTextSize.sizeSeekbar.max = fontSizeMax
            bindingBottomSheetTextSize.sizeSeekbar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The label shows the seek bar step, not the resulting font size.
                    bindingBottomSheetTextSize.textSize.text = progress.toString()
                    // The seek bar works in steps of fontSizeCoef
                    if (fromUser) setTextSize(progress * fontSizeCoef)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }

        bottomSheetTextSize.behavior.isDraggable = true
        // The OK button only dismisses; the size is already applied while the bar moves.
        bindingBottomSheetTextSize.validateSize.setDataFromRes(getString(R.string.ok).uppercase(Locale.ROOT),
            R.color.white,
            R.color.black,
            R.color.black,
            paddingHorizontal = IntUtils.toPx(10),
            onClick = {
                bottomSheetTextSize.dismiss()
            })
    }

    private fun initBottomSheetTextColor() {
        val inflater = LayoutInflater.from(requireContext())
        bindingBottomSheetTextColor = BottomSheetTextEditorColorBinding.inflate(inflater, null, false)
        bottomSheetTextColor = BottomSheetDialog(requireContext(), R.style.RoundedBottomSheetDialogTheme)
        bottomSheetTextColor.setContentView(bindingBottomSheetTextColor.root)

        bottomSheetTextColor.setOnShowListener {
            if (keyboardActive()) {
                showKeyboard(2)
            }
        }

        bottomSheetTextColor.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // A tapped color is applied to the text at once; OK only closes the sheet.
        colorAdapter = ColorsAdapter(requireContext()) { selectColor(it) }

        bindingBottomSheetTextColor.colorList.adapter = colorAdapter

        bottomSheetTextColor.behavior.isDraggable = true

        bindingBottomSheetTextColor.validateColor.setDataFromRes(getString(R.string.ok).uppercase(Locale.ROOT),
            R.color.white,
            R.color.black,
            R.color.black,
            paddingHorizontal = IntUtils.toPx(10),
            onClick = {
                bottomSheetTextColor.dismiss()
            })
    }

    // Scales the studio text box to the screen width and keeps its ratio
    private fun setBoxSize() {
        // Without both box dimensions the method returns and coef stays 1.
        if (textHolder.box?.height.isNullOrBlank() || textHolder.box?.width.isNullOrBlank()) { return }

        val container: Int = IntUtils.toPx(20)

        // If no context or display metrics are available, the design width is used instead of the
        // screen width.
        val screenWidth = context?.resources?.displayMetrics?.widthPixels
        val originalHeight: Float = textHolder.box?.height?.toFloat()!!
        val originalWidth: Float = textHolder.box?.width?.toFloat()!!
        val desiredWidth: Float = (screenWidth?.toFloat() ?: originalWidth) - container

        // Example: a box 500 wide and 250 high on a screen with 1020 px left after the margin
        // gives coef about 0.49 and a height of about 510 px.
        coef = originalWidth / desiredWidth
        val desiredHeight: Float = originalHeight / coef

        (binding.etText.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = desiredWidth.toInt()
            height = desiredHeight.toInt()
            startToStart = binding.scrollContent.id
            topToTop = binding.scrollContent.id
            endToEnd = binding.scrollContent.id
            bottomToBottom = binding.scrollContent.id
        }
        binding.etText.requestLayout()

        (binding.border.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = desiredWidth.toInt()
            height = desiredHeight.toInt()
            startToStart = binding.scrollContent.id
            topToTop = binding.scrollContent.id
            endToEnd = binding.scrollContent.id
            bottomToBottom = binding.scrollContent.id
        }
        binding.border.requestLayout()
    }

    /**
     * Hides the history section when StudioActivity has no families recorded yet.
     */
    private fun setHistoryFont() {
        when (studioActivity.fontHistory.isEmpty()) {
            true -> {
                bindingBottomSheetTextFont.historyFontLayout.visibility = View.GONE
            }
            else -> {
                bindingBottomSheetTextFont.historyFontLayout.visibility = View.VISIBLE
                historyFontAdapter.setData(studioActivity.fontHistory)
            }
        }
    }

    private fun selectColor(color: String) {
        setTextColor(color)
    }

    private fun selectFont(fontFamily: TextFontFamily) {
        setTypeface(fontFamily)
        bottomSheetTextFont.dismiss()
        if (keyboardActiveBeforeFont) {
            reShowKeyboard()
        }
    }

    /**
     * Cycles start to center to end and back to start; any other gravity value restarts at start.
     */
    private fun updateTextAlign(textAlign: Int) {
        when (textAlign) {
            Gravity.START -> setTextHorizontalAlign(Gravity.CENTER_HORIZONTAL)
            Gravity.CENTER_HORIZONTAL -> setTextHorizontalAlign(Gravity.END)
            Gravity.END -> setTextHorizontalAlign(Gravity.START)
            else -> setTextHorizontalAlign(Gravity.START)
        }
    }

    /**
     * fontHistory lives on StudioActivity, so families chosen here stay listed for later editor
     * instances; a family is added once. A null typeface leaves the current one on screen.
     */
    private fun setTypeface(fontFamily: TextFontFamily) {
        if (!studioActivity.fontHistory.contains(fontFamily)) {
            studioActivity.fontHistory.add(fontFamily)
        }
        setTextLineHeight("120%")
        setTextLetterSpacing(0)
        currentFont = fontFamily.fileName
        fontFamily.typeface(requireContext())?.let {
            binding.etText.typeface = it
        }
        checkLimit()
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot read, so colors must
     * be in a form it accepts, such as "#RRGGBB".
     */
    private fun setTextColor(color: String) {
        currentColor = color
        binding.iconColor.setColorFilter(Color.parseColor(color))
        colorAdapter.setSelected(currentColor)
        binding.etText.setTextColor(Color.parseColor(color))
        val drawable = GradientDrawable().apply {
            cornerRadius = 5f
            setStroke(6, ContextCompat.getColor(requireContext(), R.color.navy))
            // White text gets a grey background behind the border so it stays visible; every other
            // color gets a transparent one.
            if (color.lowercase(Locale.ROOT) == "#ffffff") {
                setColor(ContextCompat.getColor(requireContext(), R.color.gray_60))
            } else {
                setColor(ContextCompat.getColor(requireContext(), R.color.transparent))
            }
        }
        binding.border.background = drawable
    }

    private fun setTextLetterSpacing(spacing: Int) { }

    private fun setTextLineHeight(lineHeight: String?) { }

    /**
     * currentSize keeps the design value; the EditText gets design size divided by coef in pixels,
     * for example 42 / 0.49 is about 85.7 px.
     */
    private fun setTextSize(size: Int) {
        currentSize = size
        binding.etText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size / coef)
        checkLimit()
    }

    private fun setTextVerticalAlign(textAlign: Int) {
    }

    private fun setTextHorizontalAlign(textAlign: Int) {
        currentHorizontalAlign = textAlign

        when (textAlign) {
            Gravity.START -> binding.iconAlign.setImageResource(R.drawable.ic_align_left)
            Gravity.CENTER_HORIZONTAL -> binding.iconAlign.setImageResource(R.drawable.ic_align_center)
            Gravity.END -> binding.iconAlign.setImageResource(R.drawable.ic_align_right)
            else -> binding.iconAlign.setImageResource(R.drawable.ic_align_left)
        }

        // Horizontal gravity is combined bit by bit with the stored vertical gravity so neither
        // axis is lost.
        binding.etText.gravity = textAlign or currentVerticalAlign
    }

    /**
     * Without a parsed component there is nothing to rebuild, so the editor just closes.
     */
    private fun constructXml() {
        if (!::textHolder.isInitialized) {
            back()
            return
        }
        // Each line becomes its own paragraph: "a\nb" gives two, and empty text still gives one
        // paragraph with an empty span.
        val textList = binding.etText.text.toString().split("\n")

        val pList: MutableList<P> = mutableListOf()
        textList.forEach {
            val span = Span(
                currentColor,
                currentFont,
                currentSize.toString(),
                textHolder.firstSpan?.trackingRight,
                it,
            )
            // Every paragraph copies the component's first existing paragraph with the current
            // alignment and a single span; if the component has no paragraph, pList stays empty.
            val p = textHolder.content?.textFlow?.ps?.firstOrNull()?.copy(
                textAlign = convertAlign()
            )
            p?.spans = mutableListOf(span)
            p?.let { it1 -> pList.add(it1) }
        }

        // Data class copy() is shallow; the new TextFlow and Component only get new ps and
        // content, leaving textHolder's own properties as they were.
        val newTextFlow: TextFlow? = textHolder.content?.textFlow?.copy()
        newTextFlow?.ps = pList
        val newTextHolder = textHolder.copy()
        newTextHolder.content = Content(newTextFlow)

        // With wrappers off, Jackson writes list items as repeated elements without an enclosing
        // wrapper element.
        val xmlMapper = XmlMapper(JacksonXmlModule().apply { setDefaultUseWrapper(false) })
        val newComponentXML = xmlMapper.writeValueAsString(newTextHolder)

        dataStudioEditor?.xml = newComponentXML

        // Remote config settings stored as JSON in prefs. A missing entry or field, or JSON that
        // does not parse, leaves autoresize false.
        val setting: TextEditorSettings? = try { Gson().fromJson(Prefs.getString("rc_text_editor_settings", null), TextEditorSettings::class.java) } catch (e: JsonParseException) { null }
        // The flag travels to the web view together with the XML.
        dataStudioEditor?.autoresize = (setting?.autoresize ?: false)

        // The whole DataStudioEditor object, XML included, is sent as one JSON string.
        val DataStudioEditorJson = Gson().toJson(dataStudioEditor)

        val webViewStudio = studioActivity.binding.webViewStudio
        StudioWebInterface.textEditorSetXML(webViewStudio, DataStudioEditorJson)
        back()
    }

    /**
     * Maps the Gravity value to the alignment word written in each paragraph; unknown values fall
     * back to "left".
     */
    private fun convertAlign(): String {
        return when (currentHorizontalAlign) {
            Gravity.START -> "left"
            Gravity.CENTER_HORIZONTAL -> "center"
            Gravity.END -> "right"
            else -> "left"
        }
    }

    private fun checkLimit() { }
}
