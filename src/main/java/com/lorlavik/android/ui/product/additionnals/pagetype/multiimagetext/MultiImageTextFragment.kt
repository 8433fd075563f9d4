/*
 * Shows one or more image-text entries: an image loaded with Glide, a title, a subtitle and an
 * HTML body rendered in a web view. newInstance stores the entries in the arguments, and
 * onCreateView reads them back into items and item. onViewCreated then chooses between a
 * single-entry layout and a chip selector. In multi mode, each chip's id is its list index, and
 * checking a chip passes that index to setViewByItem, which refills the same shared views. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.multiimagetext

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.databinding.FragmentMultiImageTextBinding
import com.lorlavik.android.models.local.product.format.additionnal.TypeImageText
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.StringUtils
import com.lorlavik.android.utils.toTypeface

class MultiImageTextFragment : Fragment(), Popstack {
    private var _binding: FragmentMultiImageTextBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because of
     * the !! on a null backing field.
     */
    private val binding get() = _binding!!

    /**
     * Filled from ARG_ITEMS. When the first entry has a blank name, onViewCreated also copies that
     * entry into item.
     */
    var items: MutableList<TypeImageText>? = null
    var item: TypeImageText? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // API 33 and above use the typed getSerializable, and older APIs use the untyped one. The
        // value is read twice, once to test for null and once to assign, so a missing list leaves
        // items untouched. The element type is never checked, so the cast is unchecked.
        requireArguments().let {
        	if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(ARG_ITEMS, ArrayList::class.java) else it.getSerializable(
                    ARG_ITEMS)) as ArrayList<TypeImageText>? != null) {
            	items = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(ARG_ITEMS, ArrayList::class.java) else it.getSerializable(
                    ARG_ITEMS)) as ArrayList<TypeImageText>?
        	}
        }

		requireArguments().let {
        	// On older APIs, as? turns a stored value of another type into null, so item stays
        	// unset instead of the cast throwing.
        	if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(ARG_ITEM, TypeImageText::class.java) else it.getSerializable(
                    ARG_ITEM) as? TypeImageText) != null) {
            	item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(ARG_ITEM, TypeImageText::class.java) else it.getSerializable(
                    ARG_ITEM) as? TypeImageText
        	}
        }

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMultiImageTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: items = [A(name=""), B] shows only A in single mode, and B is ignored. If items
        // is null or empty, item is used. If both are absent, no view is filled.
        if (!items.isNullOrEmpty()) {

            if(items!![0].name.isNullOrBlank()){
                item = items!![0]
                showOneCase(view)
            }else{
                showMultiCase()
            }
        } else if (item != null){
            // one item
            showOneCase(view)
        }
    }

    /**
     * The first entry is always drawn at the start. This matches the chip that setChipGroup
     * checks.
     */
    fun showMultiCase() {
        if (!items.isNullOrEmpty()) {
            // init chip
            if (items!!.size > 1) {
                binding.chipItems.visibility = View.VISIBLE
                setChipGroup()
            } else {
                // Chips are shown for two or more entries, or for one entry with a blank title.
                // One entry titled "X" hides the chips and shows "X" as the title.
                if (items!!.size == 1 && items!![0].title.isNullOrBlank()) {
                    binding.chipItems.visibility = View.VISIBLE
                    setChipGroup()
                } else {
                    binding.chipItems.visibility = View.GONE
                }
            }

            setViewByItem(items!![0])
        }
    }

    /**
     * Uses item!! throughout, so item must be set before the call. Both callers in onViewCreated
     * set it. Unlike setViewByItem, the title and subtitle are assigned as-is, without HTML
     * parsing.
     */
    fun showOneCase(view: View) {
        // title
        if (!item!!.title.isNullOrBlank()) {
            binding.itemTitle.text = item!!.title
            binding.itemTitle.visibility = View.VISIBLE
        } else {
            binding.itemTitle.visibility = View.GONE
        }

        // image nullable
        if (!item!!.image.isNullOrBlank()) {
            // Any URL containing ".gif" anywhere is loaded as an animated GIF. This path skips
            // Glide's memory cache, and setViewByItem does not.
            if (item!!.image!!.contains(".gif")) {
                Glide.with(view.context)
                    .asGif()
                    .load(StringUtils.replaceHostUrl(item!!.image!!))
                    .skipMemoryCache(true)
                    .into(binding.itemImage)
            } else {
                Glide.with(view.context)
                    .load(StringUtils.replaceHostUrl(item!!.image!!))
                    .skipMemoryCache(true)
                    .into(binding.itemImage)
            }
        }

        // subtitle nullable
        if (!item!!.subtitle.isNullOrBlank()) {
            binding.itemSubtitle.visibility = View.VISIBLE
            binding.itemSubtitle.text = item!!.subtitle
        } else {
            binding.itemSubtitle.visibility = View.GONE
        }

        // text
        if (item!!.text != null) {
            // The text is placed unescaped inside a document whose font is loaded from the app's
            // asset folder.
            val data = """<!DOCTYPE html><html><head><style type="text/css">
@font-face {
    font-family: MyFont;
    src: url("file:///android_asset/fonts/DMSans-Regular.ttf")
}
body { font-family: MyFont; font-size: 0.875rem; color: #3D3E3F }
</style></head><body>${item!!.text!!}</body></html>"""

            // If text is null, this call is skipped and the web view keeps whatever it last
            // showed.
            binding.itemText.loadDataWithBaseURL(null,
                data,
                "text/HTML",
                "UTF-8",
                null)
        }
    }

    /**
     * Part of Popstack, and here it has an empty body.
     */
    override fun back() {
        // nothing
    }

	fun setChipGroup() {
        // ColorStateList uses the first matching state set, so checked chips get the accent
        // stroke and unchecked chips get gray.
        val stateList = arrayOf(
            intArrayOf(android.R.attr.state_checked),  // 0
            intArrayOf(-android.R.attr.state_checked),  // 1
            intArrayOf(-android.R.attr.state_pressed),  // 2
            intArrayOf(android.R.attr.state_pressed) // 3
        )

        val colorList = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.colorAccent),
            ContextCompat.getColor(requireContext(), R.color.gray_40),
            ContextCompat.getColor(requireContext(), R.color.gray_40),
            ContextCompat.getColor(requireContext(), R.color.colorAccent)
        )

        // Background and text colors are the same in every state, so only the stroke color shows
        // the selection.
        val colorListBackground = intArrayOf(
            Color.WHITE,
            Color.WHITE,
            Color.WHITE,
            Color.WHITE
        )

        val colorListText = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.gray_70),
            ContextCompat.getColor(requireContext(), R.color.gray_70),
            ContextCompat.getColor(requireContext(), R.color.gray_70),
            ContextCompat.getColor(requireContext(), R.color.gray_70)
        )

        if (!items.isNullOrEmpty()) {
            // Each chip's id equals its index, so the checked id from the listener can be used
            // directly as a list position. Names are parsed from HTML to plain text.
            items!!.forEachIndexed { index, typeImText ->
                val chip = Chip(context)
                chip.text = Html.fromHtml(typeImText.name, 0).toString()
                chip.id = index

                // These values are raw pixels, not dp, so the rendered size changes with screen
                // density.
                chip.setPadding(50, 60, 50, 60)
                chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
                chip.typeface =
                    "DMSans-Regular".toTypeface(requireContext().assets)

                chip.isCloseIconVisible = false
                chip.isCheckedIconVisible = false
                chip.isCheckable = true
                chip.chipStrokeWidth = 5f
                chip.chipStrokeColor = ColorStateList(stateList, colorList)
                chip.chipBackgroundColor = ColorStateList(stateList, colorListBackground)
                chip.setTextColor(ColorStateList(stateList, colorListText))

                binding.chipItems.addView(chip)
            }
            // Runs before the listener is attached, so this first check does not call
            // setViewByItem a second time.
            binding.chipItems.check(0)

            binding.chipItems.setOnCheckedChangeListener { _, position ->
                Logger.d("POP chip click : $position")
                // ChipGroup reports -1 when the selection is cleared. The guard skips that case
                // and leaves the current entry on screen.
                if (position >= 0) {
                    setViewByItem(items!![position])
                }
            }
        }
    }

    /**
     * Only non-blank fields overwrite the views. Switching from an entry with an image to one with
     * a blank image keeps the old image, and a null text keeps the old body.
     */
    fun setViewByItem(i: TypeImageText) {
        if (!i.image.isNullOrBlank()) {
            if (i.image!!.contains(".gif")) {
                Glide.with(requireContext())
                    .asGif()
                    .load(StringUtils.replaceHostUrl(i.image!!))
                    .into(binding.itemImage)
            } else {
                Glide.with(requireContext())
                    .load(StringUtils.replaceHostUrl(i.image!!))
                    .into(binding.itemImage)
            }
        }

        if(!i.title.isNullOrBlank()){
            binding.itemTitle.visibility = View.VISIBLE
            binding.itemTitle.text = Html.fromHtml(i.title, 0).toString()
        } else  binding.itemTitle.visibility = View.GONE

        if(!i.subtitle.isNullOrBlank()){
            binding.itemSubtitle.visibility = View.VISIBLE
            binding.itemSubtitle.text = Html.fromHtml(i.subtitle, 0).toString()
        } else {
            binding.itemSubtitle.visibility = View.GONE
        }

        if (i.text != null) {
            val data = """<!DOCTYPE html><html><head><style type="text/css">
@font-face {
    font-family: MyFont;
    src: url("file:///android_asset/fonts/DMSans-Regular.ttf")
}
body { font-family: MyFont; font-size: 0.875rem; color: #3D3E3F }
</style></head><body>${i.text!!}</body></html>"""

            binding.itemText.loadDataWithBaseURL(
                null,
                data,
                "text/HTML",
                "UTF-8",
                null
            )
        }
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onCreateView.
         */
        private const val ARG_ITEMS = "items"
        private const val ARG_ITEM = "item"

        /**
         * @param items nullable
         * @param item used when items is null or empty
         */
        fun newInstance(items: List<TypeImageText>? = null, item: TypeImageText? = null) =
            MultiImageTextFragment().apply {
                // Both values go in under the keys read back in onCreateView. An omitted argument
                // is stored as null, and the matching field then stays null.
                arguments = bundleOf(
                    ARG_ITEMS to items,
                    ARG_ITEM to item,
                )
            }
    }
}
