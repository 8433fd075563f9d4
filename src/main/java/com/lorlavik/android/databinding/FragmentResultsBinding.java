/*
 * Binds the search results layout to typed fields, one of which is itself a binding for an
 * included bottom sheet of facets. inflate loads fragment_results and passes the root to bind.
 * bind resolves thirteen children in order and takes the root FrameLayout for one field. The
 * included sheet is checked for presence, then wrapped with its own binding class. Any missing
 * child ends in an exception that names its id; otherwise a full instance is returned with every
 * reference set once.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class FragmentResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView backButton;

  /**
   * Holds a nested binding rather than a view, so the sheet's inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final BottomSheetFacetsBinding bottomSheetFacets;

  @NonNull
  public final Button btnFacet;

  @NonNull
  public final TextView createCardText;

  @NonNull
  public final TextView createCardTitle;

  @NonNull
  public final Button emptyButton;

  @NonNull
  public final ConstraintLayout emptyResult;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ImageView ghost;

  /**
   * Same object as rootView; bind reads both from the root.
   */
  @NonNull
  public final FrameLayout layoutResults;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleSearch;

  private FragmentResultsBinding(@NonNull FrameLayout rootView, @NonNull CardView backButton,
      @NonNull BottomSheetFacetsBinding bottomSheetFacets, @NonNull Button btnFacet,
      @NonNull TextView createCardText, @NonNull TextView createCardTitle,
      @NonNull Button emptyButton, @NonNull ConstraintLayout emptyResult,
      @NonNull TextView emptyText, @NonNull TextView emptyTitle, @NonNull ImageView ghost,
      @NonNull FrameLayout layoutResults, @NonNull RecyclerView resultList,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitleSearch) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomSheetFacets = bottomSheetFacets;
    this.btnFacet = btnFacet;
    this.createCardText = createCardText;
    this.createCardTitle = createCardTitle;
    this.emptyButton = emptyButton;
    this.emptyResult = emptyResult;
    this.emptyText = emptyText;
    this.emptyTitle = emptyTitle;
    this.ghost = ghost;
    this.layoutResults = layoutResults;
    this.resultList = resultList;
    this.toolbar = toolbar;
    this.toolbarTitleSearch = toolbarTitleSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean no layout params from a parent and no attachment; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated root, which bind needs; when
    // attachToParent is true the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break here leaves it at the first absent view in this
    // order.
    missingId: {
      id = R.id.back_button;
      CardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_facets;
      // Looked up as a plain View because it is the root of the included layout; the null check
      // runs first, so a missing include is reported under bottom_sheet_facets.
      View bottomSheetFacets = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFacets == null) {
        break missingId;
      }
      // An exception thrown inside this call propagates straight out of this method, not through
      // the missing-id path below.
      BottomSheetFacetsBinding binding_bottomSheetFacets = BottomSheetFacetsBinding.bind(bottomSheetFacets);

      id = R.id.btn_facet;
      Button btnFacet = ViewBindings.findChildViewById(rootView, id);
      if (btnFacet == null) {
        break missingId;
      }

      id = R.id.create_card_text;
      TextView createCardText = ViewBindings.findChildViewById(rootView, id);
      if (createCardText == null) {
        break missingId;
      }

      id = R.id.create_card_title;
      TextView createCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (createCardTitle == null) {
        break missingId;
      }

      id = R.id.empty_button;
      Button emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_result;
      ConstraintLayout emptyResult = ViewBindings.findChildViewById(rootView, id);
      if (emptyResult == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.ghost;
      ImageView ghost = ViewBindings.findChildViewById(rootView, id);
      if (ghost == null) {
        break missingId;
      }

      // The root carries this id and findChildViewById only searches below it, so the root is cast
      // directly and id is left as it was.
      FrameLayout layoutResults = (FrameLayout) rootView;

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_search;
      TextView toolbarTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleSearch == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts refer to the same FrameLayout.
      return new FragmentResultsBinding((FrameLayout) rootView, backButton,
          binding_bottomSheetFacets, btnFacet, createCardText, createCardTitle, emptyButton,
          emptyResult, emptyText, emptyTitle, ghost, layoutResults, resultList, toolbar,
          toolbarTitleSearch);
    }
    // getResourceName turns the stored id into its full resource name, so a missing ghost yields a
    // message ending in id/ghost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
