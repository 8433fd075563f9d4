/*
 * Supplies one ViewPager page per price category. Each page is inflated on demand, gets a bold
 * header row with fixed column labels, and lists that category's prices through a
 * RowPricesAdapter. The inflated root is both the page view and the key object, and
 * isViewFromObject and destroyItem rely on that.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.prices

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.lorlavik.android.R
import com.lorlavik.android.databinding.AdditionalPricesViewpagerBinding
import com.lorlavik.android.models.local.product.format.additionnal.RowPrice
import com.lorlavik.android.models.local.product.format.additionnal.TypePricesCategories

class TabsPricesAdapter(
    var context: Context,
    private var items: List<TypePricesCategories>
) : PagerAdapter() {

    lateinit var inflater: LayoutInflater

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The cast requires the page layout's root to be a LinearLayout. A page matches only when
        // it is the very same view object.
        return view == `object` as LinearLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: AdditionalPricesViewpagerBinding =
            AdditionalPricesViewpagerBinding.inflate(inflater, container, false)

        if(items.isNotEmpty()) {
            // A position past the end of the list still yields an empty page, which is added and
            // returned like any other.
            if(items.size > position) {

                binding.tableHeader.bind(RowPrice("Quantité", "Prix unitaire", "Prix"))
                binding.tableHeader.bindStyle(Typeface.BOLD, context.getColor(R.color.grayMiddle))

                binding.pricesList.layoutManager = LinearLayoutManager(context)
                val adapter = RowPricesAdapter()
                binding.pricesList.adapter = adapter
                adapter.setData(items[position].prices)

            }
        }

        container.addView(binding.root)

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same root view that instantiateItem added and returned.
        container.removeView(`object` as LinearLayout)
    }
}
