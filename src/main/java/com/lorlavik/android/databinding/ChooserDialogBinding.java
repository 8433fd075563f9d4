/*
 * Gives typed access to the chooser_dialog layout: two buttons, a close icon and a title under a
 * ConstraintLayout root. bind resolves the four views in the order btn_capture, btn_file,
 * close_chooser, title, and the first one not found stops binding with a NullPointerException
 * naming it. Both inflate overloads end in bind, so every instance holds four non-null views.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ChooserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnFile;

  @NonNull
  public final ImageView closeChooser;

  @NonNull
  public final TextView title;

  private ChooserDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCapture,
      @NonNull Button btnFile, @NonNull ImageView closeChooser, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnFile = btnFile;
    this.closeChooser = closeChooser;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog's root, which bind requires, not
    // parent.
    View root = inflater.inflate(R.layout.chooser_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooserDialogBinding bind(@NonNull View rootView) {
    int id;
    // If both btn_file and title were missing, only btn_file is reported, since the block exits at
    // the first null.
    missingId: {
      id = R.id.btn_capture;
      Button btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_file;
      Button btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.close_chooser;
      ImageView closeChooser = ViewBindings.findChildViewById(rootView, id);
      if (closeChooser == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new ChooserDialogBinding((ConstraintLayout) rootView, btnCapture, btnFile, closeChooser,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
