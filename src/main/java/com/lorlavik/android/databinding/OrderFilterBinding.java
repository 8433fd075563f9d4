/*
 * Binds the views of the order_filter layout to typed final fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind. bind finds each required child by
 * ID and casts the root. It then returns a fully populated instance, or throws if a view is
 * absent. Fields are set once in the private constructor and hold no other state.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;

public final class OrderFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerOrder;

  @NonNull
  public final LinearLayout layoutListOrder;

  @NonNull
  public final CustomButton orderByBestSeller;

  @NonNull
  public final CustomButton orderByDefault;

  @NonNull
  public final CustomButton orderByNew;

  @NonNull
  public final TextView spacerBeforeOrder;

  @NonNull
  public final TextView titleOpenOrder;

  /**
   * Refers to the same object as rootView. bind takes it from the root cast rather than from a
   * lookup, so it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout toggleSort;

  private OrderFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerOrder, @NonNull LinearLayout layoutListOrder,
      @NonNull CustomButton orderByBestSeller, @NonNull CustomButton orderByDefault,
      @NonNull CustomButton orderByNew, @NonNull TextView spacerBeforeOrder,
      @NonNull TextView titleOpenOrder, @NonNull ConstraintLayout toggleSort) {
    this.rootView = rootView;
    this.headerOrder = headerOrder;
    this.layoutListOrder = layoutListOrder;
    this.orderByBestSeller = orderByBestSeller;
    this.orderByDefault = orderByDefault;
    this.orderByNew = orderByNew;
    this.spacerBeforeOrder = spacerBeforeOrder;
    this.titleOpenOrder = titleOpenOrder;
    this.toggleSort = toggleSort;
  }

  /**
   * Returns the root as a ConstraintLayout, which narrows the View type that ViewBinding declares,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Inflating with attach set to true would return
    // the parent rather than the layout root, and bind needs the layout root. The view is added by
    // hand afterward instead. Passing parent still gives the root layout params that match it. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.order_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFilterBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that is missing.
    int id;
    // Lookups run in field-name order, and the first absent view ends the search. For example, if
    // both order_by_new and title_open_order are absent, only order_by_new is named in the error.
    missingId: {
      id = R.id.header_order;
      ConstraintLayout headerOrder = ViewBindings.findChildViewById(rootView, id);
      if (headerOrder == null) {
        break missingId;
      }

      id = R.id.layout_list_order;
      LinearLayout layoutListOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutListOrder == null) {
        break missingId;
      }

      id = R.id.order_by_best_seller;
      CustomButton orderByBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (orderByBestSeller == null) {
        break missingId;
      }

      id = R.id.order_by_default;
      CustomButton orderByDefault = ViewBindings.findChildViewById(rootView, id);
      if (orderByDefault == null) {
        break missingId;
      }

      id = R.id.order_by_new;
      CustomButton orderByNew = ViewBindings.findChildViewById(rootView, id);
      if (orderByNew == null) {
        break missingId;
      }

      id = R.id.spacer_before_order;
      TextView spacerBeforeOrder = ViewBindings.findChildViewById(rootView, id);
      if (spacerBeforeOrder == null) {
        break missingId;
      }

      id = R.id.title_open_order;
      TextView titleOpenOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleOpenOrder == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after every child was found.
      ConstraintLayout toggleSort = (ConstraintLayout) rootView;

      return new OrderFilterBinding((ConstraintLayout) rootView, headerOrder, layoutListOrder,
          orderByBestSeller, orderByDefault, orderByNew, spacerBeforeOrder, titleOpenOrder,
          toggleSort);
    }
    // getResourceName turns the int ID into its package:type/entry form, for example ending in
    // id/header_order, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
