/*
 * Draws one tag in one of three styles chosen by the filter type: a colour swatch, a format icon
 * or a plain text button. All styles are hidden first, then the chosen one is shown, with its
 * selected state taken from the shared selection. A click flips that state locally and notifies
 * the outer listener with the root view, which carries the Tag. It then runs the adapter's
 * callback, which toggles the id in the selection list.
 */
package com.lorlavik.android.ui.catalog.products.filters.tags

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import coil.api.load

import com.blankj.utilcode.util.ConvertUtils
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemTagBinding
import com.lorlavik.android.models.local.product.Tag
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.StringUtils

class TagsItem(val binding: ItemTagBinding, val onTagClick: View.OnClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    var tag: Tag? = null
    
    fun setData(
        tag: Tag,
        isClickedFilter: Boolean,
        typeFilter: String,
        onClick: (tag: Tag) -> Unit
    ) {
        this.tag = tag
        binding.root.setTag(tag)
        // A local copy captured by the click handlers, so each click flips the shown state without
        // a rebind.
        var clickedColor = isClickedFilter
        var itemTypeFilter = typeFilter
        // A non-blank filter type is stored on the tag. A blank one falls back to the type stored
        // earlier: for example, typeFilter "" with tag.typeFilter "Formats" selects the Formats
        // style.
        if(itemTypeFilter.isNotBlank()) tag.typeFilter = itemTypeFilter
        else if(tag.typeFilter?.isNotBlank() == true) itemTypeFilter = tag.typeFilter ?: ""
        
        // Every view is hidden first because a recycled holder may still show the style of a
        // previous tag.
        binding.otherButton.visibility = View.GONE
        binding.tagButton.visibility = View.GONE
        
        
        binding.logoFormatTag.visibility = View.GONE
        binding.logoColorTag.visibility = View.GONE
        
        when (itemTypeFilter) {
            "Couleur", "Couleurs" -> {
                binding.otherButton.visibility = View.VISIBLE
                binding.logoColorTag.visibility = View.VISIBLE
                binding.textTag.text = tag.text
                // Colour tags use no background drawable, unlike Formats tags.
                binding.otherButton.setBackground(null)
                
                binding.otherButton.isSelected = clickedColor
                
                updateColorSelected()
                binding.logoColorTag.load(StringUtils.replaceHostUrl(tag.image)) {
                    crossfade(true)
                }
                
                // The outer listener runs before the callback, so when it fires the id has not yet
                // been added to or removed from the selection list.
                binding.root.setOnClickListener {
                    clickedColor = !clickedColor
                    binding.otherButton.isSelected = clickedColor
                    updateColorSelected()
                    onTagClick.onClick(binding.root)
                    onClick(tag)
                }
            }
            
            "Formats" -> {
                binding.otherButton.visibility = View.VISIBLE
                binding.logoFormatTag.visibility = View.VISIBLE
                binding.textTag.text = tag.text
                
                binding.otherButton.isSelected = clickedColor
                binding.otherButton.setBackground(
                    ContextCompat.getDrawable(
                        binding.root.context, R.drawable.filter_selector_format
                    )
                )
                binding.logoFormatTag.load(StringUtils.replaceHostUrl(tag.image)) {
                    crossfade(true)
                }
                
                binding.root.setOnClickListener {
                    clickedColor = !clickedColor
                    binding.otherButton.isSelected = clickedColor
                    onTagClick.onClick(binding.root)
                    onClick(tag)
                }
            }
            
            else -> {
                binding.tagButton.visibility = View.VISIBLE
                binding.tagButton.isSelected = clickedColor
                // Here the button handles its own clicks instead of the root view.
                binding.tagButton.setData(
                    text = tag.text,
                    textSize = 12f,
                    bold = false,
                    paddingVertical = IntUtils.toPx(8),
                    paddingHorizontal = IntUtils.toPx(16),
                    onClick = {
                        clickedColor = !clickedColor
                        binding.tagButton.isSelected = clickedColor
                        updateButtonSelected()
                        onTagClick.onClick(binding.root)
                        onClick(tag)
                    },
                )
                // Applies the colours for the initial selected state; the button's click handler
                // calls this again after each flip.
                updateButtonSelected()
            }
        }
    }
    
    /**
     * Shifts the colour image content by 20 dp: scrollY is +20 dp when selected and -20 dp
     * otherwise, so the two states differ by 40 dp.
     */
    private fun updateColorSelected() {
        when (binding.otherButton.isSelected) {
            true -> {
                binding.logoColorTag.scrollY = ConvertUtils.dp2px(20f)
            }
            
            else -> {
                binding.logoColorTag.scrollY = -ConvertUtils.dp2px(20f)
            }
        }
    }
    
    /**
     * Picks the button colours from its selected state: camel_10 and camel when selected, gray_5
     * for both otherwise, with gray_90 in either case.
     */
    internal fun updateButtonSelected() {
        when (binding.tagButton.isSelected) {
            true -> {
                binding.tagButton.setColors(
                    R.color.gray_90,
                    R.color.camel_10,
                    R.color.camel
                )
            }
            
            else -> {
                binding.tagButton.setColors(
                    R.color.gray_90,
                    R.color.gray_5,
                    R.color.gray_5
                )
            }
        }
    }
}
