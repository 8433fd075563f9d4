/*
 * Gives typed access to the views of the bottom_sheet_text_editor_font layout: two RecyclerViews,
 * several TextViews, an ImageView and a LinearLayout under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind resolves the children in field order, casts the root into
 * layoutTextEditorStyle midway, and passes everything to the private constructor. The first
 * missing id aborts with a NullPointerException that names it.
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

public final class BottomSheetTextEditorFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeTextEditorStyle;

  @NonNull
  public final LinearLayout historyFontLayout;

  @NonNull
  public final RecyclerView historyFontList;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutTextEditorStyle;

  @NonNull
  public final TextView textAllFont;

  @NonNull
  public final RecyclerView textFontList;

  @NonNull
  public final TextView textHistoryFont;

  @NonNull
  public final TextView titleFont;

  /**
   * Private, so an instance exists only after bind has resolved every view.
   */
  private BottomSheetTextEditorFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeTextEditorStyle, @NonNull LinearLayout historyFontLayout,
      @NonNull RecyclerView historyFontList, @NonNull ConstraintLayout layoutTextEditorStyle,
      @NonNull TextView textAllFont, @NonNull RecyclerView textFontList,
      @NonNull TextView textHistoryFont, @NonNull TextView titleFont) {
    this.rootView = rootView;
    this.closeTextEditorStyle = closeTextEditorStyle;
    this.historyFontLayout = historyFontLayout;
    this.historyFontList = historyFontList;
    this.layoutTextEditorStyle = layoutTextEditorStyle;
    this.textAllFont = textAllFont;
    this.textFontList = textFontList;
    this.textHistoryFont = textHistoryFont;
    this.titleFont = titleFont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTextEditorFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless: the root is returned detached, without layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTextEditorFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, and attachment happens below. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_text_editor_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTextEditorFontBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.close_text_editor_style;
      ImageView closeTextEditorStyle = ViewBindings.findChildViewById(rootView, id);
      if (closeTextEditorStyle == null) {
        break missingId;
      }

      id = R.id.history_font_layout;
      LinearLayout historyFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyFontLayout == null) {
        break missingId;
      }

      id = R.id.history_font_list;
      // Typed as RecyclerView through an unchecked generic lookup, so a view of another type with
      // this id throws ClassCastException here instead of the missing-view error.
      RecyclerView historyFontList = ViewBindings.findChildViewById(rootView, id);
      if (historyFontList == null) {
        break missingId;
      }

      // Cast between lookups, so a missing close_text_editor_style, history_font_layout or
      // history_font_list is reported before a wrongly typed root would be.
      ConstraintLayout layoutTextEditorStyle = (ConstraintLayout) rootView;

      id = R.id.text_all_font;
      TextView textAllFont = ViewBindings.findChildViewById(rootView, id);
      if (textAllFont == null) {
        break missingId;
      }

      id = R.id.text_font_list;
      RecyclerView textFontList = ViewBindings.findChildViewById(rootView, id);
      if (textFontList == null) {
        break missingId;
      }

      id = R.id.text_history_font;
      TextView textHistoryFont = ViewBindings.findChildViewById(rootView, id);
      if (textHistoryFont == null) {
        break missingId;
      }

      id = R.id.title_font;
      TextView titleFont = ViewBindings.findChildViewById(rootView, id);
      if (titleFont == null) {
        break missingId;
      }

      return new BottomSheetTextEditorFontBinding((ConstraintLayout) rootView,
          closeTextEditorStyle, historyFontLayout, historyFontList, layoutTextEditorStyle,
          textAllFont, textFontList, textHistoryFont, titleFont);
    }
    // id holds the first failed lookup. With all views through text_all_font present but
    // text_font_list absent, the message ends in package:id/text_font_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
