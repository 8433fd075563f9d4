/*
 * Binds the fragment_carousel layout, a ConstraintLayout root that holds a RecyclerView and two
 * TextViews. inflate builds the view tree and passes it to bind. bind looks up each required child
 * by id and gives the found views to the private constructor, so a returned binding never holds a
 * null view. If a child is missing, bind throws instead of returning.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class FragmentCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root to get it and does no lookup.
   */
  @NonNull
  public final ConstraintLayout carouselLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewAll;

  private FragmentCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carouselLayout, @NonNull RecyclerView recycler,
      @NonNull TextView title, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.carouselLayout = carouselLayout;
    this.recycler = recycler;
    this.title = title;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // just below, so attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last id tried, so it names the missing view. For example,
    // if recycler is found but title is not, the message ends with the name of R.id.title.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout fails here with a
      // ClassCastException, not with the missing-view error.
      ConstraintLayout carouselLayout = (ConstraintLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      return new FragmentCarouselBinding((ConstraintLayout) rootView, carouselLayout, recycler,
          title, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
