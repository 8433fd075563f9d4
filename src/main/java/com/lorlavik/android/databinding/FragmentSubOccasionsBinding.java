/*
 * Binds the views of the sub-occasions fragment layout to typed final fields, so callers can use
 * them without repeated id lookups. The inflate overloads inflate the layout and pass its root to
 * bind. Callers that already hold an inflated view call bind directly. bind resolves each required
 * child in a fixed order and either builds a fully populated instance or throws an exception
 * naming the first absent id. The instance keeps only these references, so it is tied to the one
 * view tree it was built from.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorlavik.android.R;

public final class FragmentSubOccasionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView backButton;

  @NonNull
  public final ImageView backgroundColorHeaderSubOccasions;

  @NonNull
  public final LinearLayout blockError;

  @NonNull
  public final FrameLayout contentProducts;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView imageHeaderSubOccasions;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RecyclerView subOccasionsList;

  @NonNull
  public final TextView titleOccasion;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitleOccasion;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private FragmentSubOccasionsBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView backButton,
      @NonNull ImageView backgroundColorHeaderSubOccasions, @NonNull LinearLayout blockError,
      @NonNull FrameLayout contentProducts, @NonNull TextView errorText,
      @NonNull ImageView imageHeaderSubOccasions, @NonNull ProgressBar progress,
      @NonNull NestedScrollView scroll, @NonNull RecyclerView subOccasionsList,
      @NonNull TextView titleOccasion, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView toolbarTitleOccasion) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.backgroundColorHeaderSubOccasions = backgroundColorHeaderSubOccasions;
    this.blockError = blockError;
    this.contentProducts = contentProducts;
    this.errorText = errorText;
    this.imageHeaderSubOccasions = imageHeaderSubOccasions;
    this.progress = progress;
    this.scroll = scroll;
    this.subOccasionsList = subOccasionsList;
    this.titleOccasion = titleOccasion;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitleOccasion = toolbarTitleOccasion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubOccasionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubOccasionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type. Passing false
    // keeps the returned view the layout root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_sub_occasions, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubOccasionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the id that failed;
    // only the return inside the block skips the throw below.
    missingId: {
      // Check order decides what is reported: with both back_button and progress absent, only
      // back_button is named, because the first break ends the lookups.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      CardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background_color_header_sub_occasions;
      ImageView backgroundColorHeaderSubOccasions = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorHeaderSubOccasions == null) {
        break missingId;
      }

      id = R.id.block_error;
      LinearLayout blockError = ViewBindings.findChildViewById(rootView, id);
      if (blockError == null) {
        break missingId;
      }

      // The root view itself serves as contentProducts, so it is cast from rootView rather than
      // searched among descendants; a root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout contentProducts = (FrameLayout) rootView;

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.image_header_sub_occasions;
      ImageView imageHeaderSubOccasions = ViewBindings.findChildViewById(rootView, id);
      if (imageHeaderSubOccasions == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sub_occasions_list;
      RecyclerView subOccasionsList = ViewBindings.findChildViewById(rootView, id);
      if (subOccasionsList == null) {
        break missingId;
      }

      id = R.id.title_occasion;
      TextView titleOccasion = ViewBindings.findChildViewById(rootView, id);
      if (titleOccasion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title_occasion;
      TextView toolbarTitleOccasion = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleOccasion == null) {
        break missingId;
      }

      return new FragmentSubOccasionsBinding((FrameLayout) rootView, appBarLayout, backButton,
          backgroundColorHeaderSubOccasions, blockError, contentProducts, errorText,
          imageHeaderSubOccasions, progress, scroll, subOccasionsList, titleOccasion, toolbar,
          toolbarLayout, toolbarTitleOccasion);
    }
    // getResourceName turns the integer id into a name of the form package:id/entry, for example
    // ending in id/toolbar_layout, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before the constructor runs, so no partly filled binding ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
