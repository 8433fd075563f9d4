/*
 * Binds the row_prices_view layout, three text columns under a LinearLayout root, to typed fields.
 * inflate creates the views and calls bind. bind resolves the three columns by ID and returns a
 * populated instance, or throws a NullPointerException naming the first absent column.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class RowPricesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView columnPrice;

  @NonNull
  public final TextView columnQuantity;

  @NonNull
  public final TextView columnUnitaryPrice;

  private RowPricesViewBinding(@NonNull LinearLayout rootView, @NonNull TextView columnPrice,
      @NonNull TextView columnQuantity, @NonNull TextView columnUnitaryPrice) {
    this.rootView = rootView;
    this.columnPrice = columnPrice;
    this.columnQuantity = columnQuantity;
    this.columnUnitaryPrice = columnUnitaryPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPricesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPricesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the returned view is the layout root that bind
    // needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_prices_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPricesViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that is missing.
    int id;
    // Columns are checked as price, quantity, then unitary price. If the last two are both absent,
    // the error names column_quantity.
    missingId: {
      id = R.id.column_price;
      TextView columnPrice = ViewBindings.findChildViewById(rootView, id);
      if (columnPrice == null) {
        break missingId;
      }

      id = R.id.column_quantity;
      TextView columnQuantity = ViewBindings.findChildViewById(rootView, id);
      if (columnQuantity == null) {
        break missingId;
      }

      id = R.id.column_unitary_price;
      TextView columnUnitaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (columnUnitaryPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // columns were found.
      return new RowPricesViewBinding((LinearLayout) rootView, columnPrice, columnQuantity,
          columnUnitaryPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
