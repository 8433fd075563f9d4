/*
 * Wraps the item_suggestions layout, a CardView root with a single required TextView,
 * suggestion_name. inflate produces the view tree, and bind checks for that child and throws an
 * exception naming the missing id when it is absent.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class ItemSuggestionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView suggestionName;

  private ItemSuggestionsBinding(@NonNull CardView rootView, @NonNull TextView suggestionName) {
    this.rootView = rootView;
    this.suggestionName = suggestionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionsBinding bind(@NonNull View rootView) {
    // Ids are checked in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.suggestion_name;
      TextView suggestionName = ViewBindings.findChildViewById(rootView, id);
      if (suggestionName == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose top element is not a CardView
      // raises ClassCastException rather than the missing-id error.
      return new ItemSuggestionsBinding((CardView) rootView, suggestionName);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
