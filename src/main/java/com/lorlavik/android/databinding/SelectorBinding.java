/*
 * Binds the selector layout, a LinearLayout root with an ImageView, a CardView and a TextView, to
 * typed final fields. Every instance passes through bind, whether the caller uses an inflate
 * overload or supplies its own root. bind checks the three ids in the order declared and throws a
 * NullPointerException naming the first missing one. The card is found through
 * R.id.secondary_button_card, the same id constant SecondaryButtonBinding uses; each lookup here
 * is made under the rootView given to bind.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class SelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFormat;

  @NonNull
  public final CardView secondaryButtonCard;

  @NonNull
  public final TextView textSelector;

  private SelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewFormat,
      @NonNull CardView secondaryButtonCard, @NonNull TextView textSelector) {
    this.rootView = rootView;
    this.imageViewFormat = imageViewFormat;
    this.secondaryButtonCard = secondaryButtonCard;
    this.textSelector = textSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_format;
      ImageView imageViewFormat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFormat == null) {
        break missingId;
      }

      id = R.id.secondary_button_card;
      CardView secondaryButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonCard == null) {
        break missingId;
      }

      id = R.id.text_selector;
      TextView textSelector = ViewBindings.findChildViewById(rootView, id);
      if (textSelector == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException when bind is handed a root of
      // another type.
      return new SelectorBinding((LinearLayout) rootView, imageViewFormat, secondaryButtonCard,
          textSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
