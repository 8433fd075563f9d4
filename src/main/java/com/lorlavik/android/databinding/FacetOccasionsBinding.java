/*
 * Binds the facet_occasions layout to typed fields so callers do not search for its views by id.
 * The inflate path and the bind path meet in bind, which walks the required ids in a set order. On
 * success it returns a binding whose fields all point at live views of that tree. On the first
 * absent id it stops and throws, with the resource name of that id in the message. getRoot hands
 * back the same root that fills facetOccasions.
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

public final class FacetOccasionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronFacetOccasions;

  /**
   * Refers to the root view, not a child; bind assigns it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout facetOccasions;

  @NonNull
  public final ConstraintLayout facetOccasionsLayout;

  @NonNull
  public final RecyclerView facetsListOccasions;

  @NonNull
  public final TextView spaceFacetOccasions;

  @NonNull
  public final TextView titleOccasions;

  private FacetOccasionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronFacetOccasions, @NonNull ConstraintLayout facetOccasions,
      @NonNull ConstraintLayout facetOccasionsLayout, @NonNull RecyclerView facetsListOccasions,
      @NonNull TextView spaceFacetOccasions, @NonNull TextView titleOccasions) {
    this.rootView = rootView;
    this.chevronFacetOccasions = chevronFacetOccasions;
    this.facetOccasions = facetOccasions;
    this.facetOccasionsLayout = facetOccasionsLayout;
    this.facetsListOccasions = facetsListOccasions;
    this.spaceFacetOccasions = spaceFacetOccasions;
    this.titleOccasions = titleOccasions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetOccasionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetOccasionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when a parent is given; that parent only shapes the
    // layout parameters of the root.
    View root = inflater.inflate(R.layout.facet_occasions, parent, false);
    // Attaching is a plain addView on parent, so it must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetOccasionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order and each sets id first, so a break leaves id equal to the first
    // missing view's id; for example, if both the list and the title are absent,
    // facets_list_occasions is the one reported.
    missingId: {
      id = R.id.chevron_facet_occasions;
      ImageView chevronFacetOccasions = ViewBindings.findChildViewById(rootView, id);
      if (chevronFacetOccasions == null) {
        break missingId;
      }

      // No search is needed for the root, and a root of the wrong type throws ClassCastException
      // here, after the chevron lookup has already succeeded.
      ConstraintLayout facetOccasions = (ConstraintLayout) rootView;

      id = R.id.facet_occasions_layout;
      ConstraintLayout facetOccasionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (facetOccasionsLayout == null) {
        break missingId;
      }

      id = R.id.facets_list_occasions;
      RecyclerView facetsListOccasions = ViewBindings.findChildViewById(rootView, id);
      if (facetsListOccasions == null) {
        break missingId;
      }

      id = R.id.space_facet_occasions;
      TextView spaceFacetOccasions = ViewBindings.findChildViewById(rootView, id);
      if (spaceFacetOccasions == null) {
        break missingId;
      }

      id = R.id.title_occasions;
      TextView titleOccasions = ViewBindings.findChildViewById(rootView, id);
      if (titleOccasions == null) {
        break missingId;
      }

      // All required views were found, so every field of the new binding is non-null.
      return new FacetOccasionsBinding((ConstraintLayout) rootView, chevronFacetOccasions,
          facetOccasions, facetOccasionsLayout, facetsListOccasions, spaceFacetOccasions,
          titleOccasions);
    }
    // Converts the missing id to its resource name so the exception text identifies the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
