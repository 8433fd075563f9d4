/*
 * Binds the shared_album_webview layout to typed final fields: a RelativeLayout root holding an
 * AppBarLayout, a Toolbar, a CardView, a ConstraintLayout and two separate WebViews. Callers reach
 * a binding only through bind, either directly with an existing root or through the inflate
 * overloads, which inflate the layout and then bind it. bind resolves the six ids in a fixed
 * order. It leaves the labeled block at the first one that is absent and reports it in a
 * NullPointerException; otherwise it passes all six views, with rootView cast to RelativeLayout,
 * to the private constructor.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlavik.android.R;

public final class SharedAlbumWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarWebviewAccount;

  @NonNull
  public final CardView backButtonWebviewAccount;

  /**
   * A second WebView, distinct from webView below; both are required, so a layout lacking either
   * one fails in bind.
   */
  @NonNull
  public final WebView ghostWebView;

  @NonNull
  public final ConstraintLayout progressWebview;

  @NonNull
  public final Toolbar toolbarWebviewAccount;

  @NonNull
  public final WebView webView;

  private SharedAlbumWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarWebviewAccount,
      @NonNull CardView backButtonWebviewAccount, @NonNull WebView ghostWebView,
      @NonNull ConstraintLayout progressWebview, @NonNull Toolbar toolbarWebviewAccount,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarWebviewAccount = appBarWebviewAccount;
    this.backButtonWebviewAccount = backButtonWebviewAccount;
    this.ghostWebView = ghostWebView;
    this.progressWebview = progressWebview;
    this.toolbarWebviewAccount = toolbarWebviewAccount;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedAlbumWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedAlbumWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shared_album_webview, parent, false);
    // Attaching after inflation keeps root as the layout's own RelativeLayout, which bind searches
    // under and casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedAlbumWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id is reported: if app_bar_webview_account and
    // back_button_webview_account are found but ghost_web_view is not, the exception names
    // ghost_web_view and no later id is tried.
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

      id = R.id.ghost_web_view;
      WebView ghostWebView = ViewBindings.findChildViewById(rootView, id);
      if (ghostWebView == null) {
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

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new SharedAlbumWebviewBinding((RelativeLayout) rootView, appBarWebviewAccount,
          backButtonWebviewAccount, ghostWebView, progressWebview, toolbarWebviewAccount, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
