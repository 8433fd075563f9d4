/*
 * Holds typed references to the views of the calculator_screen_item layout so callers reach them
 * without repeated ID lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds ten required descendants by ID, casts the root to LinearLayout and hands everything
 * to the private constructor. All fields are final and set once, so an instance always reflects
 * the tree it was bound to. A missing ID stops binding with a NullPointerException naming that ID,
 * and a root of another type fails the cast with a ClassCastException.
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
import com.lorlavik.android.ui.common.Selector;

public final class CalculatorScreenItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot so the ViewBinding contract
   * yields it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout calculatorHeader;

  @NonNull
  public final Selector categorySelector;

  @NonNull
  public final TextView emptyPrices;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final RecyclerView pricesList;

  @NonNull
  public final Selector quantitySelector;

  @NonNull
  public final TextView selectorCategoryTitle;

  @NonNull
  public final TextView selectorQuantityTitle;

  @NonNull
  public final TextView titleBottomSheet;

  @NonNull
  public final TextView titleBottomSheetMore;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null.
   */
  private CalculatorScreenItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout calculatorHeader, @NonNull Selector categorySelector,
      @NonNull TextView emptyPrices, @NonNull ImageView iconClose,
      @NonNull RecyclerView pricesList, @NonNull Selector quantitySelector,
      @NonNull TextView selectorCategoryTitle, @NonNull TextView selectorQuantityTitle,
      @NonNull TextView titleBottomSheet, @NonNull TextView titleBottomSheetMore) {
    this.rootView = rootView;
    this.calculatorHeader = calculatorHeader;
    this.categorySelector = categorySelector;
    this.emptyPrices = emptyPrices;
    this.iconClose = iconClose;
    this.pricesList = pricesList;
    this.quantitySelector = quantitySelector;
    this.selectorCategoryTitle = selectorCategoryTitle;
    this.selectorQuantityTitle = selectorQuantityTitle;
    this.titleBottomSheet = titleBottomSheet;
    this.titleBottomSheetMore = titleBottomSheetMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which is the view bind needs, while still taking layout params from parent when one is
    // given.
    View root = inflater.inflate(R.layout.calculator_screen_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorScreenItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup just failed.
    int id;
    // Each step assigns id before its lookup and breaks on null, so lookups run in this fixed
    // order and the first missing view ends binding; if empty_prices is absent, calculator_header
    // and category_selector have already passed and id holds R.id.empty_prices when the block
    // exits.
    missingId: {
      id = R.id.calculator_header;
      // findChildViewById searches the root's descendants and returns null when none has this ID.
      ConstraintLayout calculatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (calculatorHeader == null) {
        break missingId;
      }

      id = R.id.category_selector;
      Selector categorySelector = ViewBindings.findChildViewById(rootView, id);
      if (categorySelector == null) {
        break missingId;
      }

      id = R.id.empty_prices;
      TextView emptyPrices = ViewBindings.findChildViewById(rootView, id);
      if (emptyPrices == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.prices_list;
      RecyclerView pricesList = ViewBindings.findChildViewById(rootView, id);
      if (pricesList == null) {
        break missingId;
      }

      id = R.id.quantity_selector;
      Selector quantitySelector = ViewBindings.findChildViewById(rootView, id);
      if (quantitySelector == null) {
        break missingId;
      }

      id = R.id.selector_category_title;
      TextView selectorCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectorCategoryTitle == null) {
        break missingId;
      }

      id = R.id.selector_quantity_title;
      TextView selectorQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectorQuantityTitle == null) {
        break missingId;
      }

      id = R.id.title_bottom_sheet;
      TextView titleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSheet == null) {
        break missingId;
      }

      id = R.id.title_bottom_sheet_more;
      TextView titleBottomSheetMore = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSheetMore == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new CalculatorScreenItemBinding((LinearLayout) rootView, calculatorHeader,
          categorySelector, emptyPrices, iconClose, pricesList, quantitySelector,
          selectorCategoryTitle, selectorQuantityTitle, titleBottomSheet, titleBottomSheetMore);
    }
    // Turns the failing numeric ID into its resource name in package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
