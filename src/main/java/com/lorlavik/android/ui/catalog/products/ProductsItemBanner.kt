/*
 * Binds one banner into a RecyclerView row: the image loads with a crossfade from a host-rewritten
 * URL, and taps go to a shared click listener.
 */
package com.lorlavik.android.ui.catalog.products

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import coil.api.load

import com.lorlavik.android.databinding.ProductItemBannerBinding
import com.lorlavik.android.models.local.BannerSubOccasion
import com.lorlavik.android.utils.StringUtils

class ProductsItemBanner(val binding: ProductItemBannerBinding, private val bannerClickListener: View.OnClickListener) :
    RecyclerView.ViewHolder(binding.root) {


    fun setBanner(id: Int, banner: BannerSubOccasion) {


        binding.bannerSubOccasionImage.load(StringUtils.replaceHostUrl(banner.image)) {
            crossfade(true)
        }

        binding.productsListBanner.setOnClickListener {
            // The listener reads the link from the clicked view's tag, so the tag is set before
            // onClick; a null or empty link makes the tap do nothing.
            if (!banner.link.isNullOrEmpty()) {
                it.tag = banner.link
                bannerClickListener.onClick(it)
            }
        }


    }
}
