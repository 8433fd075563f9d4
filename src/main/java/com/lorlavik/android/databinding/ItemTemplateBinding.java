/*
 * Binds the item_template layout: a ConstraintLayout root with a FloatingActionButton, a CardView
 * holding the image area, an ImageView and two TextViews. inflate builds the tree, optionally adds
 * it to the parent, then bind resolves the five children by id in a fixed order and stores them in
 * final fields. The first missing child stops binding with an exception naming its resource.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorlavik.android.R;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton favButton;

  @NonNull
  public final CardView imageContent;

  @NonNull
  public final ImageView imageTemplate;

  @NonNull
  public final TextView subtextTemplate;

  @NonNull
  public final TextView textTemplate;

  private ItemTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton favButton, @NonNull CardView imageContent,
      @NonNull ImageView imageTemplate, @NonNull TextView subtextTemplate,
      @NonNull TextView textTemplate) {
    this.rootView = rootView;
    this.favButton = favButton;
    this.imageContent = imageContent;
    this.imageTemplate = imageTemplate;
    this.subtextTemplate = subtextTemplate;
    this.textTemplate = textTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not build layout params from the root's layout attributes,
    // so the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    // Ids are checked in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.fav_button;
      // The lookup's generic return type is inferred from the declared FloatingActionButton type,
      // so a view of another class under fav_button surfaces as ClassCastException here instead of
      // null.
      FloatingActionButton favButton = ViewBindings.findChildViewById(rootView, id);
      if (favButton == null) {
        break missingId;
      }

      id = R.id.image_content;
      CardView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.image_template;
      ImageView imageTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imageTemplate == null) {
        break missingId;
      }

      id = R.id.subtext_template;
      TextView subtextTemplate = ViewBindings.findChildViewById(rootView, id);
      if (subtextTemplate == null) {
        break missingId;
      }

      id = R.id.text_template;
      TextView textTemplate = ViewBindings.findChildViewById(rootView, id);
      if (textTemplate == null) {
        break missingId;
      }

      return new ItemTemplateBinding((ConstraintLayout) rootView, favButton, imageContent,
          imageTemplate, subtextTemplate, textTemplate);
    }
    // Reached only through a break, with id naming the absent view; the return above is the only
    // normal exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
