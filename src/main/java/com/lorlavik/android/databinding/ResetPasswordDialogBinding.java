/*
 * Exposes the reset_password_dialog layout, under a NestedScrollView root, as typed fields. The
 * layout holds cancel and reset buttons, an email field, title, message and error texts, and a
 * progress container. inflate creates the views and passes them to bind. bind requires all seven
 * children and returns a complete instance, or throws a NullPointerException naming the first one
 * that is absent. The button fields use the project's own SecondaryButton and PrimaryButton types,
 * so the views found under those IDs must be of those classes.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.PrimaryButton;
import com.lorlavik.android.ui.common.SecondaryButton;

public final class ResetPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SecondaryButton btnCancel;

  @NonNull
  public final PrimaryButton btnResetPassword;

  @NonNull
  public final EditText dialogEmail;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView messageError;

  @NonNull
  public final ConstraintLayout progressReset;

  /**
   * Private and called only from bind, which guarantees that every argument is non-null before it
   * gets here.
   */
  private ResetPasswordDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull SecondaryButton btnCancel, @NonNull PrimaryButton btnResetPassword,
      @NonNull EditText dialogEmail, @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull TextView messageError, @NonNull ConstraintLayout progressReset) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnResetPassword = btnResetPassword;
    this.dialogEmail = dialogEmail;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.messageError = messageError;
    this.progressReset = progressReset;
  }

  /**
   * Returns the root typed as NestedScrollView, so callers can use scroll methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root for bind. The
    // manual addView requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.reset_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that is missing.
    int id;
    // Lookups follow field-name order from btn_cancel to progress_reset. For example, if both
    // dialog_email and message_error are absent, the error names dialog_email.
    missingId: {
      id = R.id.btn_cancel;
      SecondaryButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_reset_password;
      PrimaryButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.dialog_email;
      EditText dialogEmail = ViewBindings.findChildViewById(rootView, id);
      if (dialogEmail == null) {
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

      id = R.id.message_error;
      TextView messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.progress_reset;
      ConstraintLayout progressReset = ViewBindings.findChildViewById(rootView, id);
      if (progressReset == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The root must be a NestedScrollView, or
      // ClassCastException is thrown here.
      return new ResetPasswordDialogBinding((NestedScrollView) rootView, btnCancel, btnResetPassword,
          dialogEmail, dialogMessage, dialogTitle, messageError, progressReset);
    }
    // Gives the readable package:type/entry name of the ID that ended the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
