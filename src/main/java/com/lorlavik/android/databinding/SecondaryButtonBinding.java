/*
 * Binds the secondary_button layout, a LinearLayout root with an ImageView, a CardView and a
 * TextView, to typed final fields. The inflate overloads create the layout and pass it to bind,
 * which also accepts a root inflated elsewhere. bind resolves the three ids in order and
 * constructs the binding only when each is present; otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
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

public final class SecondaryButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final CardView secondaryButtonCard;

  @NonNull
  public final TextView secondaryButtonText;

  private SecondaryButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLeft,
      @NonNull CardView secondaryButtonCard, @NonNull TextView secondaryButtonText) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.secondaryButtonCard = secondaryButtonCard;
    this.secondaryButtonText = secondaryButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below does the attaching, so root stays the
    // inflated LinearLayout that bind searches and casts.
    View root = inflater.inflate(R.layout.secondary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryButtonBinding bind(@NonNull View rootView) {
    int id;
    // If icon_left and secondary_button_card resolve but secondary_button_text does not, id still
    // holds R.id.secondary_button_text when the block is left, and that is the name reported.
    missingId: {
      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.secondary_button_card;
      CardView secondaryButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonCard == null) {
        break missingId;
      }

      id = R.id.secondary_button_text;
      TextView secondaryButtonText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonText == null) {
        break missingId;
      }

      return new SecondaryButtonBinding((LinearLayout) rootView, iconLeft, secondaryButtonCard,
          secondaryButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
