/*
 * Binds the activity_live_ended layout, whose root is a NestedScrollView holding a RecyclerView
 * and two TextViews. bind requires those three children and reuses the root as the scrollView
 * field. It then returns a holder whose getRoot gives back that same scroll view.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityLiveEndedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerViewRecommendedChummies;

  /**
   * The same object as rootView: bind sets it from the root rather than by an ID lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewRecommendedChummies;

  private ActivityLiveEndedBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerViewRecommendedChummies,
      @NonNull NestedScrollView scrollView, @NonNull TextView textViewBack,
      @NonNull TextView textViewRecommendedChummies) {
    this.rootView = rootView;
    this.recyclerViewRecommendedChummies = recyclerViewRecommendedChummies;
    this.scrollView = scrollView;
    this.textViewBack = textViewBack;
    this.textViewRecommendedChummies = textViewRecommendedChummies;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEndedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root rather than parent, which bind needs. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_live_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEndedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.recyclerViewRecommendedChummies;
      RecyclerView recyclerViewRecommendedChummies = rootView.findViewById(id);
      if (recyclerViewRecommendedChummies == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of any other class throws ClassCastException here.
      // That happens after the RecyclerView check but before the two TextView checks.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.textViewBack;
      TextView textViewBack = rootView.findViewById(id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewRecommendedChummies;
      TextView textViewRecommendedChummies = rootView.findViewById(id);
      if (textViewRecommendedChummies == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both fields end up referring to one
      // NestedScrollView.
      return new ActivityLiveEndedBinding((NestedScrollView) rootView,
          recyclerViewRecommendedChummies, scrollView, textViewBack, textViewRecommendedChummies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
