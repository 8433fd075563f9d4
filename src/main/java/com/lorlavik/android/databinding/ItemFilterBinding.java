/*
 * Gives typed access to the item_filter layout, whose root is a ConstraintLayout. bind searches
 * five children by ID in a fixed order and reuses the root itself as toggleFilters, so getRoot()
 * and toggleFilters return the same object. A missing child stops the search and raises a
 * NullPointerException naming that child's resource ID. Both inflate overloads reach bind after
 * inflating the layout.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronFilter;

  @NonNull
  public final ConstraintLayout filter;

  @NonNull
  public final TextView spacerBeforeFilter;

  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final TextView titleOpenFilter;

  /**
   * Same object as rootView. bind assigns the root here instead of looking it up by ID.
   */
  @NonNull
  public final ConstraintLayout toggleFilters;

  private ItemFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevronFilter,
                            @NonNull ConstraintLayout filter, @NonNull TextView spacerBeforeFilter,
                            @NonNull RecyclerView tagsList, @NonNull TextView titleOpenFilter,
                            @NonNull ConstraintLayout toggleFilters) {
    this.rootView = rootView;
    this.chevronFilter = chevronFilter;
    this.filter = filter;
    this.spacerBeforeFilter = spacerBeforeFilter;
    this.tagsList = tagsList;
    this.titleOpenFilter = titleOpenFilter;
    this.toggleFilters = toggleFilters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies LayoutParams. A true
    // attachToParent then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: chevron_filter, filter, spacer_before_filter, tags_list,
    // title_open_filter. The first null result leaves its ID in id and ends the block. With only
    // tags_list absent, the first three succeed and the message names tags_list.
    missingId: {
      id = R.id.chevron_filter;
      ImageView chevronFilter = ViewBindings.findChildViewById(rootView, id);
      if (chevronFilter == null) {
        break missingId;
      }

      id = R.id.filter;
      ConstraintLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.spacer_before_filter;
      TextView spacerBeforeFilter = ViewBindings.findChildViewById(rootView, id);
      if (spacerBeforeFilter == null) {
        break missingId;
      }

      id = R.id.tags_list;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      id = R.id.title_open_filter;
      TextView titleOpenFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleOpenFilter == null) {
        break missingId;
      }

      // Assigned only after all five lookups succeed. A root of the wrong type therefore fails
      // here with ClassCastException, not with the missing-view exception.
      ConstraintLayout toggleFilters = (ConstraintLayout) rootView;

      return new ItemFilterBinding((ConstraintLayout) rootView, chevronFilter, filter,
          spacerBeforeFilter, tagsList, titleOpenFilter, toggleFilters);
    }
    // Builds the message from the resource name of the ID that failed, not the integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
