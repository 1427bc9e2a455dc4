/*
 * Binds the fragment_rising_stars layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind. bind looks up five child views by id and stores them, with
 * the root, in a new instance. Callers that already hold an inflated tree can call bind directly.
 * The instance only keeps the references it found and never searches the tree again, so views
 * swapped in later are not seen through these fields.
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

public final class FragmentRisingStarsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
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

  private FragmentRisingStarsBinding(@NonNull LinearLayout rootView,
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
  public static FragmentRisingStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRisingStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from that parent, while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_rising_stars, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRisingStarsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so only one id is ever reported; if
    // pic_no_date and top_view are both absent, the error names pic_no_date.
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

      // This cast is reached only after every lookup succeeds, and it throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentRisingStarsBinding((LinearLayout) rootView, linearLayoutNoData, picNoDate,
          recyclerViewStars, swipeRefreshLayout, topView);
    }
    // id still holds the lookup that failed, and getResourceName expands it to package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
