/*
 * Binds the fragment_pop_stars layout. inflate creates the view tree and passes its root to bind,
 * which resolves seven child views by id in a fixed order and builds the binding from them and the
 * root. The fields are final, so each instance stays tied to one inflated tree. A missing id makes
 * bind throw with that id's resource name instead of returning.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentPopStarsBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final NestedScrollView nestedScrollViewBroadcasts;

  /**
   * Looked up by the id nimfa_header; the field name is that id with underscores turned into camel
   * case, as with picNoDate and topView.
   */
  @NonNull
  public final ImageView nimfaHeader;

  @NonNull
  public final ImageView picNoDate;

  @NonNull
  public final RecyclerView recyclerViewStars;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout topView;

  private FragmentPopStarsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutNoData,
      @NonNull NestedScrollView nestedScrollViewBroadcasts, @NonNull ImageView nimfaHeader,
      @NonNull ImageView picNoDate, @NonNull RecyclerView recyclerViewStars,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.linearLayoutNoData = linearLayoutNoData;
    this.nestedScrollViewBroadcasts = nestedScrollViewBroadcasts;
    this.nimfaHeader = nimfaHeader;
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
  public static FragmentPopStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; a caller that needs the view in a container
    // adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; with
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_pop_stars, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopStarsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, so with both linearLayoutNoData and top_view missing,
      // the exception names linearLayoutNoData because it is checked first.
      id = R.id.linearLayoutNoData;
      // A view with this id but a different class fails the typed assignment with
      // ClassCastException rather than returning null.
      LinearLayout linearLayoutNoData = rootView.findViewById(id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewBroadcasts;
      NestedScrollView nestedScrollViewBroadcasts = rootView.findViewById(id);
      if (nestedScrollViewBroadcasts == null) {
        break missingId;
      }

      id = R.id.nimfa_header;
      ImageView nimfaHeader = rootView.findViewById(id);
      if (nimfaHeader == null) {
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

      // All seven views were found; the cast makes a root that is not a LinearLayout fail here
      // with ClassCastException.
      return new FragmentPopStarsBinding((LinearLayout) rootView, linearLayoutNoData,
          nestedScrollViewBroadcasts, nimfaHeader, picNoDate, recyclerViewStars, swipeRefreshLayout,
          topView);
    }
    // Resolves the id to its resource name only on this failure path, for the message of the
    // exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
