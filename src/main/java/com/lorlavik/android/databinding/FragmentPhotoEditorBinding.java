/*
 * Gives callers typed, non-null references to the views of the photo editor layout so they need no
 * id lookups of their own. The short inflate overload calls the full one, which inflates the
 * layout and passes its root to bind. bind finds each required child in a fixed order and takes
 * the root itself for the one named view it carries. It builds an instance only when every view is
 * present; otherwise it throws, naming the first id that was missing. All fields are final and set
 * once, so an instance always refers to a single inflated view tree.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.AdjustButton;
import com.lorlavik.android.ui.common.CustomButton;
import com.lorlavik.android.ui.common.holeview.HoleView;

public final class FragmentPhotoEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdjustButton adjustBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final RelativeLayout contentFront;

  @NonNull
  public final LinearLayout deleteImage;

  @NonNull
  public final HoleView grid;

  @NonNull
  public final HoleView hv;

  @NonNull
  public final ImageView imageV;

  /**
   * Refers to the same object as rootView, because bind takes it from the root and not from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutPhotoEditor;

  @NonNull
  public final RelativeLayout playground;

  @NonNull
  public final LinearLayout replaceImage;

  @NonNull
  public final CustomButton validateEdit;

  @NonNull
  public final LinearLayout warningDpi;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentPhotoEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustButton adjustBtn, @NonNull TextView cancelBtn,
      @NonNull RelativeLayout contentFront, @NonNull LinearLayout deleteImage,
      @NonNull HoleView grid, @NonNull HoleView hv, @NonNull ImageView imageV,
      @NonNull ConstraintLayout layoutPhotoEditor, @NonNull RelativeLayout playground,
      @NonNull LinearLayout replaceImage, @NonNull CustomButton validateEdit,
      @NonNull LinearLayout warningDpi) {
    this.rootView = rootView;
    this.adjustBtn = adjustBtn;
    this.cancelBtn = cancelBtn;
    this.contentFront = contentFront;
    this.deleteImage = deleteImage;
    this.grid = grid;
    this.hv = hv;
    this.imageV = imageV;
    this.layoutPhotoEditor = layoutPhotoEditor;
    this.playground = playground;
    this.replaceImage = replaceImage;
    this.validateEdit = validateEdit;
    this.warningDpi = warningDpi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout gets no parent layout params and the caller
    // must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent;
    // parent, when given, only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_photo_editor, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break out of this block id names the
    // first missing view.
    missingId: {
      id = R.id.adjust_btn;
      // findChildViewById searches only the views beneath rootView, and its generic result is cast
      // at this assignment, so a view of another type with this id throws ClassCastException.
      AdjustButton adjustBtn = ViewBindings.findChildViewById(rootView, id);
      if (adjustBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content_front;
      RelativeLayout contentFront = ViewBindings.findChildViewById(rootView, id);
      if (contentFront == null) {
        break missingId;
      }

      id = R.id.delete_image;
      LinearLayout deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.grid;
      HoleView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.hv;
      HoleView hv = ViewBindings.findChildViewById(rootView, id);
      if (hv == null) {
        break missingId;
      }

      id = R.id.imageV;
      ImageView imageV = ViewBindings.findChildViewById(rootView, id);
      if (imageV == null) {
        break missingId;
      }

      // The root carries this view's id, and the child search would not reach it, so it is cast
      // directly; id is not updated because no lookup can fail here.
      ConstraintLayout layoutPhotoEditor = (ConstraintLayout) rootView;

      id = R.id.playground;
      RelativeLayout playground = ViewBindings.findChildViewById(rootView, id);
      if (playground == null) {
        break missingId;
      }

      id = R.id.replace_image;
      LinearLayout replaceImage = ViewBindings.findChildViewById(rootView, id);
      if (replaceImage == null) {
        break missingId;
      }

      id = R.id.validate_edit;
      CustomButton validateEdit = ViewBindings.findChildViewById(rootView, id);
      if (validateEdit == null) {
        break missingId;
      }

      id = R.id.warning_dpi;
      LinearLayout warningDpi = ViewBindings.findChildViewById(rootView, id);
      if (warningDpi == null) {
        break missingId;
      }

      return new FragmentPhotoEditorBinding((ConstraintLayout) rootView, adjustBtn, cancelBtn,
          contentFront, deleteImage, grid, hv, imageV, layoutPhotoEditor, playground, replaceImage,
          validateEdit, warningDpi);
    }
    // If cancel_btn were missing, the message would read "Missing required view with ID: "
    // followed by the full resource name ending in id/cancel_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
