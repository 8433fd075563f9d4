/*
 * Binds the fragment_chat_webview layout, whose RelativeLayout root holds an app bar, a toolbar, a
 * CardView back button, a ConstraintLayout progress view and a WebView. Both inflate overloads end
 * in bind, which finds all five children by id before calling the private constructor. The first
 * child not found stops the search and raises an exception that names it.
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

public final class FragmentChatWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarWebviewChat;

  @NonNull
  public final CardView backButtonWebviewChat;

  @NonNull
  public final ConstraintLayout progressWebview;

  @NonNull
  public final Toolbar toolbarWebviewChat;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentChatWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarWebviewChat, @NonNull CardView backButtonWebviewChat,
      @NonNull ConstraintLayout progressWebview, @NonNull Toolbar toolbarWebviewChat,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarWebviewChat = appBarWebviewChat;
    this.backButtonWebviewChat = backButtonWebviewChat;
    this.progressWebview = progressWebview;
    this.toolbarWebviewChat = toolbarWebviewChat;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent still supplies its layout params, and the view
    // is attached by hand just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below and skips the rest.
    // Lookups run in the order written, so if both the toolbar and the WebView are missing, only
    // R.id.toolbar_webview_chat is reported.
    missingId: {
      id = R.id.app_bar_webview_chat;
      AppBarLayout appBarWebviewChat = ViewBindings.findChildViewById(rootView, id);
      if (appBarWebviewChat == null) {
        break missingId;
      }

      id = R.id.back_button_webview_chat;
      CardView backButtonWebviewChat = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWebviewChat == null) {
        break missingId;
      }

      id = R.id.progress_webview;
      ConstraintLayout progressWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressWebview == null) {
        break missingId;
      }

      id = R.id.toolbar_webview_chat;
      Toolbar toolbarWebviewChat = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebviewChat == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This cast is the only check on the root's type. It throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentChatWebviewBinding((RelativeLayout) rootView, appBarWebviewChat,
          backButtonWebviewChat, progressWebview, toolbarWebviewChat, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
