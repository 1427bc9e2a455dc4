/*
 * Binds the cardview_report_reasons layout, a card holding a container, a radio button and a text
 * view, to typed fields. inflate creates the card and passes it to bind. bind checks the three
 * children in order and throws for the first missing one, so a returned binding has no null views.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewReportReasonsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearLayoutReport;

  @NonNull
  public final RadioButton radioButtonReport;

  @NonNull
  public final TextView textViewReport;

  /**
   * Private so instances come only from bind, after the null checks.
   */
  private CardviewReportReasonsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearLayoutReport, @NonNull RadioButton radioButtonReport,
      @NonNull TextView textViewReport) {
    this.rootView = rootView;
    this.linearLayoutReport = linearLayoutReport;
    this.radioButtonReport = radioButtonReport;
    this.textViewReport = textViewReport;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewReportReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, shapes the root's layout params; it receives the card only when
   * attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static CardviewReportReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_report_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewReportReasonsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // id holds the ID of the current lookup; on a break it names the missing view.
    missingId: {
      id = R.id.linearLayoutReport;
      LinearLayout linearLayoutReport = rootView.findViewById(id);
      if (linearLayoutReport == null) {
        break missingId;
      }

      id = R.id.radioButtonReport;
      RadioButton radioButtonReport = rootView.findViewById(id);
      if (radioButtonReport == null) {
        break missingId;
      }

      id = R.id.textViewReport;
      TextView textViewReport = rootView.findViewById(id);
      if (textViewReport == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new CardviewReportReasonsBinding((CardView) rootView, linearLayoutReport,
          radioButtonReport, textViewReport);
    }
    // Example: without radioButtonReport, id stops at that ID and the message reads Missing
    // required view with ID: followed by its package:id/radioButtonReport name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
