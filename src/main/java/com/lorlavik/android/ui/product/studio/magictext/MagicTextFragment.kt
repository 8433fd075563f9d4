/*
 * Runs a popup where the user types a prompt, sends it with a prefix from the SuboccasionMagicText
 * settings to ChatGPTViewModel, shows the returned proposition, and on validation passes that text
 * to the studio web view through JavaScript. While the input is empty, a main-thread Handler loop
 * types placeholder phrases into the hint one character at a time and pauses between phrases. The
 * prompt and proposition are stored on the hosting StudioActivity, so reopening the popup shows
 * the last result instead of an empty form. The in-progress, done and error states are shown by
 * switching view visibilities. The binding is only usable between onCreateView and onDestroyView.
 */
package com.lorlavik.android.ui.product.studio.magictext

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.emarsys.core.provider.activity.fragmentManager
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.FragmentMagicTextBinding
import com.lorlavik.android.ui.product.StudioActivity
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.callJavascriptWithoutReturn
import com.lorlavik.android.utils.hideKeyboard
import com.lorlavik.android.utils.makeStyle
import com.lorlavik.android.utils.toTypeface
import com.lorlavik.android.utils.analytics.AnalyticsConstants.Companion.AnalyticsStudioHTML5Parameters
import com.lorlavik.android.utils.firebaseRemoteConfig.models.SuboccasionMagicText
import com.lorlavik.android.viewmodels.ChatGPTViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class MagicTextFragment : Fragment(), Popstack {

    var localId: String? = null
    /**
     * Parsed from the JSON string passed to newInstance; Gson returns null when that argument is
     * null, so every use goes through safe calls or a fallback.
     */
    var somt: SuboccasionMagicText? = null
    private var _binding: FragmentMagicTextBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, which is why onStart checks
     * _binding first.
     */
    private val binding get() = _binding!!
    lateinit var mainHandler: Handler
    private val chatGPTViewModel by viewModel<ChatGPTViewModel>()
    lateinit var studioActivity: StudioActivity
    /**
     * Starts true because the fresh-form branch of initViews opens the info bubble, so the first
     * tap on the info card hides it.
     */
    private var infoShowing = true
    var magicInProgress = false
    var hint = ""
    /**
     * Index into somt.placeholders of the phrase being typed into the hint.
     */
    var currentPlaceholderIndex = 0
    /**
     * Index into the character list of the current phrase, so it counts typed characters, not
     * words.
     */
    var currentWordPlaceholderIndex = 0
    /**
     * Set by pauseRun so the next tick clears the hint and moves to the next phrase.
     */
    var resetHint = false
    /**
     * The first focus gain comes from setFocus in initViews, not from the user, so it is not
     * reported as an edit.
     */
    var initialFocus = true
    /**
     * Makes the length alert event fire once each time the text reaches 300 characters; it is
     * re-armed only when the text drops below 300.
     */
    var alertLength = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        localId = requireArguments().getString(LOCAL_ID)
        somt = Gson().fromJson(
            requireArguments().getString(SO_MT), SuboccasionMagicText::class.java
        )
        Logger.d("POP somt $somt")

        mainHandler = Handler(Looper.getMainLooper())

        // Throws ClassCastException if the fragment is hosted by any other activity, since
        // sendMagicEvent and the stored texts live there.
        studioActivity = activity as StudioActivity
        _binding = FragmentMagicTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStop() {
        super.onStop()
        // Stops the hint animation while hidden; onStart posts it again if the field is still
        // empty.
        mainHandler.removeCallbacks(updateTextTask)
    }

    override fun onStart() {
        super.onStart()
        // Restarts the hint animation when the field is still empty.
        if (_binding != null && binding.inputEt.text.isNullOrBlank()) {
            mainHandler.removeCallbacks(updateTextTask)
            mainHandler.post(updateTextTask)
        }
    }

    private fun initViews() {
        // Colors the words "Texte" and "magique" in the title green, each with a different font
        // loaded from assets.
        binding.textMagic.makeStyle(
            arrayOf("Texte"),
            R.color.green,
            Typeface.create("Victoire-Regular".toTypeface(requireContext().assets), Typeface.NORMAL)
        )
        binding.textMagic.makeStyle(
            arrayOf("magique"),
            R.color.green,
            Typeface.create("Victoire-Outline".toTypeface(requireContext().assets), Typeface.NORMAL)
        )

        binding.close.setOnClickListener {
            studioActivity.sendMagicEvent(AnalyticsStudioHTML5Parameters.CLOSE_POPUP_MAGIC_TEXT.value)
            back()
        }

        binding.questionInfoCard.setOnClickListener {
            infoShowing = !infoShowing
            if (infoShowing) {
                displayInfoBubble()
                studioActivity.sendMagicEvent(AnalyticsStudioHTML5Parameters.OPEN_TOOLTIP_MAGIC_TEXT.value)
            } else {
                hideInfoBubble()
                studioActivity.sendMagicEvent(AnalyticsStudioHTML5Parameters.CLOSE_TOOLTIP_MAGIC_TEXT.value)
            }
        }

        // The generate button and the retry button below run the same request; only the analytics
        // event differs.
        binding.sendToChatgptBtn.setDataFromRes(
            getString(R.string.chatgpt_send_btn),
            textColor = R.color.white,
            backgroundColor = R.color.green,
            borderColor = R.color.green,
            textSize = 16f,
            paddingHorizontal = IntUtils.toPx(10),
            paddingVertical = IntUtils.toPx(30)
        ) {
            studioActivity.sendMagicEvent(AnalyticsStudioHTML5Parameters.GENERATE_MAGIC_TEXT.value)
            sendToChatGPT()
        }

        binding.validateMagicTextBtn.setDataFromRes(
            getString(R.string.chatgpt_validate_btn),
            textColor = R.color.white,
            backgroundColor = R.color.green,
            borderColor = R.color.green,
            textSize = 16f,
            paddingHorizontal = IntUtils.toPx(10),
            paddingVertical = IntUtils.toPx(30)
        ) {
            studioActivity.sendMagicEvent(AnalyticsStudioHTML5Parameters.ADD_MAGIC_TEXT.value)
            sendToStudio()
        }

        binding.retryChatgptBtn.setDataFromRes(
            getString(R.string.chatgpt_new_proposition),
            textColor = R.color.green,
            backgroundColor = R.color.pinkClear,
            borderColor = R.color.pinkClear,
            icon = R.drawable.ic_retry,
            textSize = 16f,
            paddingHorizontal = IntUtils.toPx(10),
            paddingVertical = IntUtils.toPx(30)
        ) {
            studioActivity.sendMagicEvent(AnalyticsStudioHTML5Parameters.REGENERATE_MAGIC_TEXT.value)
            sendToChatGPT()
        }

        binding.inputEt.setOnFocus { hasFocus ->
            Logger.d("POP input on focus $hasFocus")
            if (hasFocus && !initialFocus) {
                studioActivity.sendMagicEvent(AnalyticsStudioHTML5Parameters.EDIT_TEXT_MAGIC_TEXT.value)
            } else {
                initialFocus = false
            }
        }.setLimit(300).setOnChange {
                Logger.d("POP on change input : ${it.isNullOrBlank()}")
                if (it.isNullOrBlank()) {
                    mainHandler.removeCallbacks(updateTextTask)
                    mainHandler.postDelayed(updateTextTask, 25)
                } else {
                    mainHandler.removeCallbacks(updateTextTask)
                    // With the limit set to 300, reaching 300 characters sends the alert once;
                    // deleting to 299 clears the flag so a later 300 alerts again.
                    if (it.length == 300) {
                        if (!alertLength) {
                            studioActivity.sendMagicEvent(AnalyticsStudioHTML5Parameters.ALERT_LENGTH_MAGIC_TEXT.value)
                            alertLength = true
                        }
                    } else if (it.length < 300) {
                        alertLength = false
                    }
                }
            }
        // Uses the remote tooltip when there is one, else the bundled string.
        binding.infoText.text = somt?.tooltip ?: getString(R.string.chatgpt_infos)

        // A stored prompt and proposition mean the popup was opened before, so the earlier result
        // is shown and the hint animation is not started.
        if (!studioActivity.promptMagicText.isNullOrBlank() && !studioActivity.propositionMagicText.isNullOrBlank()) {
            binding.inputEt.setData(studioActivity.promptMagicText)
            displayOutput()
            initialFocus = false
        } else {
            // Fresh form: focus the input, show the info bubble, hide the output and start typing
            // placeholders into the hint.
            binding.inputEt.setData().setFocus(true, requireActivity())
            displayInfoBubble()
            binding.output.visibility = View.GONE
            mainHandler.post(updateTextTask)
        }
    }

    private fun displayProposition() {
        binding.output.visibility = View.VISIBLE
        binding.propositionText.visibility = View.VISIBLE
        binding.validateMagicTextBtn.visibility = View.VISIBLE
        binding.warningText.visibility = View.VISIBLE
        binding.retryChatgptBtn.visibility = View.VISIBLE
        binding.sendToChatgptBtn.visibility = View.GONE
    }

    private fun hideProposition() {
        binding.output.visibility = View.GONE
        binding.propositionText.visibility = View.GONE
        binding.validateMagicTextBtn.visibility = View.GONE
        binding.warningText.visibility = View.GONE
    }

    private fun displayInfoBubble() {
        binding.infoArrow.visibility = View.VISIBLE
        binding.infoCard.visibility = View.VISIBLE
        binding.infoIcon.visibility = View.GONE
        infoShowing = true
    }

    private fun hideInfoBubble() {
        binding.infoArrow.visibility = View.GONE
        binding.infoCard.visibility = View.GONE
        binding.infoIcon.visibility = View.VISIBLE
        infoShowing = false
    }

    /**
     * Disables the input so the prompt cannot change while the request runs.
     */
    private fun magicInProgress() {
        magicInProgress = true
        hideProposition()
        binding.magicDone.visibility = View.GONE
        binding.magicError.visibility = View.GONE
        binding.magicInProgress.visibility = View.VISIBLE
        binding.sendToChatgptBtn.visibility = View.GONE
        binding.retryChatgptBtn.visibility = View.GONE

        binding.inputEt.setEnabledMode(false)
    }

    private fun magicDone() {
        magicInProgress = false
        displayProposition()
        hideInfoBubble()
        binding.magicDone.visibility = View.VISIBLE
        binding.magicError.visibility = View.GONE
        binding.magicInProgress.visibility = View.GONE

        mainHandler.removeCallbacks(updateTextTask)
        binding.inputEt.setEnabledMode(true)
    }

    /**
     * Shows the output area with the error message, and replaces the retry button with the send
     * button so the user sends the prompt again from scratch.
     */
    internal fun magicError() {
        magicInProgress = false
        displayProposition()
        hideInfoBubble()
        binding.magicError.visibility = View.VISIBLE
        binding.magicDone.visibility = View.GONE
        binding.magicInProgress.visibility = View.GONE
        binding.retryChatgptBtn.visibility = View.GONE
        binding.sendToChatgptBtn.visibility = View.VISIBLE

        mainHandler.removeCallbacks(updateTextTask)
        studioActivity.sendMagicEvent(AnalyticsStudioHTML5Parameters.ALERT_ERROR_MAGIC_TEXT.value)
    }

    /**
     * Copies the stored proposition into the output, or keeps the current text when none is
     * stored, then shows the done state.
     */
    internal fun displayOutput() {
        studioActivity.propositionMagicText?.let {
            binding.outputText.text = it
        }
        magicDone()
    }

    // Types the current placeholder into the input hint one character per call,
    // then pauses before moving on to the next placeholder.
    private fun updateHintInput() {
        if (resetHint) {
            resetHint = false
            currentWordPlaceholderIndex = 0
            currentPlaceholderIndex++
            binding.inputEt.hint = null
            mainHandler.removeCallbacks(pauseRun)
        }
        // Wraps to the first phrase once the last one has finished. With two phrases, the reset
        // after the second sets the index to 2, this check sets it back to 0 and skips the tick,
        // and the next tick types phrase 0 again.
        if (somt?.placeholders.isNullOrEmpty() || currentPlaceholderIndex >= somt?.placeholders!!.size) {
            currentPlaceholderIndex = 0
            currentWordPlaceholderIndex = 0
            return
        }
        // Splitting on the empty string gives every character plus an empty string at each end, so
        // "Hi" becomes "", "H", "i", "" and takes four ticks before the pause.
        val words = somt?.placeholders!![currentPlaceholderIndex].split("")
        if (!words.isNullOrEmpty() && currentWordPlaceholderIndex < words.size) {
            binding.inputEt.hint = "${binding.inputEt.hint}${words[currentWordPlaceholderIndex]}"
            currentWordPlaceholderIndex++
        } else {
            // pauseRun runs after updateTextTask has posted its next 25 ms tick, removes that tick
            // and posts a new one 3 s later, so each finished phrase stays on screen for 3 s.
            mainHandler.post(pauseRun)
        }
    }

    /**
     * Posts itself again every 25 ms after each step and runs until removeCallbacks stops it, so
     * each character of a phrase appears 25 ms after the one before.
     */
    private val updateTextTask: Runnable = object : Runnable {
        override fun run() {
            updateHintInput()
            mainHandler.postDelayed(this, 25)
        }
    }

    private val pauseRun: Runnable = object : Runnable {
        override fun run() {
            resetHint = true
            mainHandler.removeCallbacks(updateTextTask)
            mainHandler.postDelayed(updateTextTask, 3000)
        }
    }

    private fun sendToChatGPT() {
        magicInProgress()
        // Stored before the request so a reopened popup can fill the input again.
        studioActivity.promptMagicText = binding.inputEt.text
        hideKeyboard()
        // Switches straight to Main because LiveData observe must be called on the main thread;
        // observing with viewLifecycleOwner stops results reaching a destroyed view.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // With prefix "P" and prompt "hello" the request text is "P : hello."
                chatGPTViewModel.askChatGPT("${somt?.prefix} : ${studioActivity.promptMagicText}.")
                    .observe(viewLifecycleOwner) { result ->
                        when (result.status) {
                            DataResult.Status.SUCCESS -> {
                                // Takes the first response and drops its first blank-line pair, so
                                // "\n\nBonjour" is stored as "Bonjour"; a missing response is
                                // shown as an error, and statuses other than success and error are
                                // ignored.
                                result.data?.getFirstResponse()?.let {
                                    studioActivity.propositionMagicText =
                                        it.replaceFirst("\n\n", "")
                                    displayOutput()
                                } ?: magicError()
                            }

                            DataResult.Status.ERROR -> {
                                magicError()
                            }

                            else -> {}
                        }
                    }
            }
        }
    }

    private fun sendToStudio() {
        // Backslashes are escaped first; if this came later, the backslashes added for quotes and
        // line breaks would be doubled. A line break becomes the two characters \n and a quote
        // becomes \" inside the script's string literal.
        val text = studioActivity.propositionMagicText
            ?.replace("\\", "\\\\")
            ?.replace("\"", "\\\"")
            ?.replace("\r", "\\r")
            ?.replace("\n", "\\n")
        // Builds a call that passes the element's local id and the escaped text as one object
        // literal to the editor's magic text manager.
        val script = "app.appLorlavik.editor.magicTextManager.setMagicText(" + "{" +
                "\"local_id\":\"$localId\"," +
                "\"text\":\"$text\"" +
                "}" + ")"
        // Posting to the web view runs the script on its UI thread queue, and the popup closes
        // only after the script has been sent.
        studioActivity.binding.webViewStudio.post {
            studioActivity.binding.webViewStudio.apply {
                callJavascriptWithoutReturn(script)
                back()
            }
        }
    }

    override fun back() {
        // Skipped once the fragment is detached, because requireActivity would throw; pops both
        // the child back stack and the back stack of the manager from the activity extension.
        if (isAdded) {
            Logger.d("POP back")
            hideKeyboard()
            childFragmentManager.popBackStack()
            requireActivity().fragmentManager()?.popBackStack()
        }
    }

    companion object {
        private const val LOCAL_ID = "local_id"
        private const val SO_MT = "so_mt"

        /**
         * soMagicText is a JSON SuboccasionMagicText; onCreateView parses it, and the local id
         * identifies the studio element the text is sent for.
         */
        fun newInstance(localId: String, soMagicText: String? = null) =
            MagicTextFragment().apply {
                arguments = bundleOf(LOCAL_ID to localId, SO_MT to soMagicText)
            }
    }
}
