/*
 * Shows a soft and a hard cover option whose colors mark each one as active, inactive or disabled.
 * setData labels both options, marks the given cover active, can hide the other one and installs
 * tap listeners on both. currentType holds the selection: a tap on the other option updates it,
 * recolors both options and runs that option's callback, while a tap on the selected option does
 * nothing. Most public methods return this so calls can be chained.
 */
package com.lorlavik.android.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.databinding.CoverTypesViewBinding
import com.lorlavik.android.models.local.product.Facet.CoverType
import com.lorlavik.android.models.local.product.otherType
import com.lorlavik.android.utils.IntUtils

class CoverTypesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleRes) {

    private val binding = CoverTypesViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The selection starts as SOFT and is changed only by setData and by taps, not by
     * activeCoverType or the other recolor methods.
     */
    var currentType : CoverType = CoverType.SOFT

    /**
     * These callbacks run only when a tap changes the selection; setData overwrites both, so
     * passing nulls there clears earlier callbacks.
     */
    var onClickSoft : (() -> Unit)? = null
    var onClickHard : (() -> Unit)? = null

    fun setData(coverActive : CoverType = CoverType.SOFT, hasOnlyOneCover : Boolean = false, onClickSoft : (() -> Unit)? = null, onClickHard : (() -> Unit)? = null) : CoverTypesView {

        this.onClickSoft = onClickSoft
        this.onClickHard = onClickHard

        binding.softCover.setData(
            text = "Souple",
            textSize = 12f,
            paddingVertical = IntUtils.toPx(8),
            paddingHorizontal = IntUtils.toPx(16),
            bold = false
        )
        binding.hardCover.setData(
            text = "Rigide",
            textSize = 12f,
            paddingVertical = IntUtils.toPx(8),
            paddingHorizontal = IntUtils.toPx(16),
            bold = false
        )

        Logger.d("POP cover active "+coverActive)
        currentType = coverActive
        activeCoverType(coverActive)

        // Only the option other than coverActive is hidden, so the active one stays visible.
        if (hasOnlyOneCover == true) {
            hideCover(currentType.otherType())
        }

        // Both options get listeners whichever one is active; the listener itself ignores taps on
        // the current selection.
        setListener(coverActive, true)
        setListener(coverActive.otherType(), true)

        return this
    }

    /**
     * This only recolors: the given cover gets the active colors and the other the inactive ones,
     * and currentType is left unchanged. For example, activeCoverType(HARD) turns hard camel and
     * soft gray.
     */
    fun activeCoverType(cover : CoverType = CoverType.SOFT) : CoverTypesView {
        active(cover)
        desactive(cover.otherType())
        return this
    }

    fun desactiveCoverType(cover : CoverType = CoverType.SOFT) : CoverTypesView {
        desactive(cover)
        active(cover.otherType())
        return this
    }

    /**
     * Applies the active color triple to one option by passing the three resource ids to its
     * setColors.
     */
    private fun active(cover : CoverType = CoverType.SOFT) {
        Logger.d("POP active "+cover)
        when(cover) {
            CoverType.SOFT -> {
                binding.softCover.setColors(
                    R.color.gray_90,
                    R.color.camel_10,
                    R.color.camel
                )
            }
            CoverType.HARD -> {
                Logger.d("POP active hard")
                binding.hardCover.setColors(
                    R.color.gray_90,
                    R.color.camel_10,
                    R.color.camel
                )
            }
        }
    }

    private fun desactive(cover : CoverType = CoverType.SOFT) {
        Logger.d("pop desactive "+cover)
        when(cover) {
            CoverType.SOFT -> {
                binding.softCover.setColors(
                    R.color.gray_90,
                    R.color.gray_5,
                    R.color.gray_5
                )
            }
            CoverType.HARD -> {
                binding.hardCover.setColors(
                    R.color.gray_90,
                    R.color.gray_5,
                    R.color.gray_5
                )
            }
        }
    }

    /**
     * Disabled differs from inactive only in the first color, gray_50 instead of gray_90.
     */
    private fun disable(cover : CoverType = CoverType.SOFT) {
        when(cover) {
            CoverType.SOFT -> {
                binding.softCover.setColors(
                    R.color.gray_50,
                    R.color.gray_5,
                    R.color.gray_5
                )
            }
            CoverType.HARD -> {
                binding.hardCover.setColors(
                    R.color.gray_50,
                    R.color.gray_5,
                    R.color.gray_5
                )
            }
        }
    }

    /**
     * Greys out the cover, shows the other one as active and removes the cover's tap listener, so
     * taps on it no longer change currentType.
     */
    fun disableCoverType(cover : CoverType = CoverType.SOFT) : CoverTypesView {
        disable(cover)
        active(cover.otherType())
        setListener(cover,false)
        return this
    }

    /**
     * Restores the inactive look and a tap listener after disableCoverType, but does not make the
     * cover the selection.
     */
    fun enableCoverType(cover: CoverType = CoverType.SOFT) : CoverTypesView {
        Logger.d("POP enable cover type "+cover)
        desactive(cover)
        setListener(cover, true)
        return this
    }

    fun hideCover(cover : CoverType = CoverType.SOFT) : CoverTypesView {
        when(cover) {
            CoverType.SOFT -> {
                binding.softCover.visibility = View.GONE
            }
            CoverType.HARD -> {
                binding.hardCover.visibility = View.GONE
            }
        }
        return this
    }

    /**
     * Dispatches to the listener setter for that cover; when set is false the listener is removed
     * instead.
     */
    fun setListener(cover: CoverType = CoverType.SOFT, set : Boolean = true) : CoverTypesView {
        when(cover) {
            CoverType.SOFT -> {
                listenerSoft(set)
            }
            CoverType.HARD -> {
                listenerHard(set)
            }
        }
        return this
    }

    /**
     * The guard compares with currentType, so a tap on the already selected option neither
     * recolors nor runs onClickSoft. The callback is read at tap time, so a later setData changes
     * which function runs.
     */
    fun listenerSoft(set : Boolean = true) {
        if (set == true) {
            binding.softCover.setOnClick {
                if (currentType != CoverType.SOFT) {
                    currentType = CoverType.SOFT
                    activeCoverType(currentType)
                    onClickSoft?.invoke()
                }
            }
        } else {
            binding.softCover.unsetOnClick()
        }
    }

    fun listenerHard(set : Boolean = true) {
        if (set == true) {
            binding.hardCover.setOnClick {
                if (currentType != CoverType.HARD) {
                    currentType = CoverType.HARD
                    activeCoverType(currentType)
                    onClickHard?.invoke()
                }
            }
        } else {
            binding.hardCover.unsetOnClick()
        }
    }


}
