/*
 * Gives typed references to the views of a prices page layout: a RecyclerView list and a
 * RowPricesView header, inside a LinearLayout root. The inflate overloads build that layout and
 * pass its root to bind, which finds both children by ID and either returns the binding or throws
 * naming the first missing one.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.product.additionnals.pagetype.prices.RowPricesView;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class AdditionalPricesViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pricesList;

  /**
   * Declared as RowPricesView, so the view under table_header must be that class; the generic
   * lookup's result is cast to this type on assignment.
   */
  @NonNull
  public final RowPricesView tableHeader;

  private AdditionalPricesViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pricesList, @NonNull RowPricesView tableHeader) {
    this.rootView = rootView;
    this.pricesList = pricesList;
    this.tableHeader = tableHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalPricesViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalPricesViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.additional_prices_viewpager, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalPricesViewpagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // prices_list is checked first, so when both views are absent, the error names prices_list.
    missingId: {
      id = R.id.prices_list;
      RecyclerView pricesList = ViewBindings.findChildViewById(rootView, id);
      if (pricesList == null) {
        break missingId;
      }

      id = R.id.table_header;
      RowPricesView tableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new AdditionalPricesViewpagerBinding((LinearLayout) rootView, pricesList, tableHeader);
    }
    // Example: with prices_list present but table_header absent, id holds R.id.table_header and
    // the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
