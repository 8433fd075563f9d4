/*
 * Shows a dialog whose title, message, optional text input and up to two buttons are set through
 * fields or chainable setters before it is shown. onCreateView reads that state once: it inflates
 * the generic dialog layout, picks which secondary button to show from buttonMode and wires click
 * handlers to the stored callbacks. The setters must therefore run before the view is created,
 * because later field changes do not reach a view that is already built. The primary button hands
 * the validate callback either null or the edited input text.
 */
package com.lorlavik.android.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.orhanobut.logger.Logger
import com.lorlavik.android.databinding.GenericDialogBinding

class CustomDialog : DialogFragment() {

    var title: String? = null
    var message: String? = null
    /**
     * When this is non-null, the input field is shown prefilled with this text, and the primary
     * callback receives the edited text instead of null.
     */
    var input: String? = null
    var buttonMode: DialogButtonMode = DialogButtonMode.ONLY_FIRST
    var primaryBtnText: String? = null
    var onClickValidateListener: ((String?) -> Unit)? = null
    var secondaryBtnText: String? = null
    var onClickCancelListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding = GenericDialogBinding.inflate(inflater, container, false)

        if (primaryBtnText != null) {
            binding.btnPrimary.text = primaryBtnText
        }
        // PRIM_FIRST and SEC_FIRST differ only in which of the layout's two secondary buttons is
        // shown and wired; ONLY_FIRST hides both.
        when (buttonMode) {
            DialogButtonMode.PRIM_FIRST -> {
                binding.btnSecondary.visibility = View.GONE
                binding.btnSecondary2.visibility = View.VISIBLE
                binding.btnSecondary2.setOnClickListener {
                    // without a listener, the dialog is dismissed
                    (onClickCancelListener?.invoke()) ?: run {
                        this@CustomDialog.dismiss()
                    }
                }
                if (secondaryBtnText != null) {
                    binding.btnSecondary2.text = secondaryBtnText
                }
            }
            DialogButtonMode.SEC_FIRST -> {
                binding.btnSecondary.visibility = View.VISIBLE
                binding.btnSecondary2.visibility = View.GONE
                binding.btnSecondary.setOnClickListener {
                    // without a listener, the dialog is dismissed
                    (onClickCancelListener?.invoke()) ?: run {
                        this@CustomDialog.dismiss()
                    }
                }
                if (secondaryBtnText != null) {
                    binding.btnSecondary.text = secondaryBtnText
                }
            }
            DialogButtonMode.ONLY_FIRST -> {
                binding.btnSecondary.visibility = View.GONE
                binding.btnSecondary2.visibility = View.GONE
            }
        }
        // the validate listener is called on click of the primary button; otherwise the dialog is dismissed
        binding.btnPrimary.setOnClickListener {
            (onClickValidateListener?.also {
                if (input == null) {
                    onClickValidateListener?.invoke(null)
                } else {
                    onClickValidateListener?.invoke(
                        binding.inputText.text.toString()
                    )
                }
            }) ?: run {
                dismiss()
            }
        }
        if (input != null) {
            binding.inputText.setText(input)
            binding.inputText.visibility = View.VISIBLE
        }
        // Kotlin cannot smart-cast a mutable property after a null check, hence the !!.
        if (title!=null) binding.dialogTitle.text = title!!
        if (message!=null) binding.dialogMessage.text = message!!

        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    /**
     * Each setter stores one field and returns this, so the calls can be chained before the dialog
     * is shown.
     */
    fun setTitle_2(title: String): CustomDialog {
        this.title = title
        return this
    }

    fun setMessage_2(title: String): CustomDialog {
        this.message = title
        return this
    }

    fun setInput_2(input: String): CustomDialog {
        this.input = input
        return this
    }

    fun setButtonMode_2(mode: DialogButtonMode): CustomDialog {
        this.buttonMode = mode
        return this
    }

    /**
     * A null action keeps any validate listener set earlier; a given action is wrapped so that
     * each click is logged before the callback runs.
     */
    fun setValidateAction(title: String, action: ((String?) -> Unit)? = null): CustomDialog {
        this.primaryBtnText = title
        action?.let { callback ->
            this.onClickValidateListener = {
                Logger.d("POP click on valdiate")
                callback.invoke(it)
            }
        }
        return this
    }

    fun setCancelAction(title: String, action: (() -> Unit)? = null): CustomDialog {
        this.secondaryBtnText = title
        action?.let { callback ->
            this.onClickCancelListener = { callback.invoke() }
        }
        return this
    }

    enum class DialogButtonMode {
        PRIM_FIRST, SEC_FIRST, ONLY_FIRST
    }

}
