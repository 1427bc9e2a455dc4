/*
 * Connects FollowFragment to its layout with ButterKnife. It stores the two radio buttons, the
 * frame, the ad view, the ad container and the toolbar in the fragment, and routes clicks on
 * either radio button to onViewClicked. The clicked views are also kept here, so unbind can remove
 * their listeners after it clears the fragment's fields.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  /**
   * Held only so unbind can detach the click listener, because the fragment's own field is set to
   * null first.
   */
  private View followingClickView;
  private View followersClickView;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and then castView are used because the plain View is needed for the
    // listener as well as for the typed field.
    view = Utils.findRequiredView(source, R.id.radioButtonFollowing, "field 'mRdoButtonFollowing' and method 'onViewClicked'");
    target.mRdoButtonFollowing = Utils.castView(view, R.id.radioButtonFollowing, "field 'mRdoButtonFollowing'", RadioButton.class);
    followingClickView = view;
    // The debouncing listener drops any click that arrives before the main thread has run the
    // re-enable posted by the previous click, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonFollowers, "field 'mRdoButtonFollowers' and method 'onViewClicked'");
    target.mRdoButtonFollowers = Utils.castView(view, R.id.radioButtonFollowers, "field 'mRdoButtonFollowers'", RadioButton.class);
    followersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFrmLayoutFollow = Utils.findRequiredViewAsType(source, R.id.frameLayoutFollow, "field 'mFrmLayoutFollow'", FrameLayout.class);
    target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRdoButtonFollowing = null;
    target.mRdoButtonFollowers = null;
    target.mFrmLayoutFollow = null;
    target.mAdViewOwn = null;
    target.mAdContainer = null;
    target.mToolbar = null;

    followingClickView.setOnClickListener(null);
    followingClickView = null;
    followersClickView.setOnClickListener(null);
    followersClickView = null;
  }
}
