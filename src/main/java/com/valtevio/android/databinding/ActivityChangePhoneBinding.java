/*
 * Binds the change-phone screen's layout to typed view references. inflate turns the layout
 * resource into a view tree, then bind looks up each required child by id and passes them all to
 * the private constructor. The resulting object holds the tree's root plus one final field per
 * widget, so callers reach the confirm button, code and password fields or toolbar without calling
 * findViewById themselves. bind either returns a fully populated instance or throws, so no field
 * of a returned object is null.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the single
 * view tree it was built from.
 */
public final class ActivityChangePhoneBinding implements ViewBinding {
  /**
   * Top-level view of the inflated tree; getRoot hands this object out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final EditText editTextRePassword;

  @NonNull
  public final EditText editTextRegisterMobile;

  @NonNull
  public final EditText editTextRegisterPassword;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView refer
   * to the same object.
   */
  @NonNull
  public final LinearLayout frameLayoutMobile;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final Button imageViewGetVerified;

  @NonNull
  public final ImageView imageViewRegisterAreaCode;

  @NonNull
  public final ImageView imageViewSplash;

  @NonNull
  public final LinearLayout linearLayoutMobile;

  @NonNull
  public final LinearLayout linearLayoutRegisterCode;

  @NonNull
  public final LinearLayout linearLayoutRegisterMobile;

  @NonNull
  public final TextView textViewRegisterCode;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against the layout; the constructor does no checks and only stores references.
   */
  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull Button buttonConfirm, @NonNull EditText editTextCode,
      @NonNull EditText editTextRePassword, @NonNull EditText editTextRegisterMobile,
      @NonNull EditText editTextRegisterPassword, @NonNull LinearLayout frameLayoutMobile,
      @NonNull ImageButton imageButtonBack, @NonNull Button imageViewGetVerified,
      @NonNull ImageView imageViewRegisterAreaCode, @NonNull ImageView imageViewSplash,
      @NonNull LinearLayout linearLayoutMobile, @NonNull LinearLayout linearLayoutRegisterCode,
      @NonNull LinearLayout linearLayoutRegisterMobile, @NonNull TextView textViewRegisterCode,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.buttonConfirm = buttonConfirm;
    this.editTextCode = editTextCode;
    this.editTextRePassword = editTextRePassword;
    this.editTextRegisterMobile = editTextRegisterMobile;
    this.editTextRegisterPassword = editTextRegisterPassword;
    this.frameLayoutMobile = frameLayoutMobile;
    this.imageButtonBack = imageButtonBack;
    this.imageViewGetVerified = imageViewGetVerified;
    this.imageViewRegisterAreaCode = imageViewRegisterAreaCode;
    this.imageViewSplash = imageViewSplash;
    this.linearLayoutMobile = linearLayoutMobile;
    this.linearLayoutRegisterCode = linearLayoutRegisterCode;
    this.linearLayoutRegisterMobile = linearLayoutRegisterMobile;
    this.textViewRegisterCode = textViewRegisterCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same LinearLayout that bind received, and therefore the same object as frameLayoutMobile.
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is detached and its root carries no layout params
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while forcing attach to false lets the inflater build the root's layout params
    // from the parent without adding it; attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs on the inflated root in both cases, so a layout lacking a required id fails here
    // with the exception from bind.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the view it was looking
    // for. Example: if the layout lacks editTextCode, the four lookups before it succeed, id is
    // left at R.id.editTextCode, the later lookups never run, and the error after the block names
    // that id.
    missingId: {
      id = R.id.adContainer_own;
      // findViewById checks the root and its descendants; a view of another class under this id
      // fails at this assignment with a ClassCastException rather than the missing-view error.
      RelativeLayout adContainerOwn = rootView.findViewById(id);
      if (adContainerOwn == null) {
        break missingId;
      }

      id = R.id.ad_view_own;
      AdView adViewOwn = rootView.findViewById(id);
      if (adViewOwn == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      EditText editTextCode = rootView.findViewById(id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.editTextRePassword;
      EditText editTextRePassword = rootView.findViewById(id);
      if (editTextRePassword == null) {
        break missingId;
      }

      id = R.id.editTextRegisterMobile;
      EditText editTextRegisterMobile = rootView.findViewById(id);
      if (editTextRegisterMobile == null) {
        break missingId;
      }

      id = R.id.editTextRegisterPassword;
      EditText editTextRegisterPassword = rootView.findViewById(id);
      if (editTextRegisterPassword == null) {
        break missingId;
      }

      // The root layout itself is the mobile frame.
      LinearLayout frameLayoutMobile = (LinearLayout) rootView;

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageViewGetVerified;
      Button imageViewGetVerified = rootView.findViewById(id);
      if (imageViewGetVerified == null) {
        break missingId;
      }

      id = R.id.imageViewRegisterAreaCode;
      ImageView imageViewRegisterAreaCode = rootView.findViewById(id);
      if (imageViewRegisterAreaCode == null) {
        break missingId;
      }

      id = R.id.imageViewSplash;
      ImageView imageViewSplash = rootView.findViewById(id);
      if (imageViewSplash == null) {
        break missingId;
      }

      id = R.id.linearLayoutMobile;
      LinearLayout linearLayoutMobile = rootView.findViewById(id);
      if (linearLayoutMobile == null) {
        break missingId;
      }

      id = R.id.linearLayoutRegisterCode;
      LinearLayout linearLayoutRegisterCode = rootView.findViewById(id);
      if (linearLayoutRegisterCode == null) {
        break missingId;
      }

      id = R.id.linearLayoutRegisterMobile;
      LinearLayout linearLayoutRegisterMobile = rootView.findViewById(id);
      if (linearLayoutRegisterMobile == null) {
        break missingId;
      }

      id = R.id.textViewRegisterCode;
      TextView textViewRegisterCode = rootView.findViewById(id);
      if (textViewRegisterCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast requires the layout's top element
      // to be a LinearLayout, otherwise a ClassCastException is thrown here.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, adContainerOwn, adViewOwn,
          buttonConfirm, editTextCode, editTextRePassword, editTextRegisterMobile,
          editTextRegisterPassword, frameLayoutMobile, imageButtonBack, imageViewGetVerified,
          imageViewRegisterAreaCode, imageViewSplash, linearLayoutMobile, linearLayoutRegisterCode,
          linearLayoutRegisterMobile, textViewRegisterCode, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable, and throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException carrying the resource name, which tells the
    // caller which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
