/*
 * Binds the text editor fragment layout's views to typed final fields, including an EditText,
 * several LinearLayout containers, two ImageView icons and two CustomButton views. The inflate
 * overloads inflate the layout and pass its root to bind, which callers with an existing view may
 * also call directly. bind looks up each required child in a fixed order and returns a populated
 * instance only if all are present. The first absent id ends the lookups and is named in the
 * exception.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;

public final class FragmentTextEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayout actionWysiwygBar;

  @NonNull
  public final View border;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CustomButton clearAllBtn;

  @NonNull
  public final LinearLayout editAlign;

  @NonNull
  public final LinearLayout editColor;

  @NonNull
  public final LinearLayout editFont;

  @NonNull
  public final LinearLayout editSize;

  @NonNull
  public final LinearLayout editTextLayout;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView iconAlign;

  @NonNull
  public final ImageView iconColor;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final CustomButton validateEdit;

  /**
   * Private; only bind calls it, after each argument has passed its null check.
   */
  private FragmentTextEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull LinearLayout actionWysiwygBar, @NonNull View border,
      @NonNull TextView cancelBtn, @NonNull CustomButton clearAllBtn,
      @NonNull LinearLayout editAlign, @NonNull LinearLayout editColor,
      @NonNull LinearLayout editFont, @NonNull LinearLayout editSize,
      @NonNull LinearLayout editTextLayout, @NonNull EditText etText, @NonNull ImageView iconAlign,
      @NonNull ImageView iconColor, @NonNull ConstraintLayout parentView,
      @NonNull ConstraintLayout scrollContent, @NonNull CustomButton validateEdit) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionWysiwygBar = actionWysiwygBar;
    this.border = border;
    this.cancelBtn = cancelBtn;
    this.clearAllBtn = clearAllBtn;
    this.editAlign = editAlign;
    this.editColor = editColor;
    this.editFont = editFont;
    this.editSize = editSize;
    this.editTextLayout = editTextLayout;
    this.etText = etText;
    this.iconAlign = iconAlign;
    this.iconColor = iconColor;
    this.parentView = parentView;
    this.scrollContent = scrollContent;
    this.validateEdit = validateEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root rather than parent, so bind
    // receives the view it expects. Passing parent still supplies layout params of the right type.
    View root = inflater.inflate(R.layout.fragment_text_editor, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextEditorBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Breaking out leaves id set to the lookup that failed, which the code after the block turns
    // into the error message.
    missingId: {
      // Order matters for error reporting: if action_bar and validate_edit are both absent, only
      // action_bar appears in the message.
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_wysiwyg_bar;
      LinearLayout actionWysiwygBar = ViewBindings.findChildViewById(rootView, id);
      if (actionWysiwygBar == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.clear_all_btn;
      // A view under clear_all_btn that is not a CustomButton makes this assignment throw
      // ClassCastException instead of yielding null.
      CustomButton clearAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearAllBtn == null) {
        break missingId;
      }

      id = R.id.edit_align;
      LinearLayout editAlign = ViewBindings.findChildViewById(rootView, id);
      if (editAlign == null) {
        break missingId;
      }

      id = R.id.edit_color;
      LinearLayout editColor = ViewBindings.findChildViewById(rootView, id);
      if (editColor == null) {
        break missingId;
      }

      id = R.id.edit_font;
      LinearLayout editFont = ViewBindings.findChildViewById(rootView, id);
      if (editFont == null) {
        break missingId;
      }

      id = R.id.edit_size;
      LinearLayout editSize = ViewBindings.findChildViewById(rootView, id);
      if (editSize == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      LinearLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.icon_align;
      ImageView iconAlign = ViewBindings.findChildViewById(rootView, id);
      if (iconAlign == null) {
        break missingId;
      }

      id = R.id.icon_color;
      ImageView iconColor = ViewBindings.findChildViewById(rootView, id);
      if (iconColor == null) {
        break missingId;
      }

      // The root itself is the parentView. It is cast rather than looked up among descendants, and
      // a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.validate_edit;
      CustomButton validateEdit = ViewBindings.findChildViewById(rootView, id);
      if (validateEdit == null) {
        break missingId;
      }

      return new FragmentTextEditorBinding((ConstraintLayout) rootView, actionBar, actionWysiwygBar,
          border, cancelBtn, clearAllBtn, editAlign, editColor, editFont, editSize, editTextLayout,
          etText, iconAlign, iconColor, parentView, scrollContent, validateEdit);
    }
    // getResourceName yields the full package:id/entry form, so a missing et_text is reported with
    // a name ending in id/et_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before construction, so callers never hold a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
