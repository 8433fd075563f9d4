/*
 * Gives typed references to the views of a color bottom sheet layout: a RecyclerView of colors and
 * a title TextView inside a LinearLayout root. The inflate overloads build that layout and pass
 * its root to bind. bind takes the root itself as bottomSheetColor, finds the two children by ID,
 * and either returns the binding or throws naming the first missing one.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class BottomSheetColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout bottomSheetColor;

  @NonNull
  public final RecyclerView colorsList;

  @NonNull
  public final TextView titleBottomSheet;

  private BottomSheetColorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetColor, @NonNull RecyclerView colorsList,
      @NonNull TextView titleBottomSheet) {
    this.rootView = rootView;
    this.bottomSheetColor = bottomSheetColor;
    this.colorsList = colorsList;
    this.titleBottomSheet = titleBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned tree is detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_color, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if both children exist.
      LinearLayout bottomSheetColor = (LinearLayout) rootView;

      // colors_list is checked before title_bottom_sheet, so when both are absent, the error names
      // colors_list.
      id = R.id.colors_list;
      RecyclerView colorsList = ViewBindings.findChildViewById(rootView, id);
      if (colorsList == null) {
        break missingId;
      }

      id = R.id.title_bottom_sheet;
      TextView titleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSheet == null) {
        break missingId;
      }

      // The root is passed as both rootView and bottomSheetColor, so the two fields hold the same
      // object.
      return new BottomSheetColorBinding((LinearLayout) rootView, bottomSheetColor, colorsList,
          titleBottomSheet);
    }
    // Example: with colors_list found and title_bottom_sheet absent, id holds
    // R.id.title_bottom_sheet and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
