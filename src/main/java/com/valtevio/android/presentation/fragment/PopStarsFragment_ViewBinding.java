/*
 * Binds four views of `PopStarsFragment` by id into its fields and clears them again on unbind.
 * The constructor looks up each required view in `source` and casts it to the expected type.
 * `unbind` nulls the same fields and allows only one call per binding object.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class PopStarsFragment_ViewBinding implements Unbinder {
  private PopStarsFragment target;

  public PopStarsFragment_ViewBinding(PopStarsFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails when an id is missing or has the wrong type, and the quoted
    // field name is what its error message reports.
    target.mSwpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwpRefreshLayout'", SwipeRefreshLayout.class);
    target.mNstedScrollViewBroadcasts = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewBroadcasts, "field 'mNstedScrollViewBroadcasts'", NestedScrollView.class);
    target.mRcylrViewPopStars = Utils.findRequiredViewAsType(source, R.id.recyclerViewStars, "field 'mRcylrViewPopStars'", RecyclerView.class);
    target.mImgViewHeader = Utils.findRequiredViewAsType(source, R.id.nimfa_header, "field 'mImgViewHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopStarsFragment target = this.target;
    // A second `unbind` throws, because the first one set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwpRefreshLayout = null;
    target.mNstedScrollViewBroadcasts = null;
    target.mRcylrViewPopStars = null;
    target.mImgViewHeader = null;
  }
}
