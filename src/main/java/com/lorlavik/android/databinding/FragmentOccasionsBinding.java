/*
 * Builds a typed holder for the fragment_occasions layout, whose root is a ConstraintLayout. The
 * inflate overloads inflate the layout and hand its root to bind. bind looks up fourteen child
 * views by id in a fixed order and, at the first one it cannot find, throws a NullPointerException
 * carrying that id's resource name. Only when every lookup succeeds is the private constructor
 * called, so each public field of a built binding refers to a real view.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * A view binding class for the layout file fragment_occasions.xml.
 */
public final class FragmentOccasionsBinding implements ViewBinding {
  /**
   * The layout root, returned unchanged by getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout layoutOccasions;

  @NonNull
  public final ConstraintLayout layoutProductsViewed;

  @NonNull
  public final NestedScrollView nestedOccasions;

  @NonNull
  public final RecyclerView occasionsList;

  @NonNull
  public final RecyclerView productsViewed;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SearchView searchInput;

  @NonNull
  public final CardView searchTerm;

  @NonNull
  public final TextView searchTermText;

  @NonNull
  public final RecyclerView suggestionsList;

  @NonNull
  public final TextView titleCarousel;

  @NonNull
  public final Toolbar toolbarSearch;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate; arguments are
   * stored in field order without checks.
   */
  private FragmentOccasionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull FrameLayout content, @NonNull FrameLayout layoutOccasions,
      @NonNull ConstraintLayout layoutProductsViewed, @NonNull NestedScrollView nestedOccasions,
      @NonNull RecyclerView occasionsList, @NonNull RecyclerView productsViewed,
      @NonNull ProgressBar progress, @NonNull SearchView searchInput, @NonNull CardView searchTerm,
      @NonNull TextView searchTermText, @NonNull RecyclerView suggestionsList,
      @NonNull TextView titleCarousel, @NonNull Toolbar toolbarSearch) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.content = content;
    this.layoutOccasions = layoutOccasions;
    this.layoutProductsViewed = layoutProductsViewed;
    this.nestedOccasions = nestedOccasions;
    this.occasionsList = occasionsList;
    this.productsViewed = productsViewed;
    this.progress = progress;
    this.searchInput = searchInput;
    this.searchTerm = searchTerm;
    this.searchTermText = searchTermText;
    this.suggestionsList = suggestionsList;
    this.titleCarousel = titleCarousel;
    this.toolbarSearch = toolbarSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching; the root then gets no layout
   * params from a container.
   */
  @NonNull
  public static FragmentOccasionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false the inflater returns the layout root itself, which bind needs;
   * attaching is done afterward with addView, and only when attachToParent is true, which requires
   * a non-null parent.
   */
  @NonNull
  public static FragmentOccasionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_occasions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root of an inflated fragment_occasions layout: a root that is not a
   * ConstraintLayout fails the final cast, and one missing any of the fourteen ids fails with the
   * named-id error.
   */
  @NonNull
  public static FragmentOccasionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label lets any failed lookup jump past the return to the error code, with id still set
    // to the id that failed.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches below the root, not the root itself; the target type of the
      // assignment is checked, so a view of another class with this id throws ClassCastException.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_occasions;
      FrameLayout layoutOccasions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOccasions == null) {
        break missingId;
      }

      id = R.id.layout_products_viewed;
      ConstraintLayout layoutProductsViewed = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductsViewed == null) {
        break missingId;
      }

      id = R.id.nested_occasions;
      NestedScrollView nestedOccasions = ViewBindings.findChildViewById(rootView, id);
      if (nestedOccasions == null) {
        break missingId;
      }

      id = R.id.occasions_list;
      // The three lists use distinct ids, occasions_list, products_viewed and suggestions_list, so
      // each field receives its own RecyclerView.
      RecyclerView occasionsList = ViewBindings.findChildViewById(rootView, id);
      if (occasionsList == null) {
        break missingId;
      }

      id = R.id.products_viewed;
      RecyclerView productsViewed = ViewBindings.findChildViewById(rootView, id);
      if (productsViewed == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search_input;
      // The field is the appcompat SearchView, so the layout must use that class under this id; a
      // view of another class fails the assignment.
      SearchView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_term;
      CardView searchTerm = ViewBindings.findChildViewById(rootView, id);
      if (searchTerm == null) {
        break missingId;
      }

      id = R.id.search_term_text;
      TextView searchTermText = ViewBindings.findChildViewById(rootView, id);
      if (searchTermText == null) {
        break missingId;
      }

      id = R.id.suggestions_list;
      RecyclerView suggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsList == null) {
        break missingId;
      }

      id = R.id.title_carousel;
      TextView titleCarousel = ViewBindings.findChildViewById(rootView, id);
      if (titleCarousel == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      // As with the search input, the view under this id must be the appcompat Toolbar class for
      // the assignment to succeed.
      Toolbar toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views; the cast assumes the root
      // is a ConstraintLayout.
      return new FragmentOccasionsBinding((ConstraintLayout) rootView, btnCancel, content,
          layoutOccasions, layoutProductsViewed, nestedOccasions, occasionsList, productsViewed,
          progress, searchInput, searchTerm, searchTermText, suggestionsList, titleCarousel,
          toolbarSearch);
    }
    // getResourceName yields the full name, such as package:id/toolbar_search when the last lookup
    // fails, so the error names the missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps a half-bound object from ever reaching a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
