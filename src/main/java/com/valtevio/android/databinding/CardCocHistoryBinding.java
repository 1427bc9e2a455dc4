/*
 * Binds the card_coc_history layout: a CardView holding a LinearLayout and three TextViews for a
 * date, a result and an earning. Inflation always goes through bind, which looks up the four
 * children in a fixed order and stops at the first absent one. A caller therefore gets either a
 * binding whose every field is non-null or an exception.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardCocHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearCocHistory;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewResult;

  @NonNull
  public final TextView txtViewEarning;

  /**
   * Private; only bind calls it, after all four lookups have succeeded.
   */
  private CardCocHistoryBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearCocHistory, @NonNull TextView textViewDate,
      @NonNull TextView textViewResult, @NonNull TextView txtViewEarning) {
    this.rootView = rootView;
    this.linearCocHistory = linearCocHistory;
    this.textViewDate = textViewDate;
    this.textViewResult = textViewResult;
    this.txtViewEarning = txtViewEarning;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCocHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCocHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; the root is added
    // explicitly afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.card_coc_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCocHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to the failed lookup.
    // For example, if R.id.textViewDate is absent, id still holds that ID, the message below names
    // it, and the later lookups are never made.
    missingId: {
      id = R.id.linear_coc_history;
      LinearLayout linearCocHistory = rootView.findViewById(id);
      if (linearCocHistory == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewResult;
      TextView textViewResult = rootView.findViewById(id);
      if (textViewResult == null) {
        break missingId;
      }

      id = R.id.txtViewEarning;
      TextView txtViewEarning = rootView.findViewById(id);
      if (txtViewEarning == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top view is a CardView.
      return new CardCocHistoryBinding((CardView) rootView, linearCocHistory, textViewDate,
          textViewResult, txtViewEarning);
    }
    // Resolves the ID to its resource name so the exception names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
