/*
 * Holds the inflated layout_subscription tree: a LinearLayout root and the RecyclerView with id
 * recyclerViewMySubscription. inflate creates the tree and passes it to bind, which finds the
 * RecyclerView once and fails fast with the missing id's resource name if the layout lacks it.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMySubscription;

  private LayoutSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewMySubscription) {
    this.rootView = rootView;
    this.recyclerViewMySubscription = recyclerViewMySubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; adding to it happens afterwards and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewMySubscription;
      // findViewById searches the root and its descendants; a view with that id but another class
      // throws ClassCastException at this assignment.
      RecyclerView recyclerViewMySubscription = rootView.findViewById(id);
      if (recyclerViewMySubscription == null) {
        break missingId;
      }

      return new LayoutSubscriptionBinding((LinearLayout) rootView, recyclerViewMySubscription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
