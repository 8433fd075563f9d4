/*
 * Wraps the products screen layout in an object whose final fields reference its app bar, list,
 * progress and empty-state views, so callers can work with them without id lookups. The short
 * inflate overload delegates to the full one, which inflates fragment_products and hands the root
 * to bind. bind checks children in a fixed order and reuses the root FrameLayout for one field. It
 * either returns a complete binding or throws an exception naming the first missing id. The
 * instance holds no state beyond these references.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlavik.android.R;

public final class FragmentProductsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView backButton;

  @NonNull
  public final Button btnFilter;

  /**
   * Refers to the same FrameLayout as rootView, since bind takes both from the root.
   */
  @NonNull
  public final FrameLayout contentProduct;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView productsEmpty;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final ProgressBar progressProducts;

  @NonNull
  public final TextView titleSubOccasion;

  @NonNull
  public final Toolbar toolbar;

  private FragmentProductsBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView backButton, @NonNull Button btnFilter,
      @NonNull FrameLayout contentProduct, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView productsEmpty, @NonNull RecyclerView productsList,
      @NonNull ProgressBar progressProducts, @NonNull TextView titleSubOccasion,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.btnFilter = btnFilter;
    this.contentProduct = contentProduct;
    this.coordinatorLayout = coordinatorLayout;
    this.productsEmpty = productsEmpty;
    this.productsList = productsList;
    this.progressProducts = progressProducts;
    this.titleSubOccasion = titleSubOccasion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached and has no parent layout params, so the caller decides where
    // getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that the inflated root, not parent, is what bind
    // receives; attaching happens below when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps past the return straight to the error path, so the constructor runs only after
    // all nine child lookups succeed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      CardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      Button btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      // The root carries this id and the child search starts below it, so the root is cast
      // instead; a root of another type throws ClassCastException here.
      FrameLayout contentProduct = (FrameLayout) rootView;

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.products_empty;
      TextView productsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (productsEmpty == null) {
        break missingId;
      }

      id = R.id.products_list;
      RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.progress_products;
      ProgressBar progressProducts = ViewBindings.findChildViewById(rootView, id);
      if (progressProducts == null) {
        break missingId;
      }

      id = R.id.title_sub_occasion;
      TextView titleSubOccasion = ViewBindings.findChildViewById(rootView, id);
      if (titleSubOccasion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is cast to the appcompat Toolbar at this assignment, so the layout's
      // view with this id must be that class or a subclass.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentProductsBinding((FrameLayout) rootView, appBarLayout, backButton,
          btnFilter, contentProduct, coordinatorLayout, productsEmpty, productsList,
          progressProducts, titleSubOccasion, toolbar);
    }
    // id still holds the value from the failed step; for example, a missing products_list yields a
    // message ending in id/products_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
