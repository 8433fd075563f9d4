/*
 * Binds the label_card layout, a LinearLayout root holding a CardView labelCard and a TextView
 * labelText. inflate creates the tree from the resource, and bind checks both children, card
 * first, before building the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class LabelCardBinding implements ViewBinding {
  /**
   * Private and reached only via getRoot, which returns it as LinearLayout rather than as plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView labelCard;

  @NonNull
  public final TextView labelText;

  private LabelCardBinding(@NonNull LinearLayout rootView, @NonNull CardView labelCard,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelCard = labelCard;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelCardBinding bind(@NonNull View rootView) {
    // Ids are checked in order; the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below without
    // repeating the throw. Control cannot fall off the end of the block, because it ends in a
    // return.
    missingId: {
      id = R.id.label_card;
      CardView labelCard = ViewBindings.findChildViewById(rootView, id);
      if (labelCard == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Example: when both lookups succeed, the binding holds the root, card and text. If only
      // label_text is missing, this line is never reached and the message names label_text.
      return new LabelCardBinding((LinearLayout) rootView, labelCard, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
