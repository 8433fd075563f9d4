/*
 * Base view holder shared by the calculator's selection and price screens.
 */
package com.lorlavik.android.ui.product.calculator

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class CalculatorItem(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

}
