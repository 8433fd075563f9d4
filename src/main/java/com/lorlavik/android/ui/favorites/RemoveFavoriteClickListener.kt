/*
 * Confirms removal of a favorite from a dialog. It switches the card's favorite button to the
 * unliked icon at once, asks the favorites view model to remove the product, and observes the
 * outcome with a RemoveFavoriteObserver.
 */
package com.lorlavik.android.ui.favorites

import android.app.Activity
import android.content.DialogInterface
import android.view.View

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorlavik.android.R
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.ui.account.FavoritesFragment

internal class RemoveFavoriteClickListener(fragment: FavoritesFragment, view: View, activity: Activity, product: Product) : DialogInterface.OnClickListener {
    /**
     * Public because RemoveFavoriteObserver reads it.
     */
    val fragment: FavoritesFragment = fragment
    private val view: View = view
    val activity: Activity = activity
    private val product: Product = product
    override fun onClick(di: DialogInterface, i: Int) {
        // The view must contain fav_button, or the non-null assertion throws.
        val favButton = view.findViewById<FloatingActionButton>(R.id.fav_button)!!
        favButton.setImageDrawable(fragment.requireActivity().getDrawable(R.drawable.list_unlike))
        // Observation is bound to the fragment's view lifecycle, so it stops when that view is
        // destroyed.
        fragment.favoritesViewModel.removeFavorite(activity, product).observe(
            fragment.viewLifecycleOwner, RemoveFavoriteObserver(
                this
            )
        )
        di.dismiss()
    }
}
