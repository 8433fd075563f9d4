/*
 * Binds the facet_category layout to typed fields: a chevron icon, an inner layout, a RecyclerView
 * list, two text views, and the ConstraintLayout root, which also serves as facetCategory. bind
 * checks five descendant IDs in a fixed order, casting the root between the first and second
 * lookup. The first lookup that returns null stops binding with a NullPointerException naming that
 * ID. The inflate overloads only build the tree and hand it to bind.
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

public final class FacetCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronFacetCategory;

  /**
   * Same object as rootView; bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout facetCategory;

  /**
   * A descendant found under facet_category_layout, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout facetCategoryLayout;

  @NonNull
  public final RecyclerView facetsListCategory;

  @NonNull
  public final TextView spaceFacetCategory;

  @NonNull
  public final TextView titleCategory;

  private FacetCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronFacetCategory, @NonNull ConstraintLayout facetCategory,
      @NonNull ConstraintLayout facetCategoryLayout, @NonNull RecyclerView facetsListCategory,
      @NonNull TextView spaceFacetCategory, @NonNull TextView titleCategory) {
    this.rootView = rootView;
    this.chevronFacetCategory = chevronFacetCategory;
    this.facetCategory = facetCategory;
    this.facetCategoryLayout = facetCategoryLayout;
    this.facetsListCategory = facetsListCategory;
    this.spaceFacetCategory = spaceFacetCategory;
    this.titleCategory = titleCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root, not parent, while parent
    // supplies layout params.
    View root = inflater.inflate(R.layout.facet_category, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // chevron_facet_category is checked first, so it is reported even if later IDs are also
      // missing.
      id = R.id.chevron_facet_category;
      ImageView chevronFacetCategory = ViewBindings.findChildViewById(rootView, id);
      if (chevronFacetCategory == null) {
        break missingId;
      }

      // The root is taken directly because the child search only looks at descendants; this step
      // leaves id at R.id.chevron_facet_category and throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout facetCategory = (ConstraintLayout) rootView;

      id = R.id.facet_category_layout;
      ConstraintLayout facetCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (facetCategoryLayout == null) {
        break missingId;
      }

      id = R.id.facets_list_category;
      RecyclerView facetsListCategory = ViewBindings.findChildViewById(rootView, id);
      if (facetsListCategory == null) {
        break missingId;
      }

      id = R.id.space_facet_category;
      TextView spaceFacetCategory = ViewBindings.findChildViewById(rootView, id);
      if (spaceFacetCategory == null) {
        break missingId;
      }

      id = R.id.title_category;
      TextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      // rootView and facetCategory both receive the same ConstraintLayout.
      return new FacetCategoryBinding((ConstraintLayout) rootView, chevronFacetCategory,
          facetCategory, facetCategoryLayout, facetsListCategory, spaceFacetCategory, titleCategory);
    }
    // id holds the ID assigned just before the failing lookup and is reported here by resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
