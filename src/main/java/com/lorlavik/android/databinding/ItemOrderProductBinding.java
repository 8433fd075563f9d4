/*
 * Gives one product line of an order typed, non-null access to its seven views: delivery text,
 * edit card and its text, image, status badge, subtitle and title. Both inflate overloads, with or
 * without a parent, end in bind. bind fetches each child of the root by id and either returns an
 * immutable binding or throws, naming the first id it could not find. getRoot returns the
 * LinearLayout that bind was given.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.LabelCard;

/**
 * Typed references to the views of R.layout.item_order_product, one product line of an order.
 */
public final class ItemOrderProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderProductDelivery;

  @NonNull
  public final CardView orderProductEditCard;

  @NonNull
  public final TextView orderProductEditText;

  @NonNull
  public final ImageView orderProductImage;

  /**
   * A LabelCard from the app's own ui.common package, not a platform widget, so the layout must
   * declare that class at this id.
   */
  @NonNull
  public final LabelCard orderProductStatusCard;

  @NonNull
  public final TextView orderProductSubtitle;

  @NonNull
  public final TextView orderProductTitle;

  /**
   * Only bind calls this, and only once all seven lookups have succeeded.
   */
  private ItemOrderProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderProductDelivery, @NonNull CardView orderProductEditCard,
      @NonNull TextView orderProductEditText, @NonNull ImageView orderProductImage,
      @NonNull LabelCard orderProductStatusCard, @NonNull TextView orderProductSubtitle,
      @NonNull TextView orderProductTitle) {
    this.rootView = rootView;
    this.orderProductDelivery = orderProductDelivery;
    this.orderProductEditCard = orderProductEditCard;
    this.orderProductEditText = orderProductEditText;
    this.orderProductImage = orderProductImage;
    this.orderProductStatusCard = orderProductStatusCard;
    this.orderProductSubtitle = orderProductSubtitle;
    this.orderProductTitle = orderProductTitle;
  }

  /**
   * Returns the root as LinearLayout rather than ViewBinding's plain View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes have no container to resolve
    // against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through addView below, never by the inflater. A null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives the break and can be
    // named in the error.
    int id;
    // Lookups run in field order, and the first null one ends the block with id still set to it.
    missingId: {
      id = R.id.order_product_delivery;
      TextView orderProductDelivery = ViewBindings.findChildViewById(rootView, id);
      if (orderProductDelivery == null) {
        break missingId;
      }

      id = R.id.order_product_edit_card;
      CardView orderProductEditCard = ViewBindings.findChildViewById(rootView, id);
      if (orderProductEditCard == null) {
        break missingId;
      }

      id = R.id.order_product_edit_text;
      TextView orderProductEditText = ViewBindings.findChildViewById(rootView, id);
      if (orderProductEditText == null) {
        break missingId;
      }

      id = R.id.order_product_image;
      ImageView orderProductImage = ViewBindings.findChildViewById(rootView, id);
      if (orderProductImage == null) {
        break missingId;
      }

      id = R.id.order_product_status_card;
      // findChildViewById returns whatever type the assignment asks for. A view of another class
      // at this id therefore fails here with a ClassCastException, not with a null.
      LabelCard orderProductStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (orderProductStatusCard == null) {
        break missingId;
      }

      id = R.id.order_product_subtitle;
      TextView orderProductSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (orderProductSubtitle == null) {
        break missingId;
      }

      id = R.id.order_product_title;
      TextView orderProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderProductTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ItemOrderProductBinding((LinearLayout) rootView, orderProductDelivery,
          orderProductEditCard, orderProductEditText, orderProductImage, orderProductStatusCard,
          orderProductSubtitle, orderProductTitle);
    }
    // Only a break reaches this line. If both the edit card and the title were missing, only
    // order_product_edit_card is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
