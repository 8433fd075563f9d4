/*
 * Shows a text label on a colored card. setData only delegates to setText and setColor, and either
 * of those can be called alone to change one part.
 */
package com.lorlavik.android.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorlavik.android.databinding.LabelCardBinding

class LabelCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleRes) {

    private val binding: LabelCardBinding =
        LabelCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(
        text: String?,
        textColor: Int,
        backgroundColor: Int
    ) {
        setText(text, textColor)
        setColor(backgroundColor)
    }

    fun setText(text: String?, textColor: Int) {
        // A null text clears the label. textColor is a color value, not a resource id.
        binding.labelText.text = text
        binding.labelText.setTextColor(textColor)
    }

    fun setColor(color: Int) {
        binding.labelCard.setCardBackgroundColor(color)
    }
}
