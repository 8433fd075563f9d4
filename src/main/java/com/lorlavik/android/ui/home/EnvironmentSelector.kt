package com.lorlavik.android.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorlavik.android.databinding.BottomSheetEnvBinding

/**
 * Debug environment selector: the bottom sheet listing the API and images environments with the
 * activity's adapters, and the dialog that shows it.
 */
internal fun getEnvironmentSelectorView(fragment: HomeFragment, parent: ViewGroup): Pair<BottomSheetEnvBinding, BottomSheetDialog> {
    val content = BottomSheetEnvBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false)
    content.envApiList.layoutManager = LinearLayoutManager(fragment.requireContext())
    content.envApiList.adapter = fragment.currentActivity.environmentAdapter
    content.imagesBaseUrlList.layoutManager = LinearLayoutManager(fragment.requireContext())
    content.imagesBaseUrlList.adapter = fragment.currentActivity.imagesEnvironmentAdapter
    val dialog = BottomSheetDialog(fragment.requireContext())
    dialog.setContentView(content.root)
    return content to dialog
}
