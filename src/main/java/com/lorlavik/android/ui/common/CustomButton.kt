/*
 * Renders a card-style button from an inflated layout: a label, an optional leading icon or a
 * tinted trailing chevron, fill and border colors, and a click handler. setData applies all of
 * these. setDataFromRes does the same after turning color resource ids into color values. setData
 * also records the text, fill and border colors and the handler in public fields. setDisable and
 * setEnable read those fields back, so they do nothing until setData has stored all four.
 * setColors and setOnClick change the view without touching the fields.
 */
package com.lorlavik.android.ui.common

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil.api.load
import com.lorlavik.android.R
import com.lorlavik.android.databinding.CustomButtonBinding
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.setTint
import com.lorlavik.android.utils.toTypeface

class CustomButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleRes) {

    /**
     * Inflating with attachToParent set to true places the layout's views directly under this
     * LinearLayout.
     */
    private val binding: CustomButtonBinding =
        CustomButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hold the resolved color values and the handler saved by setData. setEnable restores them,
     * and both setEnable and setDisable return early if any of them is null.
     */
    var colorTextEnabled: Int? = null
    var colorBackgroundEnabled: Int? = null
    var colorBorderEnabled: Int? = null
    var onClickEnabled: (() -> Unit)? = null

    /**
     * Works like setData but takes color resource ids for text, fill and border, so all three
     * stored colors are non-null afterwards. The icon and arrowColor values are passed on
     * unchanged.
     */
    fun setDataFromRes(
        text: String,
        textColor: Int,
        backgroundColor: Int,
        borderColor: Int,
        icon: Int? = null,
        arrowColor: Int? = null,
        textSize: Float = 16f,
        paddingVertical: Int? = null,
        paddingHorizontal: Int? = null,
        bold: Boolean = true,
        iconSize: Int? = null,
        onClick: () -> Unit
    ) {
        setData(
            text,
            ContextCompat.getColor(context, textColor),
            ContextCompat.getColor(context, backgroundColor),
            ContextCompat.getColor(context, borderColor),
            icon,
            arrowColor,
            textSize,
            paddingVertical,
            paddingHorizontal,
            bold,
            iconSize,
            onClick
        )
    }

    fun setData(
        text: String,
        textColor: Int? = null,
        backgroundColor: Int? = null,
        borderColor: Int? = null,
        icon: Int? = null,
        arrowColor: Int? = null,
        textSize: Float = 16f,
        paddingVertical: Int? = null,
        paddingHorizontal: Int? = null,
        bold: Boolean = true,
        iconSize: Int? = null,
        onClick: (() -> Unit)? = null
    ) {
        binding.customButtonText.text = text
        if (bold) {
            // toTypeface builds the font from the named asset, and the font is then given the bold
            // style. The else branch uses the regular asset with the NORMAL style.
            binding.customButtonText.typeface = "DMSans-Bold".toTypeface(context.assets).let {
                Typeface.create(
                    it,
                    Typeface.BOLD
                )
            }
        } else {
            binding.customButtonText.typeface = "DMSans-Regular".toTypeface(context.assets).let {
                Typeface.create(
                    it,
                    Typeface.NORMAL
                )
            }
        }
        binding.customButtonText.textSize = textSize
        (binding.customButtonContent.layoutParams as ViewGroup.MarginLayoutParams).let {
            // Each side of the content margin falls back to the text view's own padding on that
            // side. For example, paddingHorizontal 24 with paddingVertical null and a text padding
            // of 8 gives margins of 24, 8, 24, 8.
            it.setMargins(
                (paddingHorizontal ?: binding.customButtonText.paddingLeft),
                (paddingVertical ?: binding.customButtonText.paddingTop),
                (paddingHorizontal ?: binding.customButtonText.paddingRight),
                (paddingVertical ?: binding.customButtonText.paddingBottom)
            )
            binding.customButtonContent.layoutParams = it
        }
        textColor?.let { binding.customButtonText.setTextColor(it) }
        // These values are stored even when they are null. Calling setData without colors or
        // without a handler therefore turns setEnable and setDisable into no-ops.
        colorTextEnabled = textColor
        onClickEnabled = onClick
        // A null onClick leaves any listener set earlier in place.
        onClick?.let { setOnClick(it) }
        backgroundColor?.let { binding.customButtonCardColor.setCardBackgroundColor(it) }
        // The border color goes to the background of customButtonCard, while the fill color goes
        // to customButtonCardColor.
        borderColor?.let { binding.customButtonCard.setCardBackgroundColor(it) }
        colorBackgroundEnabled = backgroundColor
        colorBorderEnabled = borderColor
        // A non-null arrowColor selects the chevron. The icon is loaded into the chevron and
        // tinted, and customButtonIcon is left untouched.
        if (arrowColor != null) {
            icon?.let { binding.chevronIcon.load(it) }
            binding.chevronIcon.isVisible = true
            binding.chevronIcon.setTint(arrowColor)
            // One iconSize value sets both width and height. Without it the chevron is 8 wide and
            // 14 high, each passed through IntUtils.toPx.
            binding.chevronIcon.layoutParams.width = iconSize ?: IntUtils.toPx(8)
            binding.chevronIcon.layoutParams.height = iconSize ?: IntUtils.toPx(14)
            binding.chevronIcon.requestLayout()
        } else {
            binding.chevronIcon.isVisible = false
            // With no icon, the leading icon keeps whatever visibility it had before. A missing
            // iconSize keeps its current layout size.
            icon?.let {
                binding.customButtonIcon.isVisible = true
                binding.customButtonIcon.load(it)
                binding.customButtonIcon.layoutParams.width = iconSize ?: binding.customButtonIcon.layoutParams.width
                binding.customButtonIcon.layoutParams.height = iconSize ?: binding.customButtonIcon.layoutParams.height
                binding.customButtonIcon.requestLayout()
            }
        }
    }

    fun setOnClick(onClick: () -> Unit) {
        // Resolves the theme's selectableItemBackground attribute to a drawable resource and sets
        // it as the card foreground for touch feedback. This does not update onClickEnabled, so a
        // later setEnable reinstates the handler given to setData.
        binding.customButtonCard.foreground = ContextCompat.getDrawable(
            context, TypedValue().apply {
                context.theme.resolveAttribute(
                    R.attr.selectableItemBackground, this, true
                )
            }.resourceId
        )
        binding.customButtonCard.setOnClickListener { onClick() }
    }

    fun unsetOnClick() {
        binding.customButtonCard.foreground = null
        binding.customButtonCard.setOnClickListener(null)
    }

    /**
     * Takes color resource ids, unlike setData, and leaves the stored colors unchanged. A later
     * setEnable therefore goes back to the colors passed to setData.
     */
    fun setColors(textColor: Int, backgroundColor: Int, borderColor: Int) {
        binding.customButtonText.setTextColor(ContextCompat.getColor(context, textColor))
        binding.customButtonCardColor.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                backgroundColor
            )
        )
        binding.customButtonCard.setCardBackgroundColor(ContextCompat.getColor(context, borderColor))
    }

    fun setDisable() {
        if (colorBorderEnabled == null || colorBackgroundEnabled == null || colorTextEnabled == null || onClickEnabled == null) return
        binding.customButtonCardColor.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.gray_50
            )
        )
        binding.customButtonCard.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.gray_50
            )
        )
        binding.customButtonText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        // The listener becomes an empty lambda rather than null, so the card stays clickable but
        // taps do nothing. The foreground set by setOnClick stays in place.
        binding.customButtonCard.setOnClickListener {}
    }

    fun setEnable() {
        if (colorBorderEnabled == null || colorBackgroundEnabled == null || colorTextEnabled == null || onClickEnabled == null) return
        // Stored colors are already resolved color values
        binding.customButtonCardColor.setCardBackgroundColor(colorBackgroundEnabled!!)
        binding.customButtonCard.setCardBackgroundColor(colorBorderEnabled!!)
        binding.customButtonText.setTextColor(colorTextEnabled!!)
        binding.customButtonCard.setOnClickListener { onClickEnabled!!() }
    }
}
