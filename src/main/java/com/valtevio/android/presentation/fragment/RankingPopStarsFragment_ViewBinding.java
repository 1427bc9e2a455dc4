/*
 * Connects a RankingPopStarsFragment to the views of its inflated layout, and later disconnects
 * it. The constructor looks up each required view in source and stores it in the fragment's
 * fields. The three rank images, the three follow check boxes and the four rb_ options also get a
 * debouncing click listener that forwards to the fragment's single onViewClicked handler. Those
 * clickable views are kept in this object's own fields so that unbind can detach the listeners and
 * clear every reference. Since all ten listeners share one handler, the fragment must tell clicks
 * apart by the view it receives.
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

public class RankingPopStarsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private RankingPopStarsFragment target;

  /**
   * Each view7f field keeps one clickable view so unbind can remove its listener even after the
   * fragment's own fields are nulled; the four rb_ views are referenced only here.
   */
  private View view7f090062;

  private View view7f090065;

  private View view7f090068;

  private View view7f09006c;

  private View view7f09006d;

  private View view7f09006e;

  private View view7f0901bd;

  private View view7f0901be;

  private View view7f0901bf;

  private View view7f0901c0;

  /**
   * source must contain every id used below. A missing view, or one of the wrong class, makes the
   * lookup throw with the description string naming the field or method. Fields assigned before
   * the failing lookup stay set.
   */
  public RankingPopStarsFragment_ViewBinding(final RankingPopStarsFragment target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable lookup: the view is cast into the fragment field,
    // saved in its view7f field, then given a listener.
    View view;
    target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'mLnrLayoutNoData'", LinearLayout.class);
    target.mLnrLayoutRankList = Utils.findRequiredViewAsType(source, R.id.linearLayoutRankList, "field 'mLnrLayoutRankList'", LinearLayout.class);
    target.mLnrLayoutTop = Utils.findRequiredViewAsType(source, R.id.linearLayoutTop, "field 'mLnrLayoutTop'", LinearLayout.class);
    // Uses findRequiredView and then castView, not the typed lookup, because the untyped view is
    // also stored and given the click listener.
    view = Utils.findRequiredView(source, R.id.circleImageViewRank1, "field 'mCrcleImageViewRank1' and method 'onViewClicked'");
    target.mCrcleImageViewRank1 = Utils.castView(view, R.id.circleImageViewRank1, "field 'mCrcleImageViewRank1'", CircleImageView.class);
    view7f090062 = view;
    // The anonymous listener captures target, which is why the parameter is final and why unbind
    // must remove it. The debouncing base class calls doClick only for a click it lets through, so
    // a second tap in quick succession is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageViewRank2, "field 'mCrcleImageViewRank2' and method 'onViewClicked'");
    target.mCrcleImageViewRank2 = Utils.castView(view, R.id.circleImageViewRank2, "field 'mCrcleImageViewRank2'", CircleImageView.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageViewRank3, "field 'mCrcleImageViewRank3' and method 'onViewClicked'");
    target.mCrcleImageViewRank3 = Utils.castView(view, R.id.circleImageViewRank3, "field 'mCrcleImageViewRank3'", CircleImageView.class);
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Name, gems and level views for ranks 1 to 3 are bound without listeners; they only need to
    // be reachable for the fragment to fill in.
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
    // The follow check boxes get a plain click listener, not a checked-change listener, so only
    // taps reach onViewClicked. A CheckBox toggles its own checked state before the click is
    // delivered, so the handler sees the new state.
    view = Utils.findRequiredView(source, R.id.checkBoxFollowRank1, "field 'mChckBoxFollowRank1' and method 'onViewClicked'");
    target.mChckBoxFollowRank1 = Utils.castView(view, R.id.checkBoxFollowRank1, "field 'mChckBoxFollowRank1'", CheckBox.class);
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxFollowRank2, "field 'mChckBoxFollowRank2' and method 'onViewClicked'");
    target.mChckBoxFollowRank2 = Utils.castView(view, R.id.checkBoxFollowRank2, "field 'mChckBoxFollowRank2'", CheckBox.class);
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxFollowRank3, "field 'mChckBoxFollowRank3' and method 'onViewClicked'");
    target.mChckBoxFollowRank3 = Utils.castView(view, R.id.checkBoxFollowRank3, "field 'mChckBoxFollowRank3'", CheckBox.class);
    view7f09006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rb_today, rb_week, rb_month and rb_overall bind no fragment field. Only their listener is
    // wired, so the fragment sees them solely as the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rb_today, "method 'onViewClicked'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_week, "method 'onViewClicked'");
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_month, "method 'onViewClicked'");
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_overall, "method 'onViewClicked'");
    view7f0901bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must run at most once after construction; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared first, so the binder counts as cleared
    // while the fragment's fields are still being nulled through the local.
    RankingPopStarsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references means code that runs after unbinding gets null
    // instead of a stale view from the old layout.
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

    // Removing each listener breaks the path from the view to the listener that captured the
    // fragment. The stored views are used because the fragment fields were just nulled, and the
    // rb_ views never had one. Calling unbind a second time throws before this point, which is why
    // these fields can be dereferenced without a null check.
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
  }
}
