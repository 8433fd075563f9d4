/*
 * Binds the item_sub_occasion layout, whose ConstraintLayout root holds five required children: a
 * LinearLayout and a TextView for a custom button, an ImageView, a name TextView and a CardView
 * badge. inflate creates the tree from the layout resource and hands it to bind, which resolves
 * each id under the root and keeps the results in public final fields. Nothing here changes after
 * construction, so a binding describes one inflated tree for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ItemSubOccasionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout customButtonContent;

  @NonNull
  public final TextView customButtonText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView newBadge;

  private ItemSubOccasionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customButtonContent, @NonNull TextView customButtonText,
      @NonNull ImageView image, @NonNull TextView name, @NonNull CardView newBadge) {
    this.rootView = rootView;
    this.customButtonContent = customButtonContent;
    this.customButtonText = customButtonText;
    this.image = image;
    this.name = name;
    this.newBadge = newBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubOccasionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubOccasionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the root is added afterwards. This keeps the
    // parent's layout params, and bind then works the same whether the root is attached or not. A
    // request to attach requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_occasion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubOccasionBinding bind(@NonNull View rootView) {
    // Ids are checked in order; the first missing one is reported.
    int id;
    // Each step sets id before the lookup. When a lookup returns null and breaks out of this
    // block, id still holds that view's resource id for the message below. Example: if image is
    // missing, custom_button_content and custom_button_text are found, id becomes R.id.image, and
    // the break skips the constructor.
    missingId: {
      id = R.id.custom_button_content;
      LinearLayout customButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (customButtonContent == null) {
        break missingId;
      }

      id = R.id.custom_button_text;
      TextView customButtonText = ViewBindings.findChildViewById(rootView, id);
      if (customButtonText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_badge;
      CardView newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      return new ItemSubOccasionBinding((ConstraintLayout) rootView, customButtonContent,
          customButtonText, image, name, newBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
