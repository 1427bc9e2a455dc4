/*
 * Binds the activity_reset_password layout, rooted at a FrameLayout, to typed fields. These cover
 * an ad container and AdView, a reset button, four edit texts, two image buttons, a Button, an
 * ImageView, three LinearLayouts and a text view. inflate creates the tree and passes its root to
 * bind. bind finds fifteen children by ID in constructor order and fails fast with a
 * NullPointerException naming the first one absent. The sixteenth public field, frameLayoutMobile,
 * is not searched for: it is the root view itself.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final Button buttonResetPassword;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final EditText editTextRePassword;

  @NonNull
  public final EditText editTextRegisterMobile;

  @NonNull
  public final EditText editTextRegisterPassword;

  /**
   * Same object as rootView and getRoot(), so anything set through this field changes the root of
   * the whole layout.
   */
  @NonNull
  public final FrameLayout frameLayoutMobile;

  @NonNull
  public final ImageButton imageButtonRePassword;

  @NonNull
  public final ImageButton imageButtonRegisterPassword;

  /**
   * Typed as Button. The view carrying this ID must be a Button or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final Button imageViewGetVerified;

  @NonNull
  public final ImageView imageViewRegisterAreaCode;

  @NonNull
  public final LinearLayout linearLayoutMobile;

  @NonNull
  public final LinearLayout linearLayoutRegisterCode;

  @NonNull
  public final LinearLayout linearLayoutRegisterMobile;

  @NonNull
  public final TextView textViewRegisterCode;

  /**
   * Takes the root twice, as rootView and as frameLayoutMobile. bind passes the same FrameLayout
   * for both.
   */
  private ActivityResetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull Button buttonResetPassword, @NonNull EditText editTextCode,
      @NonNull EditText editTextRePassword, @NonNull EditText editTextRegisterMobile,
      @NonNull EditText editTextRegisterPassword, @NonNull FrameLayout frameLayoutMobile,
      @NonNull ImageButton imageButtonRePassword,
      @NonNull ImageButton imageButtonRegisterPassword, @NonNull Button imageViewGetVerified,
      @NonNull ImageView imageViewRegisterAreaCode, @NonNull LinearLayout linearLayoutMobile,
      @NonNull LinearLayout linearLayoutRegisterCode,
      @NonNull LinearLayout linearLayoutRegisterMobile, @NonNull TextView textViewRegisterCode) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.buttonResetPassword = buttonResetPassword;
    this.editTextCode = editTextCode;
    this.editTextRePassword = editTextRePassword;
    this.editTextRegisterMobile = editTextRegisterMobile;
    this.editTextRegisterPassword = editTextRegisterPassword;
    this.frameLayoutMobile = frameLayoutMobile;
    this.imageButtonRePassword = imageButtonRePassword;
    this.imageButtonRegisterPassword = imageButtonRegisterPassword;
    this.imageViewGetVerified = imageViewGetVerified;
    this.imageViewRegisterAreaCode = imageViewRegisterAreaCode;
    this.linearLayoutMobile = linearLayoutMobile;
    this.linearLayoutRegisterCode = linearLayoutRegisterCode;
    this.linearLayoutRegisterMobile = linearLayoutRegisterMobile;
    this.textViewRegisterCode = textViewRegisterCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's FrameLayout root, which bind casts. parent,
    // when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search first records its ID in id, so a break leaves id naming the view that was not
    // found. Views after it are never looked up.
    missingId: {
      id = R.id.adContainer_own;
      RelativeLayout adContainerOwn = rootView.findViewById(id);
      if (adContainerOwn == null) {
        break missingId;
      }

      id = R.id.ad_view_own;
      AdView adViewOwn = rootView.findViewById(id);
      if (adViewOwn == null) {
        break missingId;
      }

      id = R.id.buttonResetPassword;
      Button buttonResetPassword = rootView.findViewById(id);
      if (buttonResetPassword == null) {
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

      // This step casts the root instead of looking up a view, so it sets no id and can never
      // break out. A root of another type throws ClassCastException here, before the remaining
      // lookups run.
      FrameLayout frameLayoutMobile = (FrameLayout) rootView;

      id = R.id.imageButtonRePassword;
      ImageButton imageButtonRePassword = rootView.findViewById(id);
      if (imageButtonRePassword == null) {
        break missingId;
      }

      id = R.id.imageButtonRegisterPassword;
      ImageButton imageButtonRegisterPassword = rootView.findViewById(id);
      if (imageButtonRegisterPassword == null) {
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

      // rootView is cast again and passed alongside frameLayoutMobile, so the binding stores the
      // same FrameLayout in two fields.
      return new ActivityResetPasswordBinding((FrameLayout) rootView, adContainerOwn, adViewOwn,
          buttonResetPassword, editTextCode, editTextRePassword, editTextRegisterMobile,
          editTextRegisterPassword, frameLayoutMobile, imageButtonRePassword,
          imageButtonRegisterPassword, imageViewGetVerified, imageViewRegisterAreaCode,
          linearLayoutMobile, linearLayoutRegisterCode, linearLayoutRegisterMobile,
          textViewRegisterCode);
    }
    // For example, if every view up to imageViewRegisterAreaCode exists but linearLayoutMobile
    // does not, id holds R.id.linearLayoutMobile, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
