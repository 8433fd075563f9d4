/*
 * Binds the selector_screen_item layout, a LinearLayout root with an ImageView, two RecyclerViews
 * and a TextView, to typed final fields. Both inflate overloads end in bind, which fetches the
 * four children by id in declaration order. It builds the binding only when every lookup returns a
 * view. The two lists are separate fields backed by different ids, category_list and
 * quantity_list. A missing child ends the lookup with a NullPointerException that carries that
 * id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class SelectorScreenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backSelector;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView quantityList;

  @NonNull
  public final TextView titleSelector;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private SelectorScreenItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backSelector, @NonNull RecyclerView categoryList,
      @NonNull RecyclerView quantityList, @NonNull TextView titleSelector) {
    this.rootView = rootView;
    this.backSelector = backSelector;
    this.categoryList = categoryList;
    this.quantityList = quantityList;
    this.titleSelector = titleSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selector_screen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps root, not parent, even when attachToParent added it to parent.
    return bind(root);
  }

  @NonNull
  public static SelectorScreenItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_selector;
      ImageView backSelector = ViewBindings.findChildViewById(rootView, id);
      if (backSelector == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.quantity_list;
      RecyclerView quantityList = ViewBindings.findChildViewById(rootView, id);
      if (quantityList == null) {
        break missingId;
      }

      id = R.id.title_selector;
      TextView titleSelector = ViewBindings.findChildViewById(rootView, id);
      if (titleSelector == null) {
        break missingId;
      }

      return new SelectorScreenItemBinding((LinearLayout) rootView, backSelector, categoryList,
          quantityList, titleSelector);
    }
    // Resolved only on the failure path; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
