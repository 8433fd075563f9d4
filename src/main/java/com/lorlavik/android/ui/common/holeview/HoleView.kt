/*
 * Custom view that hands all extra painting to a swappable HoleDrawer, passing it the view's size
 * and the view's centre as the hole position.
 */
package com.lorlavik.android.ui.common.holeview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class HoleView : View {
    private var mDrawer: HoleDrawer? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Clears the will-not-draw flag so that onDraw is run for this view.
        setWillNotDraw(false)
    }

    fun setDrawer(drawer: HoleDrawer?) {
        mDrawer = drawer
        // Requests a redraw so the new drawer appears at once; with null, only the default view
        // drawing remains.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The centre uses integer division, so a view 1081 pixels wide gives x = 540.
        mDrawer?.let { drawer ->
            drawer.draw(canvas, width, height, width / 2, height / 2)
        }
    }
}
