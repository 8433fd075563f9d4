/*
 * Bottom sheet callback that reacts only to state changes and ignores slide offsets.
 */
package com.lorlavik.android.ui.navigation

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keep the bottomsheet expanded when user try to drag it
 */
class ShowPushAskBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // The behavior is looked up from the sheet view passed in, so the callback needs no
            // reference to any particular sheet.
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
