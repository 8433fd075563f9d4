/*
 * Inflates its own layout into this LinearLayout and offers two hooks: a tap callback for the
 * whole view and a switch between the increase and reduce icons.
 */
package com.lorlavik.android.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.lorlavik.android.R
import com.lorlavik.android.databinding.AdjustButtonBinding

class AdjustButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleRes) {

    /**
     * Passing true attaches the inflated layout as a child during construction, so binding is
     * ready before any setter runs.
     */
    private val binding = AdjustButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setData(onClick: () -> Unit) {
        setOnClickListener {
            onClick.invoke()
        }
    }

    /**
     * True shows the increase icon and false the reduce icon.
     */
    fun setAdjustIcon(isInBox: Boolean) {
        if (isInBox) {
            binding.adjustIcon.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_adjust_increase)
            )
        } else {
            binding.adjustIcon.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_adjust_reduce)
            )
        }
    }
}
