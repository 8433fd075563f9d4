/*
 * Binds the layout_bottom_sheet_gallery_buttons layout: a LinearLayout root with a
 * MaterialCardView under select_image_btn and a TextView under title. inflate builds the views,
 * and bind finds both, throwing on the first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.lorlavik.android.R;

public final class LayoutBottomSheetGalleryButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView selectImageBtn;

  @NonNull
  public final TextView title;

  private LayoutBottomSheetGalleryButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView selectImageBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.selectImageBtn = selectImageBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetGalleryButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetGalleryButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent supplies layout params during inflation, while attaching is deferred to addView.
    // That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_gallery_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetGalleryButtonsBinding bind(@NonNull View rootView) {
    // Ids are checked in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.select_image_btn;
      MaterialCardView selectImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectImageBtn == null) {
        break missingId;
      }

      // The search covers only descendants of this root, so a view with id title elsewhere on the
      // screen is not picked up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutBottomSheetGalleryButtonsBinding((LinearLayout) rootView, selectImageBtn,
          title);
    }
    // Example: if select_image_btn is absent, id is still R.id.select_image_btn here and title is
    // never looked up. The exception text is the fixed prefix followed by that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
