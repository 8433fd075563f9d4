/*
 * Binds the bottom_sheet_env layout, whose LinearLayout root holds two RecyclerView lists, two
 * LinearLayout blocks, two buttons and a title. inflate builds the tree and passes it to bind,
 * which finds every required child by ID and either returns a complete binding or throws on the
 * first one absent. bottomSheetFormat and the private rootView are the same root object, and
 * getRoot returns it.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class BottomSheetEnvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, the same instance as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout bottomSheetFormat;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final RecyclerView envApiList;

  @NonNull
  public final LinearLayout envBlock;

  @NonNull
  public final RecyclerView imagesBaseUrlList;

  @NonNull
  public final LinearLayout imagesUrlBlock;

  @NonNull
  public final TextView titleBottomSheet;

  private BottomSheetEnvBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetFormat, @NonNull Button btnCancel,
      @NonNull Button btnValidate, @NonNull RecyclerView envApiList, @NonNull LinearLayout envBlock,
      @NonNull RecyclerView imagesBaseUrlList, @NonNull LinearLayout imagesUrlBlock,
      @NonNull TextView titleBottomSheet) {
    this.rootView = rootView;
    this.bottomSheetFormat = bottomSheetFormat;
    this.btnCancel = btnCancel;
    this.btnValidate = btnValidate;
    this.envApiList = envApiList;
    this.envBlock = envBlock;
    this.imagesBaseUrlList = imagesBaseUrlList;
    this.imagesUrlBlock = imagesUrlBlock;
    this.titleBottomSheet = titleBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEnvBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view; adding happens in the next step, and only when asked for.
    View root = inflater.inflate(R.layout.bottom_sheet_env, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEnvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so a root of another type fails with ClassCastException
      // before any child is checked.
      LinearLayout bottomSheetFormat = (LinearLayout) rootView;

      // Lookups run in this order and id is updated before each one, so the error below names the
      // earliest absent view; for example, if both btn_cancel and env_block are absent, btn_cancel
      // is reported.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_validate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.env_api_list;
      RecyclerView envApiList = ViewBindings.findChildViewById(rootView, id);
      if (envApiList == null) {
        break missingId;
      }

      id = R.id.env_block;
      LinearLayout envBlock = ViewBindings.findChildViewById(rootView, id);
      if (envBlock == null) {
        break missingId;
      }

      id = R.id.images_base_url_list;
      RecyclerView imagesBaseUrlList = ViewBindings.findChildViewById(rootView, id);
      if (imagesBaseUrlList == null) {
        break missingId;
      }

      id = R.id.images_url_block;
      LinearLayout imagesUrlBlock = ViewBindings.findChildViewById(rootView, id);
      if (imagesUrlBlock == null) {
        break missingId;
      }

      id = R.id.title_bottom_sheet;
      TextView titleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSheet == null) {
        break missingId;
      }

      // Reached only after all seven child lookups returned non-null.
      return new BottomSheetEnvBinding((LinearLayout) rootView, bottomSheetFormat, btnCancel,
          btnValidate, envApiList, envBlock, imagesBaseUrlList, imagesUrlBlock, titleBottomSheet);
    }
    // Converts the integer ID held in id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; an absent child always ends bind here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
