/*
 * Binds the bottom_sheet_draft_more_actions layout to typed fields. inflate builds the view tree
 * and hands it to bind, which finds each required child by resource ID and then either returns a
 * binding holding them all or throws. The root LinearLayout is stored twice, as the private
 * rootView returned by getRoot and as the public bottomSheetFormat, so both fields refer to the
 * same object. All fields are final and set once in the private constructor, so a binding can only
 * be obtained through inflate or bind.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class BottomSheetDraftMoreActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsList;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than searching for
   * a child.
   */
  @NonNull
  public final LinearLayout bottomSheetFormat;

  @NonNull
  public final LinearLayout deleteDraft;

  @NonNull
  public final LinearLayout duplicateDraft;

  @NonNull
  public final LinearLayout editDraft;

  @NonNull
  public final LinearLayout renameDraft;

  @NonNull
  public final LinearLayout shareDraft;

  @NonNull
  public final View spacer1;

  @NonNull
  public final TextView titleBottomSheet;

  private BottomSheetDraftMoreActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsList, @NonNull LinearLayout bottomSheetFormat,
      @NonNull LinearLayout deleteDraft, @NonNull LinearLayout duplicateDraft,
      @NonNull LinearLayout editDraft, @NonNull LinearLayout renameDraft,
      @NonNull LinearLayout shareDraft, @NonNull View spacer1,
      @NonNull TextView titleBottomSheet) {
    this.rootView = rootView;
    this.actionsList = actionsList;
    this.bottomSheetFormat = bottomSheetFormat;
    this.deleteDraft = deleteDraft;
    this.duplicateDraft = duplicateDraft;
    this.editDraft = editDraft;
    this.renameDraft = renameDraft;
    this.shareDraft = shareDraft;
    this.spacer1 = spacer1;
    this.titleBottomSheet = titleBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDraftMoreActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDraftMoreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is passed only so the inflater can build
    // layout params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_draft_more_actions, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDraftMoreActionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before looking it up, so a break out of this labeled block
    // leaves id holding the first absent view in the order listed here.
    missingId: {
      id = R.id.actions_list;
      LinearLayout actionsList = ViewBindings.findChildViewById(rootView, id);
      if (actionsList == null) {
        break missingId;
      }

      // No lookup is done for this field; a root that is not a LinearLayout throws
      // ClassCastException here, but only if actions_list was found first.
      LinearLayout bottomSheetFormat = (LinearLayout) rootView;

      id = R.id.delete_draft;
      LinearLayout deleteDraft = ViewBindings.findChildViewById(rootView, id);
      if (deleteDraft == null) {
        break missingId;
      }

      id = R.id.duplicate_draft;
      LinearLayout duplicateDraft = ViewBindings.findChildViewById(rootView, id);
      if (duplicateDraft == null) {
        break missingId;
      }

      id = R.id.edit_draft;
      LinearLayout editDraft = ViewBindings.findChildViewById(rootView, id);
      if (editDraft == null) {
        break missingId;
      }

      id = R.id.rename_draft;
      LinearLayout renameDraft = ViewBindings.findChildViewById(rootView, id);
      if (renameDraft == null) {
        break missingId;
      }

      id = R.id.share_draft;
      LinearLayout shareDraft = ViewBindings.findChildViewById(rootView, id);
      if (shareDraft == null) {
        break missingId;
      }

      id = R.id.spacer1;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.title_bottom_sheet;
      TextView titleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSheet == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded; the same root is passed twice, as
      // rootView and as bottomSheetFormat.
      return new BottomSheetDraftMoreActionsBinding((LinearLayout) rootView, actionsList,
          bottomSheetFormat, deleteDraft, duplicateDraft, editDraft, renameDraft, shareDraft,
          spacer1, titleBottomSheet);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing
    // delete_draft is reported by that name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns a partial binding; any absent child ends the call with this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
