/*
 * Binds two RecyclerView lists from the layout_rank_today layout under a LinearLayout root.
 * inflate creates the layout and passes its root to bind. bind finds recyclerViewTop10 and then
 * recyclerViewTop3, and throws a NullPointerException naming the first one absent.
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

public final class LayoutRankTodayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTop10;

  @NonNull
  public final RecyclerView recyclerViewTop3;

  private LayoutRankTodayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewTop10, @NonNull RecyclerView recyclerViewTop3) {
    this.rootView = rootView;
    this.recyclerViewTop10 = recyclerViewTop10;
    this.recyclerViewTop3 = recyclerViewTop3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's LinearLayout root, which bind casts.
    // parent here only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_rank_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankTodayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both lists are absent the error names recyclerViewTop10, not
      // recyclerViewTop3.
      id = R.id.recyclerViewTop10;
      RecyclerView recyclerViewTop10 = rootView.findViewById(id);
      if (recyclerViewTop10 == null) {
        break missingId;
      }

      id = R.id.recyclerViewTop3;
      RecyclerView recyclerViewTop3 = rootView.findViewById(id);
      if (recyclerViewTop3 == null) {
        break missingId;
      }

      // Reached only when both lists were found. The LinearLayout cast of rootView comes last and
      // throws ClassCastException for a root of another class.
      return new LayoutRankTodayBinding((LinearLayout) rootView, recyclerViewTop10,
          recyclerViewTop3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
