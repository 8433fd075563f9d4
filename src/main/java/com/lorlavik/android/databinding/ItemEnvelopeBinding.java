/*
 * Wraps the item_envelope layout in an object holding its root ConstraintLayout plus two children
 * found by ID. Both inflate overloads end in bind. bind builds the instance only when both
 * children are present. Otherwise it throws a NullPointerException whose message names the missing
 * resource ID.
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

public final class ItemEnvelopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by ID below the root, so it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintEnvelope;

  @NonNull
  public final ImageView imageEnvelopeItem;

  private ItemEnvelopeBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout constraintEnvelope,
                              @NonNull ImageView imageEnvelopeItem) {
    this.rootView = rootView;
    this.constraintEnvelope = constraintEnvelope;
    this.imageEnvelopeItem = imageEnvelopeItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent to LayoutParams only. Attaching is done next, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnvelopeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If constraint_envelope is missing, id still holds it at the break, so the error names it
      // and image_envelope_item is never searched.
      id = R.id.constraint_envelope;
      ConstraintLayout constraintEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (constraintEnvelope == null) {
        break missingId;
      }

      id = R.id.image_envelope_item;
      ImageView imageEnvelopeItem = ViewBindings.findChildViewById(rootView, id);
      if (imageEnvelopeItem == null) {
        break missingId;
      }

      // Runs only after both lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemEnvelopeBinding((ConstraintLayout) rootView, constraintEnvelope,
          imageEnvelopeItem);
    }
    // Turns the integer ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
