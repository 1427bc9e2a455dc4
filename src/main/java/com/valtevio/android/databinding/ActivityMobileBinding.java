/*
 * Binds the mobile sign-in and registration layout to thirty-one typed view fields plus its
 * RelativeLayout root. The inflate overloads build R.layout.activity_mobile and pass the root to
 * bind, which looks up each child in a fixed order, stops at the first id that finds nothing and
 * reports it through a NullPointerException. Only a complete set of views reaches the private
 * constructor, so callers can use any field without null checks. No field aliases the root here;
 * the root is cast to RelativeLayout only when the object is built.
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

public final class ActivityMobileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind never looks it up by id, so it is not among the checked views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  /**
   * Declared as the ads library's AdView, so the view with id ad_view_own must be an AdView or a
   * subclass of it for bind's assignment to succeed.
   */
  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final Button buttonSignUp;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final EditText editTextLoginMobile;

  @NonNull
  public final EditText editTextLoginPassword;

  @NonNull
  public final EditText editTextRePassword;

  @NonNull
  public final EditText editTextRegisterMobile;

  @NonNull
  public final EditText editTextRegisterPassword;

  @NonNull
  public final FrameLayout frameLayoutMobile;

  /**
   * The three ImageButton fields are checked in the order Login, Re, Register, which decides which
   * id is reported if several are absent.
   */
  @NonNull
  public final ImageButton imageButtonLoginPassword;

  @NonNull
  public final ImageButton imageButtonRePassword;

  @NonNull
  public final ImageButton imageButtonRegisterPassword;

  /**
   * Typed Button, so bind requires the view with this id to be a Button; another widget class
   * would throw ClassCastException at the lookup instead of the missing-view exception.
   */
  @NonNull
  public final Button imageViewGetVerified;

  @NonNull
  public final ImageView imageViewLoginAreaCode;

  @NonNull
  public final ImageView imageViewRegisterAreaCode;

  @NonNull
  public final ImageView imageViewSplash;

  @NonNull
  public final LinearLayout linearLayoutLoginCode;

  @NonNull
  public final LinearLayout linearLayoutLoginMobile;

  @NonNull
  public final LinearLayout linearLayoutMobile;

  @NonNull
  public final LinearLayout linearLayoutRegisterCode;

  @NonNull
  public final LinearLayout linearLayoutRegisterMobile;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewLoginCode;

  @NonNull
  public final TextView textViewRegisterCode;

  @NonNull
  public final TextView textViewResetPassword;

  @NonNull
  public final TextView textViewSignIn;

  @NonNull
  public final TextView textViewSignUp;

  /**
   * Private and reached only from bind, after all thirty-one lookups; the argument order must
   * match the field list one for one, since many neighbours share a type and a swap would still
   * compile.
   */
  private ActivityMobileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull Button buttonLogin, @NonNull Button buttonRegister, @NonNull Button buttonSignUp,
      @NonNull EditText editTextCode, @NonNull EditText editTextLoginMobile,
      @NonNull EditText editTextLoginPassword, @NonNull EditText editTextRePassword,
      @NonNull EditText editTextRegisterMobile, @NonNull EditText editTextRegisterPassword,
      @NonNull FrameLayout frameLayoutMobile, @NonNull ImageButton imageButtonLoginPassword,
      @NonNull ImageButton imageButtonRePassword, @NonNull ImageButton imageButtonRegisterPassword,
      @NonNull Button imageViewGetVerified, @NonNull ImageView imageViewLoginAreaCode,
      @NonNull ImageView imageViewRegisterAreaCode, @NonNull ImageView imageViewSplash,
      @NonNull LinearLayout linearLayoutLoginCode, @NonNull LinearLayout linearLayoutLoginMobile,
      @NonNull LinearLayout linearLayoutMobile, @NonNull LinearLayout linearLayoutRegisterCode,
      @NonNull LinearLayout linearLayoutRegisterMobile, @NonNull LinearLayout llMobile,
      @NonNull ScrollView scrollView, @NonNull TextView textViewLoginCode,
      @NonNull TextView textViewRegisterCode, @NonNull TextView textViewResetPassword,
      @NonNull TextView textViewSignIn, @NonNull TextView textViewSignUp) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.buttonSignUp = buttonSignUp;
    this.editTextCode = editTextCode;
    this.editTextLoginMobile = editTextLoginMobile;
    this.editTextLoginPassword = editTextLoginPassword;
    this.editTextRePassword = editTextRePassword;
    this.editTextRegisterMobile = editTextRegisterMobile;
    this.editTextRegisterPassword = editTextRegisterPassword;
    this.frameLayoutMobile = frameLayoutMobile;
    this.imageButtonLoginPassword = imageButtonLoginPassword;
    this.imageButtonRePassword = imageButtonRePassword;
    this.imageButtonRegisterPassword = imageButtonRegisterPassword;
    this.imageViewGetVerified = imageViewGetVerified;
    this.imageViewLoginAreaCode = imageViewLoginAreaCode;
    this.imageViewRegisterAreaCode = imageViewRegisterAreaCode;
    this.imageViewSplash = imageViewSplash;
    this.linearLayoutLoginCode = linearLayoutLoginCode;
    this.linearLayoutLoginMobile = linearLayoutLoginMobile;
    this.linearLayoutMobile = linearLayoutMobile;
    this.linearLayoutRegisterCode = linearLayoutRegisterCode;
    this.linearLayoutRegisterMobile = linearLayoutRegisterMobile;
    this.llMobile = llMobile;
    this.scrollView = scrollView;
    this.textViewLoginCode = textViewLoginCode;
    this.textViewRegisterCode = textViewRegisterCode;
    this.textViewResetPassword = textViewResetPassword;
    this.textViewSignIn = textViewSignIn;
    this.textViewSignUp = textViewSignUp;
  }

  /**
   * Gives back the RelativeLayout that bind received, the top of the inflated tree rather than any
   * looked-up child.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must place getRoot into a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params here; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a view has already been added to the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityMobileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Example: with editTextCode absent, the lookups for adContainerOwn through buttonSignUp
    // succeed, the sixth sets id to R.id.editTextCode and breaks, and the message names that id.
    missingId: {
      // The first lookup assigns id before any break, so id is always set when control leaves the
      // block.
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

      id = R.id.buttonLogin;
      Button buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      Button buttonRegister = rootView.findViewById(id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.buttonSignUp;
      Button buttonSignUp = rootView.findViewById(id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      EditText editTextCode = rootView.findViewById(id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.editTextLoginMobile;
      EditText editTextLoginMobile = rootView.findViewById(id);
      if (editTextLoginMobile == null) {
        break missingId;
      }

      id = R.id.editTextLoginPassword;
      EditText editTextLoginPassword = rootView.findViewById(id);
      if (editTextLoginPassword == null) {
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

      id = R.id.frameLayoutMobile;
      FrameLayout frameLayoutMobile = rootView.findViewById(id);
      if (frameLayoutMobile == null) {
        break missingId;
      }

      id = R.id.imageButtonLoginPassword;
      ImageButton imageButtonLoginPassword = rootView.findViewById(id);
      if (imageButtonLoginPassword == null) {
        break missingId;
      }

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

      id = R.id.imageViewLoginAreaCode;
      ImageView imageViewLoginAreaCode = rootView.findViewById(id);
      if (imageViewLoginAreaCode == null) {
        break missingId;
      }

      id = R.id.imageViewRegisterAreaCode;
      ImageView imageViewRegisterAreaCode = rootView.findViewById(id);
      if (imageViewRegisterAreaCode == null) {
        break missingId;
      }

      // The same id constant appears in the other bindings; R.id values are app-wide, so one
      // constant serves each layout that uses it.
      id = R.id.imageViewSplash;
      ImageView imageViewSplash = rootView.findViewById(id);
      if (imageViewSplash == null) {
        break missingId;
      }

      id = R.id.linearLayoutLoginCode;
      LinearLayout linearLayoutLoginCode = rootView.findViewById(id);
      if (linearLayoutLoginCode == null) {
        break missingId;
      }

      id = R.id.linearLayoutLoginMobile;
      LinearLayout linearLayoutLoginMobile = rootView.findViewById(id);
      if (linearLayoutLoginMobile == null) {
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

      // Ids use two naming styles, such as ll_mobile and linearLayoutMobile; each constant must
      // match the layout's android:id exactly.
      id = R.id.ll_mobile;
      LinearLayout llMobile = rootView.findViewById(id);
      if (llMobile == null) {
        break missingId;
      }

      // findViewById also matches the root itself, so a root carrying one of these ids would
      // satisfy that lookup.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewLoginCode;
      TextView textViewLoginCode = rootView.findViewById(id);
      if (textViewLoginCode == null) {
        break missingId;
      }

      id = R.id.textViewRegisterCode;
      TextView textViewRegisterCode = rootView.findViewById(id);
      if (textViewRegisterCode == null) {
        break missingId;
      }

      id = R.id.textViewResetPassword;
      TextView textViewResetPassword = rootView.findViewById(id);
      if (textViewResetPassword == null) {
        break missingId;
      }

      id = R.id.textViewSignIn;
      TextView textViewSignIn = rootView.findViewById(id);
      if (textViewSignIn == null) {
        break missingId;
      }

      // Last check: if only this view is absent, every earlier lookup has already run and the
      // exception still names textViewSignUp.
      id = R.id.textViewSignUp;
      TextView textViewSignUp = rootView.findViewById(id);
      if (textViewSignUp == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of another type passes every lookup and then
      // fails with ClassCastException instead of the missing-view message.
      return new ActivityMobileBinding((RelativeLayout) rootView, adContainerOwn, adViewOwn,
          buttonLogin, buttonRegister, buttonSignUp, editTextCode, editTextLoginMobile,
          editTextLoginPassword, editTextRePassword, editTextRegisterMobile,
          editTextRegisterPassword, frameLayoutMobile, imageButtonLoginPassword,
          imageButtonRePassword, imageButtonRegisterPassword, imageViewGetVerified,
          imageViewLoginAreaCode, imageViewRegisterAreaCode, imageViewSplash,
          linearLayoutLoginCode, linearLayoutLoginMobile, linearLayoutMobile,
          linearLayoutRegisterCode, linearLayoutRegisterMobile, llMobile, scrollView,
          textViewLoginCode, textViewRegisterCode, textViewResetPassword, textViewSignIn,
          textViewSignUp);
    }
    // Resolves the id to its full resource name, for example
    // "com.valtevio.android:id/scrollView", so the exception names the absent view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
