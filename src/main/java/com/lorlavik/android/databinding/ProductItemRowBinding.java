/*
 * Gives typed access to the views of the product_item_row layout: a favourite button, an image
 * gallery pager with its tab strip, an image, three text views and two inner layouts. inflate
 * builds the tree and calls bind. bind resolves each child by ID in field-name order, takes
 * productItem from the root itself, and returns a complete instance. If any lookup returns null,
 * bind instead throws a NullPointerException naming the first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.lorlavik.android.R;

public final class ProductItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton favButton;

  @NonNull
  public final ViewPager galleryViewpager;

  @NonNull
  public final ConstraintLayout imageBlock;

  @NonNull
  public final ImageView imageProductItem;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout linearProduct;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newProduct;

  /**
   * Refers to the same object as rootView, set from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout productItem;

  @NonNull
  public final TabLayout tablayoutGallery;

  /**
   * Stores its arguments without checks. The constructor is private and called only from bind, so
   * non-null values rest on bind's null tests.
   */
  private ProductItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton favButton, @NonNull ViewPager galleryViewpager,
      @NonNull ConstraintLayout imageBlock, @NonNull ImageView imageProductItem,
      @NonNull TextView label, @NonNull LinearLayout linearProduct, @NonNull TextView name,
      @NonNull TextView newProduct, @NonNull ConstraintLayout productItem,
      @NonNull TabLayout tablayoutGallery) {
    this.rootView = rootView;
    this.favButton = favButton;
    this.galleryViewpager = galleryViewpager;
    this.imageBlock = imageBlock;
    this.imageProductItem = imageProductItem;
    this.label = label;
    this.linearProduct = linearProduct;
    this.name = name;
    this.newProduct = newProduct;
    this.productItem = productItem;
    this.tablayoutGallery = tablayoutGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because the inflater never attaches. parent is passed
    // only for layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.product_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemRowBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that is missing.
    int id;
    // Nine lookups run in field-name order, and the first null ends the search. If both label and
    // name are absent, label is checked first, so the message names id/label.
    missingId: {
      id = R.id.fav_button;
      FloatingActionButton favButton = ViewBindings.findChildViewById(rootView, id);
      if (favButton == null) {
        break missingId;
      }

      id = R.id.gallery_viewpager;
      ViewPager galleryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewpager == null) {
        break missingId;
      }

      id = R.id.image_block;
      ConstraintLayout imageBlock = ViewBindings.findChildViewById(rootView, id);
      if (imageBlock == null) {
        break missingId;
      }

      id = R.id.image_product_item;
      ImageView imageProductItem = ViewBindings.findChildViewById(rootView, id);
      if (imageProductItem == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.linear_product;
      LinearLayout linearProduct = ViewBindings.findChildViewById(rootView, id);
      if (linearProduct == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_product;
      TextView newProduct = ViewBindings.findChildViewById(rootView, id);
      if (newProduct == null) {
        break missingId;
      }

      // Comes before the tablayout_gallery lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, even if the tab layout is also absent.
      ConstraintLayout productItem = (ConstraintLayout) rootView;

      id = R.id.tablayout_gallery;
      TabLayout tablayoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutGallery == null) {
        break missingId;
      }

      return new ProductItemRowBinding((ConstraintLayout) rootView, favButton, galleryViewpager,
          imageBlock, imageProductItem, label, linearProduct, name, newProduct, productItem,
          tablayoutGallery);
    }
    // Turns the int ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
