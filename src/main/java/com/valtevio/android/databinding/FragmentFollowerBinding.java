/*
 * Wraps the views of the fragment_follower layout in typed final fields, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds three required children by ID and gives them, with the root cast to
 * FrameLayout, to the private constructor. bind can also be called directly on a tree that was
 * inflated elsewhere. Each field is set once, so a binding always points at the views of the tree
 * it was built from.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentFollowerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final RecyclerView recyclerViewFollow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentFollowerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayoutNoData, @NonNull RecyclerView recyclerViewFollow,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.linearLayoutNoData = linearLayoutNoData;
    this.recyclerViewFollow = recyclerViewFollow;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach set to false lets it use the parent for layout
    // params without adding the view. The view is added below only on request, and that step needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.linearLayoutNoData;
      LinearLayout linearLayoutNoData = rootView.findViewById(id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      id = R.id.recyclerViewFollow;
      RecyclerView recyclerViewFollow = rootView.findViewById(id);
      if (recyclerViewFollow == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentFollowerBinding((FrameLayout) rootView, linearLayoutNoData,
          recyclerViewFollow, swipeRefreshLayout);
    }
    // The resource name is the full "package:type/entry" form, which makes the message easier to
    // trace than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
