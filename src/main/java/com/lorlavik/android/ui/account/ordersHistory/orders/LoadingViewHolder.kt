package com.lorlavik.android.ui.account.ordersHistory.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * This holder is for the loading_view row that OrdersAdapter shows for null entries. It binds no
 * data.
 */
class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
