/*
 * Shows one home call-to-action card built from a HomeItem that arrives as JSON in the fragment
 * arguments. newInstance stores the JSON and an index. onCreateView reads the index and inflates
 * the binding. onViewCreated parses the item, colors the card and texts from its text decoration,
 * bolds some phrases and wires the push-permission button. The host activity must be a
 * NavigationActivity, since both tap handlers cast to it.
 */
package com.lorlavik.android.ui.home.items

import android.Manifest
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.databinding.FragmentHomeCtaBinding
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.utils.formalizeColorString
import com.lorlavik.android.utils.makeStyleFont
import com.lorlavik.android.utils.toTypeface

class CtaFragment : Fragment() {

    private var _binding: FragmentHomeCtaBinding? = null
    /**
     * Throws if read outside the view lifetime, that is before onCreateView or after onDestroyView
     * clears _binding.
     */
    private val binding get() = _binding!!

    var indexItem: Int? = null

    companion object {
        private const val HOME_ITEM = "home_item"
        private const val ITEM_INDEX = "item_index"

        fun newInstance(homeItem: String?, index: Int?): CtaFragment {
            Logger.d("POP CTA new instance $homeItem $index")
            return CtaFragment().apply {
                arguments = bundleOf(
                    HOME_ITEM to homeItem,
                    ITEM_INDEX to index
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // getInt falls back to 0 when no int was stored under the key, so a null index passed to
        // newInstance arrives here as 0.
        indexItem = requireArguments().getInt(ITEM_INDEX)

        _binding = FragmentHomeCtaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val jsonItem = requireArguments().getString(HOME_ITEM)
        val item = Gson().fromJson<HomeItem>(jsonItem, HomeItem::class.java)

        Logger.d("POP CTA on view created $item")

        // The card gets a click listener only when the link is non-blank. The tap passes the link,
        // the index, a constant 1 and the parsed item to the activity.
        item.link?.takeIf { it.isNotBlank() }?.let { cleanLink ->
            binding.cardCta.setOnClickListener {
                val activity = (activity as NavigationActivity)
                activity.onClickHomeItem(cleanLink, indexItem, 1, item)
            }
        }
        Logger.d("POP $item")

        binding.textLayout.visibility = View.VISIBLE
        val title = item.title
        val message = item.message
        // Either color may be missing when textDecoration is null. It goes through
        // formalizeColorString before toColorInt, which throws on a string it cannot parse.
        val backgroundColor = item.textDecoration?.backgroundColor.formalizeColorString()
        val textColor = item.textDecoration?.textColor.formalizeColorString()

        binding.cardCta.setCardBackgroundColor(backgroundColor.toColorInt())
        binding.title.setTextColor(textColor.toColorInt())
        binding.subtitle.setTextColor(textColor.toColorInt())
        binding.title.text = title
        binding.subtitle.text = message
        // makeStyleFont receives the three phrase strings from resources and a bold typeface built
        // from the DMSans-Bold asset.
        binding.subtitle.makeStyleFont(
            arrayOf(
                requireContext().getString(R.string.cta_push_text_your_order),
                requireContext().getString(R.string.cta_push_text_new_collection),
                requireContext().getString(R.string.cta_push_text_promo)
            ),
            Typeface.create("DMSans-Bold".toTypeface(requireContext().assets), Typeface.BOLD)
        )
        // The button reuses the item's background and text colors, with sizes converted by
        // IntUtils.toPx. Its trailing lambda runs on tap: it asks the activity's launcher for
        // POST_NOTIFICATIONS and then logs the click.
        binding.ctaButton.setData(
            requireContext().getString(R.string.cta_push_button_text),
            backgroundColor.toColorInt(),
            textColor.toColorInt(),
            textColor.toColorInt(),
            R.drawable.ic_push_btn,
            backgroundColor.toColorInt(),
            16f,
            IntUtils.toPx(8),
            IntUtils.toPx(16),
            true,
            IntUtils.toPx(20)
        ) {
            (activity as NavigationActivity).requestPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
            AnalyticsUtils.logClickEnablePush()
        }
    }
}
