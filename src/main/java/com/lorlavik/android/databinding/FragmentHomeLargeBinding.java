/*
 * Holds typed references to the views of the fragment_home_large layout: a button, an image, an
 * overlay, two texts and an inner ConstraintLayout. inflate creates the layout and passes its root
 * to bind. bind resolves each child by id in declaration order and throws on the first absent one.
 * The root must be a ConstraintLayout, kept both as rootView and as mainView.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;

public final class FragmentHomeLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton ctaButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View largeOverlay;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final TextView title;

  /**
   * Private: bind is the only caller, so every field is set from one verified view tree.
   */
  private FragmentHomeLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton ctaButton, @NonNull ImageView image, @NonNull View largeOverlay,
      @NonNull ConstraintLayout mainView, @NonNull TextView subtitle,
      @NonNull ConstraintLayout textLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.image = image;
    this.largeOverlay = largeOverlay;
    this.mainView = mainView;
    this.subtitle = subtitle;
    this.textLayout = textLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here defers attaching to the addView call below, while a non-null parent still
    // provides layout params. Passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_home_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLargeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every lookup, leaving the block by break keeps the id of the
    // first missing view for the message below.
    missingId: {
      id = R.id.cta_button;
      CustomButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.large_overlay;
      // Typed as plain View, so any view class with this id satisfies the lookup.
      View largeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (largeOverlay == null) {
        break missingId;
      }

      // The root doubles as mainView; casting instead of searching means a root of another type
      // throws ClassCastException before subtitle, text_layout and title are checked.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_layout;
      // Here text_layout must be a ConstraintLayout; the lookup's return type is taken from this
      // declaration.
      ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentHomeLargeBinding((ConstraintLayout) rootView, ctaButton, image,
          largeOverlay, mainView, subtitle, textLayout, title);
    }
    // Resolves the failing id to a name such as com.lorlavik.android:id/large_overlay for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
