/*
 * Shows a vertical list of image-and-text entries taken from the fragment arguments. onCreateView
 * restores the serialized list and inflates the view binding. onViewCreated then attaches a
 * LinearLayoutManager and a LITAdapter and hands it the list. onDestroyView drops the binding, so
 * the binding is usable only between those callbacks.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.listimagetext

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.logger.Logger
import com.lorlavik.android.databinding.FragmentListImageTextBinding
import com.lorlavik.android.models.local.product.format.additionnal.TypeImageText
import com.lorlavik.android.utils.Popstack

class ListImageTextFragment : Fragment(), Popstack {
    companion object {
        private const val ITEMS = "items"

        /**
         * onCreateView casts the stored value back to ArrayList, so the list passed here needs
         * that runtime type.
         */
        fun newInstance(items: List<TypeImageText>): ListImageTextFragment {
            return ListImageTextFragment().apply {
                arguments = bundleOf(ITEMS to items)
            }
        }
    }

    private var _binding: FragmentListImageTextBinding? = null
    private val binding get() = _binding!!
    var items: List<TypeImageText>? = null
    lateinit var litAdapter: LITAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        requireArguments().let {
            // Android 13 and above use the typed getSerializable overload. If the key is absent,
            // items stays null, the adapter keeps its empty list, and the screen shows no rows.
            items = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ITEMS, ArrayList::class.java) as ArrayList<TypeImageText>?
            } else it.getSerializable(ITEMS) as ArrayList<TypeImageText>?
        }
        Logger.d("POP items : $items")
        _binding = FragmentListImageTextBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setItems()
    }

    private fun setItems() {
        binding.imageTextList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives the Activity, which each row uses when it loads its image.
        litAdapter = LITAdapter(requireActivity())
        binding.imageTextList.adapter = litAdapter
        litAdapter.setData(items)
    }

    override fun back() {
    }

}
