/*
 * Binds the fragment_account layout, whose root is a ConstraintLayout, to typed fields for its
 * toolbar, app bar, titles, sign-in button, chat card and an included scrolling section. inflate
 * creates the view tree and always finishes in bind. bind looks the ids up one by one, in a fixed
 * order. The included section is wrapped in its own AccountScrollingBinding at the point where it
 * is found, so that binding runs in the middle of the sequence. Any absent id ends bind with a
 * NullPointerException naming that id, and the private constructor means every instance comes from
 * a complete tree.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorlavik.android.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout accountBlock;

  @NonNull
  public final LinearLayout accountLayout;

  /**
   * A nested binding rather than a view; reach the included layout's root through its getRoot and
   * its children through its own fields.
   */
  @NonNull
  public final AccountScrollingBinding accountScrolling;

  @NonNull
  public final AppBarLayout appBarLayoutAccount;

  @NonNull
  public final CardView moustacheChatBtn;

  /**
   * Bound to the plain id name, so the layout must keep a view with exactly that id under this
   * root.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final Button signinButton;

  @NonNull
  public final TextView subtitleAccount;

  @NonNull
  public final TextView titleAccount;

  @NonNull
  public final TextView titleSmiley;

  @NonNull
  public final Toolbar toolbarAccount;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarMyAccount;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout accountBlock, @NonNull LinearLayout accountLayout,
      @NonNull AccountScrollingBinding accountScrolling,
      @NonNull AppBarLayout appBarLayoutAccount, @NonNull CardView moustacheChatBtn,
      @NonNull TextView name, @NonNull Button signinButton, @NonNull TextView subtitleAccount,
      @NonNull TextView titleAccount, @NonNull TextView titleSmiley, @NonNull Toolbar toolbarAccount,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView toolbarMyAccount) {
    this.rootView = rootView;
    this.accountBlock = accountBlock;
    this.accountLayout = accountLayout;
    this.accountScrolling = accountScrolling;
    this.appBarLayoutAccount = appBarLayoutAccount;
    this.moustacheChatBtn = moustacheChatBtn;
    this.name = name;
    this.signinButton = signinButton;
    this.subtitleAccount = subtitleAccount;
    this.titleAccount = titleAccount;
    this.titleSmiley = titleSmiley;
    this.toolbarAccount = toolbarAccount;
    this.toolbarLayout = toolbarLayout;
    this.toolbarMyAccount = toolbarMyAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; parent, when present, only determines the layout parameters
    // it receives.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // addView is called on parent directly, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup writes its id before testing the result, so the break that leaves this block
    // always has the id of the first missing view in id.
    missingId: {
      id = R.id.account_block;
      CoordinatorLayout accountBlock = ViewBindings.findChildViewById(rootView, id);
      if (accountBlock == null) {
        break missingId;
      }

      id = R.id.account_layout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.account_scrolling;
      // Fetched as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding built next.
      View accountScrolling = ViewBindings.findChildViewById(rootView, id);
      if (accountScrolling == null) {
        break missingId;
      }
      // The included view is bound right here, before the lookups that follow, so anything this
      // call throws comes ahead of a missing-view error for any later id.
      AccountScrollingBinding binding_accountScrolling = AccountScrollingBinding.bind(accountScrolling);

      id = R.id.app_bar_layout_account;
      AppBarLayout appBarLayoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutAccount == null) {
        break missingId;
      }

      id = R.id.moustache_chat_btn;
      CardView moustacheChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (moustacheChatBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.signin_button;
      Button signinButton = ViewBindings.findChildViewById(rootView, id);
      if (signinButton == null) {
        break missingId;
      }

      id = R.id.subtitle_account;
      TextView subtitleAccount = ViewBindings.findChildViewById(rootView, id);
      if (subtitleAccount == null) {
        break missingId;
      }

      id = R.id.title_account;
      TextView titleAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleAccount == null) {
        break missingId;
      }

      id = R.id.title_smiley;
      TextView titleSmiley = ViewBindings.findChildViewById(rootView, id);
      if (titleSmiley == null) {
        break missingId;
      }

      id = R.id.toolbar_account;
      Toolbar toolbarAccount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAccount == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_my_account;
      TextView toolbarMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMyAccount == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // ConstraintLayout shows up as ClassCastException only when all ids are present.
      return new FragmentAccountBinding((ConstraintLayout) rootView, accountBlock, accountLayout,
          binding_accountScrolling, appBarLayoutAccount, moustacheChatBtn, name, signinButton,
          subtitleAccount, titleAccount, titleSmiley, toolbarAccount, toolbarLayout, toolbarMyAccount);
    }
    // Reached only through a break; the resource name makes the message identify the view by its
    // id name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
