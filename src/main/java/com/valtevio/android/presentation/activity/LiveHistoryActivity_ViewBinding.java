/*
 * Connects LiveHistoryActivity's annotated view fields to views found by id and routes the back
 * button's clicks to onViewClicked; unbind undoes both.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class LiveHistoryActivity_ViewBinding implements Unbinder {
  private LiveHistoryActivity target;

  private View view7f0900ac;

  public LiveHistoryActivity_ViewBinding(LiveHistoryActivity target) {
    // Uses the window's decor view as the search root, so the ids can sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LiveHistoryActivity_ViewBinding(final LiveHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain all eight views plus imageButtonBack.
    target.mLnrLayoutCategoryType = Utils.findRequiredViewAsType(source, R.id.linearLayoutCategoryType, "field 'mLnrLayoutCategoryType'", LinearLayout.class);
    target.mLnrLayoutRanking = Utils.findRequiredViewAsType(source, R.id.linearLayoutRanking, "field 'mLnrLayoutRanking'", LinearLayout.class);
    target.mTxtViewChummy = Utils.findRequiredViewAsType(source, R.id.textViewChummy, "field 'mTxtViewChummy'", TextView.class);
    target.mTxtViewFans = Utils.findRequiredViewAsType(source, R.id.textViewFans, "field 'mTxtViewFans'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRdoGroupStars = Utils.findRequiredViewAsType(source, R.id.radioGroupStars, "field 'mRdoGroupStars'", RadioGroup.class);
    target.mRdoButtonLiveHistory = Utils.findRequiredViewAsType(source, R.id.radioButtonLiveHistory, "field 'mRdoButtonLiveHistory'", RadioButton.class);
    target.mRdoButtonCocHistory = Utils.findRequiredViewAsType(source, R.id.radioButtonCocHistory, "field 'mRdoButtonCocHistory'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    // Kept so unbind can detach the listener later.
    view7f0900ac = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveHistoryActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutCategoryType = null;
    target.mLnrLayoutRanking = null;
    target.mTxtViewChummy = null;
    target.mTxtViewFans = null;
    target.mViewPager = null;
    target.mRdoGroupStars = null;
    target.mRdoButtonLiveHistory = null;
    target.mRdoButtonCocHistory = null;

    // Removing the listener drops the back button's path to the activity before the field is
    // cleared.
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}
