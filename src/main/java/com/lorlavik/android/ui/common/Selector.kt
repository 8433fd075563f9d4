/*
 * Shows a single line of text and, when given a handler, makes the whole view clickable.
 */
package com.lorlavik.android.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorlavik.android.databinding.SelectorBinding

class Selector @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleRes) {

    private val binding: SelectorBinding =
        SelectorBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(
        text: String,
        onClick: (() -> Unit)? = null
    ) {
        // Each "<br />" marker becomes " - ", so "A<br />B" displays as "A - B".
        binding.textSelector.text = text.replace("<br />", " - ")
        // A null handler keeps any listener set earlier.
        onClick?.let { click -> setOnClickListener { click() } }
    }
}
