/*
 * Binds ClanMembersActivity's view fields to views found by id in a layout and routes clicks on
 * five of those views to the activity's single onViewClicked(View) handler. Every lookup happens
 * eagerly in the constructor, so a missing or wrongly typed view fails at bind time rather than
 * later on first use. Views that receive a listener are also kept in private fields. This lets
 * unbind() detach their listeners after it nulls the activity's fields. unbind() may run only once
 * per binding.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClanMembersActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). A null value here is how a second unbind() call is detected.
   */
  private ClanMembersActivity target;

  private View view7f0a010b;

  private View view7f0a02df;

  private View view7f0a05ba;

  private View view7f0a0593;

  private View view7f0a0272;

  public ClanMembersActivity_ViewBinding(ClanMembersActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClanMembersActivity_ViewBinding(final ClanMembersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up and casts the view, throwing if either step fails; the
    // quoted description only feeds that error message.
    target.mCrcleImageViewClanLogo = Utils.findRequiredViewAsType(source, R.id.clanLogo, "field 'mCrcleImageViewClanLogo'", CircleImageView.class);
    target.mTxtViewClanName = Utils.findRequiredViewAsType(source, R.id.textViewClanName, "field 'mTxtViewClanName'", TextView.class);
    target.mTxtViewClanMembers = Utils.findRequiredViewAsType(source, R.id.textViewClanMembers, "field 'mTxtViewClanMembers'", TextView.class);
    target.mLnrLayoutHead = Utils.findRequiredViewAsType(source, R.id.linearLayoutHead, "field 'mLnrLayoutHead'", LinearLayout.class);
    // The description names both the field and the handler, so a failure message shows everything
    // that depended on this view.
    view = Utils.findRequiredView(source, R.id.circleImageViewFounder, "field 'mCrcleImageViewFounder' and method 'onViewClicked'");
    target.mCrcleImageViewFounder = Utils.castView(view, R.id.circleImageViewFounder, "field 'mCrcleImageViewFounder'", CircleImageView.class);
    view7f0a010b = view;
    // All clickable views share one onViewClicked(View) handler, which must tell sources apart by
    // the view it is passed, for example by its id. The debouncing listener drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtViewFounderName = Utils.findRequiredViewAsType(source, R.id.textViewFounderName, "field 'mTxtViewFounderName'", TextView.class);
    target.mRcyclerViewAdmins = Utils.findRequiredViewAsType(source, R.id.recyclerViewAdmins, "field 'mRcyclerViewAdmins'", RecyclerView.class);
    target.mLnrLayoutAdmin = Utils.findRequiredViewAsType(source, R.id.linearLayoutAdmin, "field 'mLnrLayoutAdmin'", LinearLayout.class);
    target.mLnrLayoutFeaturedChummies = Utils.findRequiredViewAsType(source, R.id.linearLayoutFeatureChummies, "field 'mLnrLayoutFeaturedChummies'", LinearLayout.class);
    target.mRcyclerViewFeaturedChummies = Utils.findRequiredViewAsType(source, R.id.recyclerViewFeaturedChummies, "field 'mRcyclerViewFeaturedChummies'", RecyclerView.class);
    target.mRcyclerViewClanRanking = Utils.findRequiredViewAsType(source, R.id.recyclerViewClanRanking, "field 'mRcyclerViewClanRanking'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewSwipe, "field 'mImgViewSwipe' and method 'onViewClicked'");
    target.mImgViewSwipe = Utils.castView(view, R.id.imageViewSwipe, "field 'mImgViewSwipe'", ImageView.class);
    view7f0a02df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewJoin, "field 'mTxtViewJoin' and method 'onViewClicked'");
    target.mTxtViewJoin = Utils.castView(view, R.id.textViewJoin, "field 'mTxtViewJoin'", TextView.class);
    view7f0a05ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewCancel, "field 'mTxtViewCancel' and method 'onViewClicked'");
    target.mTxtViewCancel = Utils.castView(view, R.id.textViewCancel, "field 'mTxtViewCancel'", TextView.class);
    view7f0a0593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound only for its click; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    view7f0a0272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClanMembersActivity target = this.target;
    // Without this guard, a second call would reach the listener fields below after they were
    // nulled and throw a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrcleImageViewClanLogo = null;
    target.mTxtViewClanName = null;
    target.mTxtViewClanMembers = null;
    target.mLnrLayoutHead = null;
    target.mCrcleImageViewFounder = null;
    target.mTxtViewFounderName = null;
    target.mRcyclerViewAdmins = null;
    target.mLnrLayoutAdmin = null;
    target.mLnrLayoutFeaturedChummies = null;
    target.mRcyclerViewFeaturedChummies = null;
    target.mRcyclerViewClanRanking = null;
    target.mImgViewSwipe = null;
    target.mTxtViewJoin = null;
    target.mTxtViewCancel = null;

    // Clearing each listener drops the anonymous class's hold on the activity, so the views no
    // longer keep it reachable.
    view7f0a010b.setOnClickListener(null);
    view7f0a010b = null;
    view7f0a02df.setOnClickListener(null);
    view7f0a02df = null;
    view7f0a05ba.setOnClickListener(null);
    view7f0a05ba = null;
    view7f0a0593.setOnClickListener(null);
    view7f0a0593 = null;
    view7f0a0272.setOnClickListener(null);
    view7f0a0272 = null;
  }
}
