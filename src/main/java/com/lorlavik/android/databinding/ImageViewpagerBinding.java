/*
 * Binds the image pager item layout's two children, a WebView and an ImageView, to final fields.
 * inflate inflates the layout and passes its root to bind, which returns an instance only when
 * both children are found and otherwise throws an exception naming the missing id.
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

public final class ImageViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView animationWebview;

  @NonNull
  public final ImageView imageProduct;

  private ImageViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView animationWebview, @NonNull ImageView imageProduct) {
    this.rootView = rootView;
    this.animationWebview = animationWebview;
    this.imageProduct = imageProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.image_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewpagerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // animation_webview is checked first, so if both children are absent only it is reported.
    missingId: {
      id = R.id.animation_webview;
      WebView animationWebview = ViewBindings.findChildViewById(rootView, id);
      if (animationWebview == null) {
        break missingId;
      }

      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ImageViewpagerBinding((ConstraintLayout) rootView, animationWebview, imageProduct);
    }
    // The message carries the full package:id/entry name from getResourceName, not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
