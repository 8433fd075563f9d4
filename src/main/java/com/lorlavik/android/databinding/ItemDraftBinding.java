/*
 * Gives typed access to the views of the item_draft layout, whose root is a ConstraintLayout. Both
 * inflate overloads end in bind. A caller can also call bind directly on a view that already holds
 * this layout. bind looks up eight child views by ID in a fixed order and passes them, with the
 * root, to the private constructor. An instance therefore exists only when every view was found;
 * otherwise bind throws a NullPointerException naming the first missing ID.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.LabelCard;

public final class ItemDraftBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). Typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView draftExpiration;

  @NonNull
  public final ImageView draftImage;

  @NonNull
  public final LinearLayout draftInfos;

  @NonNull
  public final LabelCard draftLabel;

  @NonNull
  public final TextView draftName;

  @NonNull
  public final TextView draftRef;

  @NonNull
  public final TextView draftUpdated;

  @NonNull
  public final CardView moreActions;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ItemDraftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView draftExpiration,
                           @NonNull ImageView draftImage, @NonNull LinearLayout draftInfos,
                           @NonNull LabelCard draftLabel, @NonNull TextView draftName,
                           @NonNull TextView draftRef, @NonNull TextView draftUpdated,
                           @NonNull CardView moreActions) {
    this.rootView = rootView;
    this.draftExpiration = draftExpiration;
    this.draftImage = draftImage;
    this.draftInfos = draftInfos;
    this.draftLabel = draftLabel;
    this.draftName = draftName;
    this.draftRef = draftRef;
    this.draftUpdated = draftUpdated;
    this.moreActions = moreActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent then only supplies
    // LayoutParams, and the returned view is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.item_draft, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just
    // searched, so the code after the block reports exactly that view. For example, if
    // draft_expiration is found but draft_image is not, the message names draft_image and the six
    // later lookups never run.
    missingId: {
      id = R.id.draft_expiration;
      TextView draftExpiration = ViewBindings.findChildViewById(rootView, id);
      if (draftExpiration == null) {
        break missingId;
      }

      id = R.id.draft_image;
      ImageView draftImage = ViewBindings.findChildViewById(rootView, id);
      if (draftImage == null) {
        break missingId;
      }

      id = R.id.draft_infos;
      LinearLayout draftInfos = ViewBindings.findChildViewById(rootView, id);
      if (draftInfos == null) {
        break missingId;
      }

      id = R.id.draft_label;
      LabelCard draftLabel = ViewBindings.findChildViewById(rootView, id);
      if (draftLabel == null) {
        break missingId;
      }

      id = R.id.draft_name;
      TextView draftName = ViewBindings.findChildViewById(rootView, id);
      if (draftName == null) {
        break missingId;
      }

      id = R.id.draft_ref;
      TextView draftRef = ViewBindings.findChildViewById(rootView, id);
      if (draftRef == null) {
        break missingId;
      }

      id = R.id.draft_updated;
      TextView draftUpdated = ViewBindings.findChildViewById(rootView, id);
      if (draftUpdated == null) {
        break missingId;
      }

      id = R.id.more_actions;
      CardView moreActions = ViewBindings.findChildViewById(rootView, id);
      if (moreActions == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemDraftBinding((ConstraintLayout) rootView, draftExpiration, draftImage,
          draftInfos, draftLabel, draftName, draftRef, draftUpdated, moreActions);
    }
    // Converts the integer ID into its resource name so the exception message shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
