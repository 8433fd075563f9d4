/*
 * Binds the bottom_sheet_format layout, a LinearLayout root holding two RecyclerViews, two
 * LinearLayout blocks, three TextViews, an ImageView and a plain View. inflate creates the view
 * tree and passes it to bind. bind finds each required child by ID in a fixed order and returns a
 * binding holding them all, or throws naming the first one absent. layoutFormat is the root
 * itself, the same instance that getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

public final class BottomSheetFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView formatsListPapers;

  @NonNull
  public final RecyclerView formatsListVirtuals;

  @NonNull
  public final ImageView iconClose;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout layoutFormat;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout paperBlock;

  @NonNull
  public final TextView titleBottomSheet;

  @NonNull
  public final TextView titlePaper;

  @NonNull
  public final TextView titleVirtual;

  @NonNull
  public final LinearLayout virtualBlock;

  private BottomSheetFormatBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView formatsListPapers, @NonNull RecyclerView formatsListVirtuals,
      @NonNull ImageView iconClose, @NonNull LinearLayout layoutFormat, @NonNull View line,
      @NonNull LinearLayout paperBlock, @NonNull TextView titleBottomSheet,
      @NonNull TextView titlePaper, @NonNull TextView titleVirtual,
      @NonNull LinearLayout virtualBlock) {
    this.rootView = rootView;
    this.formatsListPapers = formatsListPapers;
    this.formatsListVirtuals = formatsListVirtuals;
    this.iconClose = iconClose;
    this.layoutFormat = layoutFormat;
    this.line = line;
    this.paperBlock = paperBlock;
    this.titleBottomSheet = titleBottomSheet;
    this.titlePaper = titlePaper;
    this.titleVirtual = titleVirtual;
    this.virtualBlock = virtualBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; parent only shapes the layout params, and addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.bottom_sheet_format, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFormatBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so when a break leaves this block it holds the first
    // absent view in this order; for example, with icon_close and title_paper both absent,
    // icon_close is reported.
    missingId: {
      id = R.id.formats_list_papers;
      RecyclerView formatsListPapers = ViewBindings.findChildViewById(rootView, id);
      if (formatsListPapers == null) {
        break missingId;
      }

      id = R.id.formats_list_virtuals;
      RecyclerView formatsListVirtuals = ViewBindings.findChildViewById(rootView, id);
      if (formatsListVirtuals == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after formats_list_papers, formats_list_virtuals and icon_close
      // were found; if one of those is absent, the missing-view exception comes first.
      LinearLayout layoutFormat = (LinearLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.paper_block;
      LinearLayout paperBlock = ViewBindings.findChildViewById(rootView, id);
      if (paperBlock == null) {
        break missingId;
      }

      id = R.id.title_bottom_sheet;
      TextView titleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSheet == null) {
        break missingId;
      }

      id = R.id.title_paper;
      TextView titlePaper = ViewBindings.findChildViewById(rootView, id);
      if (titlePaper == null) {
        break missingId;
      }

      id = R.id.title_virtual;
      TextView titleVirtual = ViewBindings.findChildViewById(rootView, id);
      if (titleVirtual == null) {
        break missingId;
      }

      id = R.id.virtual_block;
      LinearLayout virtualBlock = ViewBindings.findChildViewById(rootView, id);
      if (virtualBlock == null) {
        break missingId;
      }

      // Reached only after all nine child lookups succeeded; the root appears twice, as rootView
      // and as layoutFormat.
      return new BottomSheetFormatBinding((LinearLayout) rootView, formatsListPapers,
          formatsListVirtuals, iconClose, layoutFormat, line, paperBlock, titleBottomSheet,
          titlePaper, titleVirtual, virtualBlock);
    }
    // Converts the integer in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding; this exception ends the call instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
