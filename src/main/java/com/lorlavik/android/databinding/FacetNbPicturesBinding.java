/*
 * Gives typed access to the views of the facet_nb_pictures layout through final fields that are
 * filled once and never change. inflate builds the tree from the layout resource and always ends
 * in bind, which is also the entry point for a tree that was inflated elsewhere. bind checks five
 * child ids one after another and stops at the first one that is absent. It then throws a
 * NullPointerException carrying that id's resource name, so a partly filled binding is never
 * returned.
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

public final class FacetNbPicturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronFacetNbPictures;

  /**
   * The same object as rootView, taken from the root rather than found among its children.
   */
  @NonNull
  public final ConstraintLayout facetNbPictures;

  @NonNull
  public final ConstraintLayout facetNbPicturesLayout;

  @NonNull
  public final RecyclerView facetsListNbPictures;

  @NonNull
  public final TextView spaceFacetNbPictures;

  @NonNull
  public final TextView titleNbPictures;

  private FacetNbPicturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronFacetNbPictures, @NonNull ConstraintLayout facetNbPictures,
      @NonNull ConstraintLayout facetNbPicturesLayout, @NonNull RecyclerView facetsListNbPictures,
      @NonNull TextView spaceFacetNbPictures, @NonNull TextView titleNbPictures) {
    this.rootView = rootView;
    this.chevronFacetNbPictures = chevronFacetNbPictures;
    this.facetNbPictures = facetNbPictures;
    this.facetNbPicturesLayout = facetNbPicturesLayout;
    this.facetsListNbPictures = facetsListNbPictures;
    this.spaceFacetNbPictures = spaceFacetNbPictures;
    this.titleNbPictures = titleNbPictures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetNbPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetNbPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose so the inflater only reads layout parameters from parent;
    // attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.facet_nb_pictures, parent, false);
    // Calling this with attachToParent true and a null parent would fail at addView, so a parent
    // is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetNbPicturesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block works as a single exit for every failed lookup: id always holds the last
    // id tried, so after a break it names the missing view.
    missingId: {
      id = R.id.chevron_facet_nb_pictures;
      ImageView chevronFacetNbPictures = ViewBindings.findChildViewById(rootView, id);
      if (chevronFacetNbPictures == null) {
        break missingId;
      }

      // Not looked up, so no id can be missing here; the cast throws ClassCastException if the
      // layout's root is some other view type.
      ConstraintLayout facetNbPictures = (ConstraintLayout) rootView;

      id = R.id.facet_nb_pictures_layout;
      ConstraintLayout facetNbPicturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (facetNbPicturesLayout == null) {
        break missingId;
      }

      id = R.id.facets_list_nb_pictures;
      RecyclerView facetsListNbPictures = ViewBindings.findChildViewById(rootView, id);
      if (facetsListNbPictures == null) {
        break missingId;
      }

      id = R.id.space_facet_nb_pictures;
      TextView spaceFacetNbPictures = ViewBindings.findChildViewById(rootView, id);
      if (spaceFacetNbPictures == null) {
        break missingId;
      }

      id = R.id.title_nb_pictures;
      TextView titleNbPictures = ViewBindings.findChildViewById(rootView, id);
      if (titleNbPictures == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, giving the same instance as
      // facetNbPictures.
      return new FacetNbPicturesBinding((ConstraintLayout) rootView, chevronFacetNbPictures,
          facetNbPictures, facetNbPicturesLayout, facetsListNbPictures, spaceFacetNbPictures,
          titleNbPictures);
    }
    // This is reached only by a break, because every successful path returns from inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
