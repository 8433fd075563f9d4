/*
 * Binds the color item layout's two nested ConstraintLayout containers and its ImageView to final
 * fields. inflate inflates the layout and passes its root to bind. bind looks up the three
 * children in order and either returns a complete instance or throws an exception naming the first
 * absent id.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cellColor;

  @NonNull
  public final ConstraintLayout constraintColor;

  @NonNull
  public final ImageView imageColor;

  /**
   * Reached only from bind, after every argument has been found.
   */
  private ItemColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellColor, @NonNull ConstraintLayout constraintColor,
      @NonNull ImageView imageColor) {
    this.rootView = rootView;
    this.cellColor = cellColor;
    this.constraintColor = constraintColor;
    this.imageColor = imageColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; parent supplies layout params and must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // With cell_color present but constraint_color absent, id still holds constraint_color when
    // the break happens, so that name appears in the message and image_color is never checked.
    missingId: {
      id = R.id.cell_color;
      ConstraintLayout cellColor = ViewBindings.findChildViewById(rootView, id);
      if (cellColor == null) {
        break missingId;
      }

      id = R.id.constraint_color;
      ConstraintLayout constraintColor = ViewBindings.findChildViewById(rootView, id);
      if (constraintColor == null) {
        break missingId;
      }

      id = R.id.image_color;
      ImageView imageColor = ViewBindings.findChildViewById(rootView, id);
      if (imageColor == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemColorBinding((ConstraintLayout) rootView, cellColor, constraintColor,
          imageColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
