/*
 * Gives typed access to an order row: its details and id labels and the nested RecyclerView for
 * the order's products. inflate builds the row and passes it to bind, which resolves the three ids
 * in order and returns a binding only if all exist. Otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * Typed references to the views of R.layout.item_order, one order of the order history.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderDetails;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final RecyclerView orderProductsList;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView orderDetails,
      @NonNull TextView orderId, @NonNull RecyclerView orderProductsList) {
    this.rootView = rootView;
    this.orderDetails = orderDetails;
    this.orderId = orderId;
    this.orderProductsList = orderProductsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes only the layout params here; the row is attached below only when
    // attachToParent is true, and true with a null parent throws.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run order_details, order_id, order_products_list. If order_id is absent, id still
    // holds R.id.order_id when the block is left, so the message names it.
    missingId: {
      id = R.id.order_details;
      TextView orderDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderDetails == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_products_list;
      RecyclerView orderProductsList = ViewBindings.findChildViewById(rootView, id);
      if (orderProductsList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemOrderBinding((LinearLayout) rootView, orderDetails, orderId,
          orderProductsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
