/*
 * Binds one order row: the prefixed order id, a details click and a nested product list. Each bind
 * creates a new layout manager and a new OrderProductsAdapter with the order's detailsUrl and
 * date. A recycled holder therefore never shows the previous order's products.
 */
package com.lorlavik.android.ui.account.ordersHistory.orders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemOrderBinding
import com.lorlavik.android.models.local.Order
import com.lorlavik.android.models.local.OrderProduct
import com.lorlavik.android.ui.account.ordersHistory.orderProducts.OrderProductsAdapter

class OrdersItem(
    val binding: ItemOrderBinding,
    val context: Context,
    val itemOnClick: ((String?, OrderProduct, Int)->Unit),
    val detailsOnClick: ((Order, Int) -> Unit)
):RecyclerView.ViewHolder(binding.root){

    /**
     * Replaced on every bind, so it always belongs to the order bound last.
     */
    private var adapter:OrderProductsAdapter? = null

    fun setData(order:Order, position:Int){

        binding.orderProductsList.layoutManager = LinearLayoutManager(context)

        // OrdersProducts
        adapter = OrderProductsAdapter(order.detailsUrl, order.date, itemOnClick, context)
        binding.orderProductsList.adapter = adapter

        binding.orderId.text = context.getString(R.string.order_id_prefix)+" "+order.serverId

        // Captures this order and position, so a recycled holder reports its current order.
        binding.orderDetails.setOnClickListener {
            detailsOnClick.invoke(order, position)
        }

        // A null items list leaves the new adapter empty.
        adapter?.setData(order.items)
    }
}
