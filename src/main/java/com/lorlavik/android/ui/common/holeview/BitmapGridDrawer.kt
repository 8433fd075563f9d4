/*
 * Paints a full-size overlay: the background colour over the whole area, plus a white 3-pixel
 * rule-of-thirds grid inside a hole rectangle centred on a given point. draw calls prepareBitmap,
 * which rebuilds the cached bitmap only when the size or centre differs from the previous call.
 * draw then copies that bitmap onto the canvas at its origin.
 */
package com.lorlavik.android.ui.common.holeview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class BitmapGridDrawer : HoleDrawer {
    /**
     * Cached overlay and the size and centre it was built for; null until the first draw.
     */
    private var mBitmap: Bitmap? = null
    private var mWidth = 0
    private var mHeight = 0
    private var mX = 0
    private var mY = 0

    constructor(backgroundColor: Int, holeWidth: Int, holeHeight: Int) : super(
        backgroundColor,
        holeWidth,
        holeHeight
    )

    private fun prepareBitmap(w: Int, h: Int, x: Int, y: Int) {
        // The cache key is only size and centre, so repeated draws with the same values reuse the
        // bitmap without repainting it.
        if (mWidth != w || mHeight != h || mX != x || mY != y) {
            mWidth = w
            mHeight = h
            mX = x
            mY = y

            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

            mBitmap?.let { bmp ->
                bmp.eraseColor(Color.TRANSPARENT)

                val canvas = Canvas(bmp)
                // The bitmap was cleared to transparent just above, so the background colour is
                // blended onto an empty surface.
                canvas.drawColor(mBackgroundColor)

                // Example: a 300x200 hole centred at (540, 960) gives left 390 and top 860.
                val left = (mX - mHoleWidth / 2).toFloat()
                val top = (mY - mHoleHeight / 2).toFloat()

                val paint = Paint()
                paint.style = Paint.Style.STROKE
                paint.color = Color.WHITE
                paint.strokeWidth = 3f

                // Integer division: width 300 gives 100, so vertical lines fall at x 490 and 590;
                // height 200 gives 66, so horizontal lines fall at y 926 and 992, and the cells
                // are uneven when a side is not a multiple of 3.
                val thirdWidth = mHoleWidth / 3
                val thirdHeight = mHoleHeight / 3

                // Draw vertical lines
                canvas.drawLine(
                    left + thirdWidth,
                    top,
                    left + thirdWidth,
                    top + mHoleHeight,
                    paint
                )
                canvas.drawLine(
                    left + thirdWidth * 2,
                    top,
                    left + thirdWidth * 2,
                    top + mHoleHeight,
                    paint
                )

                // Draw horizontal lines
                canvas.drawLine(
                    left,
                    top + thirdHeight,
                    left + mHoleWidth,
                    top + thirdHeight,
                    paint
                )
                canvas.drawLine(
                    left,
                    top + thirdHeight * 2,
                    left + mHoleWidth,
                    top + thirdHeight * 2,
                    paint
                )
            }
        }
    }

    override fun draw(c: Canvas?, width: Int, height: Int, x: Int, y: Int) {
        prepareBitmap(width, height, x, y)

        // The bitmap is drawn unscaled at (0,0), so it matches the canvas because it was created
        // at the width and height passed to draw.
        mBitmap?.let { bmp ->
            c!!.drawBitmap(bmp, 0f, 0f, null)
        }
    }
}
