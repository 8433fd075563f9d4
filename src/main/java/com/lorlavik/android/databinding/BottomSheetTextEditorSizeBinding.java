/*
 * Gives typed access to the views of the bottom_sheet_text_editor_size layout: a SeekBar, a
 * TextView and the app's CustomButton under a ConstraintLayout root. bind casts the root first,
 * exposing it as layoutTextEditorSize, then looks up each child. It throws a NullPointerException
 * naming the first missing id. The inflate overloads build the tree and delegate to bind.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;

public final class BottomSheetTextEditorSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTextEditorSize;

  @NonNull
  public final SeekBar sizeSeekbar;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final CustomButton validateSize;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private BottomSheetTextEditorSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTextEditorSize, @NonNull SeekBar sizeSeekbar,
      @NonNull TextView textSize, @NonNull CustomButton validateSize) {
    this.rootView = rootView;
    this.layoutTextEditorSize = layoutTextEditorSize;
    this.sizeSeekbar = sizeSeekbar;
    this.textSize = textSize;
    this.validateSize = validateSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTextEditorSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless: the root is returned detached, and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTextEditorSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_text_editor_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTextEditorSizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Cast before any lookup, since findChildViewById searches only below the root. A root that
      // is not a ConstraintLayout throws ClassCastException before any id is checked.
      ConstraintLayout layoutTextEditorSize = (ConstraintLayout) rootView;

      id = R.id.size_seekbar;
      SeekBar sizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekbar == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.validate_size;
      CustomButton validateSize = ViewBindings.findChildViewById(rootView, id);
      if (validateSize == null) {
        break missingId;
      }

      return new BottomSheetTextEditorSizeBinding((ConstraintLayout) rootView, layoutTextEditorSize,
          sizeSeekbar, textSize, validateSize);
    }
    // Reached only via a break. For example, with size_seekbar present and text_size absent, the
    // message ends in package:id/text_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
