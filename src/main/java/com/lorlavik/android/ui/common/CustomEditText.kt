/*
 * Wraps one inner EditText inflated into this ConstraintLayout and forwards each setter to it.
 * Each setter returns this so calls chain, as in setData(name).setLimit(30).setEnabledMode(false).
 * Listeners are attached to the inner field, not to this layout.
 */
package com.lorlavik.android.ui.common

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import com.lorlavik.android.databinding.CustomEditTextBinding
import com.lorlavik.android.utils.hideKeyboard
import com.lorlavik.android.utils.showKeyboard

/**
 * An input field whose setters return the view, so they can be chained.
 */
class CustomEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * With attachToRoot true, the inflated layout becomes this view's child during construction.
     */
    private val binding: CustomEditTextBinding =
        CustomEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Never null: an empty field reads as "".
     */
    val text: String
        get() = binding.et.text.toString()

    // Reads back "" when no hint is set, so text can be appended to it.
    var hint: CharSequence?
        get() = binding.et.hint ?: ""
        set(value) {
            binding.et.hint = value
        }

    fun setData(text: String? = null): CustomEditText {
        binding.et.setText(text)
        return this
    }

    fun setLimit(maxLength: Int): CustomEditText {
        // Replaces every filter already on the field with this length cap. Characters beyond
        // maxLength are refused whether they are typed or set.
        binding.et.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        return this
    }

    fun setOnFocus(action: (hasFocus: Boolean) -> Unit): CustomEditText {
        // The field has a single focus listener, so only the action from the last call runs.
        binding.et.setOnFocusChangeListener { _, hasFocus -> action(hasFocus) }
        return this
    }

    fun setOnChange(action: (text: String?) -> Unit): CustomEditText {
        // Each call adds another watcher, unlike setOnFocus, so repeated calls stack their
        // actions.
        binding.et.doAfterTextChanged { action(it?.toString()) }
        return this
    }

    /**
     * Focus brings up the keyboard on the field; losing it hides the keyboard.
     */
    fun setFocus(focus: Boolean, activity: Activity): CustomEditText {
        if (focus) {
            binding.et.requestFocus()
            binding.et.showKeyboard()
        } else {
            binding.et.clearFocus()
            // The keyboard is hidden through the activity, not through the field.
            activity.hideKeyboard()
        }
        return this
    }

    fun setEnabledMode(enabled: Boolean): CustomEditText {
        binding.et.isEnabled = enabled
        return this
    }
}
