/*
 * Gives typed access to two child views of the item_env layout, whose root is a LinearLayout. Both
 * inflate overloads end in bind. bind looks up an ImageView and a TextView by ID and builds the
 * instance only when both exist. Otherwise it throws a NullPointerException naming the first
 * absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ItemEnvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkEnv;

  @NonNull
  public final TextView envVariantLabel;

  private ItemEnvBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkEnv,
                         @NonNull TextView envVariantLabel) {
    this.rootView = rootView;
    this.checkEnv = checkEnv;
    this.envVariantLabel = envVariantLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams. Attaching happens on the next lines so the
    // returned root is the item view, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnvBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run check_env first, then env_variant_label. If check_env is missing, the second
    // lookup is skipped and the message names check_env.
    missingId: {
      id = R.id.check_env;
      ImageView checkEnv = ViewBindings.findChildViewById(rootView, id);
      if (checkEnv == null) {
        break missingId;
      }

      id = R.id.env_variant_label;
      TextView envVariantLabel = ViewBindings.findChildViewById(rootView, id);
      if (envVariantLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemEnvBinding((LinearLayout) rootView, checkEnv, envVariantLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
