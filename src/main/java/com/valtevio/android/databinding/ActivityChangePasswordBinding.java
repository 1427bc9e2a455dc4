/*
 * Holds references to the views of the activity_change_password layout, whose root is a
 * LinearLayout: three password EditTexts, a confirm Button, a back ImageButton, a Toolbar, an
 * AdView and a RelativeLayout ad container, plus two LinearLayouts and an ImageView. inflate
 * creates the tree and passes it to bind; bind finds every view by id in a fixed order, stops at
 * the first id not found and throws a NullPointerException naming it, and otherwise hands the
 * views to the private constructor. A binding therefore either holds every view or is never
 * created.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  /**
   * adViewOwn and adContainerOwn are found separately by id; bind checks only that both ids exist
   * under the root, not how the two views are nested.
   */
  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final EditText editTextNewPassword;

  @NonNull
  public final EditText editTextOldPassword;

  @NonNull
  public final EditText editTextRePassword;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imageViewSplash;

  @NonNull
  public final LinearLayout linearLayoutLoginMobile;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already rejected any null view.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn, @NonNull Button buttonConfirm,
      @NonNull EditText editTextNewPassword, @NonNull EditText editTextOldPassword,
      @NonNull EditText editTextRePassword, @NonNull ImageButton imageButtonBack,
      @NonNull ImageView imageViewSplash, @NonNull LinearLayout linearLayoutLoginMobile,
      @NonNull LinearLayout llMobile, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.buttonConfirm = buttonConfirm;
    this.editTextNewPassword = editTextNewPassword;
    this.editTextOldPassword = editTextOldPassword;
    this.editTextRePassword = editTextRePassword;
    this.imageButtonBack = imageButtonBack;
    this.imageViewSplash = imageViewSplash;
    this.linearLayoutLoginMobile = linearLayoutLoginMobile;
    this.llMobile = llMobile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied through addView after inflating with false, so a non-null parent
   * still supplies layout params; a true flag with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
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

      id = R.id.buttonConfirm;
      Button buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // The three EditTexts share a type, so only their ids keep the new, old and repeated
      // password fields apart; swapping those ids in the layout swaps the fields without any
      // error.
      id = R.id.editTextNewPassword;
      EditText editTextNewPassword = rootView.findViewById(id);
      if (editTextNewPassword == null) {
        break missingId;
      }

      id = R.id.editTextOldPassword;
      EditText editTextOldPassword = rootView.findViewById(id);
      if (editTextOldPassword == null) {
        break missingId;
      }

      id = R.id.editTextRePassword;
      EditText editTextRePassword = rootView.findViewById(id);
      if (editTextRePassword == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageViewSplash;
      ImageView imageViewSplash = rootView.findViewById(id);
      if (imageViewSplash == null) {
        break missingId;
      }

      id = R.id.linearLayoutLoginMobile;
      LinearLayout linearLayoutLoginMobile = rootView.findViewById(id);
      if (linearLayoutLoginMobile == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      LinearLayout llMobile = rootView.findViewById(id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The variable's type is the androidx.appcompat Toolbar from the imports, so a platform
      // android.widget.Toolbar under this id fails the implicit cast with ClassCastException
      // rather than the missing-view error.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed; a root of another
      // type throws ClassCastException here.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, adContainerOwn, adViewOwn,
          buttonConfirm, editTextNewPassword, editTextOldPassword, editTextRePassword,
          imageButtonBack, imageViewSplash, linearLayoutLoginMobile, llMobile, toolbar);
    }
    // Gives text such as "com.valtevio.android:id/toolbar", so a layout lacking an id fails at
    // bind time with the view named.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
