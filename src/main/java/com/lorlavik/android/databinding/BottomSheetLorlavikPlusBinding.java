/*
 * Gives typed access to the views of the bottom_sheet_lorlavik_plus layout. Both inflate overloads
 * end in bind. bind looks up each required child by id in a fixed order and passes the results to
 * the private constructor. The first absent child stops construction with a NullPointerException
 * naming its id. The root view is held twice, as rootView and as layoutLorlavikPlus.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * Binding for bottom_sheet_lorlavik_plus with a ConstraintLayout root; every field is non-null
 * once built.
 */
public final class BottomSheetLorlavikPlusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeLorlavikPlus;

  @NonNull
  public final ImageView iconLorlavikPlus;

  @NonNull
  public final ConstraintLayout layoutLorlavikPlus;

  @NonNull
  public final WebView lorlavikPlusWebview;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private BottomSheetLorlavikPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeLorlavikPlus, @NonNull ImageView iconLorlavikPlus,
      @NonNull ConstraintLayout layoutLorlavikPlus, @NonNull WebView lorlavikPlusWebview) {
    this.rootView = rootView;
    this.closeLorlavikPlus = closeLorlavikPlus;
    this.iconLorlavikPlus = iconLorlavikPlus;
    this.layoutLorlavikPlus = layoutLorlavikPlus;
    this.lorlavikPlusWebview = lorlavikPlusWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLorlavikPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's layout params from the XML, and the
    // root stays detached until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLorlavikPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the root still gets layout params from it, while
    // attaching is done below. attachToParent true needs a non-null parent, as addView is called
    // on it.
    View root = inflater.inflate(R.layout.bottom_sheet_lorlavik_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLorlavikPlusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.close_lorlavik_plus;
      ImageView closeLorlavikPlus = ViewBindings.findChildViewById(rootView, id);
      if (closeLorlavikPlus == null) {
        break missingId;
      }

      id = R.id.icon_lorlavik_plus;
      ImageView iconLorlavikPlus = ViewBindings.findChildViewById(rootView, id);
      if (iconLorlavikPlus == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById only searches below
      // rootView. A root of another type throws ClassCastException here.
      ConstraintLayout layoutLorlavikPlus = (ConstraintLayout) rootView;

      id = R.id.lorlavik_plus_webview;
      WebView lorlavikPlusWebview = ViewBindings.findChildViewById(rootView, id);
      if (lorlavikPlusWebview == null) {
        break missingId;
      }

      return new BottomSheetLorlavikPlusBinding((ConstraintLayout) rootView, closeLorlavikPlus,
          iconLorlavikPlus, layoutLorlavikPlus, lorlavikPlusWebview);
    }
    // Reached only by a break, so id names the first missing view. With the close image present
    // and the icon absent, the message ends in a name of the form package:id/icon_lorlavik_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
