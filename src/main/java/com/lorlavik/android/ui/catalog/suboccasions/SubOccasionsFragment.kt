/*
 * Shows the sub-occasions screen for the occasion whose id arrives in the fragment arguments.
 * onCreateView reads the id, registers the fragment with the activity's back stack and starts
 * resolving the occasion. Once the occasion is found, initViews fills the header, sets up the list
 * and the collapsing toolbar, then getSubOccasions loads the items and switches between the
 * progress, content and error blocks. Tapping an item stacks a ProductsFragment in the child
 * container, and back() pops it. sendLog arms a one-shot analytics event that the next initViews
 * sends.
 */
package com.lorlavik.android.ui.catalog.suboccasions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import coil.api.load
import com.google.android.material.appbar.AppBarLayout
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.FragmentSubOccasionsBinding
import com.lorlavik.android.models.local.Occasion
import com.lorlavik.android.models.local.SubOccasion
import com.lorlavik.android.ui.catalog.products.ProductsFragment
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.StringUtils
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.utils.formalizeColor
import com.lorlavik.android.viewmodels.OccasionsViewModel
import com.lorlavik.android.viewmodels.SubOccasionsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements Popstack so the activity can call back() to unwind products screens opened from this
 * list.
 */
@Suppress("DEPRECATION")
class SubOccasionsFragment : Fragment(), Popstack {
    /**
     * Stays 0 until onCreateView reads the argument, and initViews only loads sub-occasions when
     * it is above 0.
     */
    private var occasionId = 0
    /**
     * Set once the lookup finds a match, and needed by initViews and the click listener, which
     * both throw via checkNotNull while it is null.
     */
    private var currentOccasion: Occasion? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSubOccasionsBinding? = null
    private var adapter: SubOccasionsAdapter? = null
    /**
     * One-shot flag that sendLog sets and initViews clears after logging. It stays set when the
     * occasion name is blank.
     */
    private var analyticsSend: Boolean = false
    private val occasionsViewModel: OccasionsViewModel by viewModel()
    private val subOccasionsViewModel: SubOccasionsViewModel by viewModel()

    /**
     * Throws IllegalStateException when read outside the view lifetime, for example from a late
     * callback.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if newInstance was bypassed. getInt gives 0 when the key is
        // absent.
        occasionId = requireArguments().getInt(OCCASION_ID)
        // Starts the lookup before binding exists. This works because LiveData delivers to
        // viewLifecycleOwner observers only once that lifecycle is started, which is after the
        // view is inflated.
        getCurrentOccasion(occasionId)
        (requireActivity() as NavigationActivity).addToBackStack(this)
        _binding = FragmentSubOccasionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getCurrentOccasion(id: Int) {
        Logger.d("POP getCurrentOccasion function get occasions")
        val currentOccasion = occasionsViewModel.getOccasion(occasionId)

        currentOccasion.observe(viewLifecycleOwner) { result ->
            Logger.d("POP getCurrentOccasion occasion $result")
            // A null result falls back to scanning the full occasions list for the id.
            if (result == null) {
                // Not available on its own: look it up in the full occasions list
                occasionsViewModel.getOccasions().observe(viewLifecycleOwner) {
                    Logger.d(it)
                    Logger.d("POP getCurrentOccasion observer get occasions ${it.status}")

                    when (it.status) {
                        DataResult.Status.SUCCESS -> {
                            Logger.d("POP getCurrentOccasion observer get occasions ${it.data?.size}")
                            // A null or empty list does nothing, so the progress block stays
                            // visible.
                            if (it.data.isNullOrEmpty().not()) {
                                this.currentOccasion =
                                    it.data?.firstOrNull { occasion -> occasion.id == id }
                                // If the id matches nothing, the screen removes itself from the
                                // activity back stack rather than showing an empty header.
                                if (this.currentOccasion != null) {
                                    initViews()
                                } else {
                                    (requireActivity() as NavigationActivity).removeFromBackStack()
                                }
                            }
                        }
                        DataResult.Status.ERROR -> {
                            Logger.d("Lorlavik error : ${it.isNetworkError}")
                            // isNetworkError is nullable, so only an explicit true shows the
                            // network error. Other errors are logged and leave the progress block
                            // shown.
                            if (it.isNetworkError == true) {
                                (activity!! as NavigationActivity).showNetworkError()
                            }
                        }
                        else -> {}
                    }
                }
            } else {
                this.currentOccasion = result
                initViews()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress stays visible until getSubOccasions succeeds or fails.
        showProgressBlock()
    }

    private fun initViews() {
        val occasion = checkNotNull(currentOccasion)
        if (analyticsSend) {
            // With a blank name, nothing is logged and the flag stays set for a later initViews.
            if (!occasion.name.isNullOrBlank()) {
                AnalyticsUtils.logOccasionScreen(
                    occasion.name,
                    (getActivity() as NavigationActivity).currentUser?.id,
                    occasion.url,
                    occasion.emarsysCategoryPath,
                    occasion.analyticsName,
                )
                analyticsSend = false
            }
        }
        binding.titleOccasion.text = occasion.name
        // The toolbar title stays empty while expanded. The offset listener fills it in on
        // collapse.
        binding.toolbarTitleOccasion.text = ""
        if (!occasion.textColor.isNullOrBlank()) {
            binding.titleOccasion.setTextColor(occasion.textColor.formalizeColor())
        }
        if (!occasion.backgroundColor.isNullOrBlank()) {
            binding.backgroundColorHeaderSubOccasions.setBackgroundColor(
                occasion.backgroundColor.formalizeColor()
            )
        }

        adapter = SubOccasionsAdapter(onSubOccasionClickListener)
        binding.subOccasionsList.layoutManager = LinearLayoutManager(activity)
        binding.subOccasionsList.adapter = adapter
        // Both locals are captured by the offset listener and persist across its calls. -1 marks
        // scrollRange as not yet read.
        var isShow = true
        var scrollRange = -1

        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (scrollRange == -1) {
                    // totalScrollRange is read on the first callback, once layout has measured the
                    // bar.
                    scrollRange = checkNotNull(appBarLayout?.totalScrollRange)
                }
                // verticalOffset runs from 0 down to -totalScrollRange. With a range of 300, an
                // offset of -300 sums to 0 and shows the name. An offset of -120 sums to 180 and
                // blanks the title once, since isShow then becomes false.
                if (scrollRange + verticalOffset == 0) {
                    binding.toolbarTitleOccasion.text = occasion.name
                    isShow = true
                } else if (isShow) {
                    binding.toolbarTitleOccasion.text = " "
                    isShow = false
                }
            }
        )
        // Coil loads the header image from the URL after StringUtils rewrites its host.
        binding.imageHeaderSubOccasions.load(StringUtils.replaceHostUrl(occasion.image)) {
            crossfade(true)
        }
        binding.backButton.setOnClickListener {
            AnalyticsUtils.logPageViewCatalogTab((this.getActivity() as NavigationActivity).currentUser?.id)
            (requireActivity() as NavigationActivity).removeFromBackStack()
        }

        // Ids of 0 or below skip loading, leaving the progress block on screen.
        if (occasionId > 0) getSubOccasions()
    }

    private fun getSubOccasions() {
        subOccasionsViewModel.getSubOccasions(occasionId).observe(viewLifecycleOwner) {
            Logger.d(it)
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    Logger.d("POP getcurrentoccasion  getSubOccasions ${it.status}")
                    Logger.d("POP getcurrentoccasion  getSubOccasions ${it.message}")
                    // Empty data leaves the progress block showing. Items are only shown while an
                    // occasion is resolved.
                    if (it.data.isNullOrEmpty().not() && currentOccasion != null) {
                        adapter?.setData(it.data)
                        binding.progress.visibility = View.GONE
                        binding.scroll.visibility = View.VISIBLE
                        showContentBlock()
                    }
                }

                DataResult.Status.ERROR -> {
                    if (it.isNetworkError == true) {
                        (activity!! as NavigationActivity).showNetworkError()
                    } else {
                        // A null or blank message keeps whatever errorText already holds.
                        showErrorBlock(it.message)
                    }
                }

                else -> {}
            }
        }
    }

    private fun showContentBlock() = with(binding) {
        progress.visibility = View.GONE
        scroll.visibility = View.VISIBLE
        blockError.visibility = View.GONE
    }

    private fun showErrorBlock(message: String? = null) = with(binding) {
        progress.visibility = View.GONE
        scroll.visibility = View.GONE
        blockError.visibility = View.VISIBLE
        if (!message.isNullOrBlank()) binding.errorText.text = message
    }

    private fun showProgressBlock() = with(binding) {
        progress.visibility = View.VISIBLE
        scroll.visibility = View.GONE
        blockError.visibility = View.GONE
    }

    /**
     * Each row view must carry its SubOccasion as the view tag. Clicks on views with any other tag
     * are ignored.
     */
    private val onSubOccasionClickListener = View.OnClickListener { view ->
        val subOccasion = view.tag
        if (subOccasion !is SubOccasion) return@OnClickListener

        AnalyticsUtils.logHeader(currentOccasion?.name, subOccasion.name)

        // A missing selectedTag becomes an empty string for ProductsFragment.
        val selectedTag = subOccasion.selectedTag?.toString() ?: ""
        ProductsFragment.newInstance(
            subOccasion.id,
            checkNotNull(currentOccasion?.name),
            selectedTag
        ).run {
            sendLog(this@SubOccasionsFragment.requireActivity())
            this@SubOccasionsFragment.childFragmentManager.beginTransaction().apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                // The products screen is added over the list in the child container. The back
                // stack entry lets back() remove it.
                add(R.id.content_products, this@run)
                addToBackStack(null)
                commit()
            }
        }
    }

    override fun back() {
        val occasion = currentOccasion
        if (occasion != null && isAdded && occasion.name.isNullOrBlank().not()) {
        }

        // The isAdded check avoids touching childFragmentManager while detached, which would
        // throw. Each call pops one products screen.
        if (isAdded) childFragmentManager.popBackStack()
    }

    /**
     * Takes effect only at the next initViews run, so it must be called before the occasion is
     * resolved.
     */
    fun sendLog() {
        analyticsSend = true
    }

    companion object {
        private const val OCCASION_ID = "occasion_id"
        /**
         * Puts the id into the arguments that onCreateView reads.
         */
        fun newInstance(occasionId: Int): SubOccasionsFragment {
            return SubOccasionsFragment().apply {
                arguments = bundleOf(OCCASION_ID to occasionId)
            }
        }
    }
}
