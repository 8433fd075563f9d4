/*
 * Holds typed references to the views of the fragment_home_standard layout: a card, an image, two
 * texts and a linear text layout. inflate creates the layout and passes its root to bind. bind
 * searches for each child in declaration order and throws on the first one absent. The root must
 * be a ConstraintLayout, stored as rootView and again as mainView.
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

public final class FragmentHomeStandardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardStandard;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView title;

  private FragmentHomeStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardStandard, @NonNull ImageView image, @NonNull ConstraintLayout mainView,
      @NonNull TextView subtitle, @NonNull LinearLayout textLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardStandard = cardStandard;
    this.image = image;
    this.mainView = mainView;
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
  public static FragmentHomeStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params at this step; attaching waits for addView below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeStandardBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every search means a break leaves it pointing at the first missing view;
    // views after that one are never looked up.
    missingId: {
      id = R.id.card_standard;
      CardView cardStandard = ViewBindings.findChildViewById(rootView, id);
      if (cardStandard == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // mainView is the root cast, not a found child, so it has no null check. A root of another
      // type throws ClassCastException at this point, before subtitle, text_layout and title are
      // searched, so such errors hide any later missing view.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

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

      return new FragmentHomeStandardBinding((ConstraintLayout) rootView, cardStandard, image,
          mainView, subtitle, textLayout, title);
    }
    // getResourceName maps the int id to its package:type/entry form, e.g. a missing card_standard
    // yields com.lorlavik.android:id/card_standard in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
