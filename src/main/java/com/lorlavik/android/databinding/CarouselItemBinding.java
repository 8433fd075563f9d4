/*
 * Binds the carousel_item layout, whose root is a ConstraintLayout, to typed fields for its image,
 * image card, text container and title. inflate builds the tree and defers to bind, which checks
 * four descendant IDs in order and throws a NullPointerException naming the first one missing. The
 * carouselItem field is the root itself, cast rather than looked up.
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

public final class CarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for it, since the child
   * search looks only at descendants.
   */
  @NonNull
  public final ConstraintLayout carouselItem;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageContent;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView title;

  private CarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carouselItem, @NonNull ImageView image,
      @NonNull CardView imageContent, @NonNull LinearLayout textLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.carouselItem = carouselItem;
    this.image = image;
    this.imageContent = imageContent;
    this.textLayout = textLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root, not parent, while still taking
    // layout params from parent.
    View root = inflater.inflate(R.layout.carousel_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This step sets no id, so it can never be the reported missing view; a root of another type
      // throws ClassCastException instead.
      ConstraintLayout carouselItem = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_content;
      CardView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CarouselItemBinding((ConstraintLayout) rootView, carouselItem, image, imageContent,
          textLayout, title);
    }
    // id holds the value assigned just before the break, which is the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
