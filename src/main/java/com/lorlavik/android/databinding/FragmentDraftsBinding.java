/*
 * Binds the fragment_drafts layout, a FrameLayout root with a drafts list, empty-state and sign-in
 * views, and two buttons. inflate creates the tree. bind collects nine child views by id plus the
 * root itself and throws on the first one that is absent. The private constructor then stores them
 * in final fields that do not change for the life of the binding. Callers reach the top view
 * through getRoot.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;

public final class FragmentDraftsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout connectBlock;

  /**
   * Typed as the app's own CustomButton. If the view with this id is not that class or a subclass,
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomButton discoverButton;

  @NonNull
  public final ConstraintLayout draContent;

  @NonNull
  public final LinearLayout draEmpty;

  @NonNull
  public final RecyclerView draList;

  @NonNull
  public final TextView draftText;

  /**
   * Refers to the same FrameLayout as rootView. This field is public, while rootView is reached
   * through getRoot.
   */
  @NonNull
  public final FrameLayout draftsContent;

  @NonNull
  public final TextView draftsTitle;

  @NonNull
  public final TextView emptyDraftsText;

  @NonNull
  public final Button signinButton;

  private FragmentDraftsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout connectBlock, @NonNull CustomButton discoverButton,
      @NonNull ConstraintLayout draContent, @NonNull LinearLayout draEmpty,
      @NonNull RecyclerView draList, @NonNull TextView draftText,
      @NonNull FrameLayout draftsContent, @NonNull TextView draftsTitle,
      @NonNull TextView emptyDraftsText, @NonNull Button signinButton) {
    this.rootView = rootView;
    this.connectBlock = connectBlock;
    this.discoverButton = discoverButton;
    this.draContent = draContent;
    this.draEmpty = draEmpty;
    this.draList = draList;
    this.draftText = draftText;
    this.draftsContent = draftsContent;
    this.draftsTitle = draftsTitle;
    this.emptyDraftsText = emptyDraftsText;
    this.signinButton = signinButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no layout params from a container and
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drafts, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block can name whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.connect_block;
      LinearLayout connectBlock = ViewBindings.findChildViewById(rootView, id);
      if (connectBlock == null) {
        break missingId;
      }

      id = R.id.discover_button;
      CustomButton discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.dra_content;
      ConstraintLayout draContent = ViewBindings.findChildViewById(rootView, id);
      if (draContent == null) {
        break missingId;
      }

      id = R.id.dra_empty;
      LinearLayout draEmpty = ViewBindings.findChildViewById(rootView, id);
      if (draEmpty == null) {
        break missingId;
      }

      id = R.id.dra_list;
      RecyclerView draList = ViewBindings.findChildViewById(rootView, id);
      if (draList == null) {
        break missingId;
      }

      id = R.id.draft_text;
      TextView draftText = ViewBindings.findChildViewById(rootView, id);
      if (draftText == null) {
        break missingId;
      }

      // The root alias has no lookup and no id update. If rootView is not a FrameLayout, this cast
      // throws ClassCastException, and id is left holding R.id.draft_text.
      FrameLayout draftsContent = (FrameLayout) rootView;

      id = R.id.drafts_title;
      TextView draftsTitle = ViewBindings.findChildViewById(rootView, id);
      if (draftsTitle == null) {
        break missingId;
      }

      id = R.id.empty_drafts_text;
      TextView emptyDraftsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDraftsText == null) {
        break missingId;
      }

      id = R.id.signin_button;
      Button signinButton = ViewBindings.findChildViewById(rootView, id);
      if (signinButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. For example, if only signin_button is missing,
      // the checks pass drafts_title and empty_drafts_text and then break with id set to
      // R.id.signin_button.
      return new FragmentDraftsBinding((FrameLayout) rootView, connectBlock, discoverButton,
          draContent, draEmpty, draList, draftText, draftsContent, draftsTitle, emptyDraftsText,
          signinButton);
    }
    // The id becomes its full resource name for the message. A lookup that fails is reported as a
    // NullPointerException, not as a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
