/*
 * Binds the three required views of the fragment_requests layout, whose root must be a
 * FrameLayout, into final public fields. inflate inflates the layout and forwards its root to
 * bind, which looks up each id in order and throws a NullPointerException naming the first one not
 * found.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentRequestsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewClanRequest;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutClanRequest;

  @NonNull
  public final TextView textViewNoClanRequest;

  /**
   * Private so that instances only come out of bind, after all three lookups have succeeded.
   */
  private FragmentRequestsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewClanRequest,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutClanRequest,
      @NonNull TextView textViewNoClanRequest) {
    this.rootView = rootView;
    this.recyclerViewClanRequest = recyclerViewClanRequest;
    this.swipeRefreshLayoutClanRequest = swipeRefreshLayoutClanRequest;
    this.textViewNoClanRequest = textViewNoClanRequest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching resolves the root's layout parameters while still
    // returning the layout root itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these three lookups decides which id is reported when several are missing; if
      // both the list and the text view are absent, only recyclerViewClanRequest is named.
      id = R.id.recyclerViewClanRequest;
      RecyclerView recyclerViewClanRequest = rootView.findViewById(id);
      if (recyclerViewClanRequest == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutClanRequest;
      SwipeRefreshLayout swipeRefreshLayoutClanRequest = rootView.findViewById(id);
      if (swipeRefreshLayoutClanRequest == null) {
        break missingId;
      }

      id = R.id.textViewNoClanRequest;
      TextView textViewNoClanRequest = rootView.findViewById(id);
      if (textViewNoClanRequest == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout and throws ClassCastException
      // otherwise.
      return new FragmentRequestsBinding((FrameLayout) rootView, recyclerViewClanRequest,
          swipeRefreshLayoutClanRequest, textViewNoClanRequest);
    }
    // id still holds the value that was set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
