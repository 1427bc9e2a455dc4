/*
 * Binds the daily quest screen's views to fields on a DailyQuestActivity and releases them again.
 * The constructor finds each view by id in a source view tree and stores it in the matching
 * activity field. Those fields are the progress bar, seven day buttons, seven coin labels, a total
 * label, a back button, two tab radio buttons, two sections, a list and an image. No click
 * listeners are attached, so unbind only has to null the fields. The activity must not use these
 * fields before the constructor runs or after unbind.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class DailyQuestActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; null means unbind has already run.
   */
  private DailyQuestActivity target;

  /**
   * Searches the window's decor view, so the activity must already have set its content view, or
   * every required lookup fails.
   */
  public DailyQuestActivity_ViewBinding(DailyQuestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Either constructor fills every field, or it throws partway through and leaves only the earlier
   * fields set.
   */
  public DailyQuestActivity_ViewBinding(DailyQuestActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field in its quoted description if the
    // id is absent or the view is not of the given class.
    target.mDailyQuestProgress = Utils.findRequiredViewAsType(source, R.id.daily_quest_progress, "field 'mDailyQuestProgress'", ProgressBar.class);
    // Day buttons 1 to 7 map to ids ib_daily_quest_day_1 to ib_daily_quest_day_7, and the coin
    // labels below use the same numbering.
    target.mQuestDay1 = Utils.findRequiredViewAsType(source, R.id.ib_daily_quest_day_1, "field 'mQuestDay1'", ImageButton.class);
    target.mQuestDay2 = Utils.findRequiredViewAsType(source, R.id.ib_daily_quest_day_2, "field 'mQuestDay2'", ImageButton.class);
    target.mQuestDay3 = Utils.findRequiredViewAsType(source, R.id.ib_daily_quest_day_3, "field 'mQuestDay3'", ImageButton.class);
    target.mQuestDay4 = Utils.findRequiredViewAsType(source, R.id.ib_daily_quest_day_4, "field 'mQuestDay4'", ImageButton.class);
    target.mQuestDay5 = Utils.findRequiredViewAsType(source, R.id.ib_daily_quest_day_5, "field 'mQuestDay5'", ImageButton.class);
    target.mQuestDay6 = Utils.findRequiredViewAsType(source, R.id.ib_daily_quest_day_6, "field 'mQuestDay6'", ImageButton.class);
    target.mQuestDay7 = Utils.findRequiredViewAsType(source, R.id.ib_daily_quest_day_7, "field 'mQuestDay7'", ImageButton.class);
    target.mTxtCoinDay1 = Utils.findRequiredViewAsType(source, R.id.daily_quest_1_coin, "field 'mTxtCoinDay1'", TextView.class);
    target.mTxtCoinDay2 = Utils.findRequiredViewAsType(source, R.id.daily_quest_2_coin, "field 'mTxtCoinDay2'", TextView.class);
    target.mTxtCoinDay3 = Utils.findRequiredViewAsType(source, R.id.daily_quest_3_coin, "field 'mTxtCoinDay3'", TextView.class);
    target.mTxtCoinDay4 = Utils.findRequiredViewAsType(source, R.id.daily_quest_4_coin, "field 'mTxtCoinDay4'", TextView.class);
    target.mTxtCoinDay5 = Utils.findRequiredViewAsType(source, R.id.daily_quest_5_coin, "field 'mTxtCoinDay5'", TextView.class);
    target.mTxtCoinDay6 = Utils.findRequiredViewAsType(source, R.id.daily_quest_6_coin, "field 'mTxtCoinDay6'", TextView.class);
    target.mTxtCoinDay7 = Utils.findRequiredViewAsType(source, R.id.daily_quest_7_coin, "field 'mTxtCoinDay7'", TextView.class);
    target.mTxtTotalClaimedCoin = Utils.findRequiredViewAsType(source, R.id.daily_quest_total_coin, "field 'mTxtTotalClaimedCoin'", TextView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.imageButtonBack, "field 'mBackButton'", ImageButton.class);
    target.mDailyQuestTab = Utils.findRequiredViewAsType(source, R.id.radioButtonDailyQuest, "field 'mDailyQuestTab'", RadioButton.class);
    target.mQuestTab = Utils.findRequiredViewAsType(source, R.id.radioButtonQuestTab, "field 'mQuestTab'", RadioButton.class);
    target.mLnrDailyQuest = Utils.findRequiredViewAsType(source, R.id.lnrDailyQuest, "field 'mLnrDailyQuest'", LinearLayout.class);
    target.mLnrQuest = Utils.findRequiredViewAsType(source, R.id.lnrQuest, "field 'mLnrQuest'", LinearLayout.class);
    target.mRvQuest = Utils.findRequiredViewAsType(source, R.id.rvQuest, "field 'mRvQuest'", RecyclerView.class);
    target.imgSurvey = Utils.findRequiredViewAsType(source, R.id.image_survey, "field 'imgSurvey'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyQuestActivity target = this.target;
    // A second unbind reaches this check and throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is caught even if nulling a field fails.
    this.target = null;

    // Drops the activity's references to every bound view; after this, any use of these fields
    // gives a NullPointerException.
    target.mDailyQuestProgress = null;
    target.mQuestDay1 = null;
    target.mQuestDay2 = null;
    target.mQuestDay3 = null;
    target.mQuestDay4 = null;
    target.mQuestDay5 = null;
    target.mQuestDay6 = null;
    target.mQuestDay7 = null;
    target.mTxtCoinDay1 = null;
    target.mTxtCoinDay2 = null;
    target.mTxtCoinDay3 = null;
    target.mTxtCoinDay4 = null;
    target.mTxtCoinDay5 = null;
    target.mTxtCoinDay6 = null;
    target.mTxtCoinDay7 = null;
    target.mTxtTotalClaimedCoin = null;
    target.mBackButton = null;
    target.mDailyQuestTab = null;
    target.mQuestTab = null;
    target.mLnrDailyQuest = null;
    target.mLnrQuest = null;
    target.mRvQuest = null;
    target.imgSurvey = null;
  }
}
