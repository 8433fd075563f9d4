/*
 * Gives typed access to the views of the activity_additional layout, whose root is a
 * ConstraintLayout. The inflate overloads create that tree and delegate to bind. bind looks up six
 * required IDs under the root in a fixed order and throws NullPointerException naming the first
 * one that is absent. Only when all six are present does it build the binding through the private
 * constructor.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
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

public final class ActivityAdditionalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the passed view, so a root that is not a
   * ConstraintLayout throws ClassCastException once all six lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout additionalContent;

  @NonNull
  public final AppBarLayout appBarAdditional;

  @NonNull
  public final CardView backButtonAdditional;

  @NonNull
  public final TextView titleAdditional;

  @NonNull
  public final Toolbar toolbarAdditional;

  @NonNull
  public final WebView webViewAdditional;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private ActivityAdditionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout additionalContent, @NonNull AppBarLayout appBarAdditional,
      @NonNull CardView backButtonAdditional, @NonNull TextView titleAdditional,
      @NonNull Toolbar toolbarAdditional, @NonNull WebView webViewAdditional) {
    this.rootView = rootView;
    this.additionalContent = additionalContent;
    this.appBarAdditional = appBarAdditional;
    this.backButtonAdditional = backButtonAdditional;
    this.titleAdditional = titleAdditional;
    this.toolbarAdditional = toolbarAdditional;
    this.webViewAdditional = webViewAdditional;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that inflate returns this root rather than parent, while
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_additional, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdditionalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the first missing ID in this order.
    missingId: {
      id = R.id.additional_content;
      LinearLayout additionalContent = ViewBindings.findChildViewById(rootView, id);
      if (additionalContent == null) {
        break missingId;
      }

      id = R.id.app_bar_additional;
      AppBarLayout appBarAdditional = ViewBindings.findChildViewById(rootView, id);
      if (appBarAdditional == null) {
        break missingId;
      }

      id = R.id.back_button_additional;
      CardView backButtonAdditional = ViewBindings.findChildViewById(rootView, id);
      if (backButtonAdditional == null) {
        break missingId;
      }

      id = R.id.title_additional;
      TextView titleAdditional = ViewBindings.findChildViewById(rootView, id);
      if (titleAdditional == null) {
        break missingId;
      }

      id = R.id.toolbar_additional;
      Toolbar toolbarAdditional = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAdditional == null) {
        break missingId;
      }

      id = R.id.web_view_additional;
      WebView webViewAdditional = ViewBindings.findChildViewById(rootView, id);
      if (webViewAdditional == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters; the types differ here, but the
      // fields are matched by position.
      return new ActivityAdditionalBinding((ConstraintLayout) rootView, additionalContent,
          appBarAdditional, backButtonAdditional, titleAdditional, toolbarAdditional,
          webViewAdditional);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
