/*
 * Builds a typed holder for the fragment_multi_image_text layout, whose root is a LinearLayout.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds five child views
 * by id in order and throws a NullPointerException naming the first id it cannot find; only when
 * all five are found does it call the private constructor.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.lorlavik.android.R;

/**
 * A view binding class for the layout file fragment_multi_image_text.xml.
 */
public final class FragmentMultiImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipItems;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final WebView itemText;

  @NonNull
  public final TextView itemTitle;

  /**
   * Stores the found views without checks; bind is its only caller, which is what keeps every
   * field non-null.
   */
  private FragmentMultiImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup chipItems, @NonNull ImageView itemImage, @NonNull TextView itemSubtitle,
      @NonNull WebView itemText, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.chipItems = chipItems;
    this.itemImage = itemImage;
    this.itemSubtitle = itemSubtitle;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is added to it only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentMultiImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiImageTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id holding the failing id, skipping the return and
    // reaching the error code below.
    missingId: {
      id = R.id.chip_items;
      ChipGroup chipItems = ViewBindings.findChildViewById(rootView, id);
      if (chipItems == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.item_text;
      // The WebView is looked up like any other child; a view with this id of another class would
      // fail the assignment with ClassCastException.
      WebView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new FragmentMultiImageTextBinding((LinearLayout) rootView, chipItems, itemImage,
          itemSubtitle, itemText, itemTitle);
    }
    // For example, if item_text is missing, the message ends in id/item_text, since the lookups
    // before it have already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
