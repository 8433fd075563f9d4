/*
 * Gives typed access to the views of the activity_default_additional layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass it to bind. bind searches for
 * five required IDs in a fixed order and throws NullPointerException naming the first one missing.
 * Only when all five are present does it build the binding through the private constructor.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class ActivityDefaultAdditionalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so another root type
   * throws ClassCastException after all lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarWebview;

  @NonNull
  public final CardView backButtonWebview;

  @NonNull
  public final TextView titleAdditional;

  @NonNull
  public final Toolbar toolbarWebview;

  @NonNull
  public final WebView webViewAdditional;

  /**
   * Private, so instances come only from bind, after all five views have been found.
   */
  private ActivityDefaultAdditionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarWebview, @NonNull CardView backButtonWebview,
      @NonNull TextView titleAdditional, @NonNull Toolbar toolbarWebview,
      @NonNull WebView webViewAdditional) {
    this.rootView = rootView;
    this.appBarWebview = appBarWebview;
    this.backButtonWebview = backButtonWebview;
    this.titleAdditional = titleAdditional;
    this.toolbarWebview = toolbarWebview;
    this.webViewAdditional = webViewAdditional;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps this root as the return value; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_default_additional, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultAdditionalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before every search means a break leaves it naming the first ID that was not
    // found.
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

      // R.id.title_additional and R.id.web_view_additional are the same constants that
      // ActivityAdditionalBinding looks up, so both bindings locate these views under the same
      // IDs.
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

      id = R.id.web_view_additional;
      WebView webViewAdditional = ViewBindings.findChildViewById(rootView, id);
      if (webViewAdditional == null) {
        break missingId;
      }

      // Reached only if none of the five lookups broke out; arguments follow the constructor's
      // parameter order.
      return new ActivityDefaultAdditionalBinding((ConstraintLayout) rootView, appBarWebview,
          backButtonWebview, titleAdditional, toolbarWebview, webViewAdditional);
    }
    // getResourceName converts the failing numeric ID into its resource name, which becomes part
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
