/*
 * Wraps the inflated activity_home_webview tree and exposes its views as fields, each found once
 * by id so callers need no findViewById. inflate builds the tree and hands it to bind; bind looks
 * up each required view in a fixed order and either returns a binding holding all of them or
 * throws, naming the first id it could not find. Every public view field is final and non-null
 * once a binding exists.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * Typed views of R.layout.activity_home_webview: a full-screen WebView with its progress bar and
 * a back button drawn over it.
 */
public final class ActivityHomeWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView backButtonWebviewHome;

  @NonNull
  public final ProgressBar progressWebviewHome;

  @NonNull
  public final WebView webViewHome;

  private ActivityHomeWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView backButtonWebviewHome, @NonNull ProgressBar progressWebviewHome,
      @NonNull WebView webViewHome) {
    this.rootView = rootView;
    this.backButtonWebviewHome = backButtonWebviewHome;
    this.progressWebviewHome = progressWebviewHome;
    this.webViewHome = webViewHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view, so the add happens only in the next step and only when asked. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_home_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and the block is left, id still holds
    // the view that was missing. For example, with the back button present but
    // progress_webview_home absent, the message names progress_webview_home.
    missingId: {
      id = R.id.back_button_webview_home;
      CardView backButtonWebviewHome = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWebviewHome == null) {
        break missingId;
      }

      id = R.id.progress_webview_home;
      ProgressBar progressWebviewHome = ViewBindings.findChildViewById(rootView, id);
      if (progressWebviewHome == null) {
        break missingId;
      }

      id = R.id.web_view_home;
      WebView webViewHome = ViewBindings.findChildViewById(rootView, id);
      if (webViewHome == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new ActivityHomeWebviewBinding((FrameLayout) rootView, backButtonWebviewHome,
          progressWebviewHome, webViewHome);
    }
    // getResourceName gives the full package:type/entry name, so the message ends like
    // ":id/web_view_home".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
