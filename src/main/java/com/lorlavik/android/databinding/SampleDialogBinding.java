/*
 * Binds the views of the sample_dialog layout to typed final fields: a NestedScrollView root
 * holding a Button, two EditTexts, a CheckBox and three TextViews. Callers either inflate the
 * layout through an inflate overload or hand an already inflated root to bind. Both routes end in
 * bind, which looks up each child by id in a fixed order and only then calls the private
 * constructor. A missing child stops the lookup with a NullPointerException naming that id, so a
 * binding exists only when all seven views were found.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class SampleDialogBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView rather than View so getRoot can return the concrete type without a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnGetSample;

  @NonNull
  public final EditText dialogEmail;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final CheckBox dialogOffers;

  @NonNull
  public final EditText dialogOther;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView messageError;

  private SampleDialogBinding(@NonNull NestedScrollView rootView, @NonNull Button btnGetSample,
      @NonNull EditText dialogEmail, @NonNull TextView dialogMessage,
      @NonNull CheckBox dialogOffers, @NonNull EditText dialogOther,
      @NonNull TextView dialogTitle, @NonNull TextView messageError) {
    this.rootView = rootView;
    this.btnGetSample = btnGetSample;
    this.dialogEmail = dialogEmail;
    this.dialogMessage = dialogMessage;
    this.dialogOffers = dialogOffers;
    this.dialogOther = dialogOther;
    this.dialogTitle = dialogTitle;
    this.messageError = messageError;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives root layout params from parent while inflate still
    // returns the layout's own root; attaching here would return parent instead, and bind would
    // search and cast the wrong view. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.sample_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path, and id always holds the id
    // last tried; if btn_get_sample is found but dialog_email is not, the message names
    // dialog_email.
    missingId: {
      id = R.id.btn_get_sample;
      Button btnGetSample = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSample == null) {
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

      id = R.id.dialog_offers;
      CheckBox dialogOffers = ViewBindings.findChildViewById(rootView, id);
      if (dialogOffers == null) {
        break missingId;
      }

      id = R.id.dialog_other;
      EditText dialogOther = ViewBindings.findChildViewById(rootView, id);
      if (dialogOther == null) {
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

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a NestedScrollView.
      return new SampleDialogBinding((NestedScrollView) rootView, btnGetSample, dialogEmail,
          dialogMessage, dialogOffers, dialogOther, dialogTitle, messageError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
