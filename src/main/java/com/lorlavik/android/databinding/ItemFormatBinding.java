/*
 * Binds the item_format layout, whose root is a ConstraintLayout, to four typed fields. Both
 * inflate overloads end in bind. bind finds a LinearLayout, two ImageViews and a TextView by ID in
 * a fixed order. An instance is built only when all four are present. Otherwise bind throws a
 * NullPointerException naming the first ID that was not found.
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

public final class ItemFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cellFormat;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView imageFormat;

  @NonNull
  public final TextView nameFormat;

  private ItemFormatBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cellFormat,
                            @NonNull ImageView check, @NonNull ImageView imageFormat,
                            @NonNull TextView nameFormat) {
    this.rootView = rootView;
    this.cellFormat = cellFormat;
    this.check = check;
    this.imageFormat = imageFormat;
    this.nameFormat = nameFormat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams. When attachToParent is true, the view is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormatBinding bind(@NonNull View rootView) {
    int id;
    // Order is cell_format, check, image_format, name_format. id is set before each search, so at
    // a break it names the view that was not found. For example, a layout lacking both check and
    // name_format reports check.
    missingId: {
      id = R.id.cell_format;
      LinearLayout cellFormat = ViewBindings.findChildViewById(rootView, id);
      if (cellFormat == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image_format;
      ImageView imageFormat = ViewBindings.findChildViewById(rootView, id);
      if (imageFormat == null) {
        break missingId;
      }

      id = R.id.name_format;
      TextView nameFormat = ViewBindings.findChildViewById(rootView, id);
      if (nameFormat == null) {
        break missingId;
      }

      // Every child was found by this point. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ItemFormatBinding((ConstraintLayout) rootView, cellFormat, check, imageFormat,
          nameFormat);
    }
    // Looks up the resource name of the failing ID so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
