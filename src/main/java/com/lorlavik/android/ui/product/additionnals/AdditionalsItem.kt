/*
 * Fills one row with an additional's title and opens that additional's view when the info area is
 * tapped. A tap logs an analytics event only when the type is not blank, then passes the product's
 * identifiers and the additional's endpoint, title and url to Navigator.
 */
package com.lorlavik.android.ui.product.additionnals

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.Navigator
import com.lorlavik.android.databinding.ItemInfosBinding
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.format.Additional
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.utils.analytics.AnalyticsUtils

class AdditionalsItem(val binding: ItemInfosBinding) : RecyclerView.ViewHolder(binding.root)  {

    fun setData(additional: Additional, product: Product, format: Format?, userId: Int? = null) {
        binding.root.tag = additional
        binding.titleOpen.text = additional.title
        // The listener is set again on each bind, so a recycled row opens only the Additional it
        // currently shows.
        binding.productInfo.setOnClickListener {
            if (!additional.type.isNullOrBlank()) {
                AnalyticsUtils.logOpenProductInfo(product, additional.type)
            }
            // Without a format, the product's fid is sent as the format and PAPER's value as its
            // type.
            Navigator.openAdditionalView(
                context = binding.root.context,
                userId = userId,
                ptid = product.ptid,
                tid = product.tid,
                format = format?.id?: product.fid,
                formatType = format?.type ?: Format.FormatType.PAPER.value,
                endpoint = additional.endpoint,
                title = additional.title,
                subOccasion = product.subOccasionName,
                occasion = product.occasionName,
                url = additional.url
            )
        }
    }
}
