/*
 * Binds the category item layout's LinearLayout container, check image and two text views to typed
 * final fields. inflate inflates the layout and hands its root to bind. bind looks up the four
 * children in order and returns an instance only if all exist; otherwise it throws an exception
 * with the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cellCategory;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView nameCategory;

  @NonNull
  public final TextView textCategory;

  /**
   * Private; bind calls it once all four lookups have returned non-null views.
   */
  private ItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cellCategory, @NonNull ImageView check,
      @NonNull TextView nameCategory, @NonNull TextView textCategory) {
    this.rootView = rootView;
    this.cellCategory = cellCategory;
    this.check = check;
    this.nameCategory = nameCategory;
    this.textCategory = textCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view for bind, while parent only sets
    // layout params. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run cell_category, check, name_category, text_category, and the first null breaks
    // out with id naming it. For example, a layout without check reports check even if
    // text_category is missing too.
    missingId: {
      id = R.id.cell_category;
      LinearLayout cellCategory = ViewBindings.findChildViewById(rootView, id);
      if (cellCategory == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.name_category;
      TextView nameCategory = ViewBindings.findChildViewById(rootView, id);
      if (nameCategory == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCategoryBinding((ConstraintLayout) rootView, cellCategory, check, nameCategory,
          textCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
