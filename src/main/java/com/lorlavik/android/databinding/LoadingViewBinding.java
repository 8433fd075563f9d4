/*
 * Binds the loading_view layout, whose only bound view is its ConstraintLayout root, exposed both
 * through getRoot and as progressList. No child lookups are made, so bind cannot fail with a
 * missing-id error; it only checks for a null root and casts it.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlavik.android.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout progressList;

  private LoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout progressList) {
    this.rootView = rootView;
    this.progressList = progressList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // With no lookup to touch the view before the cast, this explicit check is what produces a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout progressList = (ConstraintLayout) rootView;

    return new LoadingViewBinding((ConstraintLayout) rootView, progressList);
  }
}
