/*
 * Binds the bottom_sheet_facets layout, whose ConstraintLayout root holds buttons, a CardView, a
 * header layout, a title and four included sections. bind finds each required child by ID. For
 * each included section, it finds the child view and then passes it to that section's own binding
 * class, so the result nests one binding per section. Any absent child stops bind with an
 * exception naming it; otherwise the private constructor stores every view and nested binding
 * once. bottomSheetFacets is the root itself, the same object as rootView.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class BottomSheetFacetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetFacets;

  @NonNull
  public final CardView btnClose;

  @NonNull
  public final Button btnReinit;

  /**
   * Nested binding, not a plain view reference; bind builds it from the child view found under
   * facet_category.
   */
  @NonNull
  public final FacetCategoryBinding facetCategory;

  @NonNull
  public final FacetFormatsBinding facetFormats;

  @NonNull
  public final FacetNbPicturesBinding facetNbPictures;

  @NonNull
  public final FacetOccasionsBinding facetOccasions;

  @NonNull
  public final ConstraintLayout headerFacets;

  @NonNull
  public final Button showProducts;

  @NonNull
  public final TextView titleBottomSheet;

  private BottomSheetFacetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetFacets, @NonNull CardView btnClose,
      @NonNull Button btnReinit, @NonNull FacetCategoryBinding facetCategory,
      @NonNull FacetFormatsBinding facetFormats, @NonNull FacetNbPicturesBinding facetNbPictures,
      @NonNull FacetOccasionsBinding facetOccasions, @NonNull ConstraintLayout headerFacets,
      @NonNull Button showProducts, @NonNull TextView titleBottomSheet) {
    this.rootView = rootView;
    this.bottomSheetFacets = bottomSheetFacets;
    this.btnClose = btnClose;
    this.btnReinit = btnReinit;
    this.facetCategory = facetCategory;
    this.facetFormats = facetFormats;
    this.facetNbPictures = facetNbPictures;
    this.facetOccasions = facetOccasions;
    this.headerFacets = headerFacets;
    this.showProducts = showProducts;
    this.titleBottomSheet = titleBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFacetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFacetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent, when given, only supplies layout params, and attachment is
    // done by addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_facets, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFacetsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out of this block leaves it set to the first
    // absent view in this order, which the code after the block reports.
    missingId: {
      // The root is taken by cast; a root that is not a ConstraintLayout throws ClassCastException
      // here, before any lookup.
      ConstraintLayout bottomSheetFacets = (ConstraintLayout) rootView;

      id = R.id.btn_close;
      CardView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reinit;
      Button btnReinit = ViewBindings.findChildViewById(rootView, id);
      if (btnReinit == null) {
        break missingId;
      }

      id = R.id.facet_category;
      // Found as a plain View; typed access to its contents comes from the nested binding built
      // from it just below.
      View facetCategory = ViewBindings.findChildViewById(rootView, id);
      if (facetCategory == null) {
        break missingId;
      }
      // The null check above has to come first, because the nested bind receives this view as its
      // root. The nested bind also runs before the later lookups here, so any exception it throws
      // surfaces ahead of the checks on header_facets, show_products and title_bottom_sheet.
      FacetCategoryBinding bindingFacetCategory = FacetCategoryBinding.bind(facetCategory);

      id = R.id.facet_formats;
      View facetFormats = ViewBindings.findChildViewById(rootView, id);
      if (facetFormats == null) {
        break missingId;
      }
      // Same pattern as facet_category: null-check the found view, then wrap it in its own
      // binding.
      FacetFormatsBinding bindingFacetFormats = FacetFormatsBinding.bind(facetFormats);

      id = R.id.facet_nb_pictures;
      View facetNbPictures = ViewBindings.findChildViewById(rootView, id);
      if (facetNbPictures == null) {
        break missingId;
      }
      FacetNbPicturesBinding bindingFacetNbPictures = FacetNbPicturesBinding.bind(facetNbPictures);

      id = R.id.facet_occasions;
      View facetOccasions = ViewBindings.findChildViewById(rootView, id);
      if (facetOccasions == null) {
        break missingId;
      }
      FacetOccasionsBinding bindingFacetOccasions = FacetOccasionsBinding.bind(facetOccasions);

      id = R.id.header_facets;
      ConstraintLayout headerFacets = ViewBindings.findChildViewById(rootView, id);
      if (headerFacets == null) {
        break missingId;
      }

      id = R.id.show_products;
      Button showProducts = ViewBindings.findChildViewById(rootView, id);
      if (showProducts == null) {
        break missingId;
      }

      id = R.id.title_bottom_sheet;
      TextView titleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSheet == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeeded and all four nested bindings were
      // built.
      return new BottomSheetFacetsBinding((ConstraintLayout) rootView, bottomSheetFacets, btnClose,
          btnReinit, bindingFacetCategory, bindingFacetFormats, bindingFacetNbPictures,
          bindingFacetOccasions, headerFacets, showProducts, titleBottomSheet);
    }
    // Resource name of the ID left in id, so the message names the view rather than its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
