/*
 * Builds a rounded background for any view from two stacked shape drawables, then sets it as the
 * view's background. The lower shape is filled with the background color, and the upper one draws
 * only an outline in the border color.
 */
package com.lorlavik.android.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View

class CustomBorder {
    enum class BorderType {
        NONE, ALL, TOP, BOTTOM, START, END, VERTICAL, HORIZONTAL
    }

    companion object {
        /**
         * Add custom border
         */
        fun View.customBorder(
            borderType: BorderType = BorderType.NONE,
            borderRadius: Float = 0f,
            borderWidth: Float = 0f,
            borderColor: Int,
            backgroundColor: Int,
            context: Context
        ) {

            // set border colors and width
            val radius = floatArrayOf(
                borderRadius,
                borderRadius,
                borderRadius,
                borderRadius,
                borderRadius,
                borderRadius,
                borderRadius,
                borderRadius
            )
            val strokeShape = ShapeDrawable()
            // RoundRectShape takes eight radii, an x and y pair for each corner, so every corner
            // gets borderRadius; with a null inset no inner hole is cut, so the shape is one whole
            // rounded rectangle.
            strokeShape.shape = RoundRectShape(radius, null, radius)
            strokeShape.paint.color = borderColor
            strokeShape.paint.style = Paint.Style.STROKE
            // Only the outline is painted, borderWidth pixels wide, so the fill below it stays
            // visible inside.
            strokeShape.paint.strokeWidth = borderWidth

            val bgShape = ShapeDrawable()
            bgShape.shape = RoundRectShape(radius, null, radius)
            bgShape.paint.color = backgroundColor
            bgShape.paint.style = Paint.Style.FILL_AND_STROKE

            // create layer drawable
            val drawables = arrayOf<Drawable>(bgShape, strokeShape)
            // LayerDrawable draws its layers in array order, so the border is painted on top of
            // the fill.
            val layerDrawable = LayerDrawable(drawables)

            // set view background
            background = layerDrawable

        }
    }
}
