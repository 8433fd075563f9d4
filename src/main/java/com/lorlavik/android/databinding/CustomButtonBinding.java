/*
 * Exposes the six inner views of the custom_button layout under a LinearLayout root: two card
 * views, a content container, a leading icon, a text and a chevron icon. bind looks each one up by
 * ID in declaration order and passes them to the private constructor once all are found. The first
 * lookup that returns null stops binding with a NullPointerException naming that ID. The inflate
 * overloads build the tree and defer to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class CustomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final CardView customButtonCard;

  /**
   * A separate CardView from customButtonCard, found under its own ID custom_button_card_color.
   */
  @NonNull
  public final CardView customButtonCardColor;

  @NonNull
  public final LinearLayout customButtonContent;

  @NonNull
  public final ImageView customButtonIcon;

  @NonNull
  public final TextView customButtonText;

  /**
   * Called only from bind after all six lookups succeed, so every field is non-null.
   */
  private CustomButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevronIcon,
      @NonNull CardView customButtonCard, @NonNull CardView customButtonCardColor,
      @NonNull LinearLayout customButtonContent, @NonNull ImageView customButtonIcon,
      @NonNull TextView customButtonText) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.customButtonCard = customButtonCard;
    this.customButtonCardColor = customButtonCardColor;
    this.customButtonContent = customButtonContent;
    this.customButtonIcon = customButtonIcon;
    this.customButtonText = customButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, not parent, and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.custom_button, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order chevron_icon, custom_button_card, custom_button_card_color,
    // custom_button_content, custom_button_icon, custom_button_text; if custom_button_content is
    // missing, the first three have passed and id holds R.id.custom_button_content when the block
    // exits.
    missingId: {
      id = R.id.chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.custom_button_card;
      CardView customButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (customButtonCard == null) {
        break missingId;
      }

      id = R.id.custom_button_card_color;
      CardView customButtonCardColor = ViewBindings.findChildViewById(rootView, id);
      if (customButtonCardColor == null) {
        break missingId;
      }

      id = R.id.custom_button_content;
      LinearLayout customButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (customButtonContent == null) {
        break missingId;
      }

      id = R.id.custom_button_icon;
      ImageView customButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (customButtonIcon == null) {
        break missingId;
      }

      id = R.id.custom_button_text;
      TextView customButtonText = ViewBindings.findChildViewById(rootView, id);
      if (customButtonText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CustomButtonBinding((LinearLayout) rootView, chevronIcon, customButtonCard,
          customButtonCardColor, customButtonContent, customButtonIcon, customButtonText);
    }
    // id still holds the ID of the lookup that failed, converted here to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
