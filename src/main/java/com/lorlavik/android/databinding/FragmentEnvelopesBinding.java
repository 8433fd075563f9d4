/*
 * Binds the fragment_envelopes layout, a LinearLayout root holding an envelopes RecyclerView, an
 * item image with title and subtitle, and a recommended-bubble image, text and ConstraintLayout.
 * bind finds the seven children by id in a fixed order and stops at the first missing one,
 * reporting it in a NullPointerException. When all are found, the private constructor receives
 * them along with the root. No child field refers to the root, so getRoot is the only way to reach
 * it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class FragmentEnvelopesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView envelopesList;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView recommendedBubble;

  @NonNull
  public final ConstraintLayout recommendedBubbleLayout;

  @NonNull
  public final TextView recommendedBubbleText;

  private FragmentEnvelopesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView envelopesList, @NonNull ImageView itemImage,
      @NonNull TextView itemSubtitle, @NonNull TextView itemTitle,
      @NonNull ImageView recommendedBubble, @NonNull ConstraintLayout recommendedBubbleLayout,
      @NonNull TextView recommendedBubbleText) {
    this.rootView = rootView;
    this.envelopesList = envelopesList;
    this.itemImage = itemImage;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.recommendedBubble = recommendedBubble;
    this.recommendedBubbleLayout = recommendedBubbleLayout;
    this.recommendedBubbleText = recommendedBubbleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, which is the same view inflate produced when the binding
    // came from inflate.
    return rootView;
  }

  @NonNull
  public static FragmentEnvelopesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnvelopesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching can be done separately below. Passing the parent
    // still lets the inflater create layout params that match it.
    View root = inflater.inflate(R.layout.fragment_envelopes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnvelopesBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it points at the view that was not found.
    int id;
    missingId: {
      id = R.id.envelopes_list;
      RecyclerView envelopesList = ViewBindings.findChildViewById(rootView, id);
      if (envelopesList == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.recommended_bubble;
      ImageView recommendedBubble = ViewBindings.findChildViewById(rootView, id);
      if (recommendedBubble == null) {
        break missingId;
      }

      id = R.id.recommended_bubble_layout;
      // A view of another type under this id fails with ClassCastException at this assignment and
      // does not reach the missing-view path.
      ConstraintLayout recommendedBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedBubbleLayout == null) {
        break missingId;
      }

      id = R.id.recommended_bubble_text;
      TextView recommendedBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (recommendedBubbleText == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups. If the root is not a LinearLayout,
      // the failure appears only once every child has been found.
      return new FragmentEnvelopesBinding((LinearLayout) rootView, envelopesList, itemImage,
          itemSubtitle, itemTitle, recommendedBubble, recommendedBubbleLayout,
          recommendedBubbleText);
    }
    // For example, if recommended_bubble_text is the only view missing, id still holds
    // R.id.recommended_bubble_text and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
