/*
 * Binds the dialog_system_permissions layout, whose root is a CardView holding two buttons,
 * buttonAllow and buttonNotif. Both inflate overloads end in bind, which finds buttonAllow first
 * and then buttonNotif and builds the holder only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogSystemPermissionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonAllow;

  @NonNull
  public final Button buttonNotif;

  private DialogSystemPermissionsBinding(@NonNull CardView rootView, @NonNull Button buttonAllow,
      @NonNull Button buttonNotif) {
    this.rootView = rootView;
    this.buttonAllow = buttonAllow;
    this.buttonNotif = buttonNotif;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned CardView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_system_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonAllow;
      Button buttonAllow = rootView.findViewById(id);
      if (buttonAllow == null) {
        break missingId;
      }

      id = R.id.buttonNotif;
      Button buttonNotif = rootView.findViewById(id);
      if (buttonNotif == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a CardView.
      return new DialogSystemPermissionsBinding((CardView) rootView, buttonAllow, buttonNotif);
    }
    // Reached only through a break. If buttonAllow is missing, buttonNotif is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
