/*
 * Holds typed references to the views of the navigation layout and builds them either by inflating
 * it or by binding an existing view tree. Both inflate overloads end in bind, which looks up each
 * required child by id and throws a NullPointerException naming the first one not found. The
 * navigationLayout field is the root view itself, cast, rather than a looked-up child, so it and
 * getRoot return the same object.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlavik.android.R;

/**
 * Typed handles to the activity_navigation layout, whose root is a FrameLayout.
 */
public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final BottomNavigationView navigationBottom;

  @NonNull
  public final FrameLayout navigationLayout;

  @NonNull
  public final ViewPager2 navigationPager;

  @NonNull
  public final FrameLayout splashscreen;

  /**
   * Only bind calls this constructor, after every required view has been found.
   */
  private ActivityNavigationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llFooter,
      @NonNull BottomNavigationView navigationBottom, @NonNull FrameLayout navigationLayout,
      @NonNull ViewPager2 navigationPager, @NonNull FrameLayout splashscreen) {
    this.rootView = rootView;
    this.llFooter = llFooter;
    this.navigationBottom = navigationBottom;
    this.navigationLayout = navigationLayout;
    this.navigationPager = navigationPager;
    this.splashscreen = splashscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout params from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent is handled only by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent id in this order is the one reported.
      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.navigation_bottom;
      BottomNavigationView navigationBottom = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottom == null) {
        break missingId;
      }

      // No lookup happens here: the root serves as navigationLayout, so a root that is not a
      // FrameLayout fails with ClassCastException rather than the missing-view error.
      FrameLayout navigationLayout = (FrameLayout) rootView;

      id = R.id.navigation_pager;
      ViewPager2 navigationPager = ViewBindings.findChildViewById(rootView, id);
      if (navigationPager == null) {
        break missingId;
      }

      id = R.id.splashscreen;
      FrameLayout splashscreen = ViewBindings.findChildViewById(rootView, id);
      if (splashscreen == null) {
        break missingId;
      }

      return new ActivityNavigationBinding((FrameLayout) rootView, llFooter, navigationBottom,
          navigationLayout, navigationPager, splashscreen);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
