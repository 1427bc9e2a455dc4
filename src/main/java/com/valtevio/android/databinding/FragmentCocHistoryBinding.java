/*
 * Connects the fragment_coc_history layout to typed references for its LinearLayout root and nine
 * required child views. Callers get an instance from either inflate overload, which inflates the
 * layout and hands the result to bind, or by calling bind on a view tree they already have. The
 * constructor is private, so bind is the only place instances are made. bind looks every id up in
 * a fixed order and throws on the first one absent, so a returned object never holds a null field.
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

public final class FragmentCocHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that bind received, cast to
   * LinearLayout.
   */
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

  private FragmentCocHistoryBinding(@NonNull LinearLayout rootView,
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

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's own layout
   * attributes have no container to be read against.
   */
  @NonNull
  public static FragmentCocHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCocHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Attaching is done by hand on the next lines, while a
    // non-null parent still lets the root's layout parameters be built.
    View root = inflater.inflate(R.layout.fragment_coc_history, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCocHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // findViewById searches rootView and all its descendants. id is reassigned before each lookup,
    // so after a break it holds the id that failed. For example, if adContainer_own and
    // textViewNoData are both absent, the block stops at the first check and the exception names
    // adContainer_own.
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

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentCocHistoryBinding((LinearLayout) rootView, adContainerOwn, adViewOwn,
          buttonShow, editTextEndDate, editTextStartDate, recyclerViewLiveHistory, textViewNoData,
          textViewTotalGems, textViewTotalHours);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
