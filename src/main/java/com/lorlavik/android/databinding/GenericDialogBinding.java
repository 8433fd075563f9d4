/*
 * Binds the generic dialog layout's views to typed final fields: two TextViews, an EditText, three
 * Buttons and a LinearLayout. The inflate overloads inflate the layout and pass its root to bind.
 * bind checks every required child and either returns a complete instance or throws an exception
 * naming the first missing id. The root must be a NestedScrollView, since both the field and the
 * cast in bind expect one.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class GenericDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final Button btnSecondary2;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Private, so instances only come from bind after all seven lookups succeed.
   */
  private GenericDialogBinding(@NonNull NestedScrollView rootView, @NonNull Button btnPrimary,
      @NonNull Button btnSecondary, @NonNull Button btnSecondary2,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull EditText inputText, @NonNull LinearLayout layoutButtons) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.btnSecondary2 = btnSecondary2;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.inputText = inputText;
    this.layoutButtons = layoutButtons;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root rather than parent; parent only
    // supplies layout params. parent must be non-null if attachToParent is true, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.generic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // A failed lookup breaks out with id still naming that view. Ids are checked in the listed
    // order, so with btn_secondary and input_text both absent only btn_secondary is reported.
    missingId: {
      id = R.id.btn_primary;
      Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.btn_secondary_2;
      Button btnSecondary2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary2 == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, even after every
      // child was found.
      return new GenericDialogBinding((NestedScrollView) rootView, btnPrimary, btnSecondary,
          btnSecondary2, dialogMessage, dialogTitle, inputText, layoutButtons);
    }
    // getResourceName expands the id to package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
