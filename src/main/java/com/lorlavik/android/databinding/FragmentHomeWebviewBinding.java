/*
 * Holds typed references to the views of the fragment_home_webview layout: a close image, a
 * progress bar and a WebView under a ConstraintLayout root. inflate creates the layout and passes
 * its root to bind. bind checks close_webview, progress_webview_home and web_view_home in that
 * order. It throws on the first one absent, otherwise it builds the holder.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class FragmentHomeWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeWebview;

  @NonNull
  public final ProgressBar progressWebviewHome;

  @NonNull
  public final WebView webViewHome;

  private FragmentHomeWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeWebview, @NonNull ProgressBar progressWebviewHome,
      @NonNull WebView webViewHome) {
    this.rootView = rootView;
    this.closeWebview = closeWebview;
    this.progressWebviewHome = progressWebviewHome;
    this.webViewHome = webViewHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of inflation; addView below attaches when asked. A null
    // parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.fragment_home_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break carries the missing view's id out of the
    // block.
    missingId: {
      id = R.id.close_webview;
      ImageView closeWebview = ViewBindings.findChildViewById(rootView, id);
      if (closeWebview == null) {
        break missingId;
      }

      id = R.id.progress_webview_home;
      ProgressBar progressWebviewHome = ViewBindings.findChildViewById(rootView, id);
      if (progressWebviewHome == null) {
        break missingId;
      }

      id = R.id.web_view_home;
      // The view with this id must be a WebView; another class here would fail the typed
      // assignment rather than return null.
      WebView webViewHome = ViewBindings.findChildViewById(rootView, id);
      if (webViewHome == null) {
        break missingId;
      }

      return new FragmentHomeWebviewBinding((ConstraintLayout) rootView, closeWebview,
          progressWebviewHome, webViewHome);
    }
    // Turns the failing id into a readable name for the message, e.g.
    // com.lorlavik.android:id/web_view_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
