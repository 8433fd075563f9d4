/*
 * Holds typed references to the views of the item_row_price layout: a LinearLayout root and one
 * RowPricesView child with id row_price. Both inflate overloads build the view tree and pass it to
 * bind, which looks up the child and throws if it is absent. bind can also be called directly on a
 * root that is already inflated.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.product.additionnals.pagetype.prices.RowPricesView;

public final class ItemRowPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RowPricesView rowPrice;

  private ItemRowPriceBinding(@NonNull LinearLayout rootView, @NonNull RowPricesView rowPrice) {
    this.rootView = rootView;
    this.rowPrice = rowPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is left
    // to the next step, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_row_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowPriceBinding bind(@NonNull View rootView) {
    // Ids are checked in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.row_price;
      RowPricesView rowPrice = ViewBindings.findChildViewById(rootView, id);
      if (rowPrice == null) {
        break missingId;
      }

      return new ItemRowPriceBinding((LinearLayout) rootView, rowPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
