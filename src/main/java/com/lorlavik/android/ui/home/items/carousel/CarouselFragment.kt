/*
 * Shows one carousel section of the home screen: a styled title, a horizontal list and an optional
 * view-all link. newInstance stores a JSON string and an index in the arguments, onViewCreated
 * parses the JSON into homeItem with Gson and sets the title, and onResume styles the title and
 * picks one of three adapters by item type. Every click callback and the viewed-products list come
 * from the hosting activity cast to NavigationActivity, so the fragment has to be hosted by that
 * activity. The binding exists only between onCreateView and onDestroyView.
 */
package com.lorlavik.android.ui.home.items.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorlavik.android.databinding.FragmentCarouselBinding
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.home.HomeItem.HOME_ITEM_TYPE
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.formalizeColor
import com.lorlavik.android.utils.toTypeface
import com.lorlavik.android.viewmodels.ProductsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CarouselFragment : Fragment() {
    private var _binding: FragmentCarouselBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val productsViewModel: ProductsViewModel by viewModel()
    lateinit var homeItem: HomeItem
    /**
     * Filled from arguments in onViewCreated; because Bundle.getInt returns 0 for a missing or
     * null entry, a null index given to newInstance arrives here as 0.
     */
    var indexItem: Int? = null
    private var url: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCarouselBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        private const val HOME_ITEM = "home_item"
        private const val PARENT_ITEM_INDEX = "parent_item_index"

        /**
         * homeItem is the JSON form of a HomeItem, parsed back in onViewCreated; index is passed
         * through to the adapters and the view-all click.
         */
        fun newInstance(homeItem: String?, index: Int?): CarouselFragment {
            val myFragment = CarouselFragment()
            myFragment.arguments = bundleOf(
                HOME_ITEM to homeItem,
                PARENT_ITEM_INDEX to index
            )

            return myFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val strData = requireArguments().getString(HOME_ITEM)
        homeItem = Gson().fromJson(strData, HomeItem::class.java)
        indexItem = requireArguments().getInt(PARENT_ITEM_INDEX)

        binding.title.text = homeItem.title
    }

    override fun onResume() {
        super.onResume()

        // All binding happens in onResume, so it runs again on every resume; the guard skips it
        // until onViewCreated has parsed homeItem.
        if (::homeItem.isInitialized) {
            val textDecoration = homeItem.textDecoration
            // Each decoration value is applied only when present, so missing values keep the
            // layout's defaults.
            if (textDecoration?.textColor != null) {
                binding.title.setTextColor(textDecoration.textColor.formalizeColor())
            }
            if (textDecoration?.backgroundColor != null) {
                binding.title.setBackgroundColor(textDecoration.backgroundColor.formalizeColor())
            }
            if (textDecoration?.fontFamily != null) {
                binding.title.typeface = textDecoration.fontFamily.toTypeface(requireContext().assets)
            }
            textDecoration?.fontSize?.let {
                // TextView.setTextSize(float) reads the value as sp, so a fontSize of 14 gives
                // 14sp.
                binding.title.textSize = it.toFloat()
            }

            // Standard carousels show the item's own content; viewed-products items with no
            // content use the activity's viewed list; every other type resolves its content to
            // products through the view model.
            if (homeItem.type == HOME_ITEM_TYPE.CAROUSEL_STANDARD.value) {

                binding.recycler.adapter =
                    CarouselAdapter(
                        requireContext(),
                        homeItem.content!!,
                        homeItem.type,
                        indexItem,
                        { view: View, position: Int ->  (activity as NavigationActivity).clickOnItem(view, position)},
                    { view: View, product: Product, isSelected: Boolean, viewHolder: RecyclerView.ViewHolder  ->  (activity as NavigationActivity).clickFavOnItem(view, product, isSelected, viewHolder)}
                    )

            } else if (homeItem.type == HOME_ITEM_TYPE.VIEWED_PRODUCTS.value && homeItem.content == null) {
                binding.title.text = homeItem.title

                val productsViewed = (activity as NavigationActivity).productsViewed
                // With nothing viewed yet, the whole section is hidden instead of showing an empty
                // list.
                if (productsViewed.isNotEmpty()) {
                    binding.recycler.adapter = CarouselProductAdapter(
                        items = productsViewed,
                        type = HOME_ITEM_TYPE.VIEWED_PRODUCTS.value,
                        indexItem,
                        { view: View, position: Int ->  (activity as NavigationActivity).clickOnItem(view, position)},
                        { view: View, product: Product, isSelected: Boolean, viewHolder: RecyclerView.ViewHolder  ->  (activity as NavigationActivity).clickFavOnItem(view, product, isSelected, viewHolder)}
                    )
                    binding.carouselLayout.visibility = View.VISIBLE
                } else {
                    binding.carouselLayout.visibility = View.GONE
                }
            } else {
                // Observing with viewLifecycleOwner stops updates once the view is destroyed; an
                // empty product list leaves the recycler without a new adapter.
                productsViewModel.getProductsFromHomeItems(homeItem.content!!).observe(viewLifecycleOwner) {
                    if (it.isNotEmpty()) {
                        binding.recycler.adapter =
                            CarouselProductAdapter(
                                it,
                                homeItem.type,
                                indexItem,
                                { view: View, position: Int ->  (activity as NavigationActivity).clickOnItem(view, position)},
                                { view: View, product: Product, isSelected: Boolean, viewHolder: RecyclerView.ViewHolder  ->  (activity as NavigationActivity).clickFavOnItem(view, product, isSelected, viewHolder)}
                            )
                    }
                }
            }

            url = homeItem.link

            // The view-all link is shown only when the item has a link; its colour is applied only
            // for a non-blank linkColor.
            if (url != null) {
                if (!homeItem.linkColor.isNullOrBlank()) {
                    binding.viewAll.setTextColor(homeItem.linkColor.formalizeColor())
                }

                binding.viewAll.setOnClickListener {
                    (activity as NavigationActivity).onClickHomeItem(
                        url,
                        indexItem,
                        1,
                        homeItem
                    )
                }
            } else {
                binding.viewAll.visibility = View.GONE
            }
        }
    }
}
