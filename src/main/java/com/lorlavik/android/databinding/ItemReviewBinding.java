/*
 * Gives typed access to a review row: the name-and-date label, the rating bar and the review text.
 * inflate builds the row and passes it to bind, which resolves the three ids in order and returns
 * a binding only if all exist. Otherwise it throws NullPointerException naming the first missing
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * Typed references to the views of R.layout.item_review, one customer review.
 */
public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameDateItem;

  @NonNull
  public final RatingBar ratingItem;

  @NonNull
  public final TextView reviewContent;

  private ItemReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView nameDateItem,
      @NonNull RatingBar ratingItem, @NonNull TextView reviewContent) {
    this.rootView = rootView;
    this.nameDateItem = nameDateItem;
    this.ratingItem = ratingItem;
    this.reviewContent = reviewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a parent sets only layout params; the row is added below only if
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup. If rating_item is absent, the block is left with id equal
    // to R.id.rating_item, and that name ends the message.
    missingId: {
      id = R.id.name_date_item;
      TextView nameDateItem = ViewBindings.findChildViewById(rootView, id);
      if (nameDateItem == null) {
        break missingId;
      }

      id = R.id.rating_item;
      RatingBar ratingItem = ViewBindings.findChildViewById(rootView, id);
      if (ratingItem == null) {
        break missingId;
      }

      id = R.id.review_content;
      TextView reviewContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewContent == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type.
      return new ItemReviewBinding((LinearLayout) rootView, nameDateItem, ratingItem,
          reviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
