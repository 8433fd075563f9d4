/*
 * Gives typed access to the views of the bottom_sheet_push_ask layout, rooted in a LinearLayout.
 * bind casts the root first, then looks up each child id in turn, failing with a
 * NullPointerException that names the first missing one. The inflate overloads create the view
 * tree and delegate to bind.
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

public final class BottomSheetPushAskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetFormat;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView pushActivateBtn;

  @NonNull
  public final TextView pushLaterBtn;

  @NonNull
  public final TextView pushText;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private BottomSheetPushAskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetFormat, @NonNull ImageView imageHeader,
      @NonNull TextView pushActivateBtn, @NonNull TextView pushLaterBtn,
      @NonNull TextView pushText) {
    this.rootView = rootView;
    this.bottomSheetFormat = bottomSheetFormat;
    this.imageHeader = imageHeader;
    this.pushActivateBtn = pushActivateBtn;
    this.pushLaterBtn = pushLaterBtn;
    this.pushText = pushText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPushAskBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless: the root comes back detached, with no layout params from its XML applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPushAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attaching waits for the check below. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_push_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPushAskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The root is cast first, before any id is set. A root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout bottomSheetFormat = (LinearLayout) rootView;

      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.push_activate_btn;
      // Typed as TextView, so any TextView subclass with this id, such as a Button, is accepted.
      TextView pushActivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushActivateBtn == null) {
        break missingId;
      }

      id = R.id.push_later_btn;
      TextView pushLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushLaterBtn == null) {
        break missingId;
      }

      id = R.id.push_text;
      TextView pushText = ViewBindings.findChildViewById(rootView, id);
      if (pushText == null) {
        break missingId;
      }

      return new BottomSheetPushAskBinding((LinearLayout) rootView, bottomSheetFormat, imageHeader,
          pushActivateBtn, pushLaterBtn, pushText);
    }
    // Every break follows an id assignment, so id names the first absent view. For example, a
    // missing push_later_btn after the two earlier lookups succeed gives
    // package:id/push_later_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
