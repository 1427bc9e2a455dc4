/*
 * Binds the activity_block_list layout to typed references for its back button, empty-state
 * layout, block list, swipe-refresh wrapper and toolbar. inflate produces the view tree, attaches
 * it to a parent only when asked, then passes the root to bind. bind looks up every required child
 * by ID in order and hands them to the private constructor. The first view that cannot be found
 * stops binding with a NullPointerException naming its ID.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityBlockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final RecyclerView recyclerViewBlockList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutBlockLists;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBlockListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonBack, @NonNull LinearLayout linearLayoutNoData,
      @NonNull RecyclerView recyclerViewBlockList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutBlockLists, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageButtonBack = imageButtonBack;
    this.linearLayoutNoData = linearLayoutNoData;
    this.recyclerViewBlockList = recyclerViewBlockList;
    this.swipeRefreshLayoutBlockLists = swipeRefreshLayoutBlockLists;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root; the parent, if given, only provides
    // layout parameters here.
    View root = inflater.inflate(R.layout.activity_block_list, parent, false);
    // Attaching happens after inflation, so a true flag needs a non-null parent or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockListBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so after an early exit it still identifies the missing view.
    int id;
    // Breaking out on any null skips the return; the binding is only built when all five lookups
    // succeed.
    missingId: {
      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.linearLayoutNoData;
      LinearLayout linearLayoutNoData = rootView.findViewById(id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      id = R.id.recyclerViewBlockList;
      RecyclerView recyclerViewBlockList = rootView.findViewById(id);
      if (recyclerViewBlockList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutBlockLists;
      SwipeRefreshLayout swipeRefreshLayoutBlockLists = rootView.findViewById(id);
      if (swipeRefreshLayoutBlockLists == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is a LinearLayout; any
      // other type throws ClassCastException.
      return new ActivityBlockListBinding((LinearLayout) rootView, imageButtonBack,
          linearLayoutNoData, recyclerViewBlockList, swipeRefreshLayoutBlockLists, toolbar);
    }
    // getResourceName maps the numeric ID to a readable name, such as one ending in
    // id/swipeRefreshLayoutBlockLists, so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
