/*
 * Gives typed access to the cardview_live_history layout, whose root is a CardView holding three
 * TextViews. inflate builds the tree and defers to bind, which resolves each TextView by id and
 * throws naming the first one absent.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewLiveHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewGems;

  /**
   * Trusts bind to pass only non-null views; no checks happen here.
   */
  private CardviewLiveHistoryBinding(@NonNull CardView rootView, @NonNull TextView textViewDate,
      @NonNull TextView textViewDuration, @NonNull TextView textViewGems) {
    this.rootView = rootView;
    this.textViewDate = textViewDate;
    this.textViewDuration = textViewDuration;
    this.textViewGems = textViewGems;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewLiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation; it is added to parent only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static CardviewLiveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_live_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must itself be a CardView, or the cast at construction throws a
   * ClassCastException; that cast runs only after all three lookups succeed.
   */
  @NonNull
  public static CardviewLiveHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.textViewDate;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = rootView.findViewById(id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewGems;
      TextView textViewGems = rootView.findViewById(id);
      if (textViewGems == null) {
        break missingId;
      }

      return new CardviewLiveHistoryBinding((CardView) rootView, textViewDate, textViewDuration,
          textViewGems);
    }
    // id still holds the last lookup tried, so the message names the first missing TextView in
    // date, duration, gems order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
