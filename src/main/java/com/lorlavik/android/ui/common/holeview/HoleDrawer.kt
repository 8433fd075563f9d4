package com.lorlavik.android.ui.common.holeview

import android.graphics.Canvas

/**
 * x and y passed to draw are the hole centre, in the same pixels as width and height.
 */
abstract class HoleDrawer(protected var mBackgroundColor: Int, protected var mHoleWidth: Int, protected var mHoleHeight: Int) {

    /**
     * Do all the job of drawing. Background and grid.
     */
    abstract fun draw(c: Canvas?, width: Int, height: Int, x: Int, y: Int)
}
