/*
 * Exposes the views of the activity_email layout as typed final fields, including a Google Mobile
 * Ads AdView and the RelativeLayout that contains it. Both inflate overloads end in bind, which
 * can also be called on an existing view. bind checks each required id in a fixed order and throws
 * on the first one missing, so a returned instance has no null fields. The root must be a
 * RelativeLayout, and this is checked only after every lookup has passed.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public final class ActivityEmailBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind fills it with the given view cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  /**
   * An AdView from Google Mobile Ads; the binding only finds it and makes no ad calls on it.
   */
  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonSignUp;

  @NonNull
  public final EditText editTextConfirmPassword;

  @NonNull
  public final EditText editTextLoginEmail;

  @NonNull
  public final EditText editTextLoginPassword;

  @NonNull
  public final EditText editTextSignUpEmailAddress;

  @NonNull
  public final EditText editTextSignUpPassword;

  @NonNull
  public final FrameLayout frameLayoutEmail;

  @NonNull
  public final ImageButton imageButtonConfirmPassword;

  @NonNull
  public final ImageButton imageButtonLoginPassword;

  @NonNull
  public final ImageButton imageButtonSignUpPassword;

  @NonNull
  public final ImageView imageViewSplash;

  @NonNull
  public final LinearLayout linearLayoutLogin;

  @NonNull
  public final LinearLayout linearLayoutSignUp;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewSignIn;

  @NonNull
  public final TextView textViewSignUp;

  /**
   * Only bind calls this, after all twenty lookups have returned non-null; the constructor only
   * stores the references.
   */
  private ActivityEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull Button buttonLogin, @NonNull Button buttonSignUp,
      @NonNull EditText editTextConfirmPassword, @NonNull EditText editTextLoginEmail,
      @NonNull EditText editTextLoginPassword, @NonNull EditText editTextSignUpEmailAddress,
      @NonNull EditText editTextSignUpPassword, @NonNull FrameLayout frameLayoutEmail,
      @NonNull ImageButton imageButtonConfirmPassword, @NonNull ImageButton imageButtonLoginPassword,
      @NonNull ImageButton imageButtonSignUpPassword, @NonNull ImageView imageViewSplash,
      @NonNull LinearLayout linearLayoutLogin, @NonNull LinearLayout linearLayoutSignUp,
      @NonNull LinearLayout llMobile, @NonNull ScrollView scrollView,
      @NonNull TextView textViewSignIn, @NonNull TextView textViewSignUp) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.buttonLogin = buttonLogin;
    this.buttonSignUp = buttonSignUp;
    this.editTextConfirmPassword = editTextConfirmPassword;
    this.editTextLoginEmail = editTextLoginEmail;
    this.editTextLoginPassword = editTextLoginPassword;
    this.editTextSignUpEmailAddress = editTextSignUpEmailAddress;
    this.editTextSignUpPassword = editTextSignUpPassword;
    this.frameLayoutEmail = frameLayoutEmail;
    this.imageButtonConfirmPassword = imageButtonConfirmPassword;
    this.imageButtonLoginPassword = imageButtonLoginPassword;
    this.imageButtonSignUpPassword = imageButtonSignUpPassword;
    this.imageViewSplash = imageViewSplash;
    this.linearLayoutLogin = linearLayoutLogin;
    this.linearLayoutSignUp = linearLayoutSignUp;
    this.llMobile = llMobile;
    this.scrollView = scrollView;
    this.textViewSignIn = textViewSignIn;
    this.textViewSignUp = textViewSignUp;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the root's real type without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the root is left unattached and the inflater has no parent
   * from which to build layout params for it.
   */
  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent always false and then adds the root itself, so bind always
   * receives the new root. A non-null parent is required when attachToParent is true, because
   * addView is called on it without a check.
   */
  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before calling findViewById, so a null result breaks out of the labeled
   * block with id naming the view that failed. Example: if ll_mobile is missing, the sixteen
   * lookups before it succeed, id becomes R.id.ll_mobile, and the exception names that id.
   */
  @NonNull
  public static ActivityEmailBinding bind(@NonNull View rootView) {
    // Kept outside the block so the error path can read which id was tried last.
    int id;
    missingId: {
      id = R.id.adContainer_own;
      // findViewById searches rootView and every descendant, so a view with the id anywhere in the
      // tree satisfies the lookup.
      RelativeLayout adContainerOwn = rootView.findViewById(id);
      if (adContainerOwn == null) {
        break missingId;
      }

      id = R.id.ad_view_own;
      AdView adViewOwn = rootView.findViewById(id);
      if (adViewOwn == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonSignUp;
      Button buttonSignUp = rootView.findViewById(id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.editTextConfirmPassword;
      EditText editTextConfirmPassword = rootView.findViewById(id);
      if (editTextConfirmPassword == null) {
        break missingId;
      }

      id = R.id.editTextLoginEmail;
      EditText editTextLoginEmail = rootView.findViewById(id);
      if (editTextLoginEmail == null) {
        break missingId;
      }

      id = R.id.editTextLoginPassword;
      EditText editTextLoginPassword = rootView.findViewById(id);
      if (editTextLoginPassword == null) {
        break missingId;
      }

      id = R.id.editTextSignUpEmailAddress;
      EditText editTextSignUpEmailAddress = rootView.findViewById(id);
      if (editTextSignUpEmailAddress == null) {
        break missingId;
      }

      id = R.id.editTextSignUpPassword;
      EditText editTextSignUpPassword = rootView.findViewById(id);
      if (editTextSignUpPassword == null) {
        break missingId;
      }

      id = R.id.frameLayoutEmail;
      FrameLayout frameLayoutEmail = rootView.findViewById(id);
      if (frameLayoutEmail == null) {
        break missingId;
      }

      id = R.id.imageButtonConfirmPassword;
      ImageButton imageButtonConfirmPassword = rootView.findViewById(id);
      if (imageButtonConfirmPassword == null) {
        break missingId;
      }

      id = R.id.imageButtonLoginPassword;
      ImageButton imageButtonLoginPassword = rootView.findViewById(id);
      if (imageButtonLoginPassword == null) {
        break missingId;
      }

      id = R.id.imageButtonSignUpPassword;
      ImageButton imageButtonSignUpPassword = rootView.findViewById(id);
      if (imageButtonSignUpPassword == null) {
        break missingId;
      }

      id = R.id.imageViewSplash;
      ImageView imageViewSplash = rootView.findViewById(id);
      if (imageViewSplash == null) {
        break missingId;
      }

      id = R.id.linearLayoutLogin;
      LinearLayout linearLayoutLogin = rootView.findViewById(id);
      if (linearLayoutLogin == null) {
        break missingId;
      }

      id = R.id.linearLayoutSignUp;
      LinearLayout linearLayoutSignUp = rootView.findViewById(id);
      if (linearLayoutSignUp == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      LinearLayout llMobile = rootView.findViewById(id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewSignIn;
      TextView textViewSignIn = rootView.findViewById(id);
      if (textViewSignIn == null) {
        break missingId;
      }

      id = R.id.textViewSignUp;
      TextView textViewSignUp = rootView.findViewById(id);
      if (textViewSignUp == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout passes every lookup and
      // then throws ClassCastException rather than the missing-id error.
      return new ActivityEmailBinding((RelativeLayout) rootView, adContainerOwn, adViewOwn,
          buttonLogin, buttonSignUp, editTextConfirmPassword, editTextLoginEmail,
          editTextLoginPassword, editTextSignUpEmailAddress, editTextSignUpPassword,
          frameLayoutEmail, imageButtonConfirmPassword, imageButtonLoginPassword,
          imageButtonSignUpPassword, imageViewSplash, linearLayoutLogin, linearLayoutSignUp,
          llMobile, scrollView, textViewSignIn, textViewSignUp);
    }
    // getResourceName maps the numeric id to its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with a NullPointerException, instead of returning a binding that would
    // hold a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
