package com.lorlavik.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun attachLayoutAnimationParameters(child: View?, params: ViewGroup.LayoutParams, index: Int, count: Int) {
        val lm = layoutManager
        // Without an adapter or a grid layout manager, the default list animation parameters are
        // used.
        if (adapter != null && lm is GridLayoutManager) {
            // The parameters object is reused when present, and one is attached only on first
            // layout.
            var layoutParams = params.layoutAnimationParameters as GridLayoutAnimationController.AnimationParameters?
            if (layoutParams == null) {
                layoutParams = GridLayoutAnimationController.AnimationParameters()
                params.layoutAnimationParameters = layoutParams
            }
            layoutParams.count = count
            layoutParams.index = index
            val columns = lm.spanCount
            layoutParams.columnsCount = columns
            // Rounded up: 10 items in 3 columns give 4 rows.
            layoutParams.rowsCount = (count + columns - 1) / columns
            // Position counted from the last item, so the grid is laid out from the bottom-right
            val invertedIndex = count - 1 - index
            // With 10 items and 3 columns, the last item (index 9) lands at column 2, row 3, and
            // index 8 at column 1, row 3.
            layoutParams.column = columns - 1 - invertedIndex % columns
            layoutParams.row = layoutParams.rowsCount - 1 - invertedIndex / columns
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }

}
