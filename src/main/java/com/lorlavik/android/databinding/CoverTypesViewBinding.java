/*
 * Wraps the cover_types_view layout, a LinearLayout holding two CustomButton views with IDs
 * hard_cover and soft_cover. bind finds both, hard_cover first, and throws a NullPointerException
 * naming whichever is missing first. inflate creates the tree and forwards it to bind.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;

public final class CoverTypesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton hardCover;

  @NonNull
  public final CustomButton softCover;

  private CoverTypesViewBinding(@NonNull LinearLayout rootView, @NonNull CustomButton hardCover,
      @NonNull CustomButton softCover) {
    this.rootView = rootView;
    this.hardCover = hardCover;
    this.softCover = softCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverTypesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverTypesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root rather than parent; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.cover_types_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverTypesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hard_cover;
      CustomButton hardCover = ViewBindings.findChildViewById(rootView, id);
      if (hardCover == null) {
        break missingId;
      }

      id = R.id.soft_cover;
      CustomButton softCover = ViewBindings.findChildViewById(rootView, id);
      if (softCover == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CoverTypesViewBinding((LinearLayout) rootView, hardCover, softCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
