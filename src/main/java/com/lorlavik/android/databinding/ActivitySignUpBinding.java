/*
 * Gives typed, non-null references to the views of the sign-up layout: the name, email and
 * password inputs, the conditions checkbox, a web view and the containers around them. Both
 * inflate overloads build the view tree from that layout and pass its root to bind. bind looks up
 * each required child by ID and either returns a finished binding or throws, naming the first view
 * it could not find. Every reference is set once at construction, so a binding always describes
 * the single tree it was built from.
 */
package com.lorlavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavik.android.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind never calls it
 * until every lookup has returned a view.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's outer LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView backButtonProduct;

  @NonNull
  public final ImageView backWebview;

  @NonNull
  public final CheckBox conditionsCheckbox;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final LinearLayout layoutSign;

  @NonNull
  public final LinearLayout layoutWebview;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView safetyDataPolitique;

  @NonNull
  public final WebView webview;

  /**
   * Stores the views bind has already found and does no checks of its own, so the non-null promise
   * on each field depends on bind.
   */
  private ActivitySignUpBinding(@NonNull LinearLayout rootView,
      @NonNull CardView backButtonProduct, @NonNull ImageView backWebview,
      @NonNull CheckBox conditionsCheckbox, @NonNull EditText emailInput,
      @NonNull EditText firstNameInput, @NonNull EditText lastNameInput,
      @NonNull LinearLayout layoutSign, @NonNull LinearLayout layoutWebview,
      @NonNull EditText passwordInput, @NonNull TextView safetyDataPolitique,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.backButtonProduct = backButtonProduct;
    this.backWebview = backWebview;
    this.conditionsCheckbox = conditionsCheckbox;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.layoutSign = layoutSign;
    this.layoutWebview = layoutWebview;
    this.passwordInput = passwordInput;
    this.safetyDataPolitique = safetyDataPolitique;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that was passed to bind, not a copy or a lookup.
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout parameters from a container
    // and the caller must place getRoot() in a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the returned view is
    // the layout's own root, which bind can search; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; calling with attachToParent true and a null
      // parent throws a NullPointerException here.
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a layout without one of the required IDs fails here,
    // not later on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the view that
    // was absent; the lookups run in field order and only the first missing view is reported.
    missingId: {
      id = R.id.back_button_product;
      CardView backButtonProduct = ViewBindings.findChildViewById(rootView, id);
      if (backButtonProduct == null) {
        break missingId;
      }

      id = R.id.back_webview;
      ImageView backWebview = ViewBindings.findChildViewById(rootView, id);
      if (backWebview == null) {
        break missingId;
      }

      id = R.id.conditions_checkbox;
      CheckBox conditionsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (conditionsCheckbox == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      LinearLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      id = R.id.layout_webview;
      LinearLayout layoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebview == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.safety_data_politique;
      TextView safetyDataPolitique = ViewBindings.findChildViewById(rootView, id);
      if (safetyDataPolitique == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a view that is not a LinearLayout, for
      // example a child of the layout instead of its outer view.
      return new ActivitySignUpBinding((LinearLayout) rootView, backButtonProduct, backWebview,
          conditionsCheckbox, emailInput, firstNameInput, lastNameInput, layoutSign, layoutWebview,
          passwordInput, safetyDataPolitique, webview);
    }
    // Example: if back_button_product, back_webview and conditions_checkbox are found but
    // email_input is not, id holds R.id.email_input and the message ends with that ID's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
