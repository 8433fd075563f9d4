/*
 * Holds typed references to the views of the fragment_image_text layout: an image, two text views
 * and a WebView, under a LinearLayout root. inflate creates the layout and passes its root to
 * bind. bind checks item_image, item_subtitle, item_text and item_title in that order and throws
 * on the first one missing. The root is cast only when the holder is built.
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

import com.lorlavik.android.R;

public final class FragmentImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final WebView itemText;

  @NonNull
  public final TextView itemTitle;

  private FragmentImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView itemSubtitle, @NonNull WebView itemText, @NonNull TextView itemTitle) {
    this.rootView = rootView;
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
  public static FragmentImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attaching is done below by addView, which throws
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageTextBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, so a break leaves the id of the first missing child;
    // later ones are skipped.
    missingId: {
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
      // item_text is looked up as a WebView, not a TextView, so the layout must declare a WebView
      // with this id.
      WebView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root is cast after all four lookups succeed, so missing children are reported before a
      // non-LinearLayout root would raise ClassCastException.
      return new FragmentImageTextBinding((LinearLayout) rootView, itemImage, itemSubtitle,
          itemText, itemTitle);
    }
    // Resolves the int id to its resource name for the exception, e.g.
    // com.lorlavik.android:id/item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
