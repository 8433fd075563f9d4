/*
 * Gives typed access to the four labels of a price row: text, type, unit price and value. inflate
 * builds the row and passes it to bind, which looks up the four ids in order. It returns a binding
 * only if every one is found; otherwise it throws NullPointerException naming the first that is
 * missing.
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

/**
 * Typed references to the views of R.layout.item_price, one paper price of the calculator.
 */
public final class ItemPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceType;

  @NonNull
  public final TextView priceUnitary;

  @NonNull
  public final TextView priceValue;

  private ItemPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText,
      @NonNull TextView priceType, @NonNull TextView priceUnitary, @NonNull TextView priceValue) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.priceType = priceType;
    this.priceUnitary = priceUnitary;
    this.priceValue = priceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false a given parent supplies only layout params; the row is added below
    // only if attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order: price_text, price_type, price_unitary, price_value, and id always
    // holds the one being tried. If price_unitary is missing, the first two succeed and the
    // message names price_unitary.
    missingId: {
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_type;
      TextView priceType = ViewBindings.findChildViewById(rootView, id);
      if (priceType == null) {
        break missingId;
      }

      id = R.id.price_unitary;
      TextView priceUnitary = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitary == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      return new ItemPriceBinding((LinearLayout) rootView, priceText, priceType, priceUnitary,
          priceValue);
    }
    // getResourceName turns the int id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
