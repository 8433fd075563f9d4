/*
 * Shows one home-screen item as a card. The item arrives as a JSON string plus an index in the
 * fragment arguments and is parsed with Gson once the view exists. The parsed item drives an
 * optional image, an optional colored title and subtitle, and a click that hands the item to the
 * hosting NavigationActivity. Instances need the arguments set by newInstance, because both
 * lifecycle methods read them through requireArguments.
 */
package com.lorlavik.android.ui.home.items

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.lorlavik.android.databinding.FragmentHomeStandardBinding
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.StringUtils
import com.lorlavik.android.utils.formalizeColorString

class StandardFragment : Fragment() {

    companion object {
        private const val HOME_ITEM = "home_item"
        private const val ITEM_INDEX = "item_index"

        /**
         * Packs the serialized item and its position into the arguments bundle; a null index is
         * stored as null, which getInt in onCreateView reads back as 0.
         */
        fun newInstance(homeItem: String?, index: Int?) =
            StandardFragment().apply {
                arguments = bundleOf(
                    HOME_ITEM to homeItem,
                    ITEM_INDEX to index,
                )
            }
    }

    /**
     * Position of this item, read in onCreateView and forwarded with each click.
     */
    var indexItem: Int? = null
    private var _binding: FragmentHomeStandardBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView, so callbacks that can run
     * later use _binding instead.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        indexItem = requireArguments().getInt(ITEM_INDEX)
        _binding = FragmentHomeStandardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance may still live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-parsed from the stored JSON string each time the view is created.
        val homeItem =
            Gson().fromJson(requireArguments().getString(HOME_ITEM), HomeItem::class.java)

        binding.apply {
            // A null or blank image URL hides the image view rather than leaving an empty slot.
            if (homeItem.image.isNullOrBlank()) {
                image.visibility = View.GONE
            } else {
                image.visibility = View.VISIBLE
                // The URL is passed through StringUtils.replaceHostUrl first; the non-null
                // assertion holds because the blank check above already excluded null.
                Glide.with(requireContext()).load(StringUtils.replaceHostUrl(homeItem.image!!))
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            Logger.d("POP onLoadFailed")
                            // The load can finish after onDestroyView, so the nullable binding
                            // hides the image only while the view still exists; returning false
                            // lets Glide carry on with its own failure handling.
                            _binding?.image?.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            Logger.d("POP onResourceReady")
                            return false
                        }
                    })
                    .into(image)
            }
            // The host activity must be a NavigationActivity, otherwise the cast throws when the
            // card is clicked.
            mainView.setOnClickListener {
                (activity as NavigationActivity).onClickHomeItem(
                    homeItem.link,
                    indexItem,
                    1,
                    homeItem
                )
            }
            homeItem.bannerTitle?.let {
                textLayout.visibility = View.VISIBLE

                val title = homeItem.bannerTitle?.title
                val subtitle = homeItem.bannerTitle?.subtitle
                // Both colors come from textDecorationTitle; Color.parseColor throws
                // IllegalArgumentException if the formalized string is not a form it accepts, such
                // as #RRGGBB.
                val backgroundColor =
                    homeItem.bannerTitle!!.textDecorationTitle.backgroundColor.formalizeColorString()
                val titleColor =
                    homeItem.bannerTitle!!.textDecorationTitle.textColor.formalizeColorString()
                cardStandard.setCardBackgroundColor(Color.parseColor(backgroundColor))

                if (title.isNullOrBlank()) {
                    binding.title.visibility = View.GONE
                } else {
                    binding.title.visibility = View.VISIBLE
                    binding.title.setTextColor(Color.parseColor(titleColor))
                    binding.title.text = title
                }

                if (subtitle.isNullOrBlank()) {
                    binding.subtitle.visibility = View.GONE
                } else {
                    binding.subtitle.visibility = View.VISIBLE
                    // The subtitle reuses the title color; no separate subtitle color is read.
                    binding.subtitle.setTextColor(Color.parseColor(titleColor))
                    binding.subtitle.text = subtitle
                }


            } ?: run {
                // Without a bannerTitle the whole text area is hidden and the card keeps the
                // background from its layout.
                textLayout.visibility = View.GONE
            }
        }
    }

}
