/*
 * Gives typed access to the views of the bottom_sheet_order_actions layout, whose root is a
 * CardView. Both inflate overloads end in bind, which checks each child id in field order and then
 * builds the binding through the private constructor. The first missing id aborts with a
 * NullPointerException naming it. The root itself is exposed both through getRoot and as
 * bottomSheetFormat, and the buttons use the app's PrimaryButton and SecondaryButton types.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.PrimaryButton;
import com.lorlavik.android.ui.common.SecondaryButton;

public final class BottomSheetOrderActionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout actionsList;

  /**
   * Same CardView as rootView; bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final CardView bottomSheetFormat;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final PrimaryButton detailsBtn;

  @NonNull
  public final SecondaryButton editAndReorderBtn;

  @NonNull
  public final LinearLayout editItem;

  @NonNull
  public final SecondaryButton followOrderBtn;

  @NonNull
  public final ConstraintLayout itemDetails;

  @NonNull
  public final TextView orderProductEditText;

  @NonNull
  public final ImageView orderProductImage;

  @NonNull
  public final LinearLayout orderProductInfos;

  @NonNull
  public final TextView orderProductSubtitle;

  @NonNull
  public final TextView orderProductTitle;

  /**
   * Typed only as View, so a view of any kind with id spacer1 satisfies the lookup.
   */
  @NonNull
  public final View spacer1;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private BottomSheetOrderActionsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout actionsList, @NonNull CardView bottomSheetFormat,
      @NonNull ImageView closeButton, @NonNull PrimaryButton detailsBtn,
      @NonNull SecondaryButton editAndReorderBtn, @NonNull LinearLayout editItem,
      @NonNull SecondaryButton followOrderBtn, @NonNull ConstraintLayout itemDetails,
      @NonNull TextView orderProductEditText, @NonNull ImageView orderProductImage,
      @NonNull LinearLayout orderProductInfos, @NonNull TextView orderProductSubtitle,
      @NonNull TextView orderProductTitle, @NonNull View spacer1) {
    this.rootView = rootView;
    this.actionsList = actionsList;
    this.bottomSheetFormat = bottomSheetFormat;
    this.closeButton = closeButton;
    this.detailsBtn = detailsBtn;
    this.editAndReorderBtn = editAndReorderBtn;
    this.editItem = editItem;
    this.followOrderBtn = followOrderBtn;
    this.itemDetails = itemDetails;
    this.orderProductEditText = orderProductEditText;
    this.orderProductImage = orderProductImage;
    this.orderProductInfos = orderProductInfos;
    this.orderProductSubtitle = orderProductSubtitle;
    this.orderProductTitle = orderProductTitle;
    this.spacer1 = spacer1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root is returned detached, and its XML layout params are not
    // applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with attach false so layout params are built from it, while attaching stays
    // with the check below. attachToParent true requires a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_order_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderActionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Checked before the root cast, so a layout missing actions_list fails with the
      // NullPointerException below and never reaches the cast.
      id = R.id.actions_list;
      LinearLayout actionsList = ViewBindings.findChildViewById(rootView, id);
      if (actionsList == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is cast here. A root that is
      // not a CardView throws ClassCastException.
      CardView bottomSheetFormat = (CardView) rootView;

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.details_btn;
      // The lookup is generic and unchecked. A view with this id that is not a PrimaryButton fails
      // with ClassCastException on this assignment, not with the missing-view error.
      PrimaryButton detailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailsBtn == null) {
        break missingId;
      }

      id = R.id.edit_and_reorder_btn;
      SecondaryButton editAndReorderBtn = ViewBindings.findChildViewById(rootView, id);
      if (editAndReorderBtn == null) {
        break missingId;
      }

      id = R.id.edit_item;
      LinearLayout editItem = ViewBindings.findChildViewById(rootView, id);
      if (editItem == null) {
        break missingId;
      }

      id = R.id.follow_order_btn;
      SecondaryButton followOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (followOrderBtn == null) {
        break missingId;
      }

      id = R.id.item_details;
      ConstraintLayout itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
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

      id = R.id.order_product_infos;
      LinearLayout orderProductInfos = ViewBindings.findChildViewById(rootView, id);
      if (orderProductInfos == null) {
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

      id = R.id.spacer1;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot and bottomSheetFormat return the
      // same object.
      return new BottomSheetOrderActionsBinding((CardView) rootView, actionsList,
          bottomSheetFormat, closeButton, detailsBtn, editAndReorderBtn, editItem, followOrderBtn,
          itemDetails, orderProductEditText, orderProductImage, orderProductInfos,
          orderProductSubtitle, orderProductTitle, spacer1);
    }
    // Only reached through a break, with id holding the first missing view. If every view before
    // edit_item exists but edit_item does not, the message ends in a name of the form
    // package:id/edit_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
