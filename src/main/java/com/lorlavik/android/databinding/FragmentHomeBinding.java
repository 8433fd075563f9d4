/*
 * Binds the fragment_home layout, a LinearLayout root holding an environment selector with a
 * variant tag, an error block with title and text, a progress block, and a scroll view over the
 * content. inflate builds the view tree, and bind finds ten descendants by id, takes the root
 * itself as homeMainView, then calls the private constructor. The first id not found ends the
 * search, and bind throws a NullPointerException naming it. The fields are final and public, and
 * getRoot returns the top view.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView environmentSelector;

  @NonNull
  public final TextView environmentVariantTag;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final LinearLayout homeContent;

  /**
   * Not looked up: this is rootView cast to LinearLayout, so it and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout homeMainView;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final FrameLayout homeView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout progressLayout;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is left null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView environmentSelector, @NonNull TextView environmentVariantTag,
      @NonNull ConstraintLayout errorLayout, @NonNull TextView errorText,
      @NonNull TextView errorTitle, @NonNull LinearLayout homeContent,
      @NonNull LinearLayout homeMainView, @NonNull NestedScrollView homeScrollView,
      @NonNull FrameLayout homeView, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout progressLayout) {
    this.rootView = rootView;
    this.environmentSelector = environmentSelector;
    this.environmentVariantTag = environmentVariantTag;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.errorTitle = errorTitle;
    this.homeContent = homeContent;
    this.homeMainView = homeMainView;
    this.homeScrollView = homeScrollView;
    this.homeView = homeView;
    this.progress = progress;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false no matter what the caller asks. The parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // If the flag is true and the parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched, so the throw after the labeled block can report the
    // view that broke the chain.
    int id;
    missingId: {
      id = R.id.environment_selector;
      CardView environmentSelector = ViewBindings.findChildViewById(rootView, id);
      if (environmentSelector == null) {
        break missingId;
      }

      id = R.id.environment_variant_tag;
      TextView environmentVariantTag = ViewBindings.findChildViewById(rootView, id);
      if (environmentVariantTag == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.home_content;
      LinearLayout homeContent = ViewBindings.findChildViewById(rootView, id);
      if (homeContent == null) {
        break missingId;
      }

      // Placed between the home_content and home_scroll_view lookups without setting id. If the
      // cast fails, a ClassCastException is raised, not the missing-view error.
      LinearLayout homeMainView = (LinearLayout) rootView;

      id = R.id.home_scroll_view;
      NestedScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.home_view;
      FrameLayout homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Reached only if all ten lookups found a view. For example, if progress_layout is the only
      // one absent, every earlier check passes and id ends as R.id.progress_layout.
      return new FragmentHomeBinding((LinearLayout) rootView, environmentSelector,
          environmentVariantTag, errorLayout, errorText, errorTitle, homeContent, homeMainView,
          homeScrollView, homeView, progress, progressLayout);
    }
    // The numeric id is turned into its resource name so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
