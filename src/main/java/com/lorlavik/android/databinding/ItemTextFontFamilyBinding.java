/*
 * Binds the item_text_font_family layout, a ConstraintLayout root with a View called space_bar and
 * a TextView. inflate builds the tree, and bind resolves both children by id and keeps them with
 * the root in final fields. bind throws a NullPointerException naming the first absent id,
 * checking space_bar first.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ItemTextFontFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View spaceBar;

  @NonNull
  public final TextView textFontFamilyText;

  private ItemTextFontFamilyBinding(@NonNull ConstraintLayout rootView, @NonNull View spaceBar,
      @NonNull TextView textFontFamilyText) {
    this.rootView = rootView;
    this.spaceBar = spaceBar;
    this.textFontFamilyText = textFontFamilyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextFontFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextFontFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, and attachment happens below only when requested. A
    // null parent is therefore allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.item_text_font_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextFontFamilyBinding bind(@NonNull View rootView) {
    // Ids are checked in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.space_bar;
      View spaceBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceBar == null) {
        break missingId;
      }

      id = R.id.text_font_family_text;
      TextView textFontFamilyText = ViewBindings.findChildViewById(rootView, id);
      if (textFontFamilyText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of another type raises
      // ClassCastException after both lookups succeed.
      return new ItemTextFontFamilyBinding((ConstraintLayout) rootView, spaceBar,
          textFontFamilyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
