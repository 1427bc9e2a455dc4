/*
 * Gives typed access to five required views of the fragment_hot_stars layout under a LinearLayout
 * root. Inflating goes through bind, which looks up each child by ID in order. bind returns a
 * binding only when all five are present, or throws NullPointerException naming the first missing
 * one. The fields are final, so one binding stays tied to one inflated tree.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentHotStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final ImageView picNoDate;

  @NonNull
  public final RecyclerView recyclerViewStars;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout topView;

  /**
   * Three of the parameters are LinearLayouts: the root, the no-data layout and topView. Their
   * positions must match the call in bind, because a swap would still compile.
   */
  private FragmentHotStarsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutNoData, @NonNull ImageView picNoDate,
      @NonNull RecyclerView recyclerViewStars, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.linearLayoutNoData = linearLayoutNoData;
    this.picNoDate = picNoDate;
    this.recyclerViewStars = recyclerViewStars;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params. Attaching happens in the
    // step below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hot_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotStarsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.linearLayoutNoData;
      LinearLayout linearLayoutNoData = rootView.findViewById(id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      id = R.id.pic_no_date;
      ImageView picNoDate = rootView.findViewById(id);
      if (picNoDate == null) {
        break missingId;
      }

      id = R.id.recyclerViewStars;
      RecyclerView recyclerViewStars = rootView.findViewById(id);
      if (recyclerViewStars == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The root cast here is the last step that
      // can fail.
      return new FragmentHotStarsBinding((LinearLayout) rootView, linearLayoutNoData, picNoDate,
          recyclerViewStars, swipeRefreshLayout, topView);
    }
    // The full resource name, such as one ending in ":id/top_view", goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
