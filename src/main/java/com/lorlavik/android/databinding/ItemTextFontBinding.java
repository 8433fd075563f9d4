/*
 * Binds the item_text_font layout: a ConstraintLayout root holding a plain View named space_bar, a
 * RecyclerView and a TextView. inflate turns the layout resource into views and passes the root to
 * bind, which requires all three children and keeps them in public final fields.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ItemTextFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods. space_bar is also the id
   * ItemTextFontFamilyBinding looks for, but each bind searches only under its own root, so the
   * two do not clash.
   */
  @NonNull
  public final View spaceBar;

  @NonNull
  public final RecyclerView textFontFamilyList;

  @NonNull
  public final TextView textFontText;

  private ItemTextFontBinding(@NonNull ConstraintLayout rootView, @NonNull View spaceBar,
      @NonNull RecyclerView textFontFamilyList, @NonNull TextView textFontText) {
    this.rootView = rootView;
    this.spaceBar = spaceBar;
    this.textFontFamilyList = textFontFamilyList;
    this.textFontText = textFontText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextFontBinding bind(@NonNull View rootView) {
    // Ids are checked in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.space_bar;
      View spaceBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceBar == null) {
        break missingId;
      }

      id = R.id.text_font_family_list;
      // Only found here, not configured: the binding sets no adapter or layout manager on this
      // list.
      RecyclerView textFontFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (textFontFamilyList == null) {
        break missingId;
      }

      id = R.id.text_font_text;
      TextView textFontText = ViewBindings.findChildViewById(rootView, id);
      if (textFontText == null) {
        break missingId;
      }

      return new ItemTextFontBinding((ConstraintLayout) rootView, spaceBar, textFontFamilyList,
          textFontText);
    }
    // Example: with space_bar and text_font_family_list present but text_font_text absent, id
    // equals R.id.text_font_text here, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
