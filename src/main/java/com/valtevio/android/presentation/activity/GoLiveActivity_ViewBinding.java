/*
 * Connects GoLiveActivity's fields to views from its layout and routes clicks from sixteen views
 * to the activity's single onViewClicked(View) method. The constructor looks up each id under the
 * source view. Where the activity has a field, it casts the view into that field, and it keeps
 * every clicked view in a view7f... field. unbind reverses this by nulling the activity's fields
 * and detaching those listeners. Construction must come after the layout is in place, and unbind
 * may run only once per instance.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class GoLiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null and relies on that null to detect a second
   * call.
   */
  private GoLiveActivity target;

  /**
   * Each view7f... field holds one view that was given a click listener, kept only so unbind can
   * remove that listener; nothing else reads these fields.
   */
  private View view7f0a02b8;

  private View view7f0a02c5;

  private View view7f0a02e3;

  private View view7f0a05f8;

  private View view7f0a05f6;

  private View view7f0a05b7;

  private View view7f0a061b;

  private View view7f0a05e4;

  private View view7f0a05e9;

  private View view7f0a02b9;

  private View view7f0a02de;

  private View view7f0a0335;

  private View view7f0a032c;

  private View view7f0a052a;

  private View view7f0a058e;

  private View view7f0a04ea;

  /**
   * Binds against the window's decor view, the root of the whole window, so any id in the content
   * set by setContentView can be found; calling this before the layout is set makes the required
   * lookups throw.
   */
  public GoLiveActivity_ViewBinding(GoLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it and calls
   * target.onViewClicked.
   */
  public GoLiveActivity_ViewBinding(final GoLiveActivity target, View source) {
    this.target = target;

    // view is reused for each view that needs a listener; most of them also get a typed field in
    // the activity.
    View view;
    // findRequiredViewAsType looks up the id under source and casts it; the quoted text only names
    // the field in the exception ButterKnife throws when the id is absent or of another type.
    target.mLnrLayoutBroadcastType = Utils.findRequiredViewAsType(source, R.id.linearLayoutBroadcastType, "field 'mLnrLayoutBroadcastType'", LinearLayout.class);
    target.mLnrLayoutBroadcast = Utils.findRequiredViewAsType(source, R.id.linearLayoutBroadcast, "field 'mLnrLayoutBroadcast'", LinearLayout.class);
    target.mCaptureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mCaptureView'", TXCloudVideoView.class);
    target.mEdtTextTopic = Utils.findRequiredViewAsType(source, R.id.editTextTopic, "field 'mEdtTextTopic'", EditText.class);
    // For views that are both a field and a click target, the raw View is found first, castView
    // then checks its type for the field, and the same instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.imageViewFacebook, "field 'mImgViewFacebook' and method 'onViewClicked'");
    target.mImgViewFacebook = Utils.castView(view, R.id.imageViewFacebook, "field 'mImgViewFacebook'", ImageView.class);
    view7f0a02b8 = view;
    // DebouncingOnClickListener collapses rapid repeated taps before doClick runs; every handler
    // in this class forwards to the same onViewClicked, which therefore has to tell views apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewInstagram, "field 'mImgViewInstagram' and method 'onViewClicked'");
    target.mImgViewInstagram = Utils.castView(view, R.id.imageViewInstagram, "field 'mImgViewInstagram'", ImageView.class);
    view7f0a02c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewTwitter, "field 'mImgViewTwitter' and method 'onViewClicked'");
    target.mImgViewTwitter = Utils.castView(view, R.id.imageViewTwitter, "field 'mImgViewTwitter'", ImageView.class);
    view7f0a02e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewPublicBroadcast, "field 'mTxtViewPublicBroadcast' and method 'onViewClicked'");
    target.mTxtViewPublicBroadcast = Utils.castView(view, R.id.textViewPublicBroadcast, "field 'mTxtViewPublicBroadcast'", TextView.class);
    view7f0a05f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewPrivateBroadcast, "field 'mTxtViewPrivateBroadcast' and method 'onViewClicked'");
    target.mTxtViewPrivateBroadcast = Utils.castView(view, R.id.textViewPrivateBroadcast, "field 'mTxtViewPrivateBroadcast'", TextView.class);
    view7f0a05f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewGroupCall, "field 'mTxtViewGroupCall' and method 'onViewClicked'");
    target.mTxtViewGroupCall = Utils.castView(view, R.id.textViewGroupCall, "field 'mTxtViewGroupCall'", TextView.class);
    view7f0a05b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mImgViewLoading is bound without a listener, so taps on it reach no handler from this class.
    target.mImgViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'mImgViewLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textViewVIProom, "field 'mTxtViewVIProom' and method 'onViewClicked'");
    target.mTxtViewVIProom = Utils.castView(view, R.id.textViewVIProom, "field 'mTxtViewVIProom'", TextView.class);
    view7f0a061b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewPartyRoomBroadcast, "field 'mTxtPartyRoom' and method 'onViewClicked'");
    target.mTxtPartyRoom = Utils.castView(view, R.id.textViewPartyRoomBroadcast, "field 'mTxtPartyRoom'", TextView.class);
    view7f0a05e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewPk, "field 'mTxtViewPk' and method 'onViewClicked'");
    target.mTxtViewPk = Utils.castView(view, R.id.textViewPk, "field 'mTxtViewPk'", TextView.class);
    view7f0a05e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLnrLayoutGoLive = Utils.findRequiredViewAsType(source, R.id.linearLayoutGoLive, "field 'mLnrLayoutGoLive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewFilter, "field 'mImgViewFilter' and method 'onViewClicked'");
    target.mImgViewFilter = Utils.castView(view, R.id.imageViewFilter, "field 'mImgViewFilter'", ImageView.class);
    view7f0a02b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewStickers, "field 'mImgViewStickers' and method 'onViewClicked'");
    target.mImgViewStickers = Utils.castView(view, R.id.imageViewStickers, "field 'mImgViewStickers'", ImageView.class);
    view7f0a02de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLnrLayoutNavigation = Utils.findRequiredViewAsType(source, R.id.linearLayoutNavigation, "field 'mLnrLayoutNavigation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutBack, "field 'mLnrLayoutBack' and method 'onViewClicked'");
    target.mLnrLayoutBack = Utils.castView(view, R.id.linearLayoutBack, "field 'mLnrLayoutBack'", LinearLayout.class);
    view7f0a0335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout, "field 'mLnrLayout' and method 'onViewClicked'");
    target.mLnrLayout = Utils.castView(view, R.id.linearLayout, "field 'mLnrLayout'", LinearLayout.class);
    view7f0a032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Even the scroll container gets a listener, so taps that its children do not consume also
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'mScrlView' and method 'onViewClicked'");
    target.mScrlView = Utils.castView(view, R.id.scrollView, "field 'mScrlView'", ScrollView.class);
    view7f0a052a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mViewBackDrop is kept as a plain View, so no castView type check applies to it.
    target.mViewBackDrop = Utils.findRequiredView(source, R.id.viewBackDrop, "field 'mViewBackDrop'");
    // relativeLayoutGoLive and textViewBack have listeners but no field in the activity, so their
    // descriptions name only the method.
    view = Utils.findRequiredView(source, R.id.relativeLayoutGoLive, "method 'onViewClicked'");
    view7f0a04ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewBack, "method 'onViewClicked'");
    view7f0a058e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing this.target lets the method go on nulling the
    // activity's fields, while a second unbind sees null and throws.
    GoLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity can no longer reach its views; any later use of these
    // fields throws NullPointerException.
    target.mLnrLayoutBroadcastType = null;
    target.mLnrLayoutBroadcast = null;
    target.mCaptureView = null;
    target.mEdtTextTopic = null;
    target.mImgViewFacebook = null;
    target.mImgViewInstagram = null;
    target.mImgViewTwitter = null;
    target.mTxtViewPublicBroadcast = null;
    target.mTxtViewPrivateBroadcast = null;
    target.mTxtViewGroupCall = null;
    target.mImgViewLoading = null;
    target.mTxtViewVIProom = null;
    target.mTxtPartyRoom = null;
    target.mTxtViewPk = null;
    target.mLnrLayoutGoLive = null;
    target.mImgViewFilter = null;
    target.mImgViewStickers = null;
    target.mLnrLayoutNavigation = null;
    target.mLnrLayoutBack = null;
    target.mLnrLayout = null;
    target.mScrlView = null;
    target.mViewBackDrop = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the activity; each field is nulled only afterwards because the view is needed to remove
    // the listener.
    view7f0a02b8.setOnClickListener(null);
    view7f0a02b8 = null;
    view7f0a02c5.setOnClickListener(null);
    view7f0a02c5 = null;
    view7f0a02e3.setOnClickListener(null);
    view7f0a02e3 = null;
    view7f0a05f8.setOnClickListener(null);
    view7f0a05f8 = null;
    view7f0a05f6.setOnClickListener(null);
    view7f0a05f6 = null;
    view7f0a05b7.setOnClickListener(null);
    view7f0a05b7 = null;
    view7f0a061b.setOnClickListener(null);
    view7f0a061b = null;
    view7f0a05e4.setOnClickListener(null);
    view7f0a05e4 = null;
    view7f0a05e9.setOnClickListener(null);
    view7f0a05e9 = null;
    view7f0a02b9.setOnClickListener(null);
    view7f0a02b9 = null;
    view7f0a02de.setOnClickListener(null);
    view7f0a02de = null;
    view7f0a0335.setOnClickListener(null);
    view7f0a0335 = null;
    view7f0a032c.setOnClickListener(null);
    view7f0a032c = null;
    view7f0a052a.setOnClickListener(null);
    view7f0a052a = null;
    view7f0a04ea.setOnClickListener(null);
    view7f0a04ea = null;
    view7f0a058e.setOnClickListener(null);
    view7f0a058e = null;
  }
}
