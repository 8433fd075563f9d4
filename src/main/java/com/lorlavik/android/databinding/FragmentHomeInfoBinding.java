/*
 * Holds typed references to the three text views of the fragment_home_info layout and to its
 * LinearLayout root. inflate creates the layout and hands the root to bind. bind checks cta_info,
 * message_info and message_title in that order and throws on the first one missing. The root is
 * exposed both through getRoot and as the public infoView field.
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

public final class FragmentHomeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ctaInfo;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final TextView messageInfo;

  @NonNull
  public final TextView messageTitle;

  private FragmentHomeInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView ctaInfo,
      @NonNull LinearLayout infoView, @NonNull TextView messageInfo,
      @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.ctaInfo = ctaInfo;
    this.infoView = infoView;
    this.messageInfo = messageInfo;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; it is attached by addView below. A
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_home_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.cta_info;
      TextView ctaInfo = ViewBindings.findChildViewById(rootView, id);
      if (ctaInfo == null) {
        break missingId;
      }

      // This is the root, not a child lookup, so it cannot be missing. A non-LinearLayout root
      // fails with ClassCastException before message_info and message_title are searched.
      LinearLayout infoView = (LinearLayout) rootView;

      id = R.id.message_info;
      TextView messageInfo = ViewBindings.findChildViewById(rootView, id);
      if (messageInfo == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      return new FragmentHomeInfoBinding((LinearLayout) rootView, ctaInfo, infoView, messageInfo,
          messageTitle);
    }
    // Converts the numeric id to its readable resource name, so the exception names the missing
    // view, e.g. an absent message_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
