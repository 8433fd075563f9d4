// Stand-in for KProgressHUD (com.kaopiz.kprogresshud): a dimmed, non-cancellable dialog with a
// spinning progress indicator and an optional label.
package com.kaopiz.kprogresshud

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class KProgressHUD private constructor(private val context: Context) {

    /**
     * Only the spinner; the library also offers pie, annular and bar styles.
     */
    enum class Style {
        SPIN_INDETERMINATE
    }

    private var style = Style.SPIN_INDETERMINATE
    private var animationSpeed = 1
    private var dimAmount = 0f
    private var label: String? = null
    private var dialog: Dialog? = null

    fun setStyle(style: Style) = apply { this.style = style }

    /**
     * Kept for the caller; the platform spinner turns at its own speed.
     */
    fun setAnimationSpeed(scale: Int) = apply { animationSpeed = scale }

    fun setDimAmount(dimAmount: Float) = apply { this.dimAmount = dimAmount }

    fun setLabel(label: String?) = apply { this.label = label }

    fun show() = apply {
        if (dialog?.isShowing == true) return@apply
        val density = context.resources.displayMetrics.density
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val padding = (20 * density).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#B0000000"))
                cornerRadius = 10 * density
            }
            addView(ProgressBar(context).apply { isIndeterminate = true })
            label?.let { text ->
                addView(TextView(context).apply {
                    this.text = text
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                })
            }
        }
        dialog = Dialog(context).apply {
            setContentView(box)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setDimAmount(dimAmount)
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = KProgressHUD(context)
    }
}
