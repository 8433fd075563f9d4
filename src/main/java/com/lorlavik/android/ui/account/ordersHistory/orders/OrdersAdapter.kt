/*
 * A paged orders list that shows an optional loading row. items holds orders, and a null entry
 * marks the loader. getItemViewType maps orders to 0 and null to -1, and onCreateViewHolder builds
 * OrdersItem or LoadingViewHolder from that. addLoader appends the null and removeLoader drops the
 * last entry. setData replaces the list and addData appends to it. Call removeLoader before
 * addData, or the null stays in the middle of the list.
 */
package com.lorlavik.android.ui.account.ordersHistory.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemOrderBinding
import com.lorlavik.android.models.local.Order
import com.lorlavik.android.models.local.OrderProduct

class OrdersAdapter(private val context:Context, private val itemClickListener: (String?, OrderProduct, Int) -> Unit, private val detailsClickListener: (Order, Int) -> Unit):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Nullable elements exist only for the loader placeholder.
     */
    var items:MutableList<Order?> = arrayListOf()
    /**
     * This flag keeps removeLoader from dropping a real order when no loader was added.
     */
    var hasLoader = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType==0){
           OrdersItem(ItemOrderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
                context,
                itemClickListener,
                detailsClickListener
            )
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.loading_view, parent, false)
            LoadingViewHolder(view)
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if(items[position] != null) 0 else -1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val order:Order? = items[position]
        // The loader position has no data to bind.
        order?.let { item->
            if(viewHolder is OrdersItem) viewHolder.setData(item, position)
        }
    }

    fun addLoader(){
        hasLoader = true
        items.add(null)
        notifyItemInserted(items.size - 1)
    }

    fun removeLoader(){
        // Assumes the loader is the last element. After the removal, items.size equals the old
        // last index, which is the index reported as removed.
        if(hasLoader && items.size-1 >= 0){
            items.removeLast()
            notifyItemRemoved(items.size)
        }
        hasLoader = false
    }

    fun setData(items:List<Order>){
        // Copies into a new mutable list, so later loader edits never change the caller's list.
        this.items = items.toMutableList()
        hasLoader = false
        notifyDataSetChanged()
    }

    /**
     * Does not touch hasLoader or remove a null placeholder that is still present.
     */
    fun addData(items:List<Order>){
        this.items.addAll(items)
        Logger.d("POP add data : ${this.items.size}")
        notifyDataSetChanged()
    }

}
