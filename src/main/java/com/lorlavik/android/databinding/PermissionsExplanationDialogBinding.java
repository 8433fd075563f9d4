/*
 * Wraps the permissions_explanation_dialog layout in an object that exposes its close icon, card
 * and title as typed fields. inflate builds the view tree and passes it to bind. bind looks up the
 * three children by ID and constructs the instance only when all of them are found. Otherwise it
 * throws, naming the first one that is absent.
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

import com.lorlavik.android.R;

public final class PermissionsExplanationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeChooser;

  @NonNull
  public final CardView openParameters;

  @NonNull
  public final TextView title;

  private PermissionsExplanationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeChooser, @NonNull CardView openParameters, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeChooser = closeChooser;
    this.openParameters = openParameters;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsExplanationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsExplanationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value returned is the layout root rather than parent.
    // Attachment is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.permissions_explanation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsExplanationDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that is missing.
    int id;
    // Checks run in the order close_chooser, open_parameters, title. If the first two are both
    // absent, the error names close_chooser.
    missingId: {
      id = R.id.close_chooser;
      ImageView closeChooser = ViewBindings.findChildViewById(rootView, id);
      if (closeChooser == null) {
        break missingId;
      }

      id = R.id.open_parameters;
      CardView openParameters = ViewBindings.findChildViewById(rootView, id);
      if (openParameters == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three children are non-null. The cast still fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new PermissionsExplanationDialogBinding((ConstraintLayout) rootView, closeChooser,
          openParameters, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
