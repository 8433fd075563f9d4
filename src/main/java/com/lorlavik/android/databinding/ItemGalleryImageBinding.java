/*
 * Binds the item_gallery_image layout, whose root is a ConstraintLayout, to typed fields. These
 * include a LottieAnimationView from the Lottie library, two nested ConstraintLayouts and two
 * ImageViews. Both inflate overloads end in bind. bind searches the five children in a fixed order
 * and builds the instance only if each is present. Otherwise it throws a NullPointerException
 * naming the first missing resource ID.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorlavik.android.R;

public final class ItemGalleryImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with ID anim_tap_to_add must be a LottieAnimationView or a subclass. The generic
   * lookup result is cast on assignment in bind, so another class throws ClassCastException there.
   */
  @NonNull
  public final LottieAnimationView animTapToAdd;

  @NonNull
  public final ConstraintLayout checkImage;

  @NonNull
  public final ConstraintLayout deleteImage;

  @NonNull
  public final ImageView galleryImage;

  @NonNull
  public final ImageView overlayImage;

  private ItemGalleryImageBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull LottieAnimationView animTapToAdd,
                                  @NonNull ConstraintLayout checkImage,
                                  @NonNull ConstraintLayout deleteImage,
                                  @NonNull ImageView galleryImage, @NonNull ImageView overlayImage) {
    this.rootView = rootView;
    this.animTapToAdd = animTapToAdd;
    this.checkImage = checkImage;
    this.deleteImage = deleteImage;
    this.galleryImage = galleryImage;
    this.overlayImage = overlayImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for LayoutParams. The optional attach step then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run anim_tap_to_add, check_image, delete_image, gallery_image, overlay_image. A null
    // result exits the block with id holding that ID. For example, if only overlay_image is
    // absent, four lookups succeed and the message names overlay_image.
    missingId: {
      id = R.id.anim_tap_to_add;
      LottieAnimationView animTapToAdd = ViewBindings.findChildViewById(rootView, id);
      if (animTapToAdd == null) {
        break missingId;
      }

      id = R.id.check_image;
      ConstraintLayout checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.delete_image;
      ConstraintLayout deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.gallery_image;
      ImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemGalleryImageBinding((ConstraintLayout) rootView, animTapToAdd, checkImage,
          deleteImage, galleryImage, overlayImage);
    }
    // Converts the ID left in id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
