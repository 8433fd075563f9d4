/*
 * Shows the user's wishlist as a two-column product grid and lets them open a product or toggle
 * its favorite state. onCreateView registers the fragment with the host NavigationActivity's back
 * stack. onViewCreated starts observing FavoritesViewModel's favorites and builds the adapter.
 * Each SUCCESS result replaces the adapter data and switches between the content and empty blocks.
 * Heart taps add a favorite directly or confirm before removing it, changing the icon first and
 * restoring it on ERROR, while product details open in a child fragment that back() pops.
 */
package com.lorlavik.android.ui.account

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager

import com.orhanobut.logger.Logger
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.FragmentFavoritesBinding
import com.lorlavik.android.databinding.ProductItemRowBinding
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.ui.catalog.products.ProductsAdapter
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.ui.product.ProductFragment
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.analytics.AnalyticsConstants
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.FavoritesViewModel
import com.lorlavik.android.viewmodels.ProductsViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * back() is the Popstack hook that closes a product opened over the list.
 */
class FavoritesFragment : Fragment(), Popstack {
    private val productsViewModel: ProductsViewModel by viewModel()
    private val authViewModel: AuthViewModel by viewModel()
    internal val favoritesViewModel: FavoritesViewModel by viewModel()

    private var favList: MutableList<Product>? = null
    /**
     * Holds the LiveData from the latest getFavorites call; each call replaces it and adds a new
     * observer bound to viewLifecycleOwner.
     */
    private var favoritesLiveData: LiveData<DataResult<List<Product>>>? = null
    private var adapter: ProductsAdapter? = null
    private var subOccasionLoaded = false
    private var afterLogin = false

    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (requireActivity() as NavigationActivity).addToBackStack(this)
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress view stays visible until a show block hides it; a network ERROR never
        // reaches those blocks, so the activity shows its network error instead.
        binding.progressWebview.visibility = View.VISIBLE
        binding.viewTitle.text = getString(R.string.ac_title_wishlist)
        binding.backButtonWishlist.setOnClickListener {
            (requireActivity() as NavigationActivity).removeFromBackStack()
        }

        getFavorites()

        // On first view creation the adapter is still null here, so the else branch runs; both
        // branches log the same wishlist page view with the user's id.
        if (!isDetached && isAdded) {
            if (adapter?.items != null && adapter!!.items.size > 0) {
                logEvent(false)
            } else {
                logEvent(true)
            }
        }

        binding.favList.layoutManager = GridLayoutManager(requireContext(), 2)
        // Item taps go to itemOnClickListener and heart taps go to onFavClick.
        adapter = ProductsAdapter(
            itemOnClickListener,
            ::onFavClick,
            bannerOnClickListener,
            null,
            null,
            isFavView = true,
            isGrid = true,
            context = requireContext()
        )
        binding.favList.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
    }

    internal fun getFavorites() {
        // Each call asks the view model for a new LiveData instead of reusing favoritesLiveData.
        favoritesLiveData = favoritesViewModel.getFavorites()
        favoritesLiveData?.observe(viewLifecycleOwner) { result ->
            Logger.d(result)
            when (result.status) {
                DataResult.Status.LOADING -> {

                }
                DataResult.Status.ERROR -> {
                    // A null isNetworkError counts as false and falls into the else branch.
                    if (result.isNetworkError == true) {
                        (activity as NavigationActivity).showNetworkError()
                    } else {
                        // A non-network failure re-checks the items already in the adapter, so a
                        // failure before any data loaded shows the empty block.
                        updateFavoritesAdapter()
                    }
                }
                DataResult.Status.SUCCESS -> {
                    val list: MutableList<Product> = ArrayList()
                    // Null data leaves the adapter and progress untouched; an empty list is still
                    // set, which leads to the empty block.
                    result.data?.let {
                        list.addAll(it)

                        adapter?.setData(list)
                        updateFavoritesAdapter()
                    }
                }
            }
        }
    }

    private fun updateFavoritesAdapter() {
        // Example: three items show the grid; zero items or a null adapter show the empty block.
        if (adapter?.items != null && adapter!!.items.size > 0) {
            showFavContentBlock()
        } else {
            showFavEmptyBlock()
        }
    }

    private fun showFavEmptyBlock() {
        binding.progressWebview.visibility = View.GONE
        binding.favEmpty.visibility = View.VISIBLE
        binding.favContent.visibility = View.GONE
        binding.favoritesContent.setBackgroundColor(requireContext().getColor(R.color.green))
        // Paddings are converted to pixels with IntUtils.toPx; the green button background matches
        // the green page background set just above.
        binding.discoverButton.setDataFromRes(
            getString(R.string.discover),
            textColor = R.color.blueClear,
            backgroundColor = R.color.green,
            borderColor = R.color.blueClear,
            textSize = 18f,
            paddingVertical = IntUtils.toPx(15),
            paddingHorizontal = IntUtils.toPx(40)
        ) {
            (requireActivity() as NavigationActivity).onClickDiscover()
        }
    }

    private fun showFavContentBlock() {
        binding.progressWebview.visibility = View.GONE
        binding.favContent.visibility = View.VISIBLE
        binding.favEmpty.visibility = View.GONE
        binding.favoritesContent.setBackgroundColor(requireContext().getColor(R.color.white))
    }

    private fun onFavClick(binding: ProductItemRowBinding) {
        Logger.d("on fav click")
        // Guests are sent to login with ADD_TO_FAVORITES as the source and nothing changes on the
        // row.
        if (authViewModel.getCurrentUser() != null) {
            // The product comes from the row root's tag; rows without a Product tag are ignored.
            if (binding.root.tag is Product) {
                val product = binding.root.tag as Product
                if (product.isFavorite) {
                    removeFavorite(requireActivity(), product, binding)
                } else {
                    binding.favButton.setImageDrawable(requireActivity().getDrawable(R.drawable.list_like))
                    addFavorite(requireActivity(), product, binding)
                }
            }
        } else {
            Navigator.openLoginView(requireActivity(), AnalyticsConstants.Companion.LoginFromAction.ADD_TO_FAVORITES)
        }
    }

    private fun addFavorite(activity: Activity, product: Product, binding: ProductItemRowBinding) {
        // Adding requires positive ptid, tid and fid; if any is zero or negative, no request is
        // made.
        if (product.ptid > 0 && product.tid > 0 && product.fid > 0) {
            binding.favButton.setImageDrawable(requireActivity().getDrawable(R.drawable.list_like))
            favoritesViewModel.addFavorite(activity, product).observe(viewLifecycleOwner) { result ->
                Logger.d(result)
                // On success the product format is fetched through a callback before the
                // add-to-favorites analytics event is logged, and home carousels are refreshed;
                // LOADING is ignored.
                if (result.status == DataResult.Status.SUCCESS) {
                    (activity as NavigationActivity).getFormat(product.fid, product.id) { productFormat ->
                        AnalyticsUtils.logAddToFavorites(product, productFormat)
                    }
                    (activity as NavigationActivity).updateCarouselsHome()
                } else if (result.status == DataResult.Status.ERROR) {
                    // Restores the unliked icon because the add failed.
                    binding.favButton.setImageDrawable(activity.getDrawable(R.drawable.list_unlike))
                }
            }
        }
    }

    private fun removeFavorite(activity: Activity, product: Product, binding: ProductItemRowBinding) {
        // Removal needs only ptid and tid; fid is not checked here.
        if (product.ptid > 0 && product.tid > 0) {
            context?.let { context ->
                val builder =
                    AlertDialog.Builder(context)
                // Not cancelable, so the dialog closes only through the confirm or cancel button.
                builder.setCancelable(false)
                builder.setTitle(R.string.information)
                builder.setMessage(R.string.confirm_removal)
                builder.setPositiveButton(R.string.to_confirm) { dialog, _ ->
                    binding.favButton.setImageDrawable(requireActivity().getDrawable(R.drawable.list_unlike))
                    favoritesViewModel.removeFavorite(activity, product)
                        .observe(viewLifecycleOwner) { result ->
                            Logger.d(result)
                            when (result.status) {
                                DataResult.Status.LOADING -> {

                                }
                                DataResult.Status.ERROR -> {
                                    // Restores the liked icon because the removal failed.
                                    binding.favButton.setImageDrawable(activity.getDrawable(R.drawable.list_like))
                                }
                                DataResult.Status.SUCCESS -> {
                                    (activity as NavigationActivity).updateCarouselsHome()
                                }
                            }
                        }
                    // The dialog closes right away; the observer above updates the icon whenever
                    // the result arrives.
                    dialog.dismiss()
                }
                builder.setNegativeButton(R.string.to_cancel) { dialog, _ -> dialog.dismiss() }
                builder.show()
            }
        }
    }

    // Opens the tapped product over the favorites list
    private val itemOnClickListener = View.OnClickListener { view ->
        Logger.d("itemOnClickListener")
        // The app bar is hidden while the product is shown; back() makes it visible again.
        binding.appBarWebviewAccount.visibility = View.GONE
        val product = view.tag as Product
        childFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            // add, not replace, keeps the favorites list under the product view; addToBackStack
            // lets back() remove it with popBackStack.
            add(R.id.favorites_content, ProductFragment.newInstance(product.ptid, product.tid))
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Banner taps only write a log line.
     */
    private val bannerOnClickListener = View.OnClickListener {
        Logger.d("bannerOnClickListener")
    }

    private fun logEvent(empty: Boolean) {
        // Reads the user from the host activity unless the fragment is detached, in which case the
        // event is logged with a null id.
        val user: User? = if (!isDetached) {
            (activity as NavigationActivity).currentUser
        } else {
            null
        }

        AnalyticsUtils.logPageViewWishlistTab(user?.id)
    }

    override fun back() {
        // The isAdded guard keeps back() from touching the binding or childFragmentManager on a
        // fragment that is not attached.
        if (isAdded) {
            binding.appBarWebviewAccount.visibility = View.VISIBLE
            childFragmentManager.popBackStack()
        }
    }

    companion object {
        /**
         * Takes no arguments; all data is loaded from the view models after the view is created.
         */
        fun newInstance(): FavoritesFragment {
            return FavoritesFragment()
        }
    }
}
