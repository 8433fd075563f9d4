/*
 * Shows a home item as a single full image. The fragment receives the item JSON and index through
 * newInstance and inflates its binding in onCreateView. In onViewCreated it decodes the item and
 * loads its image with Coil, hiding the view when no image is given. No click handling is set up.
 */
package com.lorlavik.android.ui.home.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import coil.api.load
import com.google.gson.Gson
import com.lorlavik.android.databinding.FragmentHomeLargeImageBinding
import com.lorlavik.android.models.local.home.HomeItem

class LargeImageFragment : Fragment() {

    companion object {
        private const val HOME_ITEM = "home_item"
        private const val ITEM_INDEX = "item_index"

        fun newInstance(homeItem: String?, index: Int?) =
            LargeImageFragment().apply {
                arguments = bundleOf(
                    HOME_ITEM to homeItem,
                    ITEM_INDEX to index
                )
            }
    }

    /**
     * Read from the arguments in onCreateView; Bundle.getInt yields 0 when the index was absent or
     * null.
     */
    var indexItem: Int? = null
    private var _binding: FragmentHomeLargeImageBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it elsewhere throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        indexItem = requireArguments().getInt(ITEM_INDEX)
        _binding = FragmentHomeLargeImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val homeItem =
            Gson().fromJson(requireArguments().getString(HOME_ITEM), HomeItem::class.java)

        // A blank or missing image collapses the view with GONE, so it takes no space instead of
        // leaving an empty frame.
        if (!homeItem.image.isNullOrBlank()) {
            binding.image.visibility = View.VISIBLE
            val imagePath = homeItem.image
            binding.image.load(imagePath)
        } else binding.image.visibility = View.GONE
    }
}
