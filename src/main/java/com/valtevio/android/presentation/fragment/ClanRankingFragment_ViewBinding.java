/*
 * Binds a ranking screen's views to the fragment's fields and routes taps to one handler. The
 * constructor looks up each view by id in the source tree and stores it on the target. For
 * thirteen clickable views (three rank images, three join labels, three cancel labels and four
 * period buttons) it also attaches a debounced listener that calls target.onViewClicked with the
 * tapped view. Those thirteen views are kept here as well, so unbind can detach their listeners
 * after nulling the target's twenty-seven fields. Construct one binding per inflated view and call
 * unbind once when that view goes away.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClanRankingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private ClanRankingFragment target;

  /**
   * The thirteen view fields below hold the click targets only so unbind can remove their
   * listeners. The target's own fields are cleared separately, and four of these views have no
   * target field at all.
   */
  private View viewCircleImageRank1;

  private View viewCircleImageRank2;

  private View viewCircleImageRank3;

  private View viewJoin1;

  private View viewJoin2;

  private View viewJoin3;

  private View viewCancel1;

  private View viewCancel2;

  private View viewCancel3;

  private View viewToday;

  private View viewWeek;

  private View viewMonth;

  private View viewOverall;

  /**
   * target is final because every anonymous listener captures it. Those listeners keep calling the
   * fragment through this parameter even after this.target is cleared, which is why unbind must
   * detach them.
   */
  public ClanRankingFragment_ViewBinding(final ClanRankingFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener, or a listener
    // alone.
    View view;
    target.mSwpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwpRefreshLayout'", SwipeRefreshLayout.class);
    target.mNstedSrollViewRanking = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewRanking, "field 'mNstedSrollViewRanking'", NestedScrollView.class);
    target.mLnrLayoutRankList = Utils.findRequiredViewAsType(source, R.id.linearLayoutRankList, "field 'mLnrLayoutRankList'", LinearLayout.class);
    target.mLnrLayoutTop = Utils.findRequiredViewAsType(source, R.id.linearLayoutTop, "field 'mLnrLayoutTop'", LinearLayout.class);
    // The view is fetched untyped first, so the same object can be cast for the field and kept for
    // the listener. The message names both uses for the error raised when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.circleImageViewRank1, "field 'mCrcleImageViewRank1' and method 'onViewClicked'");
    target.mCrcleImageViewRank1 = Utils.castView(view, R.id.circleImageViewRank1, "field 'mCrcleImageViewRank1'", CircleImageView.class);
    viewCircleImageRank1 = view;
    // Every listener here is debounced, so rapid repeat taps are dropped. The same handler serves
    // each clickable view and receives the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageViewRank2, "field 'mCrcleImageViewRank2' and method 'onViewClicked'");
    target.mCrcleImageViewRank2 = Utils.castView(view, R.id.circleImageViewRank2, "field 'mCrcleImageViewRank2'", CircleImageView.class);
    viewCircleImageRank2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageViewRank3, "field 'mCrcleImageViewRank3' and method 'onViewClicked'");
    target.mCrcleImageViewRank3 = Utils.castView(view, R.id.circleImageViewRank3, "field 'mCrcleImageViewRank3'", CircleImageView.class);
    viewCircleImageRank3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name, gems and level labels for ranks 1 to 3 are plain fields with no click handling.
    target.mTxtViewUserNameRank1 = Utils.findRequiredViewAsType(source, R.id.textViewUserNameRank1, "field 'mTxtViewUserNameRank1'", TextView.class);
    target.mTxtViewUserNameRank2 = Utils.findRequiredViewAsType(source, R.id.textViewUserNameRank2, "field 'mTxtViewUserNameRank2'", TextView.class);
    target.mTxtViewUserNameRank3 = Utils.findRequiredViewAsType(source, R.id.textViewUserNameRank3, "field 'mTxtViewUserNameRank3'", TextView.class);
    target.mTxtViewUserGemsRank1 = Utils.findRequiredViewAsType(source, R.id.textViewGemsRank1, "field 'mTxtViewUserGemsRank1'", TextView.class);
    target.mTxtViewUserGemsRank2 = Utils.findRequiredViewAsType(source, R.id.textViewGemsRank2, "field 'mTxtViewUserGemsRank2'", TextView.class);
    target.mTxtViewUserGemsRank3 = Utils.findRequiredViewAsType(source, R.id.textViewGemsRank3, "field 'mTxtViewUserGemsRank3'", TextView.class);
    target.mTxtViewUserLevelRank1 = Utils.findRequiredViewAsType(source, R.id.textViewLevelRank1, "field 'mTxtViewUserLevelRank1'", TextView.class);
    target.mTxtViewUserLevelRank2 = Utils.findRequiredViewAsType(source, R.id.textViewLevelRank2, "field 'mTxtViewUserLevelRank2'", TextView.class);
    target.mTxtViewUserLevelRank3 = Utils.findRequiredViewAsType(source, R.id.textViewLevelRank3, "field 'mTxtViewUserLevelRank3'", TextView.class);
    // The list shown below the top three ranks, bound as a plain field.
    target.mRcyclerViewRanking = Utils.findRequiredViewAsType(source, R.id.recyclerViewRanking, "field 'mRcyclerViewRanking'", RecyclerView.class);
    target.mLnrLayoutRank1 = Utils.findRequiredViewAsType(source, R.id.linearLayoutRank1, "field 'mLnrLayoutRank1'", LinearLayout.class);
    target.mLnrLayoutRank2 = Utils.findRequiredViewAsType(source, R.id.linearLayoutRank2, "field 'mLnrLayoutRank2'", LinearLayout.class);
    target.mLnrLayoutRank3 = Utils.findRequiredViewAsType(source, R.id.linearLayoutRank3, "field 'mLnrLayoutRank3'", LinearLayout.class);
    // The join labels for ranks 1 to 3 follow the same fetch, cast, keep and listen steps as the
    // rank images.
    view = Utils.findRequiredView(source, R.id.textViewJoin1, "field 'mTxtViewJoin1' and method 'onViewClicked'");
    target.mTxtViewJoin1 = Utils.castView(view, R.id.textViewJoin1, "field 'mTxtViewJoin1'", TextView.class);
    viewJoin1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewJoin2, "field 'mTxtViewJoin2' and method 'onViewClicked'");
    target.mTxtViewJoin2 = Utils.castView(view, R.id.textViewJoin2, "field 'mTxtViewJoin2'", TextView.class);
    viewJoin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewJoin3, "field 'mTxtViewJoin3' and method 'onViewClicked'");
    target.mTxtViewJoin3 = Utils.castView(view, R.id.textViewJoin3, "field 'mTxtViewJoin3'", TextView.class);
    viewJoin3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel labels work the same way; the join and cancel labels for one rank are separate views,
    // each with its own listener.
    view = Utils.findRequiredView(source, R.id.textViewCancel1, "field 'mTxtViewCancel1' and method 'onViewClicked'");
    target.mTxtViewCancel1 = Utils.castView(view, R.id.textViewCancel1, "field 'mTxtViewCancel1'", TextView.class);
    viewCancel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewCancel2, "field 'mTxtViewCancel2' and method 'onViewClicked'");
    target.mTxtViewCancel2 = Utils.castView(view, R.id.textViewCancel2, "field 'mTxtViewCancel2'", TextView.class);
    viewCancel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewCancel3, "field 'mTxtViewCancel3' and method 'onViewClicked'");
    target.mTxtViewCancel3 = Utils.castView(view, R.id.textViewCancel3, "field 'mTxtViewCancel3'", TextView.class);
    viewCancel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'mLnrLayoutNoData'", LinearLayout.class);
    // The four period buttons have no field on the fragment and are found only to attach the
    // listener. For that reason the message names just the method and there is no castView step.
    view = Utils.findRequiredView(source, R.id.rb_today, "method 'onViewClicked'");
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_week, "method 'onViewClicked'");
    viewWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_month, "method 'onViewClicked'");
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the thirteen listeners; any new clickable view needs a matching private field here
    // and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.rb_overall, "method 'onViewClicked'");
    viewOverall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClanRankingFragment target = this.target;
    // The target is taken and cleared before any field is touched, so a second call throws at once
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the fragment keeps no references to views of a
    // destroyed layout.
    target.mSwpRefreshLayout = null;
    target.mNstedSrollViewRanking = null;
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
    target.mTxtViewJoin1 = null;
    target.mTxtViewJoin2 = null;
    target.mTxtViewJoin3 = null;
    target.mTxtViewCancel1 = null;
    target.mTxtViewCancel2 = null;
    target.mTxtViewCancel3 = null;
    target.mLnrLayoutNoData = null;

    // Each listener is removed before its reference is dropped, because the listener still holds
    // the fragment through the captured target and would keep calling it.
    viewCircleImageRank1.setOnClickListener(null);
    viewCircleImageRank1 = null;
    viewCircleImageRank2.setOnClickListener(null);
    viewCircleImageRank2 = null;
    viewCircleImageRank3.setOnClickListener(null);
    viewCircleImageRank3 = null;
    viewJoin1.setOnClickListener(null);
    viewJoin1 = null;
    viewJoin2.setOnClickListener(null);
    viewJoin2 = null;
    viewJoin3.setOnClickListener(null);
    viewJoin3 = null;
    viewCancel1.setOnClickListener(null);
    viewCancel1 = null;
    viewCancel2.setOnClickListener(null);
    viewCancel2 = null;
    viewCancel3.setOnClickListener(null);
    viewCancel3 = null;
    // The period buttons are detached the same way, even though the fragment never had fields for
    // them.
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewWeek.setOnClickListener(null);
    viewWeek = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewOverall.setOnClickListener(null);
    viewOverall = null;
  }
}
