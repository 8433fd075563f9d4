/*
 * Gives typed access to the views of the fragment_product layout. It either inflates that layout
 * or takes a tree that is already built, looks up each required descendant by id once, and exposes
 * each one as a public final field, so callers don't repeat findViewById. Both inflate overloads
 * end in bind. bind does every lookup in a fixed order and hands the results, by position, to the
 * private constructor. If a required view is absent, bind throws before any instance exists, so a
 * constructed binding has every field set. The only state is references into one inflated view
 * tree.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.lorlavik.android.R;
import com.lorlavik.android.ui.common.CoverTypesView;
import com.lorlavik.android.ui.common.CustomButton;
import com.lorlavik.android.ui.common.PrimaryButton;
import com.lorlavik.android.ui.common.SecondaryButton;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. The class
 * is final and its constructor is private, so instances come only from bind, directly or through
 * inflate.
 */
public final class FragmentProductBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as productContent,
   * because bind casts the root once for each of them.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutProduct;

  @NonNull
  public final CardView backButtonProduct;

  @NonNull
  public final CardView btnExportProduct;

  /**
   * Found under btn_open_studio as a PrimaryButton, while the similarly named btnOpenStudioToolbar
   * is a CustomButton under its own id. They are two distinct views, and changing one does not
   * touch the other.
   */
  @NonNull
  public final PrimaryButton btnOpenStudio;

  @NonNull
  public final CustomButton btnOpenStudioToolbar;

  @NonNull
  public final TextView calculPrice;

  @NonNull
  public final ImageView chevronInspiration;

  @NonNull
  public final TextView chosenTitleFormat;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout collectionBlock;

  @NonNull
  public final RecyclerView collectionsList;

  @NonNull
  public final LinearLayout color;

  @NonNull
  public final RecyclerView colorsList;

  @NonNull
  public final LinearLayout coverType;

  /**
   * Typed as the project's CoverTypesView, so the view under cover_types_button must be that class
   * or a subclass of it, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CoverTypesView coverTypesButton;

  @NonNull
  public final CardView customButtonToolbar;

  @NonNull
  public final LinearLayout deliveryDatesBlock;

  @NonNull
  public final TextView deliveryDatesText;

  @NonNull
  public final LinearLayout engagements;

  @NonNull
  public final RecyclerView engagementsList;

  @NonNull
  public final TextView errorProduct;

  /**
   * A FloatingActionButton under fav_button. favButtonToolbar is a separate CardView under
   * fav_button_toolbar, and bind requires both.
   */
  @NonNull
  public final FloatingActionButton favButton;

  @NonNull
  public final CardView favButtonToolbar;

  @NonNull
  public final ImageView favToolbarImage;

  @NonNull
  public final LinearLayout format;

  /**
   * The androidx ViewPager from the viewpager artifact, not ViewPager2. The view under
   * gallery_viewpager must be this class. bind does not connect it to tablayoutGallery.
   */
  @NonNull
  public final ViewPager galleryViewpager;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final ConstraintLayout historyBlock;

  @NonNull
  public final RecyclerView historyCardsList;

  @NonNull
  public final ImageView iconDeliveryDates;

  @NonNull
  public final ImageView iconLorlavikPlus;

  @NonNull
  public final ImageView imageAuthor;

  @NonNull
  public final ImageView imageOptionGiftSettings;

  /**
   * Read from the id imageView_format, which has a capital V, unlike the snake-case ids around it.
   * Code that refers to R.id must use that exact spelling.
   */
  @NonNull
  public final ImageView imageViewFormat;

  @NonNull
  public final ImageView imageViewReview;

  @NonNull
  public final RecyclerView infosList;

  @NonNull
  public final LinearLayout inspiration;

  @NonNull
  public final ConstraintLayout inspirationBlock;

  @NonNull
  public final TextView labelProduct;

  /**
   * Found under nested_product. bind looks it up between label_product and lorlavik_plus_block,
   * which only affects which id is reported when several views are missing.
   */
  @NonNull
  public final NestedScrollView nestedProduct;

  @NonNull
  public final LinearLayout lorlavikPlusBlock;

  @NonNull
  public final TextView lorlavikPlusText;

  /**
   * Not looked up by id. It is the root FrameLayout itself, so it is the same reference that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout productContent;

  /**
   * One of three ProgressBars, under progress, progress_delivery_dates and progress_product. They
   * are distinct views, so each can be shown or hidden on its own.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressDeliveryDates;

  @NonNull
  public final ProgressBar progressProduct;

  @NonNull
  public final TextView ratingNoteTotal;

  @NonNull
  public final RatingBar ratingReviews;

  @NonNull
  public final RatingBar ratingStars;

  @NonNull
  public final CardView resumeInfoLayout;

  @NonNull
  public final TextView resumePrice;

  @NonNull
  public final LinearLayout reviews;

  @NonNull
  public final LinearLayout reviewsBlock;

  @NonNull
  public final LinearLayout reviewsLayout;

  /**
   * Despite the field name, this is a SecondaryButton, the same type as sharedAlbumCustom. The
   * view under sample_block must be that class.
   */
  @NonNull
  public final SecondaryButton sampleBlock;

  @NonNull
  public final TextView sellingPoints;

  @NonNull
  public final SecondaryButton sharedAlbumCustom;

  @NonNull
  public final RecyclerView sliderCardsList;

  @NonNull
  public final LinearLayout sliders;

  @NonNull
  public final ConstraintLayout slidersBlock;

  @NonNull
  public final TextView soProduct;

  @NonNull
  public final TabLayout tablayoutGallery;

  @NonNull
  public final TextView textInspiration;

  @NonNull
  public final LinearLayout titleBlock;

  @NonNull
  public final TextView titleCollection;

  @NonNull
  public final TextView titleColor;

  @NonNull
  public final TextView titleCover;

  @NonNull
  public final TextView titleFormat;

  @NonNull
  public final TextView titleHistoryCards;

  @NonNull
  public final TextView titleInspiration;

  @NonNull
  public final TextView titleProduct;

  @NonNull
  public final TextView titleReview;

  @NonNull
  public final TextView titleSliderCards;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayoutProduct;

  /**
   * The appcompat Toolbar, not android.widget.Toolbar, so it fits APIs that take the androidx
   * type, such as AppCompatActivity.setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbarProduct;

  @NonNull
  public final TextView totalReviews;

  /**
   * Private, and called only from bind after every lookup has returned non-null, so it stores its
   * arguments without checking them. Many parameters share a type, so their order must match the
   * call in bind exactly. Swapping two TextView parameters would still compile but would wire the
   * wrong view to a field.
   */
  private FragmentProductBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayoutProduct, @NonNull CardView backButtonProduct,
      @NonNull CardView btnExportProduct, @NonNull PrimaryButton btnOpenStudio,
      @NonNull CustomButton btnOpenStudioToolbar, @NonNull TextView calculPrice,
      @NonNull ImageView chevronInspiration, @NonNull TextView chosenTitleFormat,
      @NonNull ConstraintLayout clToolbar, @NonNull ConstraintLayout collectionBlock,
      @NonNull RecyclerView collectionsList, @NonNull LinearLayout color,
      @NonNull RecyclerView colorsList, @NonNull LinearLayout coverType,
      @NonNull CoverTypesView coverTypesButton, @NonNull CardView customButtonToolbar,
      @NonNull LinearLayout deliveryDatesBlock, @NonNull TextView deliveryDatesText,
      @NonNull LinearLayout engagements, @NonNull RecyclerView engagementsList,
      @NonNull TextView errorProduct, @NonNull FloatingActionButton favButton,
      @NonNull CardView favButtonToolbar, @NonNull ImageView favToolbarImage,
      @NonNull LinearLayout format, @NonNull ViewPager galleryViewpager,
      @NonNull LinearLayout history, @NonNull ConstraintLayout historyBlock,
      @NonNull RecyclerView historyCardsList, @NonNull ImageView iconDeliveryDates,
      @NonNull ImageView iconLorlavikPlus, @NonNull ImageView imageAuthor,
      @NonNull ImageView imageOptionGiftSettings, @NonNull ImageView imageViewFormat,
      @NonNull ImageView imageViewReview, @NonNull RecyclerView infosList,
      @NonNull LinearLayout inspiration, @NonNull ConstraintLayout inspirationBlock,
      @NonNull TextView labelProduct, @NonNull NestedScrollView nestedProduct,
      @NonNull LinearLayout lorlavikPlusBlock, @NonNull TextView lorlavikPlusText,
      @NonNull FrameLayout productContent, @NonNull ProgressBar progress,
      @NonNull ProgressBar progressDeliveryDates, @NonNull ProgressBar progressProduct,
      @NonNull TextView ratingNoteTotal, @NonNull RatingBar ratingReviews,
      @NonNull RatingBar ratingStars, @NonNull CardView resumeInfoLayout,
      @NonNull TextView resumePrice, @NonNull LinearLayout reviews,
      @NonNull LinearLayout reviewsBlock, @NonNull LinearLayout reviewsLayout,
      @NonNull SecondaryButton sampleBlock, @NonNull TextView sellingPoints,
      @NonNull SecondaryButton sharedAlbumCustom, @NonNull RecyclerView sliderCardsList,
      @NonNull LinearLayout sliders, @NonNull ConstraintLayout slidersBlock,
      @NonNull TextView soProduct, @NonNull TabLayout tablayoutGallery,
      @NonNull TextView textInspiration, @NonNull LinearLayout titleBlock,
      @NonNull TextView titleCollection, @NonNull TextView titleColor, @NonNull TextView titleCover,
      @NonNull TextView titleFormat, @NonNull TextView titleHistoryCards,
      @NonNull TextView titleInspiration, @NonNull TextView titleProduct,
      @NonNull TextView titleReview, @NonNull TextView titleSliderCards,
      @NonNull CollapsingToolbarLayout toolbarLayoutProduct, @NonNull Toolbar toolbarProduct,
      @NonNull TextView totalReviews) {
    // Every assignment copies a reference. No view is changed or moved here, so building a binding
    // has no effect on the tree.
    this.rootView = rootView;
    this.appBarLayoutProduct = appBarLayoutProduct;
    this.backButtonProduct = backButtonProduct;
    this.btnExportProduct = btnExportProduct;
    this.btnOpenStudio = btnOpenStudio;
    this.btnOpenStudioToolbar = btnOpenStudioToolbar;
    this.calculPrice = calculPrice;
    this.chevronInspiration = chevronInspiration;
    this.chosenTitleFormat = chosenTitleFormat;
    this.clToolbar = clToolbar;
    this.collectionBlock = collectionBlock;
    this.collectionsList = collectionsList;
    this.color = color;
    this.colorsList = colorsList;
    this.coverType = coverType;
    this.coverTypesButton = coverTypesButton;
    this.customButtonToolbar = customButtonToolbar;
    this.deliveryDatesBlock = deliveryDatesBlock;
    this.deliveryDatesText = deliveryDatesText;
    this.engagements = engagements;
    this.engagementsList = engagementsList;
    this.errorProduct = errorProduct;
    this.favButton = favButton;
    this.favButtonToolbar = favButtonToolbar;
    this.favToolbarImage = favToolbarImage;
    this.format = format;
    this.galleryViewpager = galleryViewpager;
    this.history = history;
    this.historyBlock = historyBlock;
    this.historyCardsList = historyCardsList;
    this.iconDeliveryDates = iconDeliveryDates;
    this.iconLorlavikPlus = iconLorlavikPlus;
    this.imageAuthor = imageAuthor;
    this.imageOptionGiftSettings = imageOptionGiftSettings;
    this.imageViewFormat = imageViewFormat;
    this.imageViewReview = imageViewReview;
    this.infosList = infosList;
    this.inspiration = inspiration;
    this.inspirationBlock = inspirationBlock;
    this.labelProduct = labelProduct;
    this.nestedProduct = nestedProduct;
    this.lorlavikPlusBlock = lorlavikPlusBlock;
    this.lorlavikPlusText = lorlavikPlusText;
    // productContent gets the same FrameLayout reference as rootView, because bind passes the cast
    // root in both positions.
    this.productContent = productContent;
    this.progress = progress;
    this.progressDeliveryDates = progressDeliveryDates;
    this.progressProduct = progressProduct;
    this.ratingNoteTotal = ratingNoteTotal;
    this.ratingReviews = ratingReviews;
    this.ratingStars = ratingStars;
    this.resumeInfoLayout = resumeInfoLayout;
    this.resumePrice = resumePrice;
    this.reviews = reviews;
    this.reviewsBlock = reviewsBlock;
    this.reviewsLayout = reviewsLayout;
    this.sampleBlock = sampleBlock;
    this.sellingPoints = sellingPoints;
    this.sharedAlbumCustom = sharedAlbumCustom;
    this.sliderCardsList = sliderCardsList;
    this.sliders = sliders;
    this.slidersBlock = slidersBlock;
    this.soProduct = soProduct;
    this.tablayoutGallery = tablayoutGallery;
    this.textInspiration = textInspiration;
    this.titleBlock = titleBlock;
    this.titleCollection = titleCollection;
    this.titleColor = titleColor;
    this.titleCover = titleCover;
    this.titleFormat = titleFormat;
    this.titleHistoryCards = titleHistoryCards;
    this.titleInspiration = titleInspiration;
    this.titleProduct = titleProduct;
    this.titleReview = titleReview;
    this.titleSliderCards = titleSliderCards;
    this.toolbarLayoutProduct = toolbarLayoutProduct;
    this.toolbarProduct = toolbarProduct;
    this.totalReviews = totalReviews;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the layout's root type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root gets no layout params from a container and is left
   * unattached, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is non-null, the inflater uses
   * it to build layout params for the root, even if the root is not added.
   */
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. With true, LayoutInflater would return the
    // parent instead of the layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    // With attachToParent true and a null parent, this dereference throws a NullPointerException.
    // The view is added before bind runs, so it stays attached even if bind then throws for a
    // missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so a layout missing any required id fails at inflate time,
    // not when a field is first used.
    return bind(root);
  }

  /**
   * Usable on any view tree that has the same ids and view classes, not only one inflated by the
   * methods above. rootView must be a FrameLayout, or the casts before the constructor call throw
   * a ClassCastException. Only descendants are searched, so the root's own id plays no part in the
   * lookups.
   */
  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out and the id is reported.
    int id;
    // The labelled block lets a failed check jump straight past the constructor call to the error
    // report. The only way out of the block without throwing is the return at its end.
    missingId: {
      id = R.id.app_bar_layout_product;
      // findChildViewById searches the root's children and their descendants, but never the root
      // itself. Its generic result is cast to the local's type, so a view with the right id but
      // another class fails here with a ClassCastException, not with null.
      AppBarLayout appBarLayoutProduct = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant has this id. The break skips every later lookup, so bind never
      // does partial work beyond this point.
      if (appBarLayoutProduct == null) {
        break missingId;
      }

      // Example: if app_bar_layout_product is present but back_button_product is absent, this
      // check breaks with id still holding R.id.back_button_product. None of the later lookups
      // run.
      id = R.id.back_button_product;
      CardView backButtonProduct = ViewBindings.findChildViewById(rootView, id);
      if (backButtonProduct == null) {
        break missingId;
      }

      id = R.id.btn_export_product;
      CardView btnExportProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnExportProduct == null) {
        break missingId;
      }

      id = R.id.btn_open_studio;
      // The first custom view type in the sequence. The view under btn_open_studio must be a
      // PrimaryButton or a subclass of it, or the implicit cast throws.
      PrimaryButton btnOpenStudio = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenStudio == null) {
        break missingId;
      }

      id = R.id.btn_open_studio_toolbar;
      CustomButton btnOpenStudioToolbar = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenStudioToolbar == null) {
        break missingId;
      }

      id = R.id.calcul_price;
      TextView calculPrice = ViewBindings.findChildViewById(rootView, id);
      if (calculPrice == null) {
        break missingId;
      }

      id = R.id.chevron_inspiration;
      ImageView chevronInspiration = ViewBindings.findChildViewById(rootView, id);
      if (chevronInspiration == null) {
        break missingId;
      }

      id = R.id.chosen_title_format;
      TextView chosenTitleFormat = ViewBindings.findChildViewById(rootView, id);
      if (chosenTitleFormat == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.collection_block;
      ConstraintLayout collectionBlock = ViewBindings.findChildViewById(rootView, id);
      if (collectionBlock == null) {
        break missingId;
      }

      id = R.id.collections_list;
      RecyclerView collectionsList = ViewBindings.findChildViewById(rootView, id);
      if (collectionsList == null) {
        break missingId;
      }

      id = R.id.color;
      LinearLayout color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.colors_list;
      RecyclerView colorsList = ViewBindings.findChildViewById(rootView, id);
      if (colorsList == null) {
        break missingId;
      }

      id = R.id.cover_type;
      LinearLayout coverType = ViewBindings.findChildViewById(rootView, id);
      if (coverType == null) {
        break missingId;
      }

      id = R.id.cover_types_button;
      CoverTypesView coverTypesButton = ViewBindings.findChildViewById(rootView, id);
      if (coverTypesButton == null) {
        break missingId;
      }

      id = R.id.custom_button_toolbar;
      CardView customButtonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customButtonToolbar == null) {
        break missingId;
      }

      id = R.id.delivery_dates_block;
      LinearLayout deliveryDatesBlock = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDatesBlock == null) {
        break missingId;
      }

      id = R.id.delivery_dates_text;
      TextView deliveryDatesText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDatesText == null) {
        break missingId;
      }

      id = R.id.engagements;
      LinearLayout engagements = ViewBindings.findChildViewById(rootView, id);
      if (engagements == null) {
        break missingId;
      }

      id = R.id.engagements_list;
      RecyclerView engagementsList = ViewBindings.findChildViewById(rootView, id);
      if (engagementsList == null) {
        break missingId;
      }

      id = R.id.error_product;
      TextView errorProduct = ViewBindings.findChildViewById(rootView, id);
      if (errorProduct == null) {
        break missingId;
      }

      // fav_button and fav_button_toolbar are different ids with different types,
      // FloatingActionButton and CardView. Each needs its own check, and the first one missing
      // decides what is reported.
      id = R.id.fav_button;
      FloatingActionButton favButton = ViewBindings.findChildViewById(rootView, id);
      if (favButton == null) {
        break missingId;
      }

      id = R.id.fav_button_toolbar;
      CardView favButtonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (favButtonToolbar == null) {
        break missingId;
      }

      id = R.id.fav_toolbar_image;
      ImageView favToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (favToolbarImage == null) {
        break missingId;
      }

      id = R.id.format;
      LinearLayout format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      // The local's type fixes the class the layout must declare. Changing the layout to another
      // pager class would fail here with a ClassCastException before any null check.
      id = R.id.gallery_viewpager;
      ViewPager galleryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewpager == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.history_block;
      ConstraintLayout historyBlock = ViewBindings.findChildViewById(rootView, id);
      if (historyBlock == null) {
        break missingId;
      }

      id = R.id.history_cards_list;
      RecyclerView historyCardsList = ViewBindings.findChildViewById(rootView, id);
      if (historyCardsList == null) {
        break missingId;
      }

      id = R.id.icon_delivery_dates;
      ImageView iconDeliveryDates = ViewBindings.findChildViewById(rootView, id);
      if (iconDeliveryDates == null) {
        break missingId;
      }

      id = R.id.icon_lorlavik_plus;
      ImageView iconLorlavikPlus = ViewBindings.findChildViewById(rootView, id);
      if (iconLorlavikPlus == null) {
        break missingId;
      }

      id = R.id.image_author;
      ImageView imageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imageAuthor == null) {
        break missingId;
      }

      id = R.id.image_option_gift_settings;
      ImageView imageOptionGiftSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionGiftSettings == null) {
        break missingId;
      }

      // The spelling of this id is taken as it stands, including the capital V. A rename in the
      // layout must be matched here and in the field name.
      id = R.id.imageView_format;
      ImageView imageViewFormat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFormat == null) {
        break missingId;
      }

      id = R.id.imageView_review;
      ImageView imageViewReview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReview == null) {
        break missingId;
      }

      id = R.id.infos_list;
      RecyclerView infosList = ViewBindings.findChildViewById(rootView, id);
      if (infosList == null) {
        break missingId;
      }

      id = R.id.inspiration;
      LinearLayout inspiration = ViewBindings.findChildViewById(rootView, id);
      if (inspiration == null) {
        break missingId;
      }

      id = R.id.inspiration_block;
      ConstraintLayout inspirationBlock = ViewBindings.findChildViewById(rootView, id);
      if (inspirationBlock == null) {
        break missingId;
      }

      id = R.id.label_product;
      TextView labelProduct = ViewBindings.findChildViewById(rootView, id);
      if (labelProduct == null) {
        break missingId;
      }

      // The checks are not strictly alphabetical. nested_product comes before lorlavik_plus_block,
      // so if both are missing, the message names nested_product.
      id = R.id.nested_product;
      NestedScrollView nestedProduct = ViewBindings.findChildViewById(rootView, id);
      if (nestedProduct == null) {
        break missingId;
      }

      id = R.id.lorlavik_plus_block;
      LinearLayout lorlavikPlusBlock = ViewBindings.findChildViewById(rootView, id);
      if (lorlavikPlusBlock == null) {
        break missingId;
      }

      id = R.id.lorlavik_plus_text;
      TextView lorlavikPlusText = ViewBindings.findChildViewById(rootView, id);
      if (lorlavikPlusText == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById never returns the
      // root. This line does not change id and cannot break. If the root is not a FrameLayout it
      // throws a ClassCastException instead, so the missing-view report is never reached.
      FrameLayout productContent = (FrameLayout) rootView;

      // Lookups resume after the cast, and id is set again before the next search, so the
      // reporting logic is unaffected by the cast step.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_delivery_dates;
      ProgressBar progressDeliveryDates = ViewBindings.findChildViewById(rootView, id);
      if (progressDeliveryDates == null) {
        break missingId;
      }

      id = R.id.progress_product;
      ProgressBar progressProduct = ViewBindings.findChildViewById(rootView, id);
      if (progressProduct == null) {
        break missingId;
      }

      id = R.id.rating_note_total;
      TextView ratingNoteTotal = ViewBindings.findChildViewById(rootView, id);
      if (ratingNoteTotal == null) {
        break missingId;
      }

      // Two separate RatingBars are required, rating_reviews and rating_stars. Each is checked and
      // stored on its own, with no link made between them here.
      id = R.id.rating_reviews;
      RatingBar ratingReviews = ViewBindings.findChildViewById(rootView, id);
      if (ratingReviews == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      RatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      id = R.id.resume_info_layout;
      CardView resumeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (resumeInfoLayout == null) {
        break missingId;
      }

      id = R.id.resume_price;
      TextView resumePrice = ViewBindings.findChildViewById(rootView, id);
      if (resumePrice == null) {
        break missingId;
      }

      id = R.id.reviews;
      LinearLayout reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.reviews_block;
      LinearLayout reviewsBlock = ViewBindings.findChildViewById(rootView, id);
      if (reviewsBlock == null) {
        break missingId;
      }

      id = R.id.reviews_layout;
      LinearLayout reviewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewsLayout == null) {
        break missingId;
      }

      // The view under sample_block must be a SecondaryButton, the same custom type checked later
      // for shared_album_custom.
      id = R.id.sample_block;
      SecondaryButton sampleBlock = ViewBindings.findChildViewById(rootView, id);
      if (sampleBlock == null) {
        break missingId;
      }

      id = R.id.selling_points;
      TextView sellingPoints = ViewBindings.findChildViewById(rootView, id);
      if (sellingPoints == null) {
        break missingId;
      }

      id = R.id.shared_album_custom;
      SecondaryButton sharedAlbumCustom = ViewBindings.findChildViewById(rootView, id);
      if (sharedAlbumCustom == null) {
        break missingId;
      }

      id = R.id.slider_cards_list;
      RecyclerView sliderCardsList = ViewBindings.findChildViewById(rootView, id);
      if (sliderCardsList == null) {
        break missingId;
      }

      id = R.id.sliders;
      LinearLayout sliders = ViewBindings.findChildViewById(rootView, id);
      if (sliders == null) {
        break missingId;
      }

      id = R.id.sliders_block;
      ConstraintLayout slidersBlock = ViewBindings.findChildViewById(rootView, id);
      if (slidersBlock == null) {
        break missingId;
      }

      id = R.id.so_product;
      TextView soProduct = ViewBindings.findChildViewById(rootView, id);
      if (soProduct == null) {
        break missingId;
      }

      // A TabLayout under tablayout_gallery. bind only finds it and does not attach it to the
      // ViewPager found earlier.
      id = R.id.tablayout_gallery;
      TabLayout tablayoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutGallery == null) {
        break missingId;
      }

      id = R.id.text_inspiration;
      TextView textInspiration = ViewBindings.findChildViewById(rootView, id);
      if (textInspiration == null) {
        break missingId;
      }

      id = R.id.title_block;
      LinearLayout titleBlock = ViewBindings.findChildViewById(rootView, id);
      if (titleBlock == null) {
        break missingId;
      }

      id = R.id.title_collection;
      TextView titleCollection = ViewBindings.findChildViewById(rootView, id);
      if (titleCollection == null) {
        break missingId;
      }

      id = R.id.title_color;
      TextView titleColor = ViewBindings.findChildViewById(rootView, id);
      if (titleColor == null) {
        break missingId;
      }

      id = R.id.title_cover;
      TextView titleCover = ViewBindings.findChildViewById(rootView, id);
      if (titleCover == null) {
        break missingId;
      }

      id = R.id.title_format;
      TextView titleFormat = ViewBindings.findChildViewById(rootView, id);
      if (titleFormat == null) {
        break missingId;
      }

      id = R.id.title_history_cards;
      TextView titleHistoryCards = ViewBindings.findChildViewById(rootView, id);
      if (titleHistoryCards == null) {
        break missingId;
      }

      id = R.id.title_inspiration;
      TextView titleInspiration = ViewBindings.findChildViewById(rootView, id);
      if (titleInspiration == null) {
        break missingId;
      }

      id = R.id.title_product;
      TextView titleProduct = ViewBindings.findChildViewById(rootView, id);
      if (titleProduct == null) {
        break missingId;
      }

      id = R.id.title_review;
      TextView titleReview = ViewBindings.findChildViewById(rootView, id);
      if (titleReview == null) {
        break missingId;
      }

      id = R.id.title_slider_cards;
      TextView titleSliderCards = ViewBindings.findChildViewById(rootView, id);
      if (titleSliderCards == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_product;
      CollapsingToolbarLayout toolbarLayoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutProduct == null) {
        break missingId;
      }

      id = R.id.toolbar_product;
      Toolbar toolbarProduct = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProduct == null) {
        break missingId;
      }

      // The last required lookup. If this check passes, every id has matched a view of the
      // expected class.
      id = R.id.total_reviews;
      TextView totalReviews = ViewBindings.findChildViewById(rootView, id);
      if (totalReviews == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again here. It is the same object as productContent, so
      // both fields end up equal. The argument order must match the constructor's parameter list
      // one for one.
      return new FragmentProductBinding((FrameLayout) rootView, appBarLayoutProduct,
          backButtonProduct, btnExportProduct, btnOpenStudio, btnOpenStudioToolbar, calculPrice,
          chevronInspiration, chosenTitleFormat, clToolbar, collectionBlock, collectionsList, color,
          colorsList, coverType, coverTypesButton, customButtonToolbar, deliveryDatesBlock,
          deliveryDatesText, engagements, engagementsList, errorProduct, favButton,
          favButtonToolbar, favToolbarImage, format, galleryViewpager, history, historyBlock,
          historyCardsList, iconDeliveryDates, iconLorlavikPlus, imageAuthor,
          imageOptionGiftSettings, imageViewFormat, imageViewReview, infosList, inspiration,
          inspirationBlock, labelProduct, nestedProduct, lorlavikPlusBlock, lorlavikPlusText,
          productContent, progress, progressDeliveryDates, progressProduct, ratingNoteTotal,
          ratingReviews, ratingStars, resumeInfoLayout, resumePrice, reviews, reviewsBlock,
          reviewsLayout, sampleBlock, sellingPoints, sharedAlbumCustom, sliderCardsList, sliders,
          slidersBlock, soProduct, tablayoutGallery, textInspiration, titleBlock, titleCollection,
          titleColor, titleCover, titleFormat, titleHistoryCards, titleInspiration, titleProduct,
          titleReview, titleSliderCards, toolbarLayoutProduct, toolbarProduct, totalReviews);
    }
    // Reached only through a break, with id holding the first id that was not found.
    // getResourceName returns the package:type/entry form, so a missing total_reviews gives a name
    // ending in :id/total_reviews.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException rather than returned as null, so the
    // @NonNull result of bind holds. Only the first missing id is named, even when several views
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
