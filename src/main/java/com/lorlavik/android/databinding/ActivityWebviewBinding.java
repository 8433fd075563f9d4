/*
 * Gives typed references to the views of a web view screen: an app bar with a toolbar, a back
 * button card, a progress bar, a title and the web view. The inflate overloads build the layout
 * and pass its root to bind, which looks up the six children by ID, takes the root itself as
 * webviewFrame, and either returns the binding or throws naming the first missing ID. The fields
 * are final and are set only by that path.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlavik.android.R;

/**
 * The private constructor leaves bind as the only way to create an instance.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarWebview;

  @NonNull
  public final CardView backButtonWebview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbarWebview;

  @NonNull
  public final WebView webView;

  /**
   * Points to the same FrameLayout as getRoot, not to a child view.
   */
  @NonNull
  public final FrameLayout webviewFrame;

  /**
   * Stores views that bind has already found and performs no checks itself.
   */
  private ActivityWebviewBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarWebview,
      @NonNull CardView backButtonWebview, @NonNull ProgressBar progress, @NonNull TextView title,
      @NonNull Toolbar toolbarWebview, @NonNull WebView webView,
      @NonNull FrameLayout webviewFrame) {
    this.rootView = rootView;
    this.appBarWebview = appBarWebview;
    this.backButtonWebview = backButtonWebview;
    this.progress = progress;
    this.title = title;
    this.toolbarWebview = toolbarWebview;
    this.webView = webView;
    this.webviewFrame = webviewFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand; a null parent with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before looking, so an early break leaves id naming the missing
    // view; only the first absent view, in field order, is reported.
    missingId: {
      id = R.id.app_bar_webview;
      AppBarLayout appBarWebview = ViewBindings.findChildViewById(rootView, id);
      if (appBarWebview == null) {
        break missingId;
      }

      id = R.id.back_button_webview;
      CardView backButtonWebview = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWebview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_webview;
      Toolbar toolbarWebview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebview == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs after all six lookups, so a missing child is reported as a missing view before a
      // wrongly typed root can throw ClassCastException here.
      FrameLayout webviewFrame = (FrameLayout) rootView;

      // The root is passed twice, as rootView and as webviewFrame, so the two fields hold the same
      // object.
      return new ActivityWebviewBinding((FrameLayout) rootView, appBarWebview, backButtonWebview,
          progress, title, toolbarWebview, webView, webviewFrame);
    }
    // Example: if the app bar and back button are found but progress is not, id holds
    // R.id.progress and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
