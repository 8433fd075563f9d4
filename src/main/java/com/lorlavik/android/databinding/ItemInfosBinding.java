/*
 * Binds the item_infos layout, whose root is a ConstraintLayout, to typed fields. Two children are
 * found by ID and the root itself is reused as productInfo. Both inflate overloads end in bind.
 * bind checks chevron, then info, then title_open, and throws a NullPointerException naming the
 * first one not found.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ItemInfosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ConstraintLayout info;

  /**
   * Same object as rootView. bind assigns the cast root here rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout productInfo;

  @NonNull
  public final TextView titleOpen;

  private ItemInfosBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
                           @NonNull ConstraintLayout info, @NonNull ConstraintLayout productInfo,
                           @NonNull TextView titleOpen) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.info = info;
    this.productInfo = productInfo;
    this.titleOpen = titleOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. A true attachToParent adds the view afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The root is cast between the lookups. A non-ConstraintLayout root throws
      // ClassCastException here, after chevron and info were found but before title_open is
      // searched.
      ConstraintLayout productInfo = (ConstraintLayout) rootView;

      id = R.id.title_open;
      TextView titleOpen = ViewBindings.findChildViewById(rootView, id);
      if (titleOpen == null) {
        break missingId;
      }

      // The root is cast again here, yielding the same object already held in productInfo.
      return new ItemInfosBinding((ConstraintLayout) rootView, chevron, info, productInfo,
          titleOpen);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
