/*
 * Gives typed references to the views of a small button layout: a CardView that serves as the
 * button and the ImageView inside it, under a LinearLayout root. The inflate overloads build that
 * layout and pass its root to bind, which finds both views by ID and either returns the binding or
 * throws naming the first missing ID.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * Only bind creates instances; the constructor is private.
 */
public final class AdjustButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView adjustBtn;

  @NonNull
  public final ImageView adjustIcon;

  /**
   * Assigns the views found by bind and performs no checks of its own.
   */
  private AdjustButtonBinding(@NonNull LinearLayout rootView, @NonNull CardView adjustBtn,
      @NonNull ImageView adjustIcon) {
    this.rootView = rootView;
    this.adjustBtn = adjustBtn;
    this.adjustIcon = adjustIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdjustButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjustButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root comes back for bind; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.adjust_button, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjustButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // adjust_btn is looked up before adjust_icon, so when both are absent, the error names
    // adjust_btn; id always holds the ID of the last view searched.
    missingId: {
      id = R.id.adjust_btn;
      CardView adjustBtn = ViewBindings.findChildViewById(rootView, id);
      if (adjustBtn == null) {
        break missingId;
      }

      id = R.id.adjust_icon;
      ImageView adjustIcon = ViewBindings.findChildViewById(rootView, id);
      if (adjustIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view other than a LinearLayout.
      return new AdjustButtonBinding((LinearLayout) rootView, adjustBtn, adjustIcon);
    }
    // Example: with adjust_btn found and adjust_icon absent, the message ends with adjust_icon's
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
