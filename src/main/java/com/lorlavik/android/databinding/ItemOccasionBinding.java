/*
 * Gives typed access to an occasion row's container, image and name label. inflate creates the
 * row, optionally under a parent, and bind resolves the three ids in order. All three must be
 * present, or bind throws NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * Typed references to the views of R.layout.item_occasion, one row of the occasions list.
 */
public final class ItemOccasionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView imageOccasion;

  @NonNull
  public final TextView name;

  private ItemOccasionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cell,
      @NonNull ImageView imageOccasion, @NonNull TextView name) {
    this.rootView = rootView;
    this.cell = cell;
    this.imageOccasion = imageOccasion;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOccasionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOccasionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a given parent sets only the layout params; the row is added to it
    // in the next step only if attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_occasion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOccasionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. If cell is found but image_occasion is not, the
    // block is left with id equal to R.id.image_occasion, and that name goes into the message.
    missingId: {
      id = R.id.cell;
      LinearLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.image_occasion;
      ImageView imageOccasion = ViewBindings.findChildViewById(rootView, id);
      if (imageOccasion == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException for any other root type.
      return new ItemOccasionBinding((LinearLayout) rootView, cell, imageOccasion, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
