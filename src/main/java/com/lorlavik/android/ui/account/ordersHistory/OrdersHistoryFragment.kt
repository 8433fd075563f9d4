/*
 * Shows the signed-in user's order history as a list that loads 10 orders at a time and opens
 * order pages in a web view. getOrders asks OrdersViewModel for a page at the current offset and
 * adds each successful result to OrdersAdapter. The scroll listener moves the offset forward and
 * calls getOrders again. Tapping an order either opens a bottom sheet of actions or opens the
 * details page. Each page opens in an AccountWebViewFragment that is pushed onto this fragment's
 * child back stack. The openWebview flag lets onResume pop that page on return.
 */
package com.lorlavik.android.ui.account.ordersHistory

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import coil.api.load
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.BottomSheetOrderActionsBinding
import com.lorlavik.android.databinding.FragmentOrdersHistoryBinding
import com.lorlavik.android.models.local.OrderProduct
import com.lorlavik.android.models.local.User
import com.lorlavik.android.ui.account.AccountWebViewFragment
import com.lorlavik.android.ui.account.ordersHistory.orders.OrdersAdapter
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.PaginationScrollListener
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.StringUtils
import com.lorlavik.android.viewmodels.OrdersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrdersHistoryFragment : Fragment(), Popstack {

    private var _binding: FragmentOrdersHistoryBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Supplied by Koin and tied to this fragment, so it outlives view recreation.
     */
    private val ordersViewModel : OrdersViewModel by viewModel()

    var user: User? = null
    private var adapter: OrdersAdapter? = null

    /**
     * Set when a page request starts and cleared on success or error, so only one page is fetched
     * at a time.
     */
    private var isLoadingOrders = false
    /**
     * Offset of the next page to fetch; it moves in steps of 10, while limit keeps its starting
     * value of 10.
     */
    private var offset = 0
    private var limit = 10

    /**
     * True after a web page is pushed, so onResume knows there is a child entry to pop.
     */
    private var openWebview = false

    companion object {

        private const val USER = "user"
        /**
         * The User goes into the arguments as a Serializable, and onCreateView reads it back from
         * there.
         */
        fun newInstance(user: User?) =
            OrdersHistoryFragment().apply {
                this.arguments = bundleOf(
                    USER to user
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // API 33 and up uses the typed getSerializable; older versions cast with as?, so a value
        // that is not a User becomes null.
        val argumentUser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(USER, User::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(USER) as? User
        }
        // user is only overwritten when the argument holds a User, so a user set from outside is
        // kept otherwise.
        if(argumentUser!=null) {
            user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(USER, User::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getSerializable(USER) as? User
            }
        }
        (requireActivity() as NavigationActivity).addToBackStack(this)
        // Inflated without attaching; the fragment manager adds the root to the container.
        _binding = FragmentOrdersHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressWebview.visibility = View.VISIBLE
        binding.viewTitle.text = getString(R.string.ac_title_orders)
        binding.backButtonOrders.setOnClickListener {
            (requireActivity() as NavigationActivity).removeFromBackStack()
        }

        binding.ordersList.layoutManager = LinearLayoutManager(requireContext())
        // An order opens the action sheet when it has a reorder, add-to-basket or edit URL;
        // otherwise it opens the details page directly.
        adapter = OrdersAdapter(requireContext(),itemClickListener = { orderUrl, orderProduct, position ->
            if(!orderProduct.relaunchOrderUrl.isNullOrBlank() || !orderProduct.addToBasketUrl.isNullOrBlank() || !orderProduct.editUrl.isNullOrBlank()){
                openBottomSheet(orderProduct,orderUrl)
            }else{
                openOrderDetails(orderUrl)
            }
        }, detailsClickListener = { order, position ->
            openOrderDetails(order.detailsUrl)
        })

        binding.ordersList.adapter = adapter

        // The view and adapter are new here, so paging starts again from the first page.
        offset = 0
        addScrollListener()
        getOrders()
    }

    override fun back() {
        Logger.d("POP back order")
        // childFragmentManager can only be used while the fragment is attached, so a detached
        // fragment does nothing.
        if (isAdded) {
            childFragmentManager.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d("POP on resume order fragment")
        // When coming back after a web page was opened, that child page is popped so the list
        // shows again; the flag is then cleared.
        if(openWebview) {
            back()
        }
        openWebview = false
    }

    private fun getOrders(){
        // Each call gets a new LiveData for this page and observes it with the view's lifecycle,
        // so updates stop when the view is destroyed.
        ordersViewModel.getOrders(this.limit, this.offset).apply {
            observe(viewLifecycleOwner) { result ->
                Logger.d(result)
                when (result.status) {
                    DataResult.Status.SUCCESS -> {
                        // The loader row was added by loadMoreItems and is removed once the page
                        // result arrives.
                        adapter?.removeLoader()
                        isLoadingOrders = false
                        Logger.d("POP on success")
                        result.data?.let {
                            adapter?.addData(it)
                            updateOrdersAdapter()
                        }
                    }

                    DataResult.Status.ERROR -> {
                        adapter?.removeLoader()
                        isLoadingOrders = false
                        // The failed page is requested again on the next scroll.
                        offset = maxOf(0, offset - 10)
                        // A network failure is passed to the activity. Any other error still
                        // updates the view, so the spinner gives way to the list or the empty
                        // block.
                        if(result.isNetworkError == true) {
                            (activity as NavigationActivity).showNetworkError()
                        }else{
                            updateOrdersAdapter()
                        }
                        // Only this page's LiveData loses its observers; observers from earlier
                        // pages are left attached.
                        removeObservers(viewLifecycleOwner)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun updateOrdersAdapter(){
        Logger.d("POP update orders adapter ${adapter?.items}")
        // A null adapter or an empty list both count as empty.
        if(adapter?.items?.isNotEmpty() == true){
            showOrderContentBlock()
        }else{
            showOrderEmptyBlock()
        }
    }

    private fun showOrderEmptyBlock(){
        binding.progressWebview.visibility = View.GONE
        binding.ordersEmpty.visibility = View.VISIBLE
        binding.ordersContent.visibility = View.GONE

        // With no orders, the button sends the user to the activity's discover action.
        binding.discoverButton.setDataFromRes(
            text = getString(R.string.discover),
            backgroundColor = R.color.yellow,
            textColor =  R.color.navy,
            borderColor = R.color.yellow,
            textSize = 18f,
            paddingVertical = IntUtils.toPx(15),
            paddingHorizontal = IntUtils.toPx(40)){
            (requireActivity() as NavigationActivity).onClickDiscover()
        }
    }

    private fun showOrderContentBlock(){
        binding.progressWebview.visibility = View.GONE
        binding.ordersContent.visibility = View.VISIBLE
        binding.ordersEmpty.visibility = View.GONE
        binding.ordersContent.setBackgroundColor(requireContext().getColor(R.color.white))
    }

    private fun addScrollListener() {
        binding.ordersList.apply {
            addOnScrollListener(object :
                PaginationScrollListener(this.layoutManager as LinearLayoutManager) {
                    override fun loadMoreItems() {
                        Logger.d("POP load more items : ${offset}")
                        // Once the view model reports that every order is loaded, the loader row
                        // is removed.
                        if(ordersViewModel.isAllOrderLoaded){
                            this@OrdersHistoryFragment.adapter?.removeLoader()
                        }

                        // The offset moves forward only when a request really starts, so calls
                        // during a load do not skip a page.
                        if (!isLoadingOrders) {
                            this@OrdersHistoryFragment.adapter?.addLoader()
                            isLoadingOrders = true
                            offset+=10
                            getOrders()
                        }
                    }

                    // These two answers are handed to PaginationScrollListener so it can tell
                    // whether more pages can be loaded.
                    override fun isLastPage(): Boolean {
                        return ordersViewModel.isAllOrderLoaded
                    }

                    override fun isLoading(): Boolean {
                        return isLoadingOrders
                    }
                })
        }
    }

    /**
     * A new binding and dialog are built on each call. Each action row is shown only when its URL
     * is not blank.
     */
    private fun openBottomSheet(orderProduct: OrderProduct, detailsUrl: String?) {
        val bindingBottomSheet = BottomSheetOrderActionsBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(bindingBottomSheet.root)

        // A null preview stays null and is passed to Coil as such.
        val previewUrl = orderProduct.preview?.let { StringUtils.replaceHostUrl(it) }
        bindingBottomSheet.orderProductImage.load(previewUrl)
        bindingBottomSheet.orderProductTitle.text = orderProduct.title
        bindingBottomSheet.orderProductSubtitle.text = orderProduct.subtitle

        val btnDetails = bindingBottomSheet.detailsBtn
        val btnTrack = bindingBottomSheet.followOrderBtn
        val btnEdit = bindingBottomSheet.editAndReorderBtn

        if(!orderProduct.editUrl.isNullOrBlank()){
            bindingBottomSheet.editItem.visibility = View.VISIBLE
            bindingBottomSheet.editItem.setOnClickListener {
                dialog.dismiss()
                openWebview("", orderProduct.editUrl!!)
            }
        }else{
            bindingBottomSheet.editItem.visibility = View.GONE
        }

        btnDetails.setData(getString(R.string.order_details)) {
            dialog.dismiss()
            openOrderDetails(detailsUrl)
        }

        if(!orderProduct.trackingUrl.isNullOrBlank()) {
            btnTrack.visibility = View.VISIBLE
            btnTrack.setData(getString(R.string.follow_order)) {
                dialog.dismiss()
                // The tracking and reorder actions call back() first, which pops any child web
                // page that is already open; the edit action does not.
                back()
                openWebview("", orderProduct.trackingUrl!!)
            }
        }else{
            btnTrack.visibility = View.GONE
        }

        if(!orderProduct.relaunchOrderUrl.isNullOrBlank()) {
            btnEdit.visibility = View.VISIBLE
            btnEdit.setData(getString(R.string.reorder)) {
                dialog.dismiss()
                back()
                openWebview("", orderProduct.relaunchOrderUrl!!)
            }
        }else{
            btnEdit.visibility = View.GONE
        }

        bindingBottomSheet.closeButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun openOrderDetails(detailsUrl: String?) {
        // A null details URL does nothing.
        detailsUrl?.let {
            openWebview(getString(R.string.order_details),it)
        }
    }

    private fun openWebview(title: String, path: String){
        openWebview = true
        // The web page gets the current user, and an empty title is passed for the sheet's
        // actions.
        val fragment = AccountWebViewFragment.newInstance(title, path, this.user)
        // addToBackStack puts the page on the child back stack, so back() and onResume can pop it
        // and show the list again.
        childFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.webview_layout, fragment).addToBackStack(null)
            .commit()
    }
}
