/*
 * Wraps the fragment_all_clans layout in an object holding typed references to its
 * SwipeRefreshLayout, RecyclerView, and the NoData layout and image. The inflate methods produce
 * the root view and hand it to bind. bind finds the four children by ID in order; if all are
 * present it builds the holder around the root cast to FrameLayout, otherwise it throws naming the
 * first ID not found.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentAllClansBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final ImageView picNoDate;

  @NonNull
  public final RecyclerView rvAllClans;

  @NonNull
  public final SwipeRefreshLayout swipeLayoutAllClans;

  private FragmentAllClansBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayoutNoData, @NonNull ImageView picNoDate,
      @NonNull RecyclerView rvAllClans, @NonNull SwipeRefreshLayout swipeLayoutAllClans) {
    this.rootView = rootView;
    this.linearLayoutNoData = linearLayoutNoData;
    this.picNoDate = picNoDate;
    this.rvAllClans = rvAllClans;
    this.swipeLayoutAllClans = swipeLayoutAllClans;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllClansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllClansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root, not the parent;
    // attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_all_clans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllClansBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null leaves this block with id naming the missing
    // view, and later views are not searched.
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

      id = R.id.rv_all_clans;
      RecyclerView rvAllClans = rootView.findViewById(id);
      if (rvAllClans == null) {
        break missingId;
      }

      id = R.id.swipe_layout_all_clans;
      SwipeRefreshLayout swipeLayoutAllClans = rootView.findViewById(id);
      if (swipeLayoutAllClans == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's root is another type,
      // even when all four children were found.
      return new FragmentAllClansBinding((FrameLayout) rootView, linearLayoutNoData, picNoDate,
          rvAllClans, swipeLayoutAllClans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
