/*
 * Shows every Environment.Variant, in enum order, as a single-choice list. Each row is bound with
 * the current selection, which starts at defaultVariant. setSelection replaces the selection and
 * rebinds all rows, so the check mark moves to the one matching row.
 */
package com.lorlavik.android.ui.home.environment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemEnvBinding
import com.lorlavik.android.utils.Environment

class EnvironmentAdapter(
    val defaultVariant: Environment.Variant,
    val clickOnItem: (Environment.Variant) -> Unit = {}
) : RecyclerView.Adapter<EnvironementItem>() {

    private var listOfEnvVariant = Environment.Variant.values()
    private var selection = defaultVariant


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnvironementItem {
        val binding = ItemEnvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Taps only go to clickOnItem and do not change selection, so the caller must call
        // setSelection to move the check mark.
        return EnvironementItem(binding) { clickOnItem(it) }
    }

    override fun onBindViewHolder(holder: EnvironementItem, position: Int) {
        holder.bind(listOfEnvVariant[position], selection)
    }

    override fun getItemCount(): Int {
        return listOfEnvVariant.size
    }

    fun setSelection(selection: Environment.Variant) {
        this.selection = selection
        notifyDataSetChanged()
    }
}
