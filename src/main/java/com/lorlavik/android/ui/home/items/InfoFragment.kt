/*
 * Shows one home-screen info banner built from a HomeItem passed as JSON in the fragment
 * arguments. newInstance stores the JSON and the index. onCreateView reads the index and inflates
 * the binding. onViewCreated decodes the item, colours the views, fills the message, title and
 * call-to-action text, and wires click handlers by banner type. A tap either copies the promo code
 * to the clipboard and shows a confirmation alert, or hands the link, index and item to the
 * hosting NavigationActivity.
 */
package com.lorlavik.android.ui.home.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.lorlavik.android.R
import com.lorlavik.android.databinding.FragmentHomeInfoBinding
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.ActionUtils
import com.lorlavik.android.utils.formalizeColorString
import com.lorlavik.android.utils.toTypeface
import com.tapadoo.alerter.Alerter
import android.graphics.Color
import android.graphics.Paint

class InfoFragment : Fragment() {

    /**
     * Position of the item, read from the arguments in onCreateView and forwarded with link taps;
     * an absent or null index reads as 0 because Bundle.getInt defaults to 0.
     */
    var itemIndex: Int? = null
    private var _binding: FragmentHomeInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * if the views are touched outside that window.
     */
    private val binding get() = checkNotNull(_binding)

    companion object {
        private const val HOME_ITEM = "home_item"
        private const val ITEM_INDEX = "item_index"

        // homeItem is expected to be the Gson JSON of a HomeItem; either value may be null, in
        // which case the bundle holds null under that key.
        fun newInstance(homeItem: String?, index: Int?) =
            InfoFragment().apply {
                arguments = bundleOf(
                    HOME_ITEM to homeItem,
                    ITEM_INDEX to index
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the view for this fragment using binding
        itemIndex = requireArguments().getInt(ITEM_INDEX)
        _binding = FragmentHomeInfoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // itself is kept, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val homeItem = Gson().fromJson(requireArguments().getString(HOME_ITEM), HomeItem::class.java)

        // Missing colours fall back to black text on a white background; the strings go to
        // Color.parseColor, which throws IllegalArgumentException on an unparseable colour.
        val textColor = homeItem.textDecoration?.textColor.formalizeColorString("000000")
        val backgroundColor = homeItem.textDecoration?.backgroundColor.formalizeColorString("FFFFFF")
        binding.messageInfo.setTextColor(Color.parseColor(textColor))
        binding.messageTitle.setTextColor(Color.parseColor(textColor))
        binding.ctaInfo.setTextColor(Color.parseColor(textColor))
        binding.infoView.setBackgroundColor(Color.parseColor(backgroundColor))

        var banner_type = BannerType.NONE

        // The first two when blocks only fill or hide the message and title and always yield null,
        // so the elvis chain always reaches the third block, which alone picks clickView: the
        // underlined CTA text when ctaText or a promo code exists, otherwise the whole banner.
        val clickView = when {
            !homeItem.message.isNullOrBlank() -> {
                binding.messageInfo.text = homeItem.message
                binding.messageInfo.visibility = View.VISIBLE
                null
            }
            else -> {
                binding.messageInfo.visibility = View.GONE
                null
            }
        } ?: when {
            !homeItem.title.isNullOrBlank() -> {
                binding.messageTitle.text = homeItem.title
                binding.messageTitle.visibility = View.VISIBLE
                null
            }
            else -> {
                binding.messageTitle.visibility = View.GONE
                null
            }
        } ?: when {
            !homeItem.ctaText.isNullOrBlank() -> {
                binding.ctaInfo.visibility = View.VISIBLE
                binding.ctaInfo.paintFlags = binding.ctaInfo.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.ctaInfo.text = homeItem.ctaText
                binding.ctaInfo
            }
            // Without CTA text, a promo code still gets an underlined label so there is something
            // to tap for copying.
            !homeItem.promoCode.isNullOrBlank() -> {
                binding.ctaInfo.visibility = View.VISIBLE
                binding.ctaInfo.paintFlags = binding.ctaInfo.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.ctaInfo.text = "Copier"
                binding.ctaInfo
            }
            else -> {
                binding.ctaInfo.visibility = View.GONE
                binding.infoView
            }
        }

        // Example: promoCode and link both set gives BOTH; promoCode alone gives PROMO_CODE;
        // neither gives NONE, and then no listener is set.
        banner_type = when {
            !homeItem.promoCode.isNullOrBlank() && !homeItem.link.isNullOrBlank() -> BannerType.BOTH
            !homeItem.promoCode.isNullOrBlank() -> BannerType.PROMO_CODE
            !homeItem.link.isNullOrBlank() -> BannerType.LINK
            else -> BannerType.NONE
        }

        when (banner_type) {
            // With both actions, the CTA copies the code and the banner background opens the link.
            BannerType.BOTH -> {
                binding.ctaInfo.setOnClickListener {
                    copyPromoCode(homeItem.promoCode ?: "")
                }
                binding.infoView.setOnClickListener {
                    openLink(homeItem.link ?: "", homeItem)
                }
            }
            BannerType.PROMO_CODE -> {
                clickView.setOnClickListener { copyPromoCode(homeItem.promoCode ?: "") }
            }
            // clickView is the CTA when ctaText is set, else the whole banner, so a link-only item
            // without CTA text opens on a tap anywhere.
            BannerType.LINK -> {
                clickView.setOnClickListener { openLink(homeItem.link ?: "", homeItem) }
            }
            else -> {}
        }
    }

    /**
     * Copies only while the fragment still has a context; the alert then uses requireActivity and
     * requireContext, which throw if the fragment is detached.
     */
    private fun copyPromoCode(promoCode: String) {
        context?.let {
            ActionUtils.copyToClipboard(it, "copy_promo_code", promoCode)
        }

        Alerter.create(requireActivity())
            .setTitle(R.string.info_banner_copy_toast_title)
            .setText(R.string.info_banner_copy_toast_text)
            .setIcon(R.drawable.check_circle)
            .setBackgroundColorRes(R.color.greenLight)
            .setTextAppearance(R.style.AlerterText)
            .setTextTypeface("DMSans-Regular".toTypeface(requireContext().assets))
            .setTitleAppearance(R.style.AlerterText)
            .setTitleTypeface("DMSans-Bold".toTypeface(requireContext().assets))
            .show()
    }

    /**
     * The cast throws ClassCastException unless the host is NavigationActivity; an empty link is
     * passed through unchanged.
     */
    private fun openLink(link: String, homeItem: HomeItem) {
        (activity as NavigationActivity).onClickHomeItem(
            link = link,
            index = itemIndex,
            type = 1,
            homeItem = homeItem
        )
    }

    enum class BannerType {
        LINK,
        PROMO_CODE,
        BOTH,
        NONE,
    }
}
