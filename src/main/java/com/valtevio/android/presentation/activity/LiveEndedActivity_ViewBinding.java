/*
 * Binds LiveEndedActivity's scroll view, back text, recommendation list and its heading text, and
 * routes clicks on the back text to onViewClicked(View). The back text is both a field and a click
 * target, so it is cast for its field and also kept in view7f0a058e so unbind can remove its
 * listener.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class LiveEndedActivity_ViewBinding implements Unbinder {
  private LiveEndedActivity target;

  private View view7f0a058e;

  public LiveEndedActivity_ViewBinding(LiveEndedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveEndedActivity_ViewBinding(final LiveEndedActivity target, View source) {
    this.target = target;

    View view;
    // The id must resolve to a NestedScrollView from androidx; a plain ScrollView under this id
    // fails the type check and throws.
    target.mScrllView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrllView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.textViewBack, "field 'mTxtViewBack' and method 'onViewClicked'");
    target.mTxtViewBack = Utils.castView(view, R.id.textViewBack, "field 'mTxtViewBack'", TextView.class);
    view7f0a058e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the back text gets a listener; the RecyclerView and its heading text are bound as
    // fields only.
    target.mRcyclerViewRecommendedChummies = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecommendedChummies, "field 'mRcyclerViewRecommendedChummies'", RecyclerView.class);
    target.mTxtViewRecommendedChummies = Utils.findRequiredViewAsType(source, R.id.textViewRecommendedChummies, "field 'mTxtViewRecommendedChummies'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind throws on a second call, then nulls the four fields and detaches the back listener,
    // ending that view's reference to the activity.
    LiveEndedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrllView = null;
    target.mTxtViewBack = null;
    target.mRcyclerViewRecommendedChummies = null;
    target.mTxtViewRecommendedChummies = null;

    view7f0a058e.setOnClickListener(null);
    view7f0a058e = null;
  }
}
