/*
 * An image view that is its own touch listener: one finger drags it and two fingers pinch-scale it
 * inside a frame. It does this by rewriting its RelativeLayout margins and scaleX/scaleY. onTouch
 * tracks a NONE, DRAG or ZOOM mode and the raw touch coordinates. calculPosition then clamps the
 * new margins between limits worked out from the unscaled size and the current scale, and tells
 * adjustView whether to show its icon. initIt must run once the view has RelativeLayout params,
 * because parms is dereferenced with !! afterwards.
 */
package com.lorlavik.android.utils

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.orhanobut.logger.Logger
import com.lorlavik.android.ui.common.AdjustButton
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.sqrt

class RotateZoomImageView(context: Context,
                          limitTop: Float,
                          limitRight: Float,
                          limitBottom: Float,
                          limitLeft: Float,
                          minZoom: Float,
                          defaultZoom: Float,
                          currentLeft: Float,
                          currentTop: Float,
                          boxWidth: Float,
                          boxHeight: Float,
                          adjustView: AdjustButton) : AppCompatImageView(context), View.OnTouchListener {


    /**
     * Last raw touch position; the margin to apply is xx - dx by yy - dy.
     */
    var xx = 0f
    var yy = 0f
    /**
     * Last applied scale; 0 means no zoom yet and is read as 1 in calculPosition.
     */
    var scalediff = 0f
    var angle = 0f
    private var newRot = 0f
    private var d = 0f

    var startwidth = 0

    var startheight = 0
    /**
     * Finger spacing at the last accepted zoom step, so each move scales only by the change since
     * then.
     */
    private var oldDist = 1f

    /**
     * Offset between the touch point and the top-left margin at ACTION_DOWN, so the view keeps its
     * grip point instead of jumping under the finger.
     */
    var dx = 0f
    var dy = 0f
    var parms: RelativeLayout.LayoutParams? = null

    private var mode = NONE

    val limitTop = limitTop
    val limitRight = limitRight
    val limitLeft = limitLeft
    val limitBottom = limitBottom

    val minZoom = minZoom
    val defaultZoom = defaultZoom

    val currentLeft = currentLeft
    val currentTop = currentTop

    val boxWidth = boxWidth
    val boxHeight = boxHeight

    val adjustView = adjustView

    /**
     * Places the view at the given start margins and connects the adjust button to onClickAdjust.
     */
    fun initIt() {
        this.parms = this.layoutParams as RelativeLayout.LayoutParams
        calculPosition(this, currentLeft, currentTop)
        adjustView.setData {
            onClickAdjust()
        }
    }

    /**
     * Distance between the first two pointers, for example offsets 3 and 4 give 5; it needs at
     * least two pointers.
     */
    private fun spacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Angle in degrees, within -180 to 180, of the line from pointer 1 to pointer 0.
     */
    private fun rotation(event: MotionEvent): Float {
        val delta_x = (event.getX(0) - event.getX(1)).toDouble()
        val delta_y = (event.getY(0) - event.getY(1)).toDouble()
        val radians = atan2(delta_y, delta_x)
        return Math.toDegrees(radians).toFloat()
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val view = view as ImageView
        val bd: BitmapDrawable? =
            view.drawable as BitmapDrawable?
        bd?.setAntiAlias(true)


        // Masking removes the pointer index, so second-finger events match POINTER_DOWN and
        // POINTER_UP.
        when (event.action and MotionEvent.ACTION_MASK) {


            MotionEvent.ACTION_DOWN -> {

                // The params and the offset are captured again at each gesture start, so a drag is
                // relative to where the view is now.
                parms = view.getLayoutParams() as RelativeLayout.LayoutParams
                startwidth = parms!!.width
                startheight = parms!!.height
                dx = event.rawX - parms!!.leftMargin
                dy = event.rawY - parms!!.topMargin
                mode = DRAG
            }

            // Lifting either finger of a pinch ends the gesture, and the remaining finger does not
            // drag until a new ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> {
                mode = NONE
                showAdjustView()
            }

            MotionEvent.ACTION_UP -> {
                Logger.d("POP adjust view visible UP: ${adjustView.visibility}")
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                oldDist = spacing(event)
                // If the fingers are 10 px apart or less, the mode does not change, which keeps
                // tiny spacings out of the zoom ratio.
                if (oldDist > 10f) {
                    mode = ZOOM
                }
            }

            MotionEvent.ACTION_MOVE -> if (mode == DRAG) {
                xx = event.rawX
                yy = event.rawY
                calculPosition(view)
            } else if (mode == ZOOM) {
                // With three or more pointers, moves are ignored.
                if (event.pointerCount == 2) {
                    // rawX and rawY belong to the first pointer, so the view also follows that
                    // finger while it is scaled.
                    xx = event.rawX
                    yy = event.rawY
                    val newDist = spacing(event)
                    Logger.d("POP new dist = $newDist")
                    if (newDist > 10f) {
                        // Scale builds on the current one: spacing going from 200 to 220 at scaleX
                        // 1.0 gives 1.1. It is floored at minZoom and has no upper bound.
                        var scale = (newDist / oldDist) * view.scaleX
                        oldDist = newDist
                        if (scale <= minZoom) scale = minZoom
                        Logger.d("POP scale = $scale")
                        scalediff = scale

                        view.scaleX = scale
                        view.scaleY = scale
                    }
                    calculPosition(view)
                }
            }
        }
        // Consuming every event keeps the rest of the gesture stream coming to this listener.
        return true
    }


    /**
     * Explicit left and top values, used only for the first placement, take the place of the
     * touch-derived position.
     */
    private fun calculPosition(
        view: View,
        currentLeft: Float? = null,
        currentTop: Float? = null
    ) {
        val prevX = this.parms!!.width
        val prevY = this.parms!!.height

        var x = currentLeft ?: (xx - dx)
        var y = currentTop ?: (yy - dy)

        // These come from the margins and size before this update and are assigned after the new
        // left and top.
        val rightMargin = IntUtils.toPx(parms!!.leftMargin + (parms!!.width) * 5);
        val bottomMargin = IntUtils.toPx(parms!!.topMargin + (parms!!.height) * 10);

        if (scalediff == 0f) scalediff = 1f

        // Scaling is about the centre, so the visible left edge is margin + w(1-s)/2. With w=400
        // and s=1.5 that is margin - 100, so the left edge touches limitLeft at margin limitLeft +
        // 100.
        var xLimTop = -(prevX.toFloat() * (1 - scalediff) / 2 - limitLeft)
        var yLimTop = -(prevY.toFloat() * (1 - scalediff) / 2 - limitTop)

        // This is the margin at which the scaled right edge, at margin + w(1+s)/2, sits on
        // limitRight. With limitLeft 0, limitRight 300, w 400 and s 1 the allowed range is -100 to
        // 0.
        var xLimBot = -(prevX.toFloat() * (1 + scalediff) / 2 - limitRight)
        var yLimBot = -(prevY.toFloat() * (1 + scalediff) / 2 - limitBottom)

        // Both flags are computed from the unclamped value. Both are true only when the scaled
        // image is no larger than the space between the limits.
        val isTopLimReachY = y >= yLimTop
        val isBotLimReachY = y <= yLimBot

        val isTopLimReachX = x >= xLimTop
        val isBotLimReachX = x <= xLimBot

        val imageWidth = ceil(prevX * scalediff)
        val imageHeight = ceil(prevY * scalediff)
        val boxRatio = boxWidth / boxHeight
        val imageRatio = imageWidth / imageHeight

        // The scale cancels out of the image ratio apart from ceil, so the choice depends on
        // shape. Along the constrained axis the top limit is applied first and the bottom limit
        // overrides it when both are reached.
        if (imageRatio > boxRatio) { //max size is top limit

            x = if(isTopLimReachX ) xLimTop else x
            x = if(isBotLimReachX) xLimBot else x
            if (imageHeight < boxHeight) {
                // A scaled image shorter than the box is centred: its top edge lands (boxHeight -
                // imageHeight)/2 below limitTop.
                y = yLimTop + (boxHeight / 2) - (imageHeight / 2)
            } else {
                y = if(isTopLimReachY ) yLimTop else y
                y = if(isBotLimReachY) yLimBot else y
            }

        } else { //max size is bot limit
            y = if(isTopLimReachY ) yLimTop else y
            y = if(isBotLimReachY) yLimBot else y
            if (imageWidth < boxWidth) {
                x = xLimTop + (boxWidth / 2) - (imageWidth / 2)
            } else {
                x = if(isTopLimReachX ) xLimTop else x
                x = if(isBotLimReachX) xLimBot else x
            }
        }

        // The adjust icon is shown when the image fits inside the limits on either axis.
        val showAdjust = (isTopLimReachY && isBotLimReachY) || (isTopLimReachX && isBotLimReachX)
        adjustView.setAdjustIcon(showAdjust)

        // toInt truncates toward zero, so fractional positions lose up to one pixel.
        parms!!.leftMargin = x.toInt()
        parms!!.topMargin = y.toInt()

        parms!!.rightMargin = 0
        parms!!.bottomMargin = 0
        parms!!.rightMargin = rightMargin
        parms!!.bottomMargin = bottomMargin



        view.setLayoutParams(this.parms)
    }

    fun showAdjustView() {
        adjustView.setVisibility(View.VISIBLE)
    }

    fun hideAdjustView() {
        adjustView.setVisibility(View.GONE)
    }

    /**
     * Resets the scale to defaultZoom and aligns one edge using the unscaled layout size, since
     * width and height ignore scaleX. A wider-than-frame image gets its scaled top on limitTop and
     * keeps its current left; otherwise its scaled left goes on limitLeft.
     */
    fun onClickAdjust() {
        val imageRatio = this.width.toFloat() / this.height
        val cadreRatio = boxWidth / boxHeight
        var leftValue = left
        var topValue = top
        if (imageRatio > cadreRatio) { //max size is top height
            topValue = -(this.height * (1 - defaultZoom) / 2 - limitTop).toInt()
        } else { //max size is bot width
            leftValue = -(this.width * (1 - defaultZoom) / 2 - limitLeft).toInt()
        }
        scalediff = defaultZoom
        this.scaleX = scalediff
        this.scaleY = defaultZoom
        parms!!.leftMargin = leftValue
        parms!!.topMargin = topValue
        this.layoutParams = parms
        hideAdjustView()
    }

    companion object {

        private const val NONE = 0

        private const val DRAG = 1

        private const val ZOOM = 2
    }
}
