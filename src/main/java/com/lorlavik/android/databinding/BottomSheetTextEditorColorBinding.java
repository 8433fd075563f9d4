/*
 * Gives typed access to the views of the bottom_sheet_text_editor_color layout: a RecyclerView and
 * the app's CustomButton under a ConstraintLayout root. inflate builds the tree and hands it to
 * bind. bind looks up both children, exposes the root again as layoutTextEditorColor, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;

public final class BottomSheetTextEditorColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final ConstraintLayout layoutTextEditorColor;

  @NonNull
  public final CustomButton validateColor;

  /**
   * Private; bind is the only path that creates an instance.
   */
  private BottomSheetTextEditorColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView colorList, @NonNull ConstraintLayout layoutTextEditorColor,
      @NonNull CustomButton validateColor) {
    this.rootView = rootView;
    this.colorList = colorList;
    this.layoutTextEditorColor = layoutTextEditorColor;
    this.validateColor = validateColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTextEditorColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTextEditorColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from it. attachToParent true
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_text_editor_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTextEditorColorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.color_list;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and cannot return it, so the root is cast.
      // A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout layoutTextEditorColor = (ConstraintLayout) rootView;

      id = R.id.validate_color;
      CustomButton validateColor = ViewBindings.findChildViewById(rootView, id);
      if (validateColor == null) {
        break missingId;
      }

      return new BottomSheetTextEditorColorBinding((ConstraintLayout) rootView, colorList,
          layoutTextEditorColor, validateColor);
    }
    // id holds whichever lookup failed. If color_list exists but validate_color does not, the
    // message ends in package:id/validate_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
