package com.lorlavik.android.ui.catalog.products

import com.lorlavik.android.databinding.BottomSheetFiltersBinding
import kotlin.jvm.internal.Ref

/**
 * Action à enregistrer pour le tri par défaut
 *
 * @property isOrder
 * @property fragment
 * @property bsBinding
 * @constructor Create Default order action
 */
internal class DefaultOrderAction(
    private val isOrder: Ref.ObjectRef<ProductsFragment.OrderBy>,
    private val fragment: ProductsFragment,
    private val bsBinding: BottomSheetFiltersBinding
): Function0<Unit> {
    override fun invoke() {
        // Writes into the shared reference so whoever holds isOrder sees DEFAULT, then refreshes
        // the sheet's order state.
        isOrder.element = ProductsFragment.OrderBy.DEFAULT
        fragment.updateFilterOrderState(isOrder.element, bsBinding)
    }
}
