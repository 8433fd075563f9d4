package com.lorlavik.android.ui.catalog.products

import com.lorlavik.android.databinding.BottomSheetFiltersBinding
import kotlin.jvm.internal.Ref

/**
 * Action à enregistrer pour le tri par les meilleures ventes
 *
 * @property isOrder
 * @property fragment
 * @property bsBinding
 * @constructor Create Best seller order action
 */
internal class BestSellerOrderAction(
    private val isOrder: Ref.ObjectRef<ProductsFragment.OrderBy>,
    private val fragment: ProductsFragment,
    private val bsBinding: BottomSheetFiltersBinding
): Function0<Unit> {
    override fun invoke() {
        // Writes into the shared reference so whoever holds isOrder sees BEST_SELLER, then
        // refreshes the sheet's order state.
        isOrder.element = ProductsFragment.OrderBy.BEST_SELLER
        fragment.updateFilterOrderState(isOrder.element, bsBinding)
    }
}
