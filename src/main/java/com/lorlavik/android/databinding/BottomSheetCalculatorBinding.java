/*
 * Gives typed references to the views of a bottom sheet layout: a ViewPager2 and its
 * ConstraintLayout container. The inflate overloads build the layout and pass its root to bind,
 * which finds the pager by ID and uses the root itself as layoutPriceCalculator. It returns the
 * binding, or throws naming the pager's ID when the pager is absent.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlavik.android.R;

/**
 * The private constructor leaves bind as the only source of instances.
 */
public final class BottomSheetCalculatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 calculatorViewpager;

  /**
   * Holds the same ConstraintLayout as getRoot, not a child view.
   */
  @NonNull
  public final ConstraintLayout layoutPriceCalculator;

  private BottomSheetCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 calculatorViewpager, @NonNull ConstraintLayout layoutPriceCalculator) {
    this.rootView = rootView;
    this.calculatorViewpager = calculatorViewpager;
    this.layoutPriceCalculator = layoutPriceCalculator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned for bind; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_calculator, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCalculatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // calculator_viewpager is the only ID lookup, so it is the only view that can make bind throw
    // the missing-view error.
    missingId: {
      id = R.id.calculator_viewpager;
      ViewPager2 calculatorViewpager = ViewBindings.findChildViewById(rootView, id);
      if (calculatorViewpager == null) {
        break missingId;
      }

      // Found without an ID: the root is cast, and a root that is not a ConstraintLayout throws
      // ClassCastException after the pager has been found.
      ConstraintLayout layoutPriceCalculator = (ConstraintLayout) rootView;

      // The root is passed twice, so rootView and layoutPriceCalculator refer to the same object.
      return new BottomSheetCalculatorBinding((ConstraintLayout) rootView, calculatorViewpager,
          layoutPriceCalculator);
    }
    // Example: without calculator_viewpager, id holds R.id.calculator_viewpager and the message
    // ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
