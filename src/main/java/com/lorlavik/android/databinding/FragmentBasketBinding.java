/*
 * Binds the fragment_basket layout, whose root is a LinearLayout, to typed fields for the basket
 * title, WebView, empty-state block with its discover button, progress container and refresh area.
 * inflate always ends in bind. bind takes the root as basketContent without a lookup, then
 * requires nine child ids in a fixed order. It throws a NullPointerException naming the first
 * absent one. Since the constructor is private, every binding carries non-null references for all
 * of its fields, and discoverButton is typed as the app's own CustomButton.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;

public final class FragmentBasketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout basketContent;

  @NonNull
  public final TextView basketTitle;

  @NonNull
  public final WebView basketWebview;

  /**
   * Typed as CustomButton, so the view with this id in the layout must be of that class.
   */
  @NonNull
  public final CustomButton discoverButton;

  @NonNull
  public final ConstraintLayout emptyBlock;

  @NonNull
  public final TextView favorisText;

  @NonNull
  public final ConstraintLayout progressBasket;

  @NonNull
  public final ConstraintLayout refreshLayout;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final TextView refreshTitle;

  private FragmentBasketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout basketContent, @NonNull TextView basketTitle,
      @NonNull WebView basketWebview, @NonNull CustomButton discoverButton,
      @NonNull ConstraintLayout emptyBlock, @NonNull TextView favorisText,
      @NonNull ConstraintLayout progressBasket, @NonNull ConstraintLayout refreshLayout,
      @NonNull TextView refreshText, @NonNull TextView refreshTitle) {
    this.rootView = rootView;
    this.basketContent = basketContent;
    this.basketTitle = basketTitle;
    this.basketWebview = basketWebview;
    this.discoverButton = discoverButton;
    this.emptyBlock = emptyBlock;
    this.favorisText = favorisText;
    this.progressBasket = progressBasket;
    this.refreshLayout = refreshLayout;
    this.refreshText = refreshText;
    this.refreshTitle = refreshTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_basket, parent, false);
    // Attaching goes through addView on parent, so a null parent with this flag set to true cannot
    // work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id just before it runs, so when a view is null the break leaves with that
    // view's id, and lookups after it are skipped.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child can be reported; nothing can break out of the
      // block before id is first assigned.
      LinearLayout basketContent = (LinearLayout) rootView;

      id = R.id.basket_title;
      TextView basketTitle = ViewBindings.findChildViewById(rootView, id);
      if (basketTitle == null) {
        break missingId;
      }

      id = R.id.basket_webview;
      WebView basketWebview = ViewBindings.findChildViewById(rootView, id);
      if (basketWebview == null) {
        break missingId;
      }

      id = R.id.discover_button;
      // findChildViewById infers its return type from the assignment, so a view of another class
      // under this id fails with ClassCastException rather than returning null.
      CustomButton discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.empty_block;
      ConstraintLayout emptyBlock = ViewBindings.findChildViewById(rootView, id);
      if (emptyBlock == null) {
        break missingId;
      }

      id = R.id.favoris_text;
      TextView favorisText = ViewBindings.findChildViewById(rootView, id);
      if (favorisText == null) {
        break missingId;
      }

      id = R.id.progress_basket;
      ConstraintLayout progressBasket = ViewBindings.findChildViewById(rootView, id);
      if (progressBasket == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ConstraintLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.refresh_title;
      TextView refreshTitle = ViewBindings.findChildViewById(rootView, id);
      if (refreshTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; it is the same object already held in
      // basketContent.
      return new FragmentBasketBinding((LinearLayout) rootView, basketContent, basketTitle,
          basketWebview, discoverButton, emptyBlock, favorisText, progressBasket, refreshLayout,
          refreshText, refreshTitle);
    }
    // Reached only when a lookup returned null, so id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
