/*
 * Gives typed access to the primary_button layout, a card holding a text view, under a
 * LinearLayout root. inflate creates the views and defers to bind. bind requires both children and
 * either returns a complete instance or throws, naming the first child that is absent.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class PrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView primaryButtonCard;

  @NonNull
  public final TextView primaryButtonText;

  private PrimaryButtonBinding(@NonNull LinearLayout rootView,
      @NonNull CardView primaryButtonCard, @NonNull TextView primaryButtonText) {
    this.rootView = rootView;
    this.primaryButtonCard = primaryButtonCard;
    this.primaryButtonText = primaryButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind expects.
    // The manual addView requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.primary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryButtonBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that is missing.
    int id;
    // The card is checked before the text. If both are absent, the exception names
    // primary_button_card.
    missingId: {
      id = R.id.primary_button_card;
      CardView primaryButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonCard == null) {
        break missingId;
      }

      id = R.id.primary_button_text;
      TextView primaryButtonText = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new PrimaryButtonBinding((LinearLayout) rootView, primaryButtonCard,
          primaryButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
