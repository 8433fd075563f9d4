/*
 * Binds the fragment_favorites layout, a RelativeLayout root holding an app bar, a toolbar, a
 * CardView back button, a progress overlay, a title, and list and empty-state views with a
 * CustomButton. Both inflate overloads build the tree and call bind. bind resolves ten children by
 * id, takes the root itself as favoritesContent, and passes all eleven to the private constructor.
 * The first missing id aborts with a NullPointerException that carries the resource name. Every
 * public field is final and set once.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CustomButton;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarWebviewAccount;

  @NonNull
  public final CardView backButtonWishlist;

  @NonNull
  public final CustomButton discoverButton;

  @NonNull
  public final TextView emptyFavorisText;

  @NonNull
  public final ConstraintLayout favContent;

  @NonNull
  public final LinearLayout favEmpty;

  @NonNull
  public final RecyclerView favList;

  /**
   * Same view as rootView: bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout favoritesContent;

  @NonNull
  public final ConstraintLayout progressWebview;

  @NonNull
  public final Toolbar toolbarWebviewAccount;

  @NonNull
  public final TextView viewTitle;

  /**
   * Private, so a binding exists only after bind has confirmed every required view. That is what
   * makes the NonNull markers hold.
   */
  private FragmentFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarWebviewAccount, @NonNull CardView backButtonWishlist,
      @NonNull CustomButton discoverButton, @NonNull TextView emptyFavorisText,
      @NonNull ConstraintLayout favContent, @NonNull LinearLayout favEmpty,
      @NonNull RecyclerView favList, @NonNull RelativeLayout favoritesContent,
      @NonNull ConstraintLayout progressWebview, @NonNull Toolbar toolbarWebviewAccount,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.appBarWebviewAccount = appBarWebviewAccount;
    this.backButtonWishlist = backButtonWishlist;
    this.discoverButton = discoverButton;
    this.emptyFavorisText = emptyFavorisText;
    this.favContent = favContent;
    this.favEmpty = favEmpty;
    this.favList = favList;
    this.favoritesContent = favoritesContent;
    this.progressWebview = progressWebview;
    this.toolbarWebviewAccount = toolbarWebviewAccount;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflated root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens below only when asked, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null. For example, if
    // discover_button is absent, the app bar and back button are found, then the break leaves id
    // equal to R.id.discover_button and later lookups are skipped.
    missingId: {
      id = R.id.app_bar_webview_account;
      AppBarLayout appBarWebviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (appBarWebviewAccount == null) {
        break missingId;
      }

      id = R.id.back_button_wishlist;
      CardView backButtonWishlist = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWishlist == null) {
        break missingId;
      }

      id = R.id.discover_button;
      CustomButton discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.empty_favoris_text;
      TextView emptyFavorisText = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavorisText == null) {
        break missingId;
      }

      id = R.id.fav_content;
      ConstraintLayout favContent = ViewBindings.findChildViewById(rootView, id);
      if (favContent == null) {
        break missingId;
      }

      id = R.id.fav_empty;
      LinearLayout favEmpty = ViewBindings.findChildViewById(rootView, id);
      if (favEmpty == null) {
        break missingId;
      }

      id = R.id.fav_list;
      RecyclerView favList = ViewBindings.findChildViewById(rootView, id);
      if (favList == null) {
        break missingId;
      }

      // No id is set for this step. If the root is not a RelativeLayout, this throws
      // ClassCastException, and the missing-view message is never built.
      RelativeLayout favoritesContent = (RelativeLayout) rootView;

      id = R.id.progress_webview;
      ConstraintLayout progressWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressWebview == null) {
        break missingId;
      }

      id = R.id.toolbar_webview_account;
      Toolbar toolbarWebviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebviewAccount == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object already held in
      // favoritesContent, so both fields refer to one view.
      return new FragmentFavoritesBinding((RelativeLayout) rootView, appBarWebviewAccount,
          backButtonWishlist, discoverButton, emptyFavorisText, favContent, favEmpty, favList,
          favoritesContent, progressWebview, toolbarWebviewAccount, viewTitle);
    }
    // getResourceName gives the full package:type/entry name. An id those resources do not know
    // makes it throw Resources.NotFoundException before the NullPointerException is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
