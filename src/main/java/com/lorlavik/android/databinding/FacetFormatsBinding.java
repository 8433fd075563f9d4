/*
 * Wraps the facet_formats layout so callers reach its views through typed final fields instead of
 * looking up ids themselves. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves each required child by id in a fixed order and either returns a fully populated
 * binding or throws with the name of the first id it could not find. The constructor is private,
 * so bind is the only way to get an instance, and getRoot returns the same root view that bind
 * received.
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

public final class FacetFormatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronFacetFormats;

  /**
   * Holds the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout facetFormats;

  @NonNull
  public final ConstraintLayout facetFormatsLayout;

  @NonNull
  public final RecyclerView facetsListFormats;

  @NonNull
  public final TextView spaceFacetFormats;

  @NonNull
  public final TextView titleFormats;

  private FacetFormatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronFacetFormats, @NonNull ConstraintLayout facetFormats,
      @NonNull ConstraintLayout facetFormatsLayout, @NonNull RecyclerView facetsListFormats,
      @NonNull TextView spaceFacetFormats, @NonNull TextView titleFormats) {
    this.rootView = rootView;
    this.chevronFacetFormats = chevronFacetFormats;
    this.facetFormats = facetFormats;
    this.facetFormatsLayout = facetFormatsLayout;
    this.facetsListFormats = facetsListFormats;
    this.spaceFacetFormats = spaceFacetFormats;
    this.titleFormats = titleFormats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetFormatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root is left detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetFormatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent only supplies layout parameters,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.facet_formats, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetFormatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break carries out the id of the view that
    // was null; when several are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.chevron_facet_formats;
      ImageView chevronFacetFormats = ViewBindings.findChildViewById(rootView, id);
      if (chevronFacetFormats == null) {
        break missingId;
      }

      // The root fills this field without a lookup, so it has no id to report; a root that is not
      // a ConstraintLayout fails here with ClassCastException instead.
      ConstraintLayout facetFormats = (ConstraintLayout) rootView;

      id = R.id.facet_formats_layout;
      ConstraintLayout facetFormatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (facetFormatsLayout == null) {
        break missingId;
      }

      id = R.id.facets_list_formats;
      RecyclerView facetsListFormats = ViewBindings.findChildViewById(rootView, id);
      if (facetsListFormats == null) {
        break missingId;
      }

      id = R.id.space_facet_formats;
      TextView spaceFacetFormats = ViewBindings.findChildViewById(rootView, id);
      if (spaceFacetFormats == null) {
        break missingId;
      }

      id = R.id.title_formats;
      TextView titleFormats = ViewBindings.findChildViewById(rootView, id);
      if (titleFormats == null) {
        break missingId;
      }

      return new FacetFormatsBinding((ConstraintLayout) rootView, chevronFacetFormats, facetFormats,
          facetFormatsLayout, facetsListFormats, spaceFacetFormats, titleFormats);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
