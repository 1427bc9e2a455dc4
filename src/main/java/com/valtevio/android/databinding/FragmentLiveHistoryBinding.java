/*
 * Binds the fragment_live_history layout: nine required child views under a LinearLayout root,
 * among them an AdView from the Google Mobile Ads library. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves each child by ID in a fixed order. If one is
 * missing, bind stops there and throws NullPointerException with that view's resource name.
 * Otherwise it builds the binding with the root cast to LinearLayout. Callers then use the final
 * fields, and getRoot returns the view to display.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public final class FragmentLiveHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final Button buttonShow;

  @NonNull
  public final EditText editTextEndDate;

  @NonNull
  public final EditText editTextStartDate;

  @NonNull
  public final RecyclerView recyclerViewLiveHistory;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final TextView textViewTotalGems;

  @NonNull
  public final TextView textViewTotalHours;

  /**
   * The two EditTexts come end date first, then start date, and three TextViews follow one
   * another. A swap among same-typed parameters still compiles, so the argument order in bind must
   * match this signature.
   */
  private FragmentLiveHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull Button buttonShow, @NonNull EditText editTextEndDate,
      @NonNull EditText editTextStartDate, @NonNull RecyclerView recyclerViewLiveHistory,
      @NonNull TextView textViewNoData, @NonNull TextView textViewTotalGems,
      @NonNull TextView textViewTotalHours) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.buttonShow = buttonShow;
    this.editTextEndDate = editTextEndDate;
    this.editTextStartDate = editTextStartDate;
    this.recyclerViewLiveHistory = recyclerViewLiveHistory;
    this.textViewNoData = textViewNoData;
    this.textViewTotalGems = textViewTotalGems;
    this.textViewTotalHours = textViewTotalHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params. The step
    // below adds the view only if attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_live_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported.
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

      id = R.id.buttonShow;
      Button buttonShow = rootView.findViewById(id);
      if (buttonShow == null) {
        break missingId;
      }

      // The end-date field is looked up before the start-date field. If both are missing, the
      // exception names editTextEndDate.
      id = R.id.editTextEndDate;
      EditText editTextEndDate = rootView.findViewById(id);
      if (editTextEndDate == null) {
        break missingId;
      }

      id = R.id.editTextStartDate;
      EditText editTextStartDate = rootView.findViewById(id);
      if (editTextStartDate == null) {
        break missingId;
      }

      id = R.id.recyclerViewLiveHistory;
      RecyclerView recyclerViewLiveHistory = rootView.findViewById(id);
      if (recyclerViewLiveHistory == null) {
        break missingId;
      }

      id = R.id.textViewNoData;
      TextView textViewNoData = rootView.findViewById(id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.textViewTotalGems;
      TextView textViewTotalGems = rootView.findViewById(id);
      if (textViewTotalGems == null) {
        break missingId;
      }

      id = R.id.textViewTotalHours;
      TextView textViewTotalHours = rootView.findViewById(id);
      if (textViewTotalHours == null) {
        break missingId;
      }

      // Reached only after all nine lookups have succeeded. The arguments match the constructor's
      // parameter order.
      return new FragmentLiveHistoryBinding((LinearLayout) rootView, adContainerOwn, adViewOwn,
          buttonShow, editTextEndDate, editTextStartDate, recyclerViewLiveHistory, textViewNoData,
          textViewTotalGems, textViewTotalHours);
    }
    // Converts the int ID to its full resource name, for example one ending in ":id/ad_view_own",
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
