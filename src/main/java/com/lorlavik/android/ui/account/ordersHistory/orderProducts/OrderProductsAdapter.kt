/*
 * A RecyclerView adapter that lists the products of a single order. Each row is bound by
 * OrderProductsItem, which receives the order's detailsUrl and date unchanged. Row clicks go to
 * itemClickListener with those values, the product and its position.
 */
package com.lorlavik.android.ui.account.ordersHistory.orderProducts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemOrderProductBinding
import com.lorlavik.android.models.local.OrderProduct

class OrderProductsAdapter(private val detailsUrl: String?, private val date:String?,private  val itemClickListener: (String?, OrderProduct, Int) -> Unit, private val context:Context) :  RecyclerView.Adapter<OrderProductsItem>() {

    var items:List<OrderProduct> = arrayListOf()

    /**
     * Rows are inflated from the parent's context, but the holder gets the constructor context,
     * which it uses for strings and fonts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductsItem =
        OrderProductsItem(
            ItemOrderProductBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            context,
            itemClickListener
        )


    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: OrderProductsItem, position: Int) {
        holder.setData(items[position], position, detailsUrl, date)
    }

    /**
     * A null list keeps the current items, but the full refresh still runs. A fresh adapter
     * therefore shows an empty list.
     */
    fun setData(items:List<OrderProduct>?) {
        if(items!=null)
            this.items = items
        notifyDataSetChanged()
    }
}
