/*
 * Builds a typed holder for the fragment_orders_history layout, whose root is a RelativeLayout.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds eleven child
 * views by id and reuses the root itself for the favoritesContent field. It throws a
 * NullPointerException naming the first id not found, and calls the private constructor only when
 * all lookups succeed.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;

/**
 * A view binding class for the layout file fragment_orders_history.xml.
 */
public final class FragmentOrdersHistoryBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is the same object stored in favoritesContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarWebviewAccount;

  @NonNull
  public final CardView backButtonOrders;

  @NonNull
  public final CustomButton discoverButton;

  @NonNull
  public final TextView emptyOrdersText;

  @NonNull
  public final RelativeLayout favoritesContent;

  @NonNull
  public final ConstraintLayout ordersContent;

  @NonNull
  public final LinearLayout ordersEmpty;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final ConstraintLayout progressWebview;

  @NonNull
  public final Toolbar toolbarWebviewAccount;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final LinearLayout webviewLayout;

  /**
   * bind passes the root for both rootView and favoritesContent, so the two fields always refer to
   * one view.
   */
  private FragmentOrdersHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarWebviewAccount, @NonNull CardView backButtonOrders,
      @NonNull CustomButton discoverButton, @NonNull TextView emptyOrdersText,
      @NonNull RelativeLayout favoritesContent, @NonNull ConstraintLayout ordersContent,
      @NonNull LinearLayout ordersEmpty, @NonNull RecyclerView ordersList,
      @NonNull ConstraintLayout progressWebview, @NonNull Toolbar toolbarWebviewAccount,
      @NonNull TextView viewTitle, @NonNull LinearLayout webviewLayout) {
    this.rootView = rootView;
    this.appBarWebviewAccount = appBarWebviewAccount;
    this.backButtonOrders = backButtonOrders;
    this.discoverButton = discoverButton;
    this.emptyOrdersText = emptyOrdersText;
    this.favoritesContent = favoritesContent;
    this.ordersContent = ordersContent;
    this.ordersEmpty = ordersEmpty;
    this.ordersList = ordersList;
    this.progressWebview = progressWebview;
    this.toolbarWebviewAccount = toolbarWebviewAccount;
    this.viewTitle = viewTitle;
    this.webviewLayout = webviewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes inflate return the layout root, which bind needs; the root is added
   * to the parent only when attachToParent is true, and that path requires a non-null parent.
   */
  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_orders_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root of an inflated fragment_orders_history layout; the root must be a
   * RelativeLayout for both its uses in this method.
   */
  @NonNull
  public static FragmentOrdersHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id holding the failing id, skipping the
    // return and reaching the error code below.
    missingId: {
      id = R.id.app_bar_webview_account;
      // findChildViewById searches the root's descendants only, which is why the favorites_content
      // root cannot be found this way and is taken by a cast instead.
      AppBarLayout appBarWebviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (appBarWebviewAccount == null) {
        break missingId;
      }

      id = R.id.back_button_orders;
      CardView backButtonOrders = ViewBindings.findChildViewById(rootView, id);
      if (backButtonOrders == null) {
        break missingId;
      }

      id = R.id.discover_button;
      CustomButton discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.empty_orders_text;
      TextView emptyOrdersText = ViewBindings.findChildViewById(rootView, id);
      if (emptyOrdersText == null) {
        break missingId;
      }

      // The root view itself carries the favorites_content id.
      RelativeLayout favoritesContent = (RelativeLayout) rootView;

      // The root step sets no id, so id still holds empty_orders_text until this line; a root that
      // is not a RelativeLayout fails that cast with ClassCastException, not with the missing-view
      // message.
      id = R.id.orders_content;
      ConstraintLayout ordersContent = ViewBindings.findChildViewById(rootView, id);
      if (ordersContent == null) {
        break missingId;
      }

      id = R.id.orders_empty;
      LinearLayout ordersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ordersEmpty == null) {
        break missingId;
      }

      id = R.id.orders_list;
      RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
      if (ordersList == null) {
        break missingId;
      }

      id = R.id.progress_webview;
      ConstraintLayout progressWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressWebview == null) {
        break missingId;
      }

      id = R.id.toolbar_webview_account;
      Toolbar toolbarWebviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebviewAccount == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.webview_layout;
      LinearLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as favoritesContent, matching the two
      // constructor parameters.
      return new FragmentOrdersHistoryBinding(favoritesContent, appBarWebviewAccount,
          backButtonOrders, discoverButton, emptyOrdersText, favoritesContent, ordersContent,
          ordersEmpty, ordersList, progressWebview, toolbarWebviewAccount, viewTitle, webviewLayout);
    }
    // For example, if orders_list is missing, the name ends in id/orders_list, since the lookups
    // before it have already passed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here stops a binding with a null view from ever being built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
