/*
 * Looks up each view of MyMembersFragment's layout by id in the given root view and stores it in
 * the matching fragment field. The seven clickable views also get a debounced click listener, and
 * every one of them forwards to the fragment's single onViewClicked(View) handler. The constructor
 * does all binding at once, so it must run after the layout is inflated. unbind() reverses it by
 * nulling every bound field and detaching every listener, and the target reference doubles as the
 * bound flag, so unbind() may run only once per instance.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class MyMembersFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); null means the bindings are already
   * released.
   */
  private MyMembersFragment target;

  /**
   * This field and the six like it below each keep one view that received a click listener, so
   * unbind() can remove that listener even from a view with no fragment field, such as the back
   * button.
   */
  private View view7f0a02d7;

  private View view7f0a02b6;

  private View view7f0a010b;

  private View view7f0a02df;

  private View view7f0a05c0;

  private View view7f0a0336;

  private View view7f0a0272;

  /**
   * Each findRequired call throws with a message quoting its description string when the id is
   * absent from source, so binding stops at the first missing view.
   */
  public MyMembersFragment_ViewBinding(final MyMembersFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView as two steps because the untyped view
    // is needed again for the listener and the stored reference, while castView checks its type.
    view = Utils.findRequiredView(source, R.id.imageViewSearchMembers, "field 'mImgViewSearchMembers' and method 'onViewClicked'");
    target.mImgViewSearchMembers = Utils.castView(view, R.id.imageViewSearchMembers, "field 'mImgViewSearchMembers'", ImageView.class);
    view7f0a02d7 = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so a double tap does
    // not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through unchanged, so onViewClicked has only that
        // view and its id to tell the seven sources apart.
        target.onViewClicked(p0);
      }
    });
    // Views without listeners use findRequiredViewAsType, which looks up and casts in one call and
    // keeps no extra reference.
    target.mCrcleImageViewClanLogo = Utils.findRequiredViewAsType(source, R.id.clanLogo, "field 'mCrcleImageViewClanLogo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewEdit, "field 'mCrcleImageViewEdit' and method 'onViewClicked'");
    target.mCrcleImageViewEdit = Utils.castView(view, R.id.imageViewEdit, "field 'mCrcleImageViewEdit'", ImageView.class);
    view7f0a02b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtViewClanName = Utils.findRequiredViewAsType(source, R.id.textViewClanName, "field 'mTxtViewClanName'", TextView.class);
    target.mTxtViewClanMembers = Utils.findRequiredViewAsType(source, R.id.textViewClanMembers, "field 'mTxtViewClanMembers'", TextView.class);
    target.mRcyclerViewClanMembers = Utils.findRequiredViewAsType(source, R.id.recyclerViewClanMembers, "field 'mRcyclerViewClanMembers'", RecyclerView.class);
    target.mLnrLayoutHead = Utils.findRequiredViewAsType(source, R.id.linearLayoutHead, "field 'mLnrLayoutHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.circleImageViewFounder, "field 'mCrcleImageViewFounder' and method 'onViewClicked'");
    target.mCrcleImageViewFounder = Utils.castView(view, R.id.circleImageViewFounder, "field 'mCrcleImageViewFounder'", CircleImageView.class);
    view7f0a010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtViewFounderName = Utils.findRequiredViewAsType(source, R.id.textViewFounderName, "field 'mTxtViewFounderName'", TextView.class);
    target.mLnrLayoutAdmins = Utils.findRequiredViewAsType(source, R.id.linearLayoutAdmins, "field 'mLnrLayoutAdmins'", LinearLayout.class);
    target.mRcyclerViewAdmins = Utils.findRequiredViewAsType(source, R.id.recyclerViewAdmins, "field 'mRcyclerViewAdmins'", RecyclerView.class);
    target.mLnrLayoutFeaturedChummies = Utils.findRequiredViewAsType(source, R.id.linearLayoutFeaturedChummies, "field 'mLnrLayoutFeaturedChummies'", LinearLayout.class);
    target.mRcyclerViewFeaturedChummies = Utils.findRequiredViewAsType(source, R.id.recyclerViewFeaturedChummies, "field 'mRcyclerViewFeaturedChummies'", RecyclerView.class);
    target.mSwpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwpRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewSwipe, "field 'mImgViewSwipe' and method 'onViewClicked'");
    target.mImgViewSwipe = Utils.castView(view, R.id.imageViewSwipe, "field 'mImgViewSwipe'", ImageView.class);
    view7f0a02df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewLeaveClan, "field 'mTxtViewLeaveClan' and method 'onViewClicked'");
    target.mTxtViewLeaveClan = Utils.castView(view, R.id.textViewLeaveClan, "field 'mTxtViewLeaveClan'", TextView.class);
    view7f0a05c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutBackDrop, "field 'mLnrLayoutBackDrop' and method 'onViewClicked'");
    target.mLnrLayoutBackDrop = Utils.castView(view, R.id.linearLayoutBackDrop, "field 'mLnrLayoutBackDrop'", LinearLayout.class);
    view7f0a0336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLnrLayoutSearchBar = Utils.findRequiredViewAsType(source, R.id.linearLayoutSearchBar, "field 'mLnrLayoutSearchBar'", LinearLayout.class);
    target.mEdttextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'mEdttextSearch'", EditText.class);
    target.mRcyclrViewSearchResults = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearchResults, "field 'mRcyclrViewSearchResults'", RecyclerView.class);
    target.mNstedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNstedScrollView'", NestedScrollView.class);
    // The back button gets a listener but no fragment field, so view7f0a0272 is its only
    // reference.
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
    // Reading target into a local first lets the guard below reject a second unbind() with
    // IllegalStateException.
    MyMembersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup means any later call hits the guard.
    this.target = null;

    // After these nulls, fragment code that touches a bound view gets null rather than a view of
    // the released layout.
    target.mImgViewSearchMembers = null;
    target.mCrcleImageViewClanLogo = null;
    target.mCrcleImageViewEdit = null;
    target.mTxtViewClanName = null;
    target.mTxtViewClanMembers = null;
    target.mRcyclerViewClanMembers = null;
    target.mLnrLayoutHead = null;
    target.mCrcleImageViewFounder = null;
    target.mTxtViewFounderName = null;
    target.mLnrLayoutAdmins = null;
    target.mRcyclerViewAdmins = null;
    target.mLnrLayoutFeaturedChummies = null;
    target.mRcyclerViewFeaturedChummies = null;
    target.mSwpRefreshLayout = null;
    target.mImgViewSwipe = null;
    target.mTxtViewLeaveClan = null;
    target.mLnrLayoutBackDrop = null;
    target.mLnrLayoutSearchBar = null;
    target.mEdttextSearch = null;
    target.mRcyclrViewSearchResults = null;
    target.mNstedScrollView = null;

    // Each anonymous listener captures target, so removing it from its view breaks that link
    // before the stored view reference is dropped.
    view7f0a02d7.setOnClickListener(null);
    view7f0a02d7 = null;
    view7f0a02b6.setOnClickListener(null);
    view7f0a02b6 = null;
    view7f0a010b.setOnClickListener(null);
    view7f0a010b = null;
    view7f0a02df.setOnClickListener(null);
    view7f0a02df = null;
    view7f0a05c0.setOnClickListener(null);
    view7f0a05c0 = null;
    view7f0a0336.setOnClickListener(null);
    view7f0a0336 = null;
    view7f0a0272.setOnClickListener(null);
    view7f0a0272 = null;
  }
}
