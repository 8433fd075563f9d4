/*
 * Holds typed references to the views of the fragment_home_cta layout so callers reach the card,
 * button, texts and inner layout without repeated lookups. Both inflate overloads create the
 * layout and pass its root to bind. bind finds each required child by id, stops at the first one
 * absent, and only then builds the holder, whose fields never change. The root must be a
 * ConstraintLayout, and it is stored twice: as rootView behind getRoot and as the public
 * ctaFragmentLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;

public final class FragmentHomeCtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCta;

  @NonNull
  public final CustomButton ctaButton;

  @NonNull
  public final ConstraintLayout ctaFragmentLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every argument has been found under the same
   * root.
   */
  private FragmentHomeCtaBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardCta,
      @NonNull CustomButton ctaButton, @NonNull ConstraintLayout ctaFragmentLayout,
      @NonNull TextView subtitle, @NonNull LinearLayout textLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardCta = cardCta;
    this.ctaButton = ctaButton;
    this.ctaFragmentLayout = ctaFragmentLayout;
    this.subtitle = subtitle;
    this.textLayout = textLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the parent supply layout params without attaching;
    // attaching is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_home_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCtaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first missing view; later views are not checked.
    missingId: {
      id = R.id.card_cta;
      CardView cardCta = ViewBindings.findChildViewById(rootView, id);
      if (cardCta == null) {
        break missingId;
      }

      id = R.id.cta_button;
      CustomButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so it needs no missing-view check. A
      // root of another type throws ClassCastException here, before subtitle, text_layout or title
      // are looked up.
      ConstraintLayout ctaFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentHomeCtaBinding((ConstraintLayout) rootView, cardCta, ctaButton,
          ctaFragmentLayout, subtitle, textLayout, title);
    }
    // getResourceName turns the int into its package:type/entry name, so a missing cta_button
    // gives a message ending in com.lorlavik.android:id/cta_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
