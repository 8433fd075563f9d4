/*
 * Maps the carousel_product_item layout onto typed fields: a content container, the fav_button, an
 * image with its card, and an under_title text. bind looks up four descendants by ID in a fixed
 * order, takes the LinearLayout root as carouselItem, and passes all of them to the private
 * constructor. The first lookup that returns null aborts with a NullPointerException naming that
 * ID. The inflate overloads only create the tree and hand it to bind.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorlavik.android.R;

public final class CarouselProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carouselContent;

  /**
   * Same object as rootView, so both references point at one view.
   */
  @NonNull
  public final LinearLayout carouselItem;

  @NonNull
  public final FloatingActionButton favButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageContent;

  @NonNull
  public final TextView underTitle;

  private CarouselProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carouselContent, @NonNull LinearLayout carouselItem,
      @NonNull FloatingActionButton favButton, @NonNull ImageView image,
      @NonNull CardView imageContent, @NonNull TextView underTitle) {
    this.rootView = rootView;
    this.carouselContent = carouselContent;
    this.carouselItem = carouselItem;
    this.favButton = favButton;
    this.image = image;
    this.imageContent = imageContent;
    this.underTitle = underTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root of the layout comes back, not parent; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.carousel_product_item, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselProductItemBinding bind(@NonNull View rootView) {
    int id;
    // carousel_content is checked before the root cast, so if it is absent the
    // NullPointerException is thrown before any cast runs.
    missingId: {
      id = R.id.carousel_content;
      LinearLayout carouselContent = ViewBindings.findChildViewById(rootView, id);
      if (carouselContent == null) {
        break missingId;
      }

      // The root is taken directly because the child search never matches the root itself; this
      // step leaves id at R.id.carousel_content.
      LinearLayout carouselItem = (LinearLayout) rootView;

      id = R.id.fav_button;
      FloatingActionButton favButton = ViewBindings.findChildViewById(rootView, id);
      if (favButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_content;
      CardView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.under_title;
      TextView underTitle = ViewBindings.findChildViewById(rootView, id);
      if (underTitle == null) {
        break missingId;
      }

      // rootView and carouselItem both receive the same LinearLayout.
      return new CarouselProductItemBinding((LinearLayout) rootView, carouselContent, carouselItem,
          favButton, image, imageContent, underTitle);
    }
    // Reports the ID assigned just before the failing lookup, by resource name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
