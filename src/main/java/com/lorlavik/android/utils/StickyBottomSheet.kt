/*
 * Hosts a three-column image grid and a select-image button in a bottom sheet dialog, and keeps
 * that button pinned near the sheet's visible bottom edge while the sheet is dragged. The caller
 * creates the dialog, passes the adapter with setAdapter, wires callbacks with setListeners, then
 * calls setViewsRatio to size the sheet and start tracking the drag. setupRatio stores the sheet's
 * full height, a button height with padding added, and the button's collapsed top margin, and
 * onSlide later blends between those values. The edit and done buttons switch the grid in and out
 * of edit mode through the shared adapter.
 */
package com.lorlavik.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.databinding.FragmentStickyBottomSheetBinding
import com.lorlavik.android.ui.product.studio.images.StudioImageAdapter
import com.lorlavik.android.utils.IntUtils.toPx

/**
 * The constructor runs setContentView from the second init block, so the binding is attached
 * before any other method can use it.
 */
class StickyBottomSheet(val c: Context, val binding: FragmentStickyBottomSheetBinding, var onDismissAction: () -> Unit) :
    BottomSheetDialog(c) {
    /**
     * The button's own layout params, kept so that onSlide can change only the top margin and
     * assign them back.
     */
    private var buttonLayoutParams: ConstraintLayout.LayoutParams? = null
    /**
     * Pixel sizes set by setupRatio and read on every slide; until setupRatio runs they stay 0.
     */
    private var expandedHeight = 0
    private var buttonHeight = 0
    private var collapsedMargin = 0

    private lateinit var adapter: StudioImageAdapter

    init {
        Logger.d("POP init dialog sticky")
        Firebase.crashlytics.log("StickyBottonSheet - init")
    }

    private lateinit var layoutManager: GridLayoutManager

    init{
        layoutManager = GridLayoutManager(c, 3)
        binding.imageList.layoutManager = layoutManager
        binding.imageList.setHasFixedSize(true)
        setContentView(binding.root)
    }

    /**
     * onDismissAction runs before the dialog closes, so callers see it both for the close button
     * and for any other call to dismiss().
     */
    override fun dismiss() {
        Logger.d("POP on dismiss StickyBottonSheet")
        Firebase.crashlytics.log("StickyBottonSheet - onDismiss")
        onDismissAction.invoke()
        super.dismiss()
    }


    /**
     * Must be called before the edit or done buttons are clicked, because their handlers call
     * updateMode on this lateinit adapter.
     */
    fun setAdapter(adapter: StudioImageAdapter) {
        this.adapter = adapter
        binding.imageList.adapter = adapter
    }

    @SuppressLint("SetTextI18n")
    fun setListeners(
        selectImagesAction: () -> Unit,
        deleteImagesAction: () -> Unit,
        doneAction: () -> Unit
    ) {
        binding.btnClose.setOnClickListener {
            Logger.d("POP close gallery native")
            dismiss()
        }
        binding.editGallery.setDataFromRes(
            text = context.getString(R.string.gallery_edit), textColor = R.color.navy,
            backgroundColor = R.color.pastel_blue_60,
            borderColor = R.color.pastel_blue_60,
            textSize = 15f,
            paddingHorizontal = 5.toPx(),
            paddingVertical = 3.toPx()
        ) {
            binding.editGallery.visibility = View.GONE
            binding.editActions.visibility = View.VISIBLE
            binding.doneEdit.visibility = View.VISIBLE
            // updateMode is called both when entering and when leaving edit mode.
            adapter.updateMode()
        }

        binding.doneEdit.setDataFromRes(
            text = context.getString(R.string.ok).uppercase(), textColor = R.color.navy,
            backgroundColor = R.color.pastel_blue_60,
            borderColor = R.color.pastel_blue_60,
            textSize = 15f,
            paddingHorizontal = 10.toPx(),
            paddingVertical = 3.toPx()
        ) {
            binding.editGallery.visibility = View.VISIBLE
            binding.editActions.visibility = View.GONE
            binding.doneEdit.visibility = View.GONE
            adapter.updateMode()
            // doneAction runs only after the edit controls are hidden again and the adapter mode
            // has been updated.
            doneAction()
        }

        binding.deleteAllImages.setDataFromRes(
            text = context.getString(R.string.gallery_remove_all), textColor = R.color.red,
            backgroundColor = R.color.red_light,
            borderColor = R.color.red_light,
            textSize = 15f,
            paddingHorizontal = 5.toPx(),
            paddingVertical = 3.toPx()
        ) {
            deleteImagesAction()
        }

        binding.selectImageBtn.setOnClickListener {
            Logger.d("POP click on select image")
            selectImagesAction()
        }
    }

    /**
     * Call this after setContentView so that the bottom sheet frame exists. The callback relies on
     * setupRatio having set buttonLayoutParams and the three sizes.
     */
    fun setViewsRatio() {
        setupRatio(this)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The margin moves linearly from collapsedMargin at offset 0 to expandedHeight
                // minus buttonHeight at offset 1. For example, with collapsedMargin 900,
                // expandedHeight 1800 and buttonHeight 300, an offset of 0.5 gives 900 + 0.5 × 600
                // = 1200.
                if (slideOffset > 0) {
                    buttonLayoutParams!!.topMargin =
                        (collapsedMargin + (slideOffset * (expandedHeight - buttonHeight - collapsedMargin))).toInt()
                } else {
                    buttonLayoutParams!!.topMargin = collapsedMargin
                }
                // The params have to be reassigned so that the view requests a new layout with the
                // changed margin.
                binding.selectImageBtn.layoutParams = buttonLayoutParams
            }
        })
    }

    /**
     * Function used to show the bottonSheet when it's init
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        buttonLayoutParams = binding.selectImageBtn.layoutParams as ConstraintLayout.LayoutParams
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = getBottomSheetDialogDefaultHeight()
        expandedHeight = layoutParams.height

        // The peek height is two thirds of the expanded height. For a 2000 px window, the expanded
        // height is 1800 px and the peek height is 1200 px.
        val peekHeight = (expandedHeight / 1.5).toInt()
        bottomSheet.layoutParams = layoutParams
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
        BottomSheetBehavior.from(bottomSheet).isHideable = true

        binding.selectImageBtn.text = c.getString (R.string.gallery_select_button_text)

        // If the button has not been laid out yet, its height is 0, so buttonHeight is only the
        // 200 px allowance. With a 100 px button and a 1200 px peek height, buttonHeight is 300
        // and collapsedMargin is 900.
        buttonHeight = binding.selectImageBtn.height + 200
        collapsedMargin = peekHeight - buttonHeight
        buttonLayoutParams!!.topMargin = collapsedMargin
        binding.selectImageBtn.layoutParams = buttonLayoutParams
    }

    /**
     * Function to calculate and return the default height of bottom sheet dialog.
     */
    private fun getBottomSheetDialogDefaultHeight(): Int {
        // The integer maths rounds down. For example, 1999 × 90 / 100 gives 1799.
        return getWindowHeight() * 90 / 100
    }

    /**
     * Function to return the height of current activity window.
     */
    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = DisplayMetrics()
        (c as Activity).windowManager.defaultDisplay.getMetrics(
            displayMetrics
        )
        return displayMetrics.heightPixels
    }

    @SuppressLint("SetTextI18n")
    fun showEmptyLayout() {
        binding.selectImageBtn.text = c.getString(R.string.gallery_select_button_text_lite)
        binding.emptyLayout.visibility = View.VISIBLE
        binding.imageList.visibility = View.GONE
        binding.editGallery.visibility = View.GONE
        binding.editActions.visibility = View.GONE
        binding.doneEdit.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun showNotEmptyLayout() {
        binding.selectImageBtn.text =c.getString(R.string.gallery_select_button_text_lite_more)
        binding.emptyLayout.visibility = View.GONE
        binding.imageList.visibility = View.VISIBLE
        binding.editGallery.visibility = View.VISIBLE
        binding.editActions.visibility = View.GONE
        binding.doneEdit.visibility = View.GONE
    }

    fun scrollTopList() {
        binding.imageList.scrollToPosition(0)
    }

    companion object {
        const val TAG = "StickyBottomSheet"
    }
}
