/*
 * Shows envelope thumbnails centred in a flexbox list, with a preview of the selected envelope's
 * image, title and subtitle. onCreateView reads the serialized list from the fragment arguments,
 * and onViewCreated marks the first entry selected and previews it. Selection is stored on the
 * shared TypeEnvelope objects. A row click clears every flag, sets the clicked entry's flag,
 * redraws the adapter and refreshes the preview. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.envelopes

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import coil.api.load

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.orhanobut.logger.Logger
import com.lorlavik.android.databinding.FragmentEnvelopesBinding
import com.lorlavik.android.models.local.product.format.additionnal.TypeEnvelope
import com.lorlavik.android.utils.Popstack
import com.lorlavik.android.utils.StringUtils

class EnvelopesFragment : Fragment(), Popstack {

    companion object {
        private const val ITEMS = "items"

        /**
         * onCreateView casts the stored value back to ArrayList, so the list passed here needs
         * that runtime type.
         */
        fun newInstance(items: List<TypeEnvelope>): EnvelopesFragment {
            return EnvelopesFragment().apply {
                arguments = bundleOf(ITEMS to items)
            }
        }
    }

    private var _binding: FragmentEnvelopesBinding? = null
    /**
     * This is valid only while the view exists, and reading it after onDestroyView throws.
     */
    private val binding get() = _binding!!
    var items: List<TypeEnvelope>? = null
    lateinit var adapter: EnvelopesAdapter

    /**
     * Before calling this listener, a row writes its position into the view tag, and a missing or
     * non-Int tag is ignored. Selection then moves to that position, and the whole list is redrawn
     * so the previous highlight clears.
     */
    private val onEnvelopeClickListener = View.OnClickListener { view ->
        Logger.d("onEnvelopeClickListener")
        val position = view.tag
        if (position == null || position !is Int) return@OnClickListener
        disableAllEnvelopes()
        enableEnvelopeItem(position)
        adapter.setData(items)
        setViewByItem(items!![position])
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Android 13 and above use the typed getSerializable overload, and older releases use the
        // untyped one.
        requireArguments().let {
            items = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ITEMS, ArrayList::class.java) as ArrayList<TypeEnvelope>?
            } else it.getSerializable(ITEMS) as ArrayList<TypeEnvelope>?
        }
        _binding = FragmentEnvelopesBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no items, the list and the preview stay empty and the adapter is never created.
        if (!items.isNullOrEmpty()) {
            // The flag is set before the adapter first binds, so row 0 is highlighted on its first
            // draw.
            enableEnvelopeItem(0)
            setItemsEnvelopes()
            setViewByItem(items!![0])
        }

    }

    private fun setItemsEnvelopes() {
        adapter = EnvelopesAdapter(onEnvelopeClickListener)
        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.CENTER
        binding.envelopesList.layoutManager = layoutManager
        binding.envelopesList.adapter = adapter
        adapter.setData(items)
    }

    /**
     * Title and subtitle may contain HTML, which is flattened to plain text. A blank field leaves
     * the previous text in place, so moving to an envelope with no title keeps the last title on
     * screen.
     */
    private fun setViewByItem(item: TypeEnvelope) {
        if (!item.image.isNullOrBlank()) {
            binding.itemImage.load(StringUtils.replaceHostUrl(item.image))
        }
        if (!item.title.isNullOrBlank()) binding.itemTitle.text =
            Html.fromHtml(item.title, Html.FROM_HTML_MODE_LEGACY).toString()
        if (!item.subtitle.isNullOrBlank()) binding.itemSubtitle.text =
            Html.fromHtml(item.subtitle, Html.FROM_HTML_MODE_LEGACY).toString()

    }

    private fun disableAllEnvelopes() {
        if (!items.isNullOrEmpty())
            for (item in items!!)
                item.isSelected = false
    }

    /**
     * This sets one entry's flag without clearing the others, which is why the click listener
     * calls disableAllEnvelopes first.
     */
    private fun enableEnvelopeItem(pos: Int) {
        if (!items.isNullOrEmpty()) {
            if (items!!.size >= pos - 1) {
                items!![pos].isSelected = true
            }
        }
    }

    override fun back() {

    }

}
