/*
 * Wraps an inflated layout as a text button with an optional left icon loaded through Coil.
 * setData sets the label and handler, while setLeftIcon shows or hides the icon on its own.
 */
package com.lorlavik.android.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import coil.api.load
import com.lorlavik.android.databinding.SecondaryButtonBinding

class SecondaryButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleRes) {

    private val binding: SecondaryButtonBinding =
        SecondaryButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(
        text: String,
        onClick: () -> Unit
    ) {
        binding.secondaryButtonText.text = text
        setOnClick(onClick)
    }

    fun setLeftIcon(icon: Int? = null) {
        // A null icon hides the view instead of loading anything. Otherwise the resource is loaded
        // with a crossfade.
        icon?.let {
            binding.iconLeft.isVisible = true
            binding.iconLeft.load(it) {
                crossfade(true)
            }
        } ?: run {
            binding.iconLeft.isVisible = false
        }
    }

    fun setOnClick(onClick: () -> Unit) {
        // Only the text view receives the listener, not the whole layout.
        binding.secondaryButtonText.setOnClickListener { onClick() }
    }
}
