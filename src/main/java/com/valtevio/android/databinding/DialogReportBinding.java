/*
 * Binds the dialog_report layout: a LinearLayout root with cancel and OK buttons, an edit text for
 * another reason, a list of report reasons and a text view naming the reported user. Both inflate
 * overloads end in bind, which looks up the five children in order and builds the holder only when
 * all exist. Otherwise it throws a NullPointerException with the name of the first id not found.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOK;

  @NonNull
  public final EditText etOtherReason;

  /**
   * Holds only the view; nothing in this class sets an adapter or layout manager, so the list
   * stays empty until the caller supplies them.
   */
  @NonNull
  public final RecyclerView recyclerViewReportReasons;

  @NonNull
  public final TextView textViewReportUser;

  private DialogReportBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOK, @NonNull EditText etOtherReason,
      @NonNull RecyclerView recyclerViewReportReasons, @NonNull TextView textViewReportUser) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.etOtherReason = etOtherReason;
    this.recyclerViewReportReasons = recyclerViewReportReasons;
    this.textViewReportUser = textViewReportUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root explicitly; attachToParent true with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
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

      id = R.id.et_other_reason;
      EditText etOtherReason = rootView.findViewById(id);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.recyclerViewReportReasons;
      RecyclerView recyclerViewReportReasons = rootView.findViewById(id);
      if (recyclerViewReportReasons == null) {
        break missingId;
      }

      id = R.id.textViewReportUser;
      TextView textViewReportUser = rootView.findViewById(id);
      if (textViewReportUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new DialogReportBinding((LinearLayout) rootView, buttonCancel, buttonOK, etOtherReason,
          recyclerViewReportReasons, textViewReportUser);
    }
    // Reached only through a break. If et_other_reason is missing, both buttons were found, the
    // last two lookups are skipped, and the message names et_other_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
