/*
 * Holds the ConstraintLayout root and the single image view of the fragment_home_large_image
 * layout. inflate creates the layout and passes its root to bind. bind fails if the image is
 * absent.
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

import com.lorlavik.android.R;

public final class FragmentHomeLargeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  private FragmentHomeLargeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_home_large_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLargeImageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned first so a break leaves the missing view's id for the error message.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a missing image is reported before a
      // wrong root type would raise ClassCastException.
      return new FragmentHomeLargeImageBinding((ConstraintLayout) rootView, image);
    }
    // Produces the readable name for the missing id, e.g. com.lorlavik.android:id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
