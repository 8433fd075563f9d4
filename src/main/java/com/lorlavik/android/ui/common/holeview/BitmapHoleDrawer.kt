/*
 * Caches one full-size bitmap with the hole already cut, and each draw copies that bitmap onto the
 * canvas. The bitmap is rebuilt only when the size or the centre differs from the values it was
 * built from. Those values start at zero, so a first draw with all zeros builds nothing and draws
 * nothing.
 */
package com.lorlavik.android.ui.common.holeview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/**
 * Fills the whole view with the background colour, leaving a clear hole-sized area centred on
 * (x, y).
 */
class BitmapHoleDrawer(backgroundColor: Int, holeWidth: Int, holeHeight: Int) :
    HoleDrawer(backgroundColor, holeWidth, holeHeight) {
    private var mBitmap: Bitmap? = null
    private var mWidth = 0
    private var mHeight = 0
    private var mX = 0
    private var mY = 0

    private fun prepareBitmap(w: Int, h: Int, x: Int, y: Int) {
        // Rebuilt only when size or centre change.
        if (mWidth != w || mHeight != h || mX != x || mY != y) {
            // Recorded before the bitmap is built, so the next call with the same values skips the
            // rebuild.
            mWidth = w
            mHeight = h
            mX = x
            mY = y

            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { bmp ->
                bmp.eraseColor(Color.TRANSPARENT)
                val canvas = Canvas(bmp)
                canvas.drawColor(mBackgroundColor)

                // Halving is integer division. A hole 101 wide centred at x 200 gives left 150 and
                // right 251.
                val left = (mX - mHoleWidth / 2).toFloat()
                val top = (mY - mHoleHeight / 2).toFloat()
                // CLEAR turns the rectangle's pixels fully transparent instead of painting over
                // them.
                val paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
                canvas.drawRect(left, top, left + mHoleWidth, top + mHoleHeight, paint)
            }
        }
    }

    override fun draw(c: Canvas?, width: Int, height: Int, x: Int, y: Int) {
        prepareBitmap(width, height, x, y)

        // Nothing is drawn while no bitmap has been built yet.
        mBitmap?.let { bmp ->
            c!!.drawBitmap(bmp, 0f, 0f, null)
        }
    }
}
