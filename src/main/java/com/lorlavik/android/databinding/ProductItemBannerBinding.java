/*
 * Exposes the product_item_banner layout, an image under a ConstraintLayout root, as typed fields.
 * inflate builds the views and passes them to bind. bind looks up the single required image and
 * returns a bound instance, or throws a NullPointerException naming the image's ID when it is
 * absent.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ProductItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerSubOccasionImage;

  /**
   * Holds the same object as rootView. It is taken from the root cast, so two fields point at one
   * view.
   */
  @NonNull
  public final ConstraintLayout productsListBanner;

  private ProductItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerSubOccasionImage, @NonNull ConstraintLayout productsListBanner) {
    this.rootView = rootView;
    this.bannerSubOccasionImage = bannerSubOccasionImage;
    this.productsListBanner = productsListBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the view returned is the layout root. addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBannerBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that is missing.
    int id;
    missingId: {
      id = R.id.banner_sub_occasion_image;
      ImageView bannerSubOccasionImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubOccasionImage == null) {
        break missingId;
      }

      // Only one lookup comes before this cast, so banner_sub_occasion_image is the only ID that
      // can ever be reported. A root that is not a ConstraintLayout fails here with
      // ClassCastException instead.
      ConstraintLayout productsListBanner = (ConstraintLayout) rootView;

      return new ProductItemBannerBinding((ConstraintLayout) rootView, bannerSubOccasionImage,
          productsListBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
