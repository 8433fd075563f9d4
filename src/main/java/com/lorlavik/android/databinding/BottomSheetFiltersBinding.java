/*
 * Binds the bottom_sheet_filters layout, whose root is a CoordinatorLayout and whose other views
 * are all looked up beneath it by ID. inflate builds the tree and calls bind. bind finds every
 * required child and wraps the included order_filter section in its own binding. It then returns a
 * complete binding, or throws naming the first absent child.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class BottomSheetFiltersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A child found by ID, not the root itself; the root is the CoordinatorLayout kept in rootView.
   */
  @NonNull
  public final ConstraintLayout bottomSheetFilters;

  @NonNull
  public final CardView btnClose;

  @NonNull
  public final Button btnReinit;

  @NonNull
  public final RecyclerView filtersList;

  @NonNull
  public final ConstraintLayout headerFilter;

  /**
   * Nested binding created in bind from the view found under order_filter.
   */
  @NonNull
  public final OrderFilterBinding orderFilter;

  @NonNull
  public final Button showProducts;

  @NonNull
  public final TextView titleBottomSheet;

  private BottomSheetFiltersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheetFilters, @NonNull CardView btnClose,
      @NonNull Button btnReinit, @NonNull RecyclerView filtersList,
      @NonNull ConstraintLayout headerFilter, @NonNull OrderFilterBinding orderFilter,
      @NonNull Button showProducts, @NonNull TextView titleBottomSheet) {
    this.rootView = rootView;
    this.bottomSheetFilters = bottomSheetFilters;
    this.btnClose = btnClose;
    this.btnReinit = btnReinit;
    this.filtersList = filtersList;
    this.headerFilter = headerFilter;
    this.orderFilter = orderFilter;
    this.showProducts = showProducts;
    this.titleBottomSheet = titleBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false; parent only informs the root's layout params, and attachment, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.bottom_sheet_filters, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so the ID reported after a break is the first
      // absent one; bottom_sheet_filters is checked first, so it is reported ahead of any other
      // absent view.
      id = R.id.bottom_sheet_filters;
      ConstraintLayout bottomSheetFilters = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilters == null) {
        break missingId;
      }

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

      id = R.id.filters_list;
      RecyclerView filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.header_filter;
      ConstraintLayout headerFilter = ViewBindings.findChildViewById(rootView, id);
      if (headerFilter == null) {
        break missingId;
      }

      id = R.id.order_filter;
      // Looked up as a plain View and null-checked, and only then given to the nested bind as its
      // root.
      View orderFilter = ViewBindings.findChildViewById(rootView, id);
      if (orderFilter == null) {
        break missingId;
      }
      // Runs before show_products and title_bottom_sheet are checked, so an exception from the
      // nested bind would surface ahead of them.
      OrderFilterBinding binding_orderFilter = OrderFilterBinding.bind(orderFilter);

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

      // The root is cast only here, after all eight lookups succeeded; a root that is not a
      // CoordinatorLayout then throws ClassCastException.
      return new BottomSheetFiltersBinding((CoordinatorLayout) rootView, bottomSheetFilters,
          btnClose, btnReinit, filtersList, headerFilter, binding_orderFilter, showProducts,
          titleBottomSheet);
    }
    // Turns the integer left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
