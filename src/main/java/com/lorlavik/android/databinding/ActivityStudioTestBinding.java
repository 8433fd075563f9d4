/*
 * Gives a typed reference to the single web view of the studio test layout, whose root is a
 * ConstraintLayout. The inflate overloads build that layout and pass its root to bind, which finds
 * the web view by ID or throws, naming the ID, when it is absent.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivityStudioTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webViewStudioTest;

  private ActivityStudioTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webViewStudioTest) {
    this.rootView = rootView;
    this.webViewStudioTest = webViewStudioTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned for bind; attaching follows
    // by hand if asked.
    View root = inflater.inflate(R.layout.activity_studio_test, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one required view, the break fires only when web_view_studio_test is absent, and
    // id then holds that ID.
    missingId: {
      id = R.id.web_view_studio_test;
      WebView webViewStudioTest = ViewBindings.findChildViewById(rootView, id);
      if (webViewStudioTest == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new ActivityStudioTestBinding((ConstraintLayout) rootView, webViewStudioTest);
    }
    // Example: without web_view_studio_test, the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
