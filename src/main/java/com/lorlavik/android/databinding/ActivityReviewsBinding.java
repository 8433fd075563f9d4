/*
 * Gives the reviews screen typed, non-null access to its back button, rating text, rating stars,
 * review list and total-review count. Both inflate overloads end in bind. bind looks up each child
 * of the given root by id and either builds an immutable binding or throws, naming the first id it
 * could not find. getRoot then returns that same root.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * Typed references to the views of R.layout.activity_reviews.
 */
public final class ActivityReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView backButton;

  @NonNull
  public final TextView rating;

  @NonNull
  public final RatingBar ratingStars;

  @NonNull
  public final RecyclerView reviewsList;

  @NonNull
  public final TextView totalReviews;

  private ActivityReviewsBinding(@NonNull LinearLayout rootView, @NonNull CardView backButton,
      @NonNull TextView rating, @NonNull RatingBar ratingStars, @NonNull RecyclerView reviewsList,
      @NonNull TextView totalReviews) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.rating = rating;
    this.ratingStars = ratingStars;
    this.reviewsList = reviewsList;
    this.totalReviews = totalReviews;
  }

  /**
   * Narrows ViewBinding's View return to LinearLayout, so callers get the root's real type without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes are dropped until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through addView below, never by the inflater. A null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null one ends the block with id still set to it.
    missingId: {
      id = R.id.back_button;
      CardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      RatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      id = R.id.reviews_list;
      RecyclerView reviewsList = ViewBindings.findChildViewById(rootView, id);
      if (reviewsList == null) {
        break missingId;
      }

      id = R.id.total_reviews;
      TextView totalReviews = ViewBindings.findChildViewById(rootView, id);
      if (totalReviews == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityReviewsBinding((LinearLayout) rootView, backButton, rating, ratingStars,
          reviewsList, totalReviews);
    }
    // Only a break reaches this line, since a full pass through the block returns. getResourceName
    // turns the numeric id back into its package:id/entry name. For example, if back_button and
    // rating are found but rating_stars is not, the message names rating_stars.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
