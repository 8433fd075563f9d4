/*
 * Wraps the fragment_account_webview layout, rooted in a RelativeLayout, exposing its app bar,
 * back button card, progress container, toolbar, title text and WebView as final fields. inflate
 * produces the tree and passes it to bind. bind requires each of those six ids to be present under
 * the root, checked in declaration order. The first absent one causes a NullPointerException with
 * its resource name. No field of a returned binding is null, and getRoot yields the RelativeLayout
 * that bind was given.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlavik.android.R;

public final class FragmentAccountWebviewBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarWebviewAccount;

  @NonNull
  public final CardView backButtonWebviewAccount;

  @NonNull
  public final ConstraintLayout progressWebview;

  @NonNull
  public final Toolbar toolbarWebviewAccount;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final WebView webView;

  private FragmentAccountWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarWebviewAccount, @NonNull CardView backButtonWebviewAccount,
      @NonNull ConstraintLayout progressWebview, @NonNull Toolbar toolbarWebviewAccount,
      @NonNull TextView viewTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarWebviewAccount = appBarWebviewAccount;
    this.backButtonWebviewAccount = backButtonWebviewAccount;
    this.progressWebview = progressWebview;
    this.toolbarWebviewAccount = toolbarWebviewAccount;
    this.viewTitle = viewTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; parent only lends layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_account_webview, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each search, so after a break it still holds the id that came back
    // null; ids later in the order are not checked once one fails.
    missingId: {
      id = R.id.app_bar_webview_account;
      AppBarLayout appBarWebviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (appBarWebviewAccount == null) {
        break missingId;
      }

      id = R.id.back_button_webview_account;
      CardView backButtonWebviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWebviewAccount == null) {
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

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after all six views are found, so a root of another
      // type fails here with ClassCastException rather than at the start.
      return new FragmentAccountWebviewBinding((RelativeLayout) rootView, appBarWebviewAccount,
          backButtonWebviewAccount, progressWebview, toolbarWebviewAccount, viewTitle, webView);
    }
    // Builds the message from the resource name of the id that was last tried, which is the one
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
