/*
 * Gives typed references to the views of the studio screen layout: an app bar with a toolbar, a
 * back button card, two progress bars, two text views and a web view. Both inflate overloads
 * inflate the layout and hand its root to bind, which finds each required child by ID, takes the
 * root itself as contentProduct, and either builds the binding or throws naming the first missing
 * ID. All fields are final, so one binding stays tied to one inflated tree.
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
 * Only bind creates instances, because the constructor is private.
 */
public final class ActivityStudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarWebview;

  @NonNull
  public final CardView backButtonWebview;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final FrameLayout contentProduct;

  @NonNull
  public final ProgressBar progressWebview;

  @NonNull
  public final ProgressBar progressWebviewUpload;

  @NonNull
  public final TextView textEditor;

  @NonNull
  public final TextView titleAdditional;

  @NonNull
  public final Toolbar toolbarWebview;

  @NonNull
  public final WebView webViewStudio;

  /**
   * Only assigns; every non-null check has already run in bind.
   */
  private ActivityStudioBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarWebview, @NonNull CardView backButtonWebview,
      @NonNull FrameLayout contentProduct, @NonNull ProgressBar progressWebview,
      @NonNull ProgressBar progressWebviewUpload, @NonNull TextView textEditor,
      @NonNull TextView titleAdditional, @NonNull Toolbar toolbarWebview,
      @NonNull WebView webViewStudio) {
    this.rootView = rootView;
    this.appBarWebview = appBarWebview;
    this.backButtonWebview = backButtonWebview;
    this.contentProduct = contentProduct;
    this.progressWebview = progressWebview;
    this.progressWebviewUpload = progressWebviewUpload;
    this.textEditor = textEditor;
    this.titleAdditional = titleAdditional;
    this.toolbarWebview = toolbarWebview;
    this.webViewStudio = webViewStudio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller is responsible for adding getRoot() somewhere visible.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout's root is what comes back for bind; the parent, if
    // any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_studio, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its ID in id before searching, so when the block is left early, id
    // names the view that was missing; lookups go in field order, and the first absent one is the
    // one reported.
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

      // No ID lookup for this field: it is the root cast to FrameLayout, so a root of another type
      // throws ClassCastException before the progress bars are searched.
      FrameLayout contentProduct = (FrameLayout) rootView;

      id = R.id.progress_webview;
      ProgressBar progressWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressWebview == null) {
        break missingId;
      }

      id = R.id.progress_webview_upload;
      ProgressBar progressWebviewUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressWebviewUpload == null) {
        break missingId;
      }

      id = R.id.text_editor;
      TextView textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.title_additional;
      TextView titleAdditional = ViewBindings.findChildViewById(rootView, id);
      if (titleAdditional == null) {
        break missingId;
      }

      id = R.id.toolbar_webview;
      Toolbar toolbarWebview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebview == null) {
        break missingId;
      }

      id = R.id.web_view_studio;
      WebView webViewStudio = ViewBindings.findChildViewById(rootView, id);
      if (webViewStudio == null) {
        break missingId;
      }

      // Receives the root twice, once as rootView and once as contentProduct, so both fields point
      // to the same FrameLayout.
      return new ActivityStudioBinding((FrameLayout) rootView, appBarWebview, backButtonWebview,
          contentProduct, progressWebview, progressWebviewUpload, textEditor, titleAdditional,
          toolbarWebview, webViewStudio);
    }
    // Turns the numeric ID into its full resource name, for example the entry for
    // progress_webview_upload when that bar is absent, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
