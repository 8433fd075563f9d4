/*
 * Binds the sticky bottom sheet layout to typed fields for its header, image grid, edit controls
 * and empty-state views. The short inflate overload delegates to the full one, which inflates
 * fragment_sticky_bottom_sheet and hands the root to bind. bind looks up fourteen children in a
 * fixed order and reuses the root ConstraintLayout for one more field. It returns an instance only
 * when all are found and otherwise throws, naming the first missing id. All references are final
 * and set once in the private constructor.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;
import com.lorlavik.android.utils.GridRecyclerView;

public final class FragmentStickyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id and callers get no
   * subtype methods.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final CardView btnClose;

  @NonNull
  public final CustomButton deleteAllImages;

  @NonNull
  public final CustomButton doneEdit;

  @NonNull
  public final LinearLayout editActions;

  @NonNull
  public final CustomButton editGallery;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout headerFilter;

  @NonNull
  public final ConstraintLayout iconEmpty;

  @NonNull
  public final GridRecyclerView imageList;

  @NonNull
  public final ExtendedFloatingActionButton selectImageBtn;

  /**
   * Refers to the same object as rootView, since bind takes it from the root.
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final TextView titleBottomSheet;

  @NonNull
  public final TextView titleEmpty;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Only bind calls this, after it has confirmed every argument is non-null.
   */
  private FragmentStickyBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull CardView btnClose, @NonNull CustomButton deleteAllImages,
      @NonNull CustomButton doneEdit, @NonNull LinearLayout editActions,
      @NonNull CustomButton editGallery, @NonNull ConstraintLayout emptyLayout,
      @NonNull ConstraintLayout headerFilter, @NonNull ConstraintLayout iconEmpty,
      @NonNull GridRecyclerView imageList, @NonNull ExtendedFloatingActionButton selectImageBtn,
      @NonNull ConstraintLayout sheetConstraintLayout, @NonNull TextView titleBottomSheet,
      @NonNull TextView titleEmpty, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.bar = bar;
    this.btnClose = btnClose;
    this.deleteAllImages = deleteAllImages;
    this.doneEdit = doneEdit;
    this.editActions = editActions;
    this.editGallery = editGallery;
    this.emptyLayout = emptyLayout;
    this.headerFilter = headerFilter;
    this.iconEmpty = iconEmpty;
    this.imageList = imageList;
    this.selectImageBtn = selectImageBtn;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.titleBottomSheet = titleBottomSheet;
    this.titleEmpty = titleEmpty;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent layout params; the caller adds getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; parent only supplies layout
    // params, and when attachToParent is true parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_sticky_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickyBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves the block with id at the failed lookup, so only a full run reaches the
    // constructor call.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      CardView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.delete_all_images;
      // Three fields share the CustomButton type; each is found by its own id and cast at its
      // assignment, so a view of another class under that id throws ClassCastException.
      CustomButton deleteAllImages = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllImages == null) {
        break missingId;
      }

      id = R.id.done_edit;
      CustomButton doneEdit = ViewBindings.findChildViewById(rootView, id);
      if (doneEdit == null) {
        break missingId;
      }

      id = R.id.edit_actions;
      LinearLayout editActions = ViewBindings.findChildViewById(rootView, id);
      if (editActions == null) {
        break missingId;
      }

      id = R.id.edit_gallery;
      CustomButton editGallery = ViewBindings.findChildViewById(rootView, id);
      if (editGallery == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.header_filter;
      ConstraintLayout headerFilter = ViewBindings.findChildViewById(rootView, id);
      if (headerFilter == null) {
        break missingId;
      }

      id = R.id.icon_empty;
      ConstraintLayout iconEmpty = ViewBindings.findChildViewById(rootView, id);
      if (iconEmpty == null) {
        break missingId;
      }

      id = R.id.image_list;
      // The result is cast to GridRecyclerView here, so the layout must declare that class or a
      // subclass for image_list.
      GridRecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.select_image_btn;
      ExtendedFloatingActionButton selectImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectImageBtn == null) {
        break missingId;
      }

      // The root carries this id and the child search does not include it, so it is cast directly;
      // id keeps its previous value because nothing can be missing here.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.title_bottom_sheet;
      TextView titleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSheet == null) {
        break missingId;
      }

      id = R.id.title_empty;
      TextView titleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (titleEmpty == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new FragmentStickyBottomSheetBinding((ConstraintLayout) rootView, bar, btnClose,
          deleteAllImages, doneEdit, editActions, editGallery, emptyLayout, headerFilter, iconEmpty,
          imageList, selectImageBtn, sheetConstraintLayout, titleBottomSheet, titleEmpty,
          titleLayout);
    }
    // If the break came from title_empty, the message is "Missing required view with ID: "
    // followed by a full name ending in id/title_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
