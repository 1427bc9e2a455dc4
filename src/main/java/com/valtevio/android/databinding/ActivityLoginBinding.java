/*
 * Wraps the inflated login layout so callers reach its views through typed final fields instead of
 * repeated lookups. Either inflate overload builds the tree from R.layout.activity_login and
 * passes its root to bind, which looks up eight child views by id and hands them, with the root,
 * to the private constructor. bind is the only place that creates instances, so every field is
 * non-null once an object exists. A missing view ends in a NullPointerException naming that view's
 * id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Exposed through getRoot to satisfy ViewBinding; it is the same object as adContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final ImageButton imageButtonEmail;

  @NonNull
  public final ImageButton imageButtonFacebook;

  @NonNull
  public final ImageButton imageButtonGoogle;

  @NonNull
  public final ImageButton imageButtonGuest;

  @NonNull
  public final ImageButton imageButtonMobile;

  @NonNull
  public final ImageView imageViewSplash;

  @NonNull
  public final LinearLayout llLoginNew;

  @NonNull
  public final TextView textViewTnC;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull RelativeLayout adContainerOwn,
      @NonNull ImageButton imageButtonEmail, @NonNull ImageButton imageButtonFacebook,
      @NonNull ImageButton imageButtonGoogle, @NonNull ImageButton imageButtonGuest,
      @NonNull ImageButton imageButtonMobile, @NonNull ImageView imageViewSplash,
      @NonNull LinearLayout llLoginNew, @NonNull TextView textViewTnC) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerOwn = adContainerOwn;
    this.imageButtonEmail = imageButtonEmail;
    this.imageButtonFacebook = imageButtonFacebook;
    this.imageButtonGoogle = imageButtonGoogle;
    this.imageButtonGuest = imageButtonGuest;
    this.imageButtonMobile = imageButtonMobile;
    this.imageViewSplash = imageViewSplash;
    this.llLoginNew = llLoginNew;
    this.textViewTnC = textViewTnC;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflater has no ViewGroup to build the root's layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False goes to the inflater so the parent only supplies layout params; attaching happens on
    // the next lines, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The root must itself be a RelativeLayout; any other root type throws ClassCastException
      // here, before any lookup runs.
      RelativeLayout adContainer = (RelativeLayout) rootView;

      id = R.id.adContainer_own;
      // findViewById searches the root and its descendants, and the result is cast to the declared
      // type on assignment, so a view with this id but another class throws ClassCastException
      // rather than reaching the missing-id path.
      RelativeLayout adContainerOwn = rootView.findViewById(id);
      if (adContainerOwn == null) {
        break missingId;
      }

      id = R.id.imageButtonEmail;
      ImageButton imageButtonEmail = rootView.findViewById(id);
      if (imageButtonEmail == null) {
        break missingId;
      }

      id = R.id.imageButtonFacebook;
      ImageButton imageButtonFacebook = rootView.findViewById(id);
      if (imageButtonFacebook == null) {
        break missingId;
      }

      id = R.id.imageButtonGoogle;
      ImageButton imageButtonGoogle = rootView.findViewById(id);
      if (imageButtonGoogle == null) {
        break missingId;
      }

      id = R.id.imageButtonGuest;
      ImageButton imageButtonGuest = rootView.findViewById(id);
      if (imageButtonGuest == null) {
        break missingId;
      }

      id = R.id.imageButtonMobile;
      ImageButton imageButtonMobile = rootView.findViewById(id);
      if (imageButtonMobile == null) {
        break missingId;
      }

      id = R.id.imageViewSplash;
      ImageView imageViewSplash = rootView.findViewById(id);
      if (imageViewSplash == null) {
        break missingId;
      }

      id = R.id.ll_login_new;
      LinearLayout llLoginNew = rootView.findViewById(id);
      if (llLoginNew == null) {
        break missingId;
      }

      id = R.id.textViewTnC;
      TextView textViewTnC = rootView.findViewById(id);
      if (textViewTnC == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is passed twice, once as
      // the private root and once as adContainer.
      return new ActivityLoginBinding((RelativeLayout) rootView, adContainer, adContainerOwn,
          imageButtonEmail, imageButtonFacebook, imageButtonGoogle, imageButtonGuest,
          imageButtonMobile, imageViewSplash, llLoginNew, textViewTnC);
    }
    // Converts the id to a name such as "com.valtevio.android:id/textViewTnC" so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
