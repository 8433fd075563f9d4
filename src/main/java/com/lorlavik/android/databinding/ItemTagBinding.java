/*
 * Binds the item_tag layout, whose LinearLayout root contains two ImageViews, a ConstraintLayout,
 * a CustomButton and a TextView, each found by id in bind. The root view is exposed twice: as the
 * private rootView returned by getRoot and as the public tagItem field. inflate builds the tree
 * and delegates to bind, which throws on the first absent child.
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
import com.lorlavik.android.ui.common.CustomButton;

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoColorTag;

  @NonNull
  public final ImageView logoFormatTag;

  @NonNull
  public final ConstraintLayout otherButton;

  @NonNull
  public final CustomButton tagButton;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout tagItem;

  @NonNull
  public final TextView textTag;

  private ItemTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoColorTag,
      @NonNull ImageView logoFormatTag, @NonNull ConstraintLayout otherButton,
      @NonNull CustomButton tagButton, @NonNull LinearLayout tagItem, @NonNull TextView textTag) {
    this.rootView = rootView;
    this.logoColorTag = logoColorTag;
    this.logoFormatTag = logoFormatTag;
    this.otherButton = otherButton;
    this.tagButton = tagButton;
    this.tagItem = tagItem;
    this.textTag = textTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // Ids are checked in order; the first missing one is reported.
    int id;
    // Example: if other_button is missing, the two logo ImageViews are found, id becomes
    // R.id.other_button, the lookup returns null, and the break jumps straight to the exception,
    // so tag_button and text_tag are never searched.
    missingId: {
      id = R.id.logo_color_tag;
      ImageView logoColorTag = ViewBindings.findChildViewById(rootView, id);
      if (logoColorTag == null) {
        break missingId;
      }

      id = R.id.logo_format_tag;
      ImageView logoFormatTag = ViewBindings.findChildViewById(rootView, id);
      if (logoFormatTag == null) {
        break missingId;
      }

      id = R.id.other_button;
      ConstraintLayout otherButton = ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      id = R.id.tag_button;
      CustomButton tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup, so this field can never cause a missing-id
      // error. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout tagItem = (LinearLayout) rootView;

      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      return new ItemTagBinding((LinearLayout) rootView, logoColorTag, logoFormatTag, otherButton,
          tagButton, tagItem, textTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
