/*
 * Shows two tabs: a quest list filled through MyQuestAdapter, and a seven-day daily quest strip
 * whose buttons pay out after a rewarded video. onCreate binds the views, reads the stored token
 * and asks DailyQuestPresenterImpl for the first quest batch. Results come back through the
 * DailyQuestView callbacks here, such as onSuccessMyQuest and onSuccessDailyQuestData. Tapping a
 * day shows the preloaded rewarded ad, and earning the reward calls the presenter's
 * onTappedDailyQuest. The hasActiveConn flag, set by checkNetwork, gates both the day taps and
 * initiateDailyQuest.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.InitiateDailyQuestSuccess;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.presentation.activity.view.DailyQuestView;
import com.valtevio.android.presentation.adapter.MyQuestAdapter;
import com.valtevio.android.presentation.model.DailyQuestDay;
import com.valtevio.android.presentation.presenter.DailyQuestPresenterImpl;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DailyQuestActivity extends AppCompatActivity implements View.OnClickListener, DailyQuestView {

    // ui widgets
    @BindView(R.id.imageButtonBack)
    ImageButton mBackButton;

    @BindView(R.id.radioButtonQuestTab)
    RadioButton mQuestTab;

    @BindView(R.id.radioButtonDailyQuest)
    RadioButton mDailyQuestTab;

    @BindView(R.id.lnrQuest)
    LinearLayout mLnrQuest;

    @BindView(R.id.lnrDailyQuest)
    LinearLayout mLnrDailyQuest;

    @BindView(R.id.image_survey)
    ImageView imgSurvey;

    @BindView(R.id.daily_quest_total_coin)
    TextView mTxtTotalClaimedCoin;

    @BindView(R.id.daily_quest_progress)
    ProgressBar mDailyQuestProgress;

    @BindView(R.id.daily_quest_1_coin)
    TextView mTxtCoinDay1;
    @BindView(R.id.daily_quest_2_coin)
    TextView mTxtCoinDay2;
    @BindView(R.id.daily_quest_3_coin)
    TextView mTxtCoinDay3;
    @BindView(R.id.daily_quest_4_coin)
    TextView mTxtCoinDay4;
    @BindView(R.id.daily_quest_5_coin)
    TextView mTxtCoinDay5;
    @BindView(R.id.daily_quest_6_coin)
    TextView mTxtCoinDay6;
    @BindView(R.id.daily_quest_7_coin)
    TextView mTxtCoinDay7;

    @BindView(R.id.ib_daily_quest_day_1)
    ImageButton mQuestDay1;
    @BindView(R.id.ib_daily_quest_day_2)
    ImageButton mQuestDay2;
    @BindView(R.id.ib_daily_quest_day_3)
    ImageButton mQuestDay3;
    @BindView(R.id.ib_daily_quest_day_4)
    ImageButton mQuestDay4;
    @BindView(R.id.ib_daily_quest_day_5)
    ImageButton mQuestDay5;
    @BindView(R.id.ib_daily_quest_day_6)
    ImageButton mQuestDay6;
    @BindView(R.id.ib_daily_quest_day_7)
    ImageButton mQuestDay7;

    @BindView(R.id.rvQuest)
    RecyclerView mRvQuest;

    /** List Of Daily Quest */
    private MyQuestAdapter mMyQuestAdapter;
    private RecyclerView mMyQuestRecycler;

    /** Check Internet Connection */
    boolean hasActiveConn = false;

    // variables
    private SFProgrssDialog mLoadingDialog;
    Context mCtx;
    Activity mAct;
    DailyQuestPresenterImpl mDailyQuestInt;
    private int mChumsID;
    private String mToken;

    /**
     * Accumulated from each day's reward in onSuccessDailyQuestData and used as the progress bar
     * maximum, while mTotalClaimedCoin is taken directly from the response.
     */
    int mTotalMaxCoin = 0;
    int mTotalClaimedCoin = 0;

    /**
     * Filled later by the load callback in InitializeRewardApp. It is null until loading finishes,
     * or after loading fails, and in either case a day tap only shows a message.
     */
    private RewardedAd mRewardedAd;

    /**
     * Batch number sent with the quest list request from onCreate; only batch 1 is requested in
     * this class.
     */
    private int currentBatch = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quest);
        mCtx = this;
        mAct = this;

        // Must follow setContentView so the annotated fields resolve. It must also come before the
        // setOnClickListener calls below, which would otherwise run on null fields.
        ButterKnife.bind(this);
        
        /** Get User Information */
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        // Falls back to an empty token and id 0 when nothing is stored. The token is later passed
        // to the presenter and to the quest adapter.
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);

        /** Initialize DailyQuest Listener */
        mDailyQuestInt = new DailyQuestPresenterImpl(this, mCtx);
        // Created with this activity as its DailyQuestView, so its results and messages come back
        // through the overriding methods below.
        mDailyQuestInt.onStart();

        mDailyQuestInt.initMyQuest(mToken, currentBatch);

        mQuestDay1.setOnClickListener(this);
        mQuestDay2.setOnClickListener(this);
        mQuestDay3.setOnClickListener(this);
        mQuestDay4.setOnClickListener(this);
        mQuestDay5.setOnClickListener(this);
        mQuestDay6.setOnClickListener(this);
        mQuestDay7.setOnClickListener(this);

        mBackButton.setOnClickListener(this);
        mQuestTab.setOnClickListener(this);
        mDailyQuestTab.setOnClickListener(this);
        imgSurvey.setOnClickListener(this);

        // Initialize Reward Ad
        InitializeRewardApp();
    }

    /**
     * Dispatches every click registered in onCreate by view id; any other id falls through the
     * switch and is ignored.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.imageButtonBack:
                finish();
                break;
            case R.id.radioButtonDailyQuest:
                selectTab(v.getId());
                break;
            case R.id.radioButtonQuestTab:
                selectTab(v.getId());
                break;
            // All seven day buttons share one path: with a connection they try the rewarded ad,
            // otherwise they show a toast. Which day was tapped is not passed on to loadRewardAd.
            case R.id.ib_daily_quest_day_1: case R.id.ib_daily_quest_day_4: case R.id.ib_daily_quest_day_3: case R.id.ib_daily_quest_day_2:
            case R.id.ib_daily_quest_day_5: case R.id.ib_daily_quest_day_6: case R.id.ib_daily_quest_day_7:
                if (hasActiveConn) loadRewardAd();
                else showMessage("No Internet Connection");
                break;
        }
    }

    /**
     * navigates to various tabs
     */
    private void selectTab(int viewID)
    {
        // Toggles the pair so that exactly one section is visible. The chosen tab gets its checked
        // image and its layout shown, and the other gets its unchecked image and its layout gone.
        if (viewID == R.id.radioButtonDailyQuest)
        {
            mDailyQuestTab.setBackground(getResources().getDrawable(R.mipmap.icon_daily_quest_checked));
            mQuestTab.setBackground(getResources().getDrawable(R.mipmap.icon_quest_unchecked));
            mLnrDailyQuest.setVisibility(View.VISIBLE);
            mLnrQuest.setVisibility(View.GONE);
        }
        else if (viewID == R.id.radioButtonQuestTab)
        {
            mQuestTab.setBackground(getResources().getDrawable(R.mipmap.icon_quest_checked));
            mDailyQuestTab.setBackground(getResources().getDrawable(R.mipmap.icon_daily_quest_unchecked));
            mLnrDailyQuest.setVisibility(View.GONE);
            mLnrQuest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Initialize Reward App
     */
    private void InitializeRewardApp()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Runs from onCreate and after each shown ad, and returns at once; the result arrives later on the callback. A
        // day tap made before loading finishes therefore finds mRewardedAd null.
        RewardedAd.load(mCtx, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback()
        {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                showMessage("No rewarded video ad available at the " +
                        "moment, please try again later.");
                // Clearing the field sends a later day tap into loadRewardAd's message branch.
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                mRewardedAd = rewardedAd;
            }
        });
    }

    /**
     * shows the rewarded ad
     */
    public void loadRewardAd()
    {
        if (mRewardedAd != null)
        {
            // The lambda runs only when the user earns the reward, not when the ad merely opens or
            // is closed early, so onTappedDailyQuest is reached only after a completed reward.
            mRewardedAd.show(mAct, rewardItem -> {
                mDailyQuestInt.onTappedDailyQuest();
            });
            mRewardedAd = null;
            InitializeRewardApp();
        }
        else
        {
           showMessage("No rewarded video ad available at the " +
                    "moment, please try again later.");
        }
    }

    @Override
    public void checkNetwork()
    {
        // Besides updating the flag, a missing connection also dismisses any loading dialog and
        // shows the no-internet string as a short toast.
        if (!NetworkUtils.isNetworkAvailable(mCtx))
        {
            hideDialog();
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        }
        else
        {
            hasActiveConn = true;
        }
    }

    @Override
    public void showMessage(String message)
    {
        // Shared by the presenter's messages and by the ad and connection notices in this class;
        // they all appear as long toasts.
        ToastUtil.toastLongMessage(mAct, mCtx, message);
    }

    @Override
    public void hideDialog()
    {
        if (mLoadingDialog != null)
        {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void showDialog()
    {
        // Creates the dialog only when none exists, so repeated calls do not stack several
        // dialogs.
        if (mLoadingDialog == null)
        {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void initiateDailyQuest()
    {
        if (hasActiveConn)
        {
            // Requested only when the last checkNetwork found a connection; the answer arrives in
            // onSuccessDailyQuestData.
            mDailyQuestInt.getDailyQuestData();
        }
        else
        {
            showMessage("No Internet Connection");
        }
    }

    @Override
    public void onSuccessDailyQuestData(InitiateDailyQuestSuccess initiateDailyQuestSuccess)
    {
        // Example: day rewards 10, 20, 30, 40, 50, 60 and 70 sum to a maximum of 280. With 60
        // claimed, the bar shows 60 of 280 and the label reads 60 COINS.
        mTotalClaimedCoin = initiateDailyQuestSuccess.getData().getTotalClaimedReward();
        mTotalMaxCoin = 0;

        for (DailyQuestDay q : initiateDailyQuestSuccess.getData().getDays())
        {
            mTotalMaxCoin += q.getReward();
             // A day number outside 1 to 7 sets no label, but its reward still counts toward the
             // maximum and its date is still checked below.
             switch (q.getDayNo())
            {
                case 1:
                    mTxtCoinDay1.setText(String.valueOf(q.getReward()));
                    break;
                case 2:
                    mTxtCoinDay2.setText(String.valueOf(q.getReward()));
                    break;
                case 3:
                    mTxtCoinDay3.setText(String.valueOf(q.getReward()));
                    break;
                case 4:
                    mTxtCoinDay4.setText(String.valueOf(q.getReward()));
                    break;
                case 5:
                    mTxtCoinDay5.setText(String.valueOf(q.getReward()));
                    break;
                case 6:
                    mTxtCoinDay6.setText(String.valueOf(q.getReward()));
                    break;
                case 7:
                    mTxtCoinDay7.setText(String.valueOf(q.getReward()));
                    break;
            }

             // Each day's button image and enabled state are chosen from that day's own date
             // compared with today, together with its claimed flag.
             getDrawableImage(q.getDayNo(),q.isClaimed(),
                     initiateDailyQuestSuccess.getData().getForWeek(),q.getDate());
        }

        mDailyQuestProgress.setMax(mTotalMaxCoin);
        mDailyQuestProgress.setProgress(mTotalClaimedCoin);
        mTxtTotalClaimedCoin.setText(String.format("%d COINS", mTotalClaimedCoin));

        // Dismissed only after every day has been drawn and the totals are set.
        hideDialog();
    }

    @Override
    public void onSuccessMyQuest(MyQuestSuccess getMyQuestSuccess) {
        hideDialog();

        // A new adapter replaces any previous one on each response; it receives the quest data,
        // the token and this activity.
        mMyQuestAdapter = new MyQuestAdapter(getMyQuestSuccess.getData(),
                mCtx,mToken,this);
        mRvQuest.setLayoutManager(new LinearLayoutManager(mCtx));
        mRvQuest.setAdapter(mMyQuestAdapter);
    }



    /** Get The Drawable Image */
    private void getDrawableImage(int dayNo,boolean isClaimed,String forWeek,String date)
    {
        try {
            // Formatting today and parsing it back drops the time of day. This makes currentDate
            // today's midnight, so it compares equal to a slot dated today.
            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
            Date currentDate = sdfs.parse(sdfs.format(Calendar.getInstance().getTime()));
            // parsed only so that a malformed week date aborts the update
            sdfs.parse(forWeek);
            Date currentSlotDate = sdfs.parse(date);

            // For slots up to today, a claimed slot gets its claimed image and is disabled. An
            // unclaimed slot is disabled with its unclaimed image only when its date is already
            // past. An unclaimed slot dated today matches neither case and keeps its current image
            // and enabled state. For example, if yesterday and today are both unclaimed, yesterday
            // gets the unclaimed image and is disabled, while today's button is left as it is.
            if(currentSlotDate.compareTo(currentDate) <= 0)
            {
                if (isClaimed)
                {
                    switch (dayNo)
                    {
                        case 1: mQuestDay1.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_1_claimed));
                            mQuestDay1.setEnabled(false);
                            break;
                        case 2: mQuestDay2.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_2_claimed));
                            mQuestDay2.setEnabled(false);
                            break;
                        case 3: mQuestDay3.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_3_claimed));
                            mQuestDay3.setEnabled(false);
                            break;
                        case 4: mQuestDay4.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_4_claimed));
                            mQuestDay4.setEnabled(false);
                            break;
                        case 5: mQuestDay5.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_5_claimed));
                            mQuestDay5.setEnabled(false);
                            break;
                        case 6: mQuestDay6.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_6_claimed));
                            mQuestDay6.setEnabled(false);
                            break;
                        case 7: mQuestDay7.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_7_claimed));
                            mQuestDay7.setEnabled(false);
                            break;
                    }
                }
                else
                {
                    if (currentSlotDate.compareTo(currentDate) < 0)
                    {
                        switch (dayNo)
                        {
                            case 1: mQuestDay1.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_1_unclaimed));
                                mQuestDay1.setEnabled(false);
                                break;
                            case 2: mQuestDay2.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_2_unclaimed));
                                mQuestDay2.setEnabled(false);
                                break;
                            case 3: mQuestDay3.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_3_unclaimed));
                                mQuestDay3.setEnabled(false);
                                break;
                            case 4: mQuestDay4.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_4_unclaimed));
                                mQuestDay4.setEnabled(false);
                                break;
                            case 5: mQuestDay5.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_5_unclaimed));
                                mQuestDay5.setEnabled(false);
                                break;
                            case 6: mQuestDay6.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_6_unclaimed));
                                mQuestDay6.setEnabled(false);
                                break;
                            case 7: mQuestDay7.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_daily_quest_7_unclaimed));
                                mQuestDay7.setEnabled(false);
                                break;
                        }
                    }
                }
            }
            else
            {
                 // Only slots dated after today reach this branch, so the equality test is false
                 // and these buttons are disabled.
                 switch (dayNo)
                {
                    case 1: mQuestDay1.setEnabled(currentSlotDate.compareTo(currentDate) == 0); break;
                    case 2: mQuestDay2.setEnabled(currentSlotDate.compareTo(currentDate) == 0); break;
                    case 3: mQuestDay3.setEnabled(currentSlotDate.compareTo(currentDate) == 0); break;
                    case 4: mQuestDay4.setEnabled(currentSlotDate.compareTo(currentDate) == 0); break;
                    case 5: mQuestDay5.setEnabled(currentSlotDate.compareTo(currentDate) == 0); break;
                    case 6: mQuestDay6.setEnabled(currentSlotDate.compareTo(currentDate) == 0); break;
                    case 7: mQuestDay7.setEnabled(currentSlotDate.compareTo(currentDate) == 0); break;
                }
            }
        }
        catch (Exception e)
        {
            // A date that fails to parse ends the update for that day only and leaves its button
            // unchanged; the loop in onSuccessDailyQuestData moves on to the next day.
            e.printStackTrace();
        }
    }




}
