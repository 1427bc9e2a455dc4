/*
 * Binds the views of a ranking screen to fields of its fragment and sends their clicks to that
 * fragment, then undoes both on request. The constructor looks up each view in the given root and
 * stores a typed reference on the fragment. It also attaches a click handler to each clickable
 * view that forwards to the fragment's onViewClicked method. Clickable views are kept in fields of
 * this object so that unbind can later remove their listeners. The stored fragment reference is
 * what unbind checks and clears first, which limits unbind to one call after construction.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each instance serves one fragment and one view tree, and it holds both from construction until
 * unbind.
 */
public class RankingRockStarsFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null here to detect a second call.
   */
  private RankingRockStarsFragment target;

  /**
   * Kept only so that unbind can detach the click listener set on this view; the nine fields below
   * have the same role for the other clickable views.
   */
  private View view7f0a010e;

  private View view7f0a0110;

  private View view7f0a0112;

  private View view7f0a00fd;

  private View view7f0a00fe;

  private View view7f0a00ff;

  private View view7f0a04b9;

  private View view7f0a04bc;

  private View view7f0a04b4;

  private View view7f0a04b5;

  /**
   * All lookups run at once in the order written, so a view that is missing from the source layout
   * or has the wrong type throws before the later fields are bound, leaving the fragment only
   * partly populated. The description strings passed along name the field or method and are used
   * only in that error message.
   */
  public RankingRockStarsFragment_ViewBinding(final RankingRockStarsFragment target, View source) {
    this.target = target;

    // Views that are only displayed are found and cast in one call; the class argument makes a
    // view of the wrong type fail here rather than at first use.
    target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'mLnrLayoutNoData'", LinearLayout.class);
    target.mLnrLayoutRankList = Utils.findRequiredViewAsType(source, R.id.linearLayoutRankList, "field 'mLnrLayoutRankList'", LinearLayout.class);
    target.mLnrLayoutTop = Utils.findRequiredViewAsType(source, R.id.linearLayoutTop, "field 'mLnrLayoutTop'", LinearLayout.class);
    // One local variable is reused for every clickable view, so each view must be copied into its
    // own field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.circleImageViewRank1, "field 'mCrcleImageViewRank1' and method 'onViewClicked'");
    // The view is fetched untyped first because it serves both as a field and as a click source,
    // and the cast is done separately for the field.
    target.mCrcleImageViewRank1 = Utils.castView(view, R.id.circleImageViewRank1, "field 'mCrcleImageViewRank1'", CircleImageView.class);
    view7f0a010e = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked once. Every listener passes the clicked view itself, so the
    // fragment tells the sources apart by that view and not by which listener fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageViewRank2, "field 'mCrcleImageViewRank2' and method 'onViewClicked'");
    target.mCrcleImageViewRank2 = Utils.castView(view, R.id.circleImageViewRank2, "field 'mCrcleImageViewRank2'", CircleImageView.class);
    view7f0a0110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageViewRank3, "field 'mCrcleImageViewRank3' and method 'onViewClicked'");
    target.mCrcleImageViewRank3 = Utils.castView(view, R.id.circleImageViewRank3, "field 'mCrcleImageViewRank3'", CircleImageView.class);
    view7f0a0112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtViewUserNameRank1 = Utils.findRequiredViewAsType(source, R.id.textViewUserNameRank1, "field 'mTxtViewUserNameRank1'", TextView.class);
    target.mTxtViewUserNameRank2 = Utils.findRequiredViewAsType(source, R.id.textViewUserNameRank2, "field 'mTxtViewUserNameRank2'", TextView.class);
    target.mTxtViewUserNameRank3 = Utils.findRequiredViewAsType(source, R.id.textViewUserNameRank3, "field 'mTxtViewUserNameRank3'", TextView.class);
    target.mTxtViewUserGemsRank1 = Utils.findRequiredViewAsType(source, R.id.textViewGemsRank1, "field 'mTxtViewUserGemsRank1'", TextView.class);
    target.mTxtViewUserGemsRank2 = Utils.findRequiredViewAsType(source, R.id.textViewGemsRank2, "field 'mTxtViewUserGemsRank2'", TextView.class);
    target.mTxtViewUserGemsRank3 = Utils.findRequiredViewAsType(source, R.id.textViewGemsRank3, "field 'mTxtViewUserGemsRank3'", TextView.class);
    target.mTxtViewUserLevelRank1 = Utils.findRequiredViewAsType(source, R.id.textViewLevelRank1, "field 'mTxtViewUserLevelRank1'", TextView.class);
    target.mTxtViewUserLevelRank2 = Utils.findRequiredViewAsType(source, R.id.textViewLevelRank2, "field 'mTxtViewUserLevelRank2'", TextView.class);
    target.mTxtViewUserLevelRank3 = Utils.findRequiredViewAsType(source, R.id.textViewLevelRank3, "field 'mTxtViewUserLevelRank3'", TextView.class);
    target.mRcyclerViewRanking = Utils.findRequiredViewAsType(source, R.id.recyclerViewRanking, "field 'mRcyclerViewRanking'", RecyclerView.class);
    target.mLnrLayoutRank1 = Utils.findRequiredViewAsType(source, R.id.linearLayoutRank1, "field 'mLnrLayoutRank1'", LinearLayout.class);
    target.mLnrLayoutRank2 = Utils.findRequiredViewAsType(source, R.id.linearLayoutRank2, "field 'mLnrLayoutRank2'", LinearLayout.class);
    target.mLnrLayoutRank3 = Utils.findRequiredViewAsType(source, R.id.linearLayoutRank3, "field 'mLnrLayoutRank3'", LinearLayout.class);
    // The follow checkboxes also route to onViewClicked; a checkbox toggles itself before its
    // click listener runs, so the fragment already sees the new checked state.
    view = Utils.findRequiredView(source, R.id.checkBoxFollowRank1, "field 'mChckBoxFollowRank1' and method 'onViewClicked'");
    target.mChckBoxFollowRank1 = Utils.castView(view, R.id.checkBoxFollowRank1, "field 'mChckBoxFollowRank1'", CheckBox.class);
    view7f0a00fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxFollowRank2, "field 'mChckBoxFollowRank2' and method 'onViewClicked'");
    target.mChckBoxFollowRank2 = Utils.castView(view, R.id.checkBoxFollowRank2, "field 'mChckBoxFollowRank2'", CheckBox.class);
    view7f0a00fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxFollowRank3, "field 'mChckBoxFollowRank3' and method 'onViewClicked'");
    target.mChckBoxFollowRank3 = Utils.castView(view, R.id.checkBoxFollowRank3, "field 'mChckBoxFollowRank3'", CheckBox.class);
    view7f0a00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four period buttons are bound for clicks only, and the fragment gets no field for them,
    // so it can reach them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rb_today, "method 'onViewClicked'");
    view7f0a04b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_week, "method 'onViewClicked'");
    view7f0a04bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_month, "method 'onViewClicked'");
    view7f0a04b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_overall, "method 'onViewClicked'");
    view7f0a04b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor by clearing every view field on the fragment and removing the click
   * listeners, so the views no longer hold listeners that reference the fragment.
   */
  @Override
  public void unbind() {
    RankingRockStarsFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is still rejected even if a
    // later step throws.
    this.target = null;

    // These fragment fields become null, so any fragment code that reads them after unbind must
    // check for null.
    target.mLnrLayoutNoData = null;
    target.mLnrLayoutRankList = null;
    target.mLnrLayoutTop = null;
    target.mCrcleImageViewRank1 = null;
    target.mCrcleImageViewRank2 = null;
    target.mCrcleImageViewRank3 = null;
    target.mTxtViewUserNameRank1 = null;
    target.mTxtViewUserNameRank2 = null;
    target.mTxtViewUserNameRank3 = null;
    target.mTxtViewUserGemsRank1 = null;
    target.mTxtViewUserGemsRank2 = null;
    target.mTxtViewUserGemsRank3 = null;
    target.mTxtViewUserLevelRank1 = null;
    target.mTxtViewUserLevelRank2 = null;
    target.mTxtViewUserLevelRank3 = null;
    target.mRcyclerViewRanking = null;
    target.mLnrLayoutRank1 = null;
    target.mLnrLayoutRank2 = null;
    target.mLnrLayoutRank3 = null;
    target.mChckBoxFollowRank1 = null;
    target.mChckBoxFollowRank2 = null;
    target.mChckBoxFollowRank3 = null;

    // Setting the listener to null releases the anonymous listener, which captured target and
    // would otherwise keep the fragment reachable from the view.
    view7f0a010e.setOnClickListener(null);
    view7f0a010e = null;
    view7f0a0110.setOnClickListener(null);
    view7f0a0110 = null;
    view7f0a0112.setOnClickListener(null);
    view7f0a0112 = null;
    view7f0a00fd.setOnClickListener(null);
    view7f0a00fd = null;
    view7f0a00fe.setOnClickListener(null);
    view7f0a00fe = null;
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
    view7f0a04b9.setOnClickListener(null);
    view7f0a04b9 = null;
    view7f0a04bc.setOnClickListener(null);
    view7f0a04bc = null;
    view7f0a04b4.setOnClickListener(null);
    view7f0a04b4 = null;
    // This is the last of the ten listener fields; any view given a click binding in the
    // constructor needs a matching pair of lines here, or its listener stays attached.
    view7f0a04b5.setOnClickListener(null);
    view7f0a04b5 = null;
  }
}
