/*
 * Holds the LinearLayout root and the single RecyclerView of the fragment_list_image_text layout.
 * inflate creates the layout and passes its root to bind. bind throws if the list is absent.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class FragmentListImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView imageTextList;

  private FragmentListImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView imageTextList) {
    this.rootView = rootView;
    this.imageTextList = imageTextList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_list_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListImageTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the search so that a break keeps it for the error message.
    missingId: {
      id = R.id.image_text_list;
      RecyclerView imageTextList = ViewBindings.findChildViewById(rootView, id);
      if (imageTextList == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a missing list is reported before a
      // wrong root type would throw ClassCastException.
      return new FragmentListImageTextBinding((LinearLayout) rootView, imageTextList);
    }
    // Gives the missing view's readable name, e.g. com.lorlavik.android:id/image_text_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
