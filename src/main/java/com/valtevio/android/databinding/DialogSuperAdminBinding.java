/*
 * Binds the dialog_super_admin layout, a RelativeLayout root with cancel and OK buttons, a reason
 * edit text and a description text. Both inflate overloads end in bind, which looks up the four
 * children in order and builds the holder only if all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogSuperAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOK;

  /**
   * Holds the edit text only; reading or checking its input is left to the caller.
   */
  @NonNull
  public final EditText editTextReason;

  @NonNull
  public final TextView textViewDescription;

  private DialogSuperAdminBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOK, @NonNull EditText editTextReason,
      @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.editTextReason = editTextReason;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand; with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.dialog_super_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      Button buttonOK = rootView.findViewById(id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.editTextReason;
      EditText editTextReason = rootView.findViewById(id);
      if (editTextReason == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new DialogSuperAdminBinding((RelativeLayout) rootView, buttonCancel, buttonOK,
          editTextReason, textViewDescription);
    }
    // Reached only through a break. If buttonOK is missing, buttonCancel was found and the
    // remaining two lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
