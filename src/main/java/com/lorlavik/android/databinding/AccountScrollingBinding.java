/*
 * Holds typed references to the views of the account_scrolling layout, so callers look each view
 * up once instead of searching the tree repeatedly. Either inflate overload builds the view tree
 * and hands it to bind, or a caller passes an already inflated tree straight to bind. bind looks
 * up every required ID under the root in a fixed order, throws at the first one that is absent,
 * and otherwise passes all views to the private constructor. The root must be a NestedScrollView,
 * and that same object is also exposed as nestedAccountScroll. Every field is final and set once,
 * so a binding keeps pointing at the tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout's concrete type.
 */
public final class AccountScrollingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to NestedScrollView,
   * so this is the same object as nestedAccountScroll.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The cell fields are the row containers of the layout, each found by its own ID in bind; a
   * binding is never built if any of them is absent.
   */
  @NonNull
  public final ConstraintLayout cellAbout;

  @NonNull
  public final ConstraintLayout cellAddresses;

  @NonNull
  public final ConstraintLayout cellContacts;

  @NonNull
  public final ConstraintLayout cellCredits;

  @NonNull
  public final ConstraintLayout cellCustomerService;

  @NonNull
  public final ConstraintLayout cellHelpCenter;

  @NonNull
  public final ConstraintLayout cellLogout;

  @NonNull
  public final ConstraintLayout cellNoteApp;

  @NonNull
  public final ConstraintLayout cellOrder;

  @NonNull
  public final ConstraintLayout cellLorlavikPlus;

  @NonNull
  public final ConstraintLayout cellProfile;

  @NonNull
  public final ConstraintLayout cellSponsoring;

  @NonNull
  public final ConstraintLayout cellVersion;

  @NonNull
  public final ConstraintLayout cellWishlist;

  @NonNull
  public final ImageView imageView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedAccountScroll;

  @NonNull
  public final LinearLayout parentLayoutLorlavikPlus;

  @NonNull
  public final CardView lorlavikPlusCard;

  @NonNull
  public final LinearLayout lorlavikPlusLayout;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final View spacer1;

  @NonNull
  public final TextView subtitleLorlavikPlus;

  @NonNull
  public final TextView titleAbout;

  @NonNull
  public final TextView titleAddresses;

  @NonNull
  public final TextView titleCardLorlavikPlus;

  @NonNull
  public final TextView titleContacts;

  @NonNull
  public final TextView titleCredits;

  @NonNull
  public final TextView titleCustomerService;

  @NonNull
  public final TextView titleHelpCenter;

  @NonNull
  public final TextView titleNoteApp;

  @NonNull
  public final TextView titleOrder;

  @NonNull
  public final TextView titleLorlavikPlus;

  @NonNull
  public final TextView titleProfile;

  @NonNull
  public final TextView titleSponsoring;

  @NonNull
  public final TextView titleWishlist;

  @NonNull
  public final TextView versionText;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the body only stores the references.
   */
  private AccountScrollingBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout cellAbout, @NonNull ConstraintLayout cellAddresses,
      @NonNull ConstraintLayout cellContacts, @NonNull ConstraintLayout cellCredits,
      @NonNull ConstraintLayout cellCustomerService, @NonNull ConstraintLayout cellHelpCenter,
      @NonNull ConstraintLayout cellLogout, @NonNull ConstraintLayout cellNoteApp,
      @NonNull ConstraintLayout cellOrder, @NonNull ConstraintLayout cellLorlavikPlus,
      @NonNull ConstraintLayout cellProfile, @NonNull ConstraintLayout cellSponsoring,
      @NonNull ConstraintLayout cellVersion, @NonNull ConstraintLayout cellWishlist,
      @NonNull ImageView imageView, @NonNull NestedScrollView nestedAccountScroll,
      @NonNull LinearLayout parentLayoutLorlavikPlus, @NonNull CardView lorlavikPlusCard,
      @NonNull LinearLayout lorlavikPlusLayout, @NonNull View spacer, @NonNull View spacer1,
      @NonNull TextView subtitleLorlavikPlus, @NonNull TextView titleAbout,
      @NonNull TextView titleAddresses, @NonNull TextView titleCardLorlavikPlus,
      @NonNull TextView titleContacts, @NonNull TextView titleCredits,
      @NonNull TextView titleCustomerService, @NonNull TextView titleHelpCenter,
      @NonNull TextView titleNoteApp, @NonNull TextView titleOrder,
      @NonNull TextView titleLorlavikPlus, @NonNull TextView titleProfile,
      @NonNull TextView titleSponsoring, @NonNull TextView titleWishlist,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.cellAbout = cellAbout;
    this.cellAddresses = cellAddresses;
    this.cellContacts = cellContacts;
    this.cellCredits = cellCredits;
    this.cellCustomerService = cellCustomerService;
    this.cellHelpCenter = cellHelpCenter;
    this.cellLogout = cellLogout;
    this.cellNoteApp = cellNoteApp;
    this.cellOrder = cellOrder;
    this.cellLorlavikPlus = cellLorlavikPlus;
    this.cellProfile = cellProfile;
    this.cellSponsoring = cellSponsoring;
    this.cellVersion = cellVersion;
    this.cellWishlist = cellWishlist;
    this.imageView = imageView;
    this.nestedAccountScroll = nestedAccountScroll;
    this.parentLayoutLorlavikPlus = parentLayoutLorlavikPlus;
    this.lorlavikPlusCard = lorlavikPlusCard;
    this.lorlavikPlusLayout = lorlavikPlusLayout;
    this.spacer = spacer;
    this.spacer1 = spacer1;
    this.subtitleLorlavikPlus = subtitleLorlavikPlus;
    this.titleAbout = titleAbout;
    this.titleAddresses = titleAddresses;
    this.titleCardLorlavikPlus = titleCardLorlavikPlus;
    this.titleContacts = titleContacts;
    this.titleCredits = titleCredits;
    this.titleCustomerService = titleCustomerService;
    this.titleHelpCenter = titleHelpCenter;
    this.titleNoteApp = titleNoteApp;
    this.titleOrder = titleOrder;
    this.titleLorlavikPlus = titleLorlavikPlus;
    this.titleProfile = titleProfile;
    this.titleSponsoring = titleSponsoring;
    this.titleWishlist = titleWishlist;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout params from, so the root's
   * own layout_ attributes are dropped; the returned tree is not attached anywhere until the
   * caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static AccountScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root itself; attaching here would make inflate return
    // parent, which is not the view bind expects.
    View root = inflater.inflate(R.layout.account_scrolling, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains this layout's IDs, not only one from inflate; the root must be
   * a NestedScrollView, otherwise the cast in the lookup sequence throws ClassCastException.
   */
  @NonNull
  public static AccountScrollingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found; only that first missing one, in this order, is
    // reported.
    missingId: {
      id = R.id.cell_about;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this ID; a view with the ID but of another class fails the implicit cast to the declared
      // type instead.
      ConstraintLayout cellAbout = ViewBindings.findChildViewById(rootView, id);
      if (cellAbout == null) {
        break missingId;
      }

      id = R.id.cell_addresses;
      ConstraintLayout cellAddresses = ViewBindings.findChildViewById(rootView, id);
      if (cellAddresses == null) {
        break missingId;
      }

      id = R.id.cell_contacts;
      ConstraintLayout cellContacts = ViewBindings.findChildViewById(rootView, id);
      if (cellContacts == null) {
        break missingId;
      }

      id = R.id.cell_credits;
      ConstraintLayout cellCredits = ViewBindings.findChildViewById(rootView, id);
      if (cellCredits == null) {
        break missingId;
      }

      id = R.id.cell_customer_service;
      ConstraintLayout cellCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (cellCustomerService == null) {
        break missingId;
      }

      id = R.id.cell_help_center;
      ConstraintLayout cellHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (cellHelpCenter == null) {
        break missingId;
      }

      id = R.id.cell_logout;
      ConstraintLayout cellLogout = ViewBindings.findChildViewById(rootView, id);
      if (cellLogout == null) {
        break missingId;
      }

      id = R.id.cell_note_app;
      ConstraintLayout cellNoteApp = ViewBindings.findChildViewById(rootView, id);
      if (cellNoteApp == null) {
        break missingId;
      }

      id = R.id.cell_order;
      ConstraintLayout cellOrder = ViewBindings.findChildViewById(rootView, id);
      if (cellOrder == null) {
        break missingId;
      }

      id = R.id.cell_lorlavik_plus;
      ConstraintLayout cellLorlavikPlus = ViewBindings.findChildViewById(rootView, id);
      if (cellLorlavikPlus == null) {
        break missingId;
      }

      id = R.id.cell_profile;
      ConstraintLayout cellProfile = ViewBindings.findChildViewById(rootView, id);
      if (cellProfile == null) {
        break missingId;
      }

      id = R.id.cell_sponsoring;
      ConstraintLayout cellSponsoring = ViewBindings.findChildViewById(rootView, id);
      if (cellSponsoring == null) {
        break missingId;
      }

      id = R.id.cell_version;
      ConstraintLayout cellVersion = ViewBindings.findChildViewById(rootView, id);
      if (cellVersion == null) {
        break missingId;
      }

      id = R.id.cell_wishlist;
      ConstraintLayout cellWishlist = ViewBindings.findChildViewById(rootView, id);
      if (cellWishlist == null) {
        break missingId;
      }

      // Like every lookup here, a missing imageView aborts the whole bind, even though later IDs
      // have not been checked yet.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root serves as this field, so it needs no lookup or null check; with the first fifteen
      // lookups passed, this cast is where a non-NestedScrollView root fails.
      NestedScrollView nestedAccountScroll = (NestedScrollView) rootView;

      id = R.id.parent_layout_lorlavik_plus;
      LinearLayout parentLayoutLorlavikPlus = ViewBindings.findChildViewById(rootView, id);
      if (parentLayoutLorlavikPlus == null) {
        break missingId;
      }

      id = R.id.lorlavik_plus_card;
      CardView lorlavikPlusCard = ViewBindings.findChildViewById(rootView, id);
      if (lorlavikPlusCard == null) {
        break missingId;
      }

      id = R.id.lorlavik_plus_layout;
      LinearLayout lorlavikPlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (lorlavikPlusLayout == null) {
        break missingId;
      }

      // spacer and spacer1 have distinct IDs and are looked up separately, so removing either one
      // from the layout makes bind throw.
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.spacer1;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.subtitle_lorlavik_plus;
      TextView subtitleLorlavikPlus = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLorlavikPlus == null) {
        break missingId;
      }

      id = R.id.title_about;
      TextView titleAbout = ViewBindings.findChildViewById(rootView, id);
      if (titleAbout == null) {
        break missingId;
      }

      id = R.id.title_addresses;
      TextView titleAddresses = ViewBindings.findChildViewById(rootView, id);
      if (titleAddresses == null) {
        break missingId;
      }

      id = R.id.title_card_lorlavik_plus;
      TextView titleCardLorlavikPlus = ViewBindings.findChildViewById(rootView, id);
      if (titleCardLorlavikPlus == null) {
        break missingId;
      }

      id = R.id.title_contacts;
      TextView titleContacts = ViewBindings.findChildViewById(rootView, id);
      if (titleContacts == null) {
        break missingId;
      }

      id = R.id.title_credits;
      TextView titleCredits = ViewBindings.findChildViewById(rootView, id);
      if (titleCredits == null) {
        break missingId;
      }

      id = R.id.title_customer_service;
      TextView titleCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (titleCustomerService == null) {
        break missingId;
      }

      id = R.id.title_help_center;
      TextView titleHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleHelpCenter == null) {
        break missingId;
      }

      id = R.id.title_note_app;
      TextView titleNoteApp = ViewBindings.findChildViewById(rootView, id);
      if (titleNoteApp == null) {
        break missingId;
      }

      id = R.id.title_order;
      TextView titleOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleOrder == null) {
        break missingId;
      }

      id = R.id.title_lorlavik_plus;
      TextView titleLorlavikPlus = ViewBindings.findChildViewById(rootView, id);
      if (titleLorlavikPlus == null) {
        break missingId;
      }

      id = R.id.title_profile;
      TextView titleProfile = ViewBindings.findChildViewById(rootView, id);
      if (titleProfile == null) {
        break missingId;
      }

      id = R.id.title_sponsoring;
      TextView titleSponsoring = ViewBindings.findChildViewById(rootView, id);
      if (titleSponsoring == null) {
        break missingId;
      }

      id = R.id.title_wishlist;
      TextView titleWishlist = ViewBindings.findChildViewById(rootView, id);
      if (titleWishlist == null) {
        break missingId;
      }

      // Last required lookup; passing it means every field can be filled.
      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter order, because many arguments share a type and a swap would still compile.
      return new AccountScrollingBinding((NestedScrollView) rootView, cellAbout, cellAddresses,
          cellContacts, cellCredits, cellCustomerService, cellHelpCenter, cellLogout, cellNoteApp,
          cellOrder, cellLorlavikPlus, cellProfile, cellSponsoring, cellVersion, cellWishlist,
          imageView, nestedAccountScroll, parentLayoutLorlavikPlus, lorlavikPlusCard,
          lorlavikPlusLayout, spacer, spacer1, subtitleLorlavikPlus, titleAbout, titleAddresses,
          titleCardLorlavikPlus, titleContacts, titleCredits, titleCustomerService,
          titleHelpCenter, titleNoteApp, titleOrder, titleLorlavikPlus, titleProfile,
          titleSponsoring, titleWishlist, versionText);
    }
    // getResourceName turns the numeric ID held in id into its package:type/name form for the
    // message; it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is raised as a NullPointerException rather than returned as null, so every
    // field of a binding that bind returns is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
