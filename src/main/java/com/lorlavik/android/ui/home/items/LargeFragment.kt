/*
 * Shows a large home-screen banner: an image sized to the screen width, an optional title with
 * overlay, an optional subtitle, and either a CTA button or a whole-view tap target. The item
 * arrives as Gson JSON in the arguments together with its index. onCreateView inflates the
 * binding, onViewCreated decodes the item and binds it, and taps go through openLink to the
 * hosting NavigationActivity.
 */
package com.lorlavik.android.ui.home.items

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import coil.api.load
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.lorlavik.android.databinding.FragmentHomeLargeBinding
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.StringUtils
import com.lorlavik.android.utils.formalizeColorString

class LargeFragment : Fragment() {

    companion object {
        private const val HOME_ITEM = "home_item"
        private const val ITEM_INDEX = "item_index"

        fun newInstance(homeItem: String?, index: Int?) =
            LargeFragment().apply {
                arguments = bundleOf(
                    HOME_ITEM to homeItem,
                    ITEM_INDEX to index
                )
            }
    }

    /**
     * Index read in onCreateView, 0 when absent or null, and sent with link taps.
     */
    var indexItem: Int? = null
    private var _binding: FragmentHomeLargeBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        indexItem = requireArguments().getInt(ITEM_INDEX)
        _binding = FragmentHomeLargeBinding.inflate(inflater, container, false)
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
        val link = homeItem.link
        // The image URL is passed through StringUtils.replaceHostUrlOrNull before loading; a null
        // image stays null.
        val imageLink = homeItem.image?.let { StringUtils.replaceHostUrlOrNull(it) }

        // Colours come from the banner title's decoration, falling back to a white background and
        // black text, and are shared by the title, subtitle, background and CTA button.
        val bannerBgColor =
            homeItem.bannerTitle?.textDecorationTitle?.backgroundColor.formalizeColorString("FFFFFF")
        val bannerTextColor =
            homeItem.bannerTitle?.textDecorationTitle?.textColor.formalizeColorString("000000")

        // The overlay is shown only together with a non-blank title.
        if (homeItem.bannerTitle?.title.isNullOrBlank()) {
            binding.largeOverlay.visibility = View.GONE
            binding.title.visibility = View.GONE
        } else {
            binding.largeOverlay.visibility = View.VISIBLE
            binding.title.visibility = View.VISIBLE
            binding.title.text = homeItem.bannerTitle?.title
            binding.title.setTextColor(Color.parseColor(bannerTextColor))
        }
        binding.mainView.setBackgroundColor(Color.parseColor(bannerBgColor))
        if (homeItem.bannerTitle?.subtitle.isNullOrBlank())
            binding.subtitle.visibility = View.GONE
        else {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = homeItem.bannerTitle?.subtitle
            binding.subtitle.setTextColor(Color.parseColor(bannerTextColor))
        }

        // Without CTA text the whole view is the tap target; with it, only the button triggers
        // openLink and the main view gets no listener.
        if (homeItem.ctaText.isNullOrBlank()) {
            binding.ctaButton.visibility = View.GONE
            binding.mainView.setOnClickListener {
                Logger.d("setOnClickListener")
                Logger.d(link)
                openLink(homeItem, link)
            }
        } else {
            binding.ctaButton.visibility = View.VISIBLE
            // The button inverts the banner colours: its text and border use the text colour,
            // while its fill and arrow use the background colour; the paddings of 24 and 9 are
            // converted with IntUtils.toPx.
            binding.ctaButton.setData(
                text = homeItem.ctaText!!,
                arrowColor = Color.parseColor(bannerBgColor),
                textColor = Color.parseColor(bannerTextColor),
                borderColor = Color.parseColor(bannerTextColor),
                backgroundColor = Color.parseColor(bannerBgColor),
                textSize = 16f,
                paddingHorizontal = IntUtils.toPx(24),
                paddingVertical = IntUtils.toPx(9)
            ) { openLink(homeItem, link) }
        }

        // Square image: height follows the screen width
        resources?.displayMetrics?.widthPixels?.let { binding.image.layoutParams.height = it }

        // Coil loads the URL asynchronously with a crossfade.
        binding.image.load(imageLink) {
            crossfade(true)
        }
    }

    /**
     * Does nothing when url is null, so items without a link ignore taps; otherwise the host must
     * be NavigationActivity or the cast throws.
     */
    fun openLink(homeItem: HomeItem, url: String? = null) {
        if (url != null) {
            (activity as NavigationActivity).onClickHomeItem(
                link = url,
                index = indexItem,
                type = 1,
                homeItem = homeItem
            )
        }
    }
}
