/*
 * Builds a typed holder for the views of the fragment_magic_text layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass its root to bind. bind looks up
 * twenty-three child views by id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. When every lookup succeeds, bind hands the
 * root and all found views to the private constructor, so a built binding never holds a null view.
 * getRoot returns the same root view that bind received.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;
import com.lorlavik.android.ui.common.CustomEditText;

/**
 * A view binding class for the layout file fragment_magic_text.xml.
 */
public final class FragmentMagicTextBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot; it is the very object bind was
   * given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionChatgptBtn;

  @NonNull
  public final LottieAnimationView animMagicInProgress;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView closeInfo;

  @NonNull
  public final ImageView infoArrow;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final CustomEditText inputEt;

  @NonNull
  public final LinearLayout magicDone;

  @NonNull
  public final LinearLayout magicError;

  @NonNull
  public final LinearLayout magicInProgress;

  @NonNull
  public final MaterialCardView output;

  @NonNull
  public final TextView outputText;

  @NonNull
  public final TextView propositionText;

  @NonNull
  public final ConstraintLayout questionInfoCard;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final CustomButton retryChatgptBtn;

  @NonNull
  public final CustomButton sendToChatgptBtn;

  @NonNull
  public final TextView textMagic;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final CustomButton validateMagicTextBtn;

  @NonNull
  public final TextView warningText;

  /**
   * Private, so instances come only from bind; the arguments follow the field order and are stored
   * without further checks.
   */
  private FragmentMagicTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionChatgptBtn, @NonNull LottieAnimationView animMagicInProgress,
      @NonNull ImageView close, @NonNull ImageView closeInfo, @NonNull ImageView infoArrow,
      @NonNull CardView infoCard, @NonNull ImageView infoIcon, @NonNull TextView infoText,
      @NonNull CustomEditText inputEt, @NonNull LinearLayout magicDone,
      @NonNull LinearLayout magicError, @NonNull LinearLayout magicInProgress,
      @NonNull MaterialCardView output, @NonNull TextView outputText,
      @NonNull TextView propositionText, @NonNull ConstraintLayout questionInfoCard,
      @NonNull TextView questionText, @NonNull CustomButton retryChatgptBtn,
      @NonNull CustomButton sendToChatgptBtn, @NonNull TextView textMagic,
      @NonNull LinearLayout title, @NonNull CustomButton validateMagicTextBtn,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.actionChatgptBtn = actionChatgptBtn;
    this.animMagicInProgress = animMagicInProgress;
    this.close = close;
    this.closeInfo = closeInfo;
    this.infoArrow = infoArrow;
    this.infoCard = infoCard;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.inputEt = inputEt;
    this.magicDone = magicDone;
    this.magicError = magicError;
    this.magicInProgress = magicInProgress;
    this.output = output;
    this.outputText = outputText;
    this.propositionText = propositionText;
    this.questionInfoCard = questionInfoCard;
    this.questionText = questionText;
    this.retryChatgptBtn = retryChatgptBtn;
    this.sendToChatgptBtn = sendToChatgptBtn;
    this.textMagic = textMagic;
    this.title = title;
    this.validateMagicTextBtn = validateMagicTextBtn;
    this.warningText = warningText;
  }

  /**
   * Returns the stored root rather than searching again, so the caller gets the exact view the
   * binding was built on.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params for the root
   * from.
   */
  @NonNull
  public static FragmentMagicTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater build layout params for the root, while attachToRoot
   * false makes inflate return the layout root itself rather than the parent; the root is added by
   * hand only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentMagicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_magic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child id fails here exactly as
    // it would for a caller binding an existing view.
    return bind(root);
  }

  /**
   * Expects the root of an inflated fragment_magic_text layout; any other view either lacks a
   * required id or fails the LinearLayout cast in the return.
   */
  @NonNull
  public static FragmentMagicTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit: each break skips the return, leaves id
    // set to the id that failed, and lands on the error code after the block.
    missingId: {
      id = R.id.action_chatgpt_btn;
      // findChildViewById searches the root's descendants, not the root itself, and the assignment
      // fixes the expected class; a view with this id but a different class fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout actionChatgptBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionChatgptBtn == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the first in that
      // order is named; for example, if both close and title are absent the message names close.
      id = R.id.anim_magic_in_progress;
      LottieAnimationView animMagicInProgress = ViewBindings.findChildViewById(rootView, id);
      if (animMagicInProgress == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_info;
      ImageView closeInfo = ViewBindings.findChildViewById(rootView, id);
      if (closeInfo == null) {
        break missingId;
      }

      id = R.id.info_arrow;
      ImageView infoArrow = ViewBindings.findChildViewById(rootView, id);
      if (infoArrow == null) {
        break missingId;
      }

      id = R.id.info_card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.input_et;
      CustomEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.magic_done;
      LinearLayout magicDone = ViewBindings.findChildViewById(rootView, id);
      if (magicDone == null) {
        break missingId;
      }

      id = R.id.magic_error;
      LinearLayout magicError = ViewBindings.findChildViewById(rootView, id);
      if (magicError == null) {
        break missingId;
      }

      id = R.id.magic_in_progress;
      LinearLayout magicInProgress = ViewBindings.findChildViewById(rootView, id);
      if (magicInProgress == null) {
        break missingId;
      }

      id = R.id.output;
      MaterialCardView output = ViewBindings.findChildViewById(rootView, id);
      if (output == null) {
        break missingId;
      }

      id = R.id.output_text;
      TextView outputText = ViewBindings.findChildViewById(rootView, id);
      if (outputText == null) {
        break missingId;
      }

      id = R.id.proposition_text;
      TextView propositionText = ViewBindings.findChildViewById(rootView, id);
      if (propositionText == null) {
        break missingId;
      }

      id = R.id.question_info_card;
      ConstraintLayout questionInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (questionInfoCard == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.retry_chatgpt_btn;
      CustomButton retryChatgptBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryChatgptBtn == null) {
        break missingId;
      }

      id = R.id.send_to_chatgpt_btn;
      CustomButton sendToChatgptBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendToChatgptBtn == null) {
        break missingId;
      }

      id = R.id.text_magic;
      TextView textMagic = ViewBindings.findChildViewById(rootView, id);
      if (textMagic == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.validate_magic_text_btn;
      CustomButton validateMagicTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (validateMagicTextBtn == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast assumes the layout root is
      // a LinearLayout and throws ClassCastException for any other root.
      return new FragmentMagicTextBinding((LinearLayout) rootView, actionChatgptBtn,
          animMagicInProgress, close, closeInfo, infoArrow, infoCard, infoIcon, infoText, inputEt,
          magicDone, magicError, magicInProgress, output, outputText, propositionText,
          questionInfoCard, questionText, retryChatgptBtn, sendToChatgptBtn, textMagic, title,
          validateMagicTextBtn, warningText);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
