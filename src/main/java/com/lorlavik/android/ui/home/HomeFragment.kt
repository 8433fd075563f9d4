/*
 * Builds the home screen from a list of home items that the activity's home view model supplies,
 * and hands their rendering to a HomeFragmentsManager that fills the homeContent container. When
 * the view is created, the fragment caches the host activity and the user, and it wires a selector
 * for the environment in debug builds. getHomeItems runs when a sticky SubOcccasionsEvent arrives
 * or when onResume sees that the user has changed. It waits for the banner flag and, for a
 * logged-in user, the orders, and then calls observeHome. observeHome records the positions of the
 * carousels in Prefs, and onResume later reads them back to refresh those carousels one by one.
 */
package com.lorlavik.android.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.App
import com.lorlavik.android.BuildConfig
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.FragmentHomeBinding
import com.lorlavik.android.databinding.GenericDialogBinding
import com.lorlavik.android.models.events.SubOcccasionsEvent
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.ui.home.environment.EnvironmentAdapter
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.Environment
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.OrdersViewModel
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.HashSet

/** Main Class Home fragment.*/
class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws a NullPointerException if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Koin view models, created lazily on first access and scoped to this fragment.
     */
    internal val ordersViewModel: OrdersViewModel by viewModel()
    private val authViewModel: AuthViewModel by viewModel()

    /**
     * These three fields are assigned only in initEnvSelector, after its debug-build check, and
     * only its local functions read them.
     */
    lateinit var imagesEnvAdapter : EnvironmentAdapter
    lateinit var envAdapter : EnvironmentAdapter
    lateinit var bottomSheetEnv : BottomSheetDialog
    /**
     * An index of a carousel that onResume must skip. It is non-null only while
     * updateCarouselsHome is running.
     */
    var exceptIndex : Int? = null
    private var user: User? = null
    lateinit var currentActivity: NavigationActivity
    /**
     * True while a push call-to-action block is inserted in the home list. The pushPermission
     * observer uses it to remove that block once push is enabled.
     */
    internal var pushBloc = false
    /**
     * Assigned on the first successful, non-empty home emission. Before that, onResume guards its
     * use with isInitialized.
     */
    lateinit var homeFragmentsManager: HomeFragmentsManager
    /**
     * Holds the LiveData currently observed by observeHome, so that the next call can detach it
     * before subscribing again.
     */
    var homeLiveData: LiveData<DataResult<List<HomeItem>>>? = null
    private var fEventIsOk = false
    /**
     * Set when a sticky SubOcccasionsEvent is consumed in onEvent.
     */
    private var soEventIsOk = false

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be a NavigationActivity. Any other host throws a
        // ClassCastException here.
        currentActivity = (requireActivity() as NavigationActivity)
        user = currentActivity.user
        // After reinstall app at least one login ?
        currentActivity.setCacheUser()
        initEnvSelector()


        // Home tracking
        AnalyticsUtils.logPageViewHomeTab(currentActivity.user?.id)
    }



    /**
     * Refresh home carousels, except the one at the given index
     */
    fun updateCarouselsHome(except: Int? = null) {
        // exceptIndex is cleared afterwards, so later lifecycle calls to onResume refresh everything.
        exceptIndex = except
        onResume()
        exceptIndex = null

    }

    /**
     * onResume fragment, refresh carousels data if necessary
     */
    override fun onResume() {
        super.onResume()

        Logger.d("POP on resume home")
        // Products viewed
        val idxProduct = Prefs.getInt("products_viewed_index_home", -1)
        // The viewed-products carousel is refreshed unless it is the excepted index; the other
        // carousels are refreshed except the one at exceptIndex.
        if (exceptIndex == null || idxProduct != exceptIndex) {
            // Example: with the viewed-products index at 2 and exceptIndex at 1, the products are
            // refreshed. With exceptIndex at 2, they are skipped.
            currentActivity.updateProductsViewed()
        }

        // refresh other carousels
        var carouselsSet = Prefs.getStringSet("carousels_index_home", HashSet<String>())
        // Example: with the set {"1","2"} and exceptIndex at 1, only the fragment at index 2 has
        // its onResume called. With a null exceptIndex, both are resumed.
        if (carouselsSet.isNotEmpty()) {
            for (carouselStringIdx in carouselsSet) {
                // Each stored index is a string, and toInt throws if the set holds an entry that
                // is not numeric.
                if (exceptIndex == null || exceptIndex != carouselStringIdx.toInt()) {
                    if (::homeFragmentsManager.isInitialized) {
                        // getFragment may return null for an index that has no fragment, and then
                        // nothing is resumed for it.
                        val fragment = homeFragmentsManager.getFragment(carouselStringIdx.toInt())
                        fragment?.onResume()
                    }
                }
            }
        }

        // User changed status ? (login/logout)
        val cacheUser : User? = currentActivity.cacheUser
        user = currentActivity.currentUser
        // Compares with equals. Reloading the home only on a difference avoids a refetch on every
        // resume with the same user.
        if (user != cacheUser) {
            getHomeItems()
            // Re-caches the user after the reload starts, so the next resume with the same user
            // skips getHomeItems.
            currentActivity.setCacheUser()
        }
    }


    override fun onStart() {
        super.onStart()
        // Registering in onStart makes EventBus deliver any sticky SubOcccasionsEvent right away
        // on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SubOcccasionsEvent) {
        // removeStickyEvent returns the event only if it was still posted. The event is therefore
        // handled once, and later onStart registrations do not reload the home again.
        val stickyEvent: SubOcccasionsEvent? =
            EventBus.getDefault().removeStickyEvent(SubOcccasionsEvent::class.java)
        if (stickyEvent != null) {
            soEventIsOk = true
            getHomeItems()
        }

    }

    private fun initEnvSelector() {
        // The selector starts hidden in every build. Release builds return here, before any
        // listener is attached.
        binding.environmentSelector.visibility = View.GONE
        if (!BuildConfig.DEBUG) return

        val llVersion = binding.environmentSelector
        // Long-pressing the activity footer reveals the selector. The !! fails if the activity
        // layout has no llFooter.
        var llFooter : View = currentActivity.findViewById<LinearLayout>(R.id.llFooter)!!
        llVersion.setOnLongClickListener {
            llVersion.visibility = View.VISIBLE
            true
        }
        llFooter.setOnLongClickListener {
           llVersion.visibility = View.VISIBLE
            true
        }

        // The pair holds the content binding of the sheet, with its validate and cancel buttons,
        // and the bottom sheet dialog that shows it.
        val (content, show) = getEnvironmentSelectorView(this, binding.root)
        bottomSheetEnv = show
        envAdapter = currentActivity.environmentAdapter
        imagesEnvAdapter = currentActivity.imagesEnvironmentAdapter

        // Shared holders between the local functions below, filled from the stored choice.
        val envSelected = Ref.ObjectRef<String>()
        val imagesEnvSelected = Ref.ObjectRef<String>()

        // On confirmation, this wipes the local database, resets Koin and clears all Prefs. It
        // then writes back only the two environment tags and finishes the activity, so the app
        // restarts on the chosen back ends.
        fun resetFromBottomSheet(view: View) {
            openDialogConfirmEnv {
                bottomSheetEnv.dismiss()
                App.instance?.let {
                    it.deleteDatabase("lorlavik.db")
                    it.resetKoin()
                }
                // The rows store the choice as they are tapped; it is read before the wipe.
                envSelected.element = Environment.currentEnvironment().tag
                imagesEnvSelected.element = Environment.currentEnvironmentImages().tag
                Prefs.remove("autolog_token")
                Prefs.clear()
                // These writes come after Prefs.clear, which is why the environment choice
                // survives the reset.
                Prefs.putString("environment", envSelected.element)
                Prefs.putString("images_base_url", imagesEnvSelected.element)

                activity?.finish()
            }
        }

        // Cancel path. It restores both adapters to the stored choice, using DEV_APP and PROD when
        // nothing is stored or the tag is unknown, and closes the sheet without applying the
        // change.
        fun onTapSelector(view: View) {
            envSelected.element = Prefs.getString("environment", Environment.Variant.DEV_APP.tag)
            imagesEnvSelected.element = Prefs.getString("images_base_url", Environment.Variant.PROD.tag)
            envAdapter.setSelection(Environment.variantWithTag(envSelected.element!!) ?: Environment.Variant.DEV_APP)
            imagesEnvAdapter.setSelection(Environment.variantWithTag(imagesEnvSelected.element!!) ?: Environment.Variant.PROD)
            bottomSheetEnv.dismiss()
        }

        fun showSelector(view: View) {
            bottomSheetEnv.show()

        }

        // Function references are used so that each local function receives the clicked View as a
        // listener.
        content.btnValidate.setOnClickListener(::resetFromBottomSheet)
        binding.environmentSelector.setOnClickListener(::showSelector)
        content.btnCancel.setOnClickListener(::onTapSelector)

    }


    private fun openDialogConfirmEnv(
        action: () -> Unit
    ) {
        val dialogBinding = GenericDialogBinding.inflate(LayoutInflater.from(requireContext()), null, false)

        val builder = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)

        // lateinit works here because builder.show() assigns the dialog before any button can be
        // clicked. The primary button only runs the action and does not dismiss the dialog itself.
        lateinit var mAlertDialog: AlertDialog

        dialogBinding.dialogTitle.visibility = View.VISIBLE
        dialogBinding.dialogMessage.visibility = View.VISIBLE
        dialogBinding.btnSecondary.visibility = View.VISIBLE
        dialogBinding.btnSecondary2.visibility = View.GONE
        dialogBinding.inputText.visibility = View.GONE

        dialogBinding.btnSecondary.text = getString(R.string.dialog_env_cancel)
        dialogBinding.btnPrimary.text = getString(R.string.dialog_env_confirm)
        dialogBinding.dialogTitle.text = getString(R.string.dialog_env_title)
        dialogBinding.dialogMessage.text = getString(R.string.dialog_env_message)
        dialogBinding.btnPrimary.setOnClickListener {
            action()
        }
        dialogBinding.btnSecondary.setOnClickListener {
            mAlertDialog.dismiss()
        }

        mAlertDialog = builder.show()

    }

    fun getHomeItems() {
        // Called with its defaults, this hides any error layout left over from an earlier failed
        // load.
        showHomeError()
        val currentUser = authViewModel.getCurrentUser()
        // Push home position
        currentActivity.homeViewModel.pushPermission.removeObservers(viewLifecycleOwner)
        // Observers are removed before each new observe call, so repeated calls to getHomeItems do
        // not stack callbacks on the same owner.
        currentActivity.homeViewModel.pushPermission.observe(viewLifecycleOwner) { pushEnable ->
            val homeCtaPush = currentActivity.homeViewModel.homeCtaPush.value
            // Removes the inserted push block once push is enabled, but only if observeHome
            // actually added that block, as tracked by pushBloc.
            if (pushBloc && pushEnable == true && homeCtaPush?.homePosition != null) {
                homeFragmentsManager.removeFragment(homeCtaPush.homePosition!!)
                pushBloc = false
            }
        }

        // Home Infos
        currentActivity.homeViewModel.homeBanner.removeObservers(viewLifecycleOwner)
        // A null banner flag is ignored, so the home is not built until the view model publishes a
        // value.
        currentActivity.homeViewModel.homeBanner.observe(viewLifecycleOwner) { nativeBanner ->
            if (nativeBanner ==  null) return@observe
            if(currentUser != null) {
                // For a logged-in user, hasOrder is true only when the orders request succeeds
                // with a non-empty list. An error counts as no orders, and loading states are
                // ignored.
                val ordersLiveData = ordersViewModel.getOrders(1, 0)
                ordersLiveData.observe(viewLifecycleOwner) { ordersResponse ->
                    when (ordersResponse.status) {
                        DataResult.Status.SUCCESS -> {
                            observeHome(nativeBanner, !ordersResponse.data.isNullOrEmpty())
                        }
                        DataResult.Status.ERROR -> {
                            observeHome(nativeBanner, false)
                        }
                        else -> {}
                    }
                }
            } else {
                observeHome(nativeBanner, false)
            }
        }

    }



    /**
     * observe home items from viewmodel
     */
    fun observeHome(nativeBanner :  Boolean? = null, hasOrder : Boolean = false) {
        // Detaches the previous home LiveData, so that only the newest request drives the view.
        homeLiveData?.removeObservers(viewLifecycleOwner)
        homeLiveData = currentActivity.homeViewModel.getHome()
        homeLiveData?.observe(viewLifecycleOwner) { it: DataResult<List<HomeItem>> ->
            binding.progressLayout.visibility = View.VISIBLE
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    val items: List<HomeItem>? = it.data
                    if (!items.isNullOrEmpty()) {

                        // Reset first, so the index stays at -1 when the new list has no
                        // viewed-products item.
                        Prefs.putInt("products_viewed_index_home", -1)
                        // remove all views if already displayed; the items of a previous
                        // emission are added first, while their containers are still there
                        currentActivity.supportFragmentManager.executePendingTransactions()
                        // All child views are cleared before the manager rebuilds the list for
                        // this emission.
                        binding.homeContent.removeAllViews()
                        // Example: for the items [info, carousel, viewed], the viewed-products
                        // index becomes 2 and the stored carousel set gains "1" and "2".
                        for ((index, homeItem) in items.withIndex()) {
                            val fragment = binding.homeContent.findViewWithTag("fragment_$index") as LinearLayout?
                            fragment?.removeAllViews()
                            // Index VIEWED_PRODUCTS
                            if (homeItem.type == HomeItem.HOME_ITEM_TYPE.VIEWED_PRODUCTS.value) {
                                Prefs.putInt("products_viewed_index_home", index)
                            }
                            //// products viewed or set carousels idx
                            if (homeItem.type == HomeItem.HOME_ITEM_TYPE.VIEWED_PRODUCTS.value || homeItem.type == HomeItem.HOME_ITEM_TYPE.CAROUSEL_PRODUCT.value) {
                                // Copies the stored set before adding to it, because the set
                                // returned by SharedPreferences must not be modified in place. New
                                // indices are merged with the stored ones rather than replacing
                                // them.
                                val carouselsSet = HashSet<String>(Prefs.getStringSet("carousels_index_home", HashSet<String>()))
                                carouselsSet.add(index.toString())
                                Prefs.putStringSet("carousels_index_home", carouselsSet)
                            }
                        }
                        // List of ContentItems
                        homeFragmentsManager = HomeFragmentsManager(currentActivity, binding.homeContent, items)
                        // The banner is added only when the banner flag is true and the list does
                        // not already start with an info item. Its first part goes to position 0
                        // and its second part is appended at the end.
                        if (items.first().type != "info" && nativeBanner == true) {
                            val banner = currentActivity.homeViewModel
                                .createBanner(requireContext(), resources, user != null, hasOrder)
                            homeFragmentsManager.addContent(banner[0], 0)
                            homeFragmentsManager.addContentLast(banner[1])
                        }


                        // NOTIFS/PUSH
                        pushBloc = false
                        // pushBloc is cleared above and set again only if the call-to-action
                        // fragment is created and inserted at its configured home position.
                        currentActivity.requestPermissionsLite{
                            val homeCtaPush = currentActivity.homeViewModel.homeCtaPush.value
                            homeCtaPush?.let { ctaPush ->
                                if (ctaPush.homePosition != null) {
                                    currentActivity.homeViewModel.createCtaPush(requireContext())?.let { fragment ->
                                        homeFragmentsManager.addContent(fragment, ctaPush.homePosition!!)
                                        pushBloc = true
                                    }

                                }
                            }

                        }


                        // footer image
                        currentActivity.homeViewModel.homeFooterImage.value?.let { footerImage ->
                            homeFragmentsManager.addContentLast(
                                currentActivity.homeViewModel.getHomeFooterImage(requireContext(), footerImage)
                            )
                        }


                        // The content is shown at once, while the progress layer and the splash
                        // screen stay on top for another 1000 ms.
                        binding.homeContent.visibility = View.VISIBLE
                        val handler = Handler()
                        handler.postDelayed({
                            if (binding.progressLayout != null) {
                                binding.progressLayout.visibility = View.GONE
                            }
                            currentActivity.hideSplashscreen()

                            currentActivity.studioOpen

                        }, 1000)



                        // Pending deeplink: open it

                        currentActivity.deeplinkUrl?.let {
                            // The pending deeplink is cleared after it is opened, so later home
                            // emissions do not open it again.
                            currentActivity.openFragment(it)
                            currentActivity.deeplinkUrl = null
                            binding.progressLayout.visibility = View.GONE
                        }

                    }
                }
                // Nothing is done here, so the progress layout set above stays visible.
                DataResult.Status.LOADING -> {
                }
                DataResult.Status.ERROR -> {
                    currentActivity.hideSplashscreen()
                    binding.progressLayout.visibility = View.GONE

                    // Compared with true because the result may be null. Network failures go to
                    // the activity-wide message, and any other failure shows the inline error with
                    // its response code.
                    if (it.isNetworkError() == true) {
                        currentActivity.showNetworkError()
                    }
                    else {
                        showHomeError(true, it.code)
                    }
                }
            }
        }
    }

    /**
     * With no arguments, this hides the error layout. The text is still updated, but it is only
     * visible when the first argument is true.
     */
    private fun showHomeError(visibility: Boolean = false, errorCode: Int? = null) {
        binding.errorText.text = "Code réponse : $errorCode"
        binding.errorLayout.visibility = if (visibility) View.VISIBLE else View.GONE
    }


    fun backToFirstFragment() {
        Logger.d("backToFirstFragment")

        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry of the child back stack,
        // which returns to the first child fragment.
        this.childFragmentManager.popBackStack( null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

    }



    companion object {
        /**
         * Creates the fragment without an arguments bundle. Everything it needs is read from the
         * host activity at run time.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

}
