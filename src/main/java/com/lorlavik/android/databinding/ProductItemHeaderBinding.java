/*
 * Binds the product_item_header layout, two column-toggle image buttons and a text view under a
 * ConstraintLayout root, to typed fields. inflate creates the views and calls bind. bind resolves
 * each child by ID in field-name order and reuses the root for productsListHeader. It returns the
 * populated instance, or throws, naming the first absent child.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ProductItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton doubleColumn;

  /**
   * The same object as rootView, obtained by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout productsListHeader;

  @NonNull
  public final ImageButton singleColumn;

  @NonNull
  public final TextView totalProducts;

  private ProductItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton doubleColumn, @NonNull ConstraintLayout productsListHeader,
      @NonNull ImageButton singleColumn, @NonNull TextView totalProducts) {
    this.rootView = rootView;
    this.doubleColumn = doubleColumn;
    this.productsListHeader = productsListHeader;
    this.singleColumn = singleColumn;
    this.totalProducts = totalProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.product_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemHeaderBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that is missing.
    int id;
    missingId: {
      id = R.id.double_column;
      ImageButton doubleColumn = ViewBindings.findChildViewById(rootView, id);
      if (doubleColumn == null) {
        break missingId;
      }

      // The cast sits between lookups because it follows field-name order. A root of the wrong
      // type throws ClassCastException here, before single_column and total_products are checked.
      // In that case an absent one of those is never reported.
      ConstraintLayout productsListHeader = (ConstraintLayout) rootView;

      id = R.id.single_column;
      ImageButton singleColumn = ViewBindings.findChildViewById(rootView, id);
      if (singleColumn == null) {
        break missingId;
      }

      id = R.id.total_products;
      TextView totalProducts = ViewBindings.findChildViewById(rootView, id);
      if (totalProducts == null) {
        break missingId;
      }

      return new ProductItemHeaderBinding((ConstraintLayout) rootView, doubleColumn,
          productsListHeader, singleColumn, totalProducts);
    }
    // The name comes in package:type/entry form, for example ending in id/double_column.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
