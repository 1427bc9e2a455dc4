/*
 * Connects a RankingClansFragment to the views of its inflated layout through ButterKnife: the
 * constructor looks up each required view by resource id, stores it in the fragment's fields, and
 * attaches click listeners. Every clickable view (three rank images, three follow checkboxes and
 * four period radio buttons) forwards its clicks to the fragment's single onViewClicked method.
 * The binding keeps its own references to those clickable views so that unbind can detach their
 * listeners later. The constructor must run once after the layout exists, and unbind must run
 * exactly once when the views are torn down.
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

public class RankingClansFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bound views; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private RankingClansFragment target;

  /**
   * Clickable views are kept here apart from the fragment's fields so unbind can still reach them
   * to clear their listeners after the fragment's fields are nulled.
   */
  private View viewCrcleImageViewRank1;

  private View viewCrcleImageViewRank2;

  private View viewCrcleImageViewRank3;

  private View viewChckBoxFollowRank1;

  private View viewChckBoxFollowRank2;

  private View viewChckBoxFollowRank3;

  /**
   * The four period buttons are held only here, since the fragment gets no field for them, only
   * their clicks.
   */
  private View viewRbToday;

  private View viewRbWeek;

  private View viewRbMonth;

  private View viewRbOverall;

  /**
   * Every lookup is required: if source lacks one of the ids, or a view has the wrong class,
   * ButterKnife throws and the quoted description names the missing field or method in the error.
   */
  public RankingClansFragment_ViewBinding(final RankingClansFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because its reference is needed for both the field, the
    // stored copy and the listener.
    View view;
    target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'mLnrLayoutNoData'", LinearLayout.class);
    target.mLnrLayoutRankList = Utils.findRequiredViewAsType(source, R.id.linearLayoutRankList, "field 'mLnrLayoutRankList'", LinearLayout.class);
    target.mLnrLayoutTop = Utils.findRequiredViewAsType(source, R.id.linearLayoutTop, "field 'mLnrLayoutTop'", LinearLayout.class);
    // Found as a plain View first and cast afterward, so the same uncast reference can be stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.circleImageViewRank1, "field 'mCrcleImageViewRank1' and method 'onViewClicked'");
    target.mCrcleImageViewRank1 = Utils.castView(view, R.id.circleImageViewRank1, "field 'mCrcleImageViewRank1'", CircleImageView.class);
    viewCrcleImageViewRank1 = view;
    // ButterKnife's debouncing listener drops further clicks until a runnable it posts to the main
    // thread re-enables clicks, so two quick taps on any bound views run onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart, typically by view id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageViewRank2, "field 'mCrcleImageViewRank2' and method 'onViewClicked'");
    target.mCrcleImageViewRank2 = Utils.castView(view, R.id.circleImageViewRank2, "field 'mCrcleImageViewRank2'", CircleImageView.class);
    viewCrcleImageViewRank2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageViewRank3, "field 'mCrcleImageViewRank3' and method 'onViewClicked'");
    target.mCrcleImageViewRank3 = Utils.castView(view, R.id.circleImageViewRank3, "field 'mCrcleImageViewRank3'", CircleImageView.class);
    viewCrcleImageViewRank3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Name, gems and level labels for the three top ranks are bound as fields only, with no
    // listeners.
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
    // A click listener rather than a checked-change listener: CompoundButton toggles its state
    // before calling onClick, so onViewClicked sees the new checked state, and setChecked from
    // code does not trigger it.
    view = Utils.findRequiredView(source, R.id.checkBoxFollowRank1, "field 'mChckBoxFollowRank1' and method 'onViewClicked'");
    target.mChckBoxFollowRank1 = Utils.castView(view, R.id.checkBoxFollowRank1, "field 'mChckBoxFollowRank1'", CheckBox.class);
    viewChckBoxFollowRank1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxFollowRank2, "field 'mChckBoxFollowRank2' and method 'onViewClicked'");
    target.mChckBoxFollowRank2 = Utils.castView(view, R.id.checkBoxFollowRank2, "field 'mChckBoxFollowRank2'", CheckBox.class);
    viewChckBoxFollowRank2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxFollowRank3, "field 'mChckBoxFollowRank3' and method 'onViewClicked'");
    target.mChckBoxFollowRank3 = Utils.castView(view, R.id.checkBoxFollowRank3, "field 'mChckBoxFollowRank3'", CheckBox.class);
    viewChckBoxFollowRank3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound for its click only and never cast, so the layout may use any View subclass for this
    // id.
    view = Utils.findRequiredView(source, R.id.rb_today, "method 'onViewClicked'");
    viewRbToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_week, "method 'onViewClicked'");
    viewRbWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_month, "method 'onViewClicked'");
    viewRbMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_overall, "method 'onViewClicked'");
    viewRbOverall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called once the fragment's views are destroyed; after it, the fragment's bound fields
   * are null and must not be used.
   */
  @Override
  public void unbind() {
    RankingClansFragment target = this.target;
    // Calling unbind twice fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that a failure partway through still leaves the binding marked as
    // unbound.
    this.target = null;

    // Nulling the fields lets the old view hierarchy be collected while the fragment object itself
    // lives on.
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

    // Each listener captures target, so a view that outlives the binding would otherwise keep the
    // fragment reachable; removing the listeners breaks that link.
    viewCrcleImageViewRank1.setOnClickListener(null);
    viewCrcleImageViewRank1 = null;
    viewCrcleImageViewRank2.setOnClickListener(null);
    viewCrcleImageViewRank2 = null;
    viewCrcleImageViewRank3.setOnClickListener(null);
    viewCrcleImageViewRank3 = null;
    viewChckBoxFollowRank1.setOnClickListener(null);
    viewChckBoxFollowRank1 = null;
    viewChckBoxFollowRank2.setOnClickListener(null);
    viewChckBoxFollowRank2 = null;
    viewChckBoxFollowRank3.setOnClickListener(null);
    viewChckBoxFollowRank3 = null;
    // The period buttons are cleared the same way, even though the fragment never held them.
    viewRbToday.setOnClickListener(null);
    viewRbToday = null;
    viewRbWeek.setOnClickListener(null);
    viewRbWeek = null;
    viewRbMonth.setOnClickListener(null);
    viewRbMonth = null;
    viewRbOverall.setOnClickListener(null);
    viewRbOverall = null;
  }
}
