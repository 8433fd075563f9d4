/*
 * Wraps an inflated layout as a button whose label and click handler are set together by setData.
 */
package com.lorlavik.android.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorlavik.android.databinding.PrimaryButtonBinding

class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleRes) {

    private val binding: PrimaryButtonBinding =
        PrimaryButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(
        text: String,
        onClick: () -> Unit
    ) {
        binding.primaryButtonText.text = text
        setOnClick(onClick)
    }

    fun setOnClick(onClick: () -> Unit) {
        // The listener sits on the inner card rather than on this layout. Each call replaces the
        // previous handler.
        binding.primaryButtonCard.setOnClickListener { onClick() }
    }
}
