/*
 * Shows a list of occasions and, on the first non-empty load, starts one sub-occasion request per
 * occasion, posting a sticky SubOcccasionsEvent once every request has answered. A search box
 * swaps the occasion content for a suggestions list fed by an Algolia searcher. Picking a
 * suggestion resolves its link through deeplinkTags and opens a product or a products list in the
 * child container. Search and hits connections share one ConnectionHandler, which is cleared when
 * search is cancelled and in onDestroyView. The binding is only usable between onCreateView and
 * onDestroyView.
 */
package com.lorlavik.android.ui.catalog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.algolia.instantsearch.core.connection.ConnectionHandler
import com.algolia.instantsearch.core.hits.connectHitsView
import com.algolia.instantsearch.helper.android.list.autoScrollToStart
import com.algolia.instantsearch.helper.searchbox.connectView
import com.orhanobut.logger.Logger
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.FragmentOccasionsBinding
import com.lorlavik.android.models.events.SubOcccasionsEvent
import com.lorlavik.android.models.local.Occasion
import com.lorlavik.android.models.local.Suggestion
import com.lorlavik.android.ui.catalog.search.SearchBoxViewResults
import com.lorlavik.android.ui.catalog.search.SuggestionsAdapter
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.utils.hideKeyboard
import com.lorlavik.android.viewmodels.OccasionsViewModel
import com.lorlavik.android.viewmodels.SubOccasionsViewModel
import com.lorlavik.android.viewmodels.SuggestionsViewModel

import kotlinx.serialization.json.JsonNull

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OccasionsFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment does not hold views after
     * they are destroyed.
     */
    private var _binding: FragmentOccasionsBinding? = null
    /**
     * Throws NullPointerException if read outside the view lifetime, for example from a callback
     * that arrives after onDestroyView.
     */
    private val binding get() = _binding!!

    private val occasionsViewModel by viewModel<OccasionsViewModel>()
    private val subOccasionsViewModel by viewModel<SubOccasionsViewModel>()

    private var adapter: OccasionsAdapter? = null

    /**
     * Lives on the fragment instance rather than the view, so sub-occasions are requested at most
     * once even if the occasions observer delivers SUCCESS again.
     */
    private var subOccasionsFetched = false
    /**
     * Counts sub-occasion requests that ended in SUCCESS or ERROR. With 3 occasions the event is
     * posted on the third answer and the count goes back to 0.
     */
    private var nbRequestsDone = 0

    /**
     * True while the suggestions list is shown; the click and focus listeners both check it so
     * initSearchLayout runs once per opening.
     */
    private var searchOpen = false

    /**
     * Last text reported by the query-change callback; logged together with the chosen
     * suggestion's name.
     */
    private var term: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOccasionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = OccasionsAdapter(onOccasionClickListener)

        binding.occasionsList.layoutManager = LinearLayoutManager(activity)
        binding.occasionsList.adapter = adapter

        // The spinner stays up until getOccasions receives a non-empty list; an empty list or an
        // error leaves it showing.
        binding.progress.visibility = View.VISIBLE
        binding.occasionsList.visibility = View.GONE

        getOccasions()

        binding.productsViewed.addOnScrollListener(ProductsViewedScrollListener())

        // The click path also expands the search view; the focus path below opens the same layout
        // without calling setIconified.
        binding.searchInput.setOnClickListener {
            if (!searchOpen) {
                searchOpen = true
                initSearchLayout()
                binding.suggestionsList.visibility = View.VISIBLE
                binding.content.visibility = View.GONE
                binding.layoutProductsViewed.visibility = View.GONE
                binding.btnCancel.visibility = View.VISIBLE
                binding.searchInput.setIconified(false)
            }
        }

        binding.searchInput.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus && !searchOpen) {
                initSearchLayout()
                binding.suggestionsList.visibility = View.VISIBLE
                binding.content.visibility = View.GONE
                binding.layoutProductsViewed.visibility = View.GONE
                binding.btnCancel.visibility = View.VISIBLE
                searchOpen = true
            }
        }

        // Clearing the handler detaches the searcher and search box, so the next opening
        // reconnects from scratch instead of stacking a second set of connections.
        binding.btnCancel.setOnClickListener {
            searchOpen = false
            connection.clear()

            hideKeyboard()

            binding.suggestionsList.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
            binding.layoutProductsViewed.visibility = View.VISIBLE
            (activity as NavigationActivity).updateProductsViewedCatalog()

            binding.btnCancel.visibility = View.GONE
            binding.searchInput.setIconified(true)
            binding.searchInput.clearFocus()
        }
    }

    /**
     * Every resume asks the host activity to refresh; like the other casts here, this requires the
     * host to be a NavigationActivity or it throws ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as NavigationActivity).updateProductsViewedHome()
    }

    /**
     * Views whose tag is not an Occasion are ignored. Each click adds a new observer bound to the
     * view lifecycle.
     */
    private val onOccasionClickListener = View.OnClickListener { v ->
        v.tag?.let {
            if (it is Occasion) {
                subOccasionsViewModel.getLocalSubOccasions(it.id)
                    .observe(viewLifecycleOwner, SubOccasionsHandler(this, it))
            }
        }
    }

    /**
     * Runs on each opening of search, building a new adapter and new connections that are added to
     * the shared handler.
     */
    fun initSearchLayout() {
        Logger.d("POP init search layout")

        val searchBoxViewModel = ViewModelProvider(requireActivity()).get(SuggestionsViewModel::class.java)
        val suggestionsAdapter = SuggestionsAdapter(suggestionsItemClickListener)

        // Every connection goes into the same handler and is released together on cancel and in
        // onDestroyView.
        connection += searchBoxViewModel.searcher.connectHitsView(suggestionsAdapter) {

            val suggestions = mutableListOf<Suggestion>()
            for (hit in it.hits) {
                // Calling toString on a JSON element keeps its quotes, so they are stripped; "abc"
                // with quotes becomes abc. The same stripping is applied to name and link below.
                var occasion = hit.json["name"].toString().replace("\"", "")
                // A nested occasion object replaces the default name only when it is present, not
                // an explicit JSON null and has a "name" field.
                if (hit.json["occasion"] != null && hit.json["occasion"] != JsonNull) {
                    val occasionJson = JSONObject(hit.json["occasion"].toString())
                    if (occasionJson.has("name")) {
                        occasion = occasionJson.getString("name")
                    }
                }
                val suggestion = Suggestion(hit.json["name"].toString().replace("\"", ""), hit.json["link"].toString().replace("\"", ""), occasion)
                suggestions.add(suggestion)
            }
            suggestions
        }

        // Starts an initial search so suggestions appear before anything is typed.
        searchBoxViewModel.searcher.searchAsync()

        binding.suggestionsList.itemAnimator = null
        binding.suggestionsList.adapter = suggestionsAdapter
        binding.suggestionsList.layoutManager = LinearLayoutManager(requireContext())
        // Scrolls the list back to the top when the adapter receives new hits.
        binding.suggestionsList.autoScrollToStart(suggestionsAdapter)


        //// SEARCH BOX
        val onValidateSearch: (String?) -> Unit = {
            AnalyticsUtils.logSearch(it ?: "")
            hideKeyboard()
            binding.searchInput.clearFocus()
            Navigator.openResultsList(childFragmentManager, R.id.layout_occasions, it!!)
        }

        // A non-empty term shows the extra search row with the term quoted in it; an empty term
        // hides that row.
        val onQueryTextChange: (String?) -> Unit = {
            term = it

            if (it!!.length > 0) {
                binding.searchTerm.visibility = View.VISIBLE
                binding.searchTermText.text = "Rechercher \"" + it + "\""
            } else {
                binding.searchTerm.visibility = View.GONE
            }
        }

        // Wraps the SearchView with both callbacks, so submitting and typing go through the
        // lambdas above once it is connected to the search box.
        val searchBoxConnection = SearchBoxViewResults(binding.searchInput, onValidateSearch, onQueryTextChange)

        connection += searchBoxViewModel.searchBox.connectView(searchBoxConnection)

        //// OTHER SEARCH BUTTON
        binding.searchTerm.setOnClickListener {
            // Reads the query straight from the view rather than from term, then follows the same
            // path as submitting the search.
            val query = binding.searchInput.query.toString()
            AnalyticsUtils.logSearch(query)
            hideKeyboard()
            binding.searchInput.clearFocus()
            Navigator.openResultsList(childFragmentManager, R.id.layout_occasions, query)
        }

    }

    /**
     * Resolves the suggestion's link on the server and navigates according to the path of the
     * returned URL.
     */
    private val suggestionsItemClickListener = View.OnClickListener() {
        it.tag?.let { item ->
            if (item is Suggestion) {
                AnalyticsUtils.logSearch(term, item.name)
                // The suggestion's link is sent under the "url" key; the resolved address is read
                // back from the returned map.
                val arguments = hashMapOf("url" to item.link)
                // This observer is bound to the fragment itself, not to viewLifecycleOwner as the
                // other observers are.
                subOccasionsViewModel.deeplinkTags(arguments).observe(this) {
                    when (it.status) {
                        DataResult.Status.SUCCESS -> {
                            it.data?.let {
                                val uri: Uri = Uri.parse(it["url "])
                                hideKeyboard()
                                // Resetting the flag lets the next click or focus reopen the
                                // search layout.
                                searchOpen = false
                                binding.searchInput.clearFocus()

                                // Only two paths lead anywhere; any other path is just logged.
                                when (uri.path) {
                                    "/product" -> {
                                        // A product link needs both ptid and tid; if either is
                                        // missing or non-numeric, nothing opens.
                                        val supplierId = uri.getQueryParameter("ptid")?.toIntOrNull()
                                        val productId = uri.getQueryParameter("tid")?.toLongOrNull()

                                        if (supplierId != null && productId != null) {
                                            Navigator.openProduct(
                                                childFragmentManager,
                                                R.id.layout_occasions,
                                                supplierId,
                                                productId
                                            )
                                        }
                                    }
                                    "/sub_occasion" -> {
                                        // Needs an "id" parameter; tags default to an empty
                                        // string. For example, /sub_occasion?id=12 opens the list
                                        // for 12 with tags "" and the suggestion's occasion name
                                        // as title.
                                        val multiplier = uri.getQueryParameter("id")
                                        val tags = uri.getQueryParameter("tags")?: ""
                                        if (multiplier != null) {
                                            Navigator.openProductsList(
                                                requireActivity(),
                                                childFragmentManager,
                                                R.id.layout_occasions,
                                                multiplier.toInt(),
                                                item.occasionName,
                                                tags
                                            )
                                        }
                                    }
                                    else -> {
                                        Logger.d("POP algolia suggestions --> " + uri.path)
                                    }
                                }
                            }
                        }
                        DataResult.Status.ERROR -> {
                            if (it.isNetworkError == true) {
                                (activity as NavigationActivity).showNetworkError()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so this handler already exists
     * when the listeners above first use it.
     */
    private val connection = ConnectionHandler()

    override fun onDestroyView() {
        super.onDestroyView()

        // Connections are released before the binding is dropped, so their callbacks stop before
        // the views go away.
        connection.clear()
        _binding = null
    }

    private fun getOccasions() {
        // Called from onViewCreated and observed with the view lifecycle, so each new view
        // registers its own observer.
        occasionsViewModel.getOccasions().observe(viewLifecycleOwner) {
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    val occasions = it.data
                    // A null or empty list changes nothing, and the progress spinner keeps
                    // showing.
                    if (occasions != null && occasions.isNotEmpty()) {
                        adapter?.setData(it.data)
                        (activity as NavigationActivity).updateProductsViewedCatalog()

                        // The fetch flag makes this a no-op after the first successful load.
                        getSubOccasions(it.data)
                        binding.progress.visibility = View.GONE
                        binding.occasionsList.visibility = View.VISIBLE
                        // Resets the scroll position after the list becomes visible.
                        binding.nestedOccasions.scrollTo(0,0)
                    }
                }
                DataResult.Status.ERROR -> {
                    if (it.isNetworkError == true) {
                        (activity as NavigationActivity).showNetworkError()
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun getSubOccasions(occasions: List<Occasion>?) {
        // The flag is set before the null check, so a null list also blocks any later attempt.
        if (subOccasionsFetched) {
            return
        }
        subOccasionsFetched = true

        occasions?.let {

            for (occasion in occasions) {

                // All of these requests share nbRequestsDone; the sticky event lets subscribers
                // that register later still receive it.
                subOccasionsViewModel.fetchSubOccasions(occasion.id).observe(viewLifecycleOwner) {
                    when (it.status) {
                        DataResult.Status.SUCCESS -> {
                            nbRequestsDone++
                            if (nbRequestsDone == occasions.size) {
                                EventBus.getDefault().postSticky(SubOcccasionsEvent())
                                nbRequestsDone = 0
                            }
                        }
                        DataResult.Status.ERROR -> {
                            nbRequestsDone++
                            if (nbRequestsDone == occasions.size) {
                                EventBus.getDefault().postSticky(SubOcccasionsEvent())
                                nbRequestsDone = 0
                            }
                            // Each failing request can show the network error on its own, so
                            // several failures may show it several times.
                            if (it.isNetworkError == true) {
                                (activity as NavigationActivity).showNetworkError()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Creates a fragment with no arguments; all state is built in onViewCreated.
         */
        fun newInstance(): OccasionsFragment {
            return OccasionsFragment()
        }
    }
}
