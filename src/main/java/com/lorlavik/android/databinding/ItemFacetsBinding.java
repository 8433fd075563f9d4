/*
 * Binds the item_facets layout. Its root LinearLayout doubles as the facetItem field, and one
 * TextView is found by ID. Both inflate overloads end in bind, which throws a NullPointerException
 * naming text_filter if that view is absent.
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

public final class ItemFacetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout facetItem;

  @NonNull
  public final TextView textFilter;

  private ItemFacetsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout facetItem,
                            @NonNull TextView textFilter) {
    this.rootView = rootView;
    this.facetItem = facetItem;
    this.textFilter = textFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching follows when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_facets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacetsBinding bind(@NonNull View rootView) {
    // The root itself serves as facetItem, so no lookup is made for it. This cast runs before any
    // lookup and throws ClassCastException if the root is not a LinearLayout.
    LinearLayout facetItem = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.text_filter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      // rootView and facetItem refer to the same object, so getRoot() and facetItem return the
      // same view.
      return new ItemFacetsBinding((LinearLayout) rootView, facetItem, textFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
