/*
 * Shows a user's coc battle history for a chosen date range, one page at a time, with totals and a
 * per-battle detail dialog. The fragment acts as the LiveHistoryView for a
 * LiveHistoryPresenterImpl. It sends requests through onTappedCocSummary, and the presenter calls
 * back into showCocBattleHistory, showCocBattleHistorySummary, setUpNextPage and the dialog
 * methods. mCocBattleHistoryList, totalSize and mNextPage together decide whether scrolling to the
 * bottom fetches another page. One loading dialog is shared by every request through showDialog
 * and hideDialog. An interstitial ad is loaded when the view is built and is shown at most once
 * per load.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.PkBroadcastIDParams;
import com.valtevio.android.data.restful.response.PkBroadcastIDSuccess;
import com.valtevio.android.databinding.FragmentCocHistoryBinding;
import com.valtevio.android.domain.interactor.PkBroadcastIDImpl;
import com.valtevio.android.domain.interactor.PkBroadcastIDInt;
import com.valtevio.android.domain.model.CocHistory;
import com.valtevio.android.domain.model.CocHistoryInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.presentation.activity.view.LiveHistoryView;
import com.valtevio.android.presentation.adapter.CocBattleHistoryAdapter;
import com.valtevio.android.presentation.model.CocBattleSummary;
import com.valtevio.android.presentation.model.LiveSummary;
import com.valtevio.android.presentation.presenter.LiveHistoryPresenter;
import com.valtevio.android.presentation.presenter.LiveHistoryPresenterImpl;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

public class CocHistoryFragment extends Fragment implements LiveHistoryView{
    private Button buttonShow;
    /**
     * sum and totalGems are reset to zero at the start of each search in showHistory.
     */
    private Date totalDuration;
    private long sum;
    private int totalGems;
    /**
     * Holds the rows appended by showCocBattleHistory, one item per call. It is cleared when a new
     * search starts, and its size is compared with totalSize to tell whether more pages remain.
     */
    private List<CocHistory> mCocBattleHistoryList = new ArrayList<>();
    private CocBattleHistoryAdapter mCocHistoryAdapter;
    private RecyclerView mRcyclerViewLiveHistory;
    private LinearLayoutManager mLnrLayoutManager;
    private EditText mEdtTextStartDate;
    private EditText mEdtTextEndDate;
    private TextView mTxtViewTotalHours;
    private TextView mTxtViewTotalGems;
    private AdView mAdViewOwn;
    private RelativeLayout mAdContainer;
    private AdLoader mAdLoader;
    private UnifiedNativeAd mUnifiedNativeAd;
    private TextView mTxtViewNoData;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Read once from shared preferences in onCreateView; the defaults are an empty string and 0
     * when nothing is stored.
     */
    private String mToken;
    private int mUserId;
    /**
     * Page requested when the list is scrolled to the bottom; 0 means no further page is fetched.
     */
    private int mNextPage;
    /**
     * Total item count from the most recent Pagination.
     */
    private int totalSize;
    /**
     * Only checkNetwork writes this flag. When it is false, showHistory checks the network
     * directly, so a search still fetches once connectivity has returned.
     */
    private boolean hasActiveConn;

    private Context mCtx;
    private Activity mAct;
    private DateUtils mDateUtils;
    private LiveHistoryPresenter mPresenter;
    /**
     * Non-null while a loading dialog is open, which keeps showDialog from stacking a second one.
     */
    private SFProgrssDialog mLoadingDialog;
    private SimpleDateFormat timeFormat;
    private FragmentCocHistoryBinding binding;
    private CocHistoryInfo mCocBattleHistory;
    /**
     * Null until a load succeeds, and set back to null once the ad has been shown.
     */
    InterstitialAd mInterstitialAd;

    public CocHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentCocHistoryBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        mCtx = getContext();
        mAct = getActivity();
        // linking object to view
        mRcyclerViewLiveHistory = v.findViewById(R.id.recyclerViewLiveHistory);
        mEdtTextStartDate = v.findViewById(R.id.editTextStartDate);
        mEdtTextEndDate = v.findViewById(R.id.editTextEndDate);
        mAdViewOwn = v.findViewById(R.id.ad_view_own);
        mAdContainer = v.findViewById(R.id.adContainer_own);
        mTxtViewTotalHours = v.findViewById(R.id.textViewTotalHours);
        mTxtViewTotalGems = v.findViewById(R.id.textViewTotalGems);
        mTxtViewNoData = v.findViewById(R.id.textViewNoData);
        buttonShow = v.findViewById(R.id.buttonShow);
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mUserId = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mDateUtils = new DateUtils(mCtx);

        // The presenter gets this fragment as its view, so it can drive the LiveHistoryView
        // callbacks below.
        mPresenter = new LiveHistoryPresenterImpl(this, this.mCtx);
        mPresenter.onStart();

        mEdtTextStartDate.setOnClickListener(view -> selectStartDate());
        mEdtTextEndDate.setOnClickListener(view -> selectEndDate());
        buttonShow.setOnClickListener(view -> showHistory());
        // Runs after mCtx is assigned, because initializeAds skips loading when the context is
        // null.
        initializeAds();
        return v;
    }

    public void showHistory(){
        // A loaded ad is shown before the search. Showing it clears mInterstitialAd through the
        // callback, and no new load is made here, so it appears only once.
        if(mInterstitialAd !=null){
            mInterstitialAd.show(mAct);
        }
        // Hides the no-data message before new results arrive.
        initView(View.GONE);
        // Both dates must be filled in; otherwise nothing is requested, though the ad has already
        // been shown.
        if (!StringUtils.isEmpty(mEdtTextStartDate.getText()) && !StringUtils.isEmpty(mEdtTextEndDate.getText())) {
            if (hasActiveConn || NetworkUtils.isNetworkAvailable(this.mCtx)) {
                showDialog();
                sum = 0;
                totalGems = 0;
                mNextPage = 0;
                mTxtViewTotalHours.setText("");
                mTxtViewTotalGems.setText("");
                // Emptying the list and notifying the adapter stops old rows showing while page 1
                // loads. Skipping this when the list is empty avoids touching the adapter before
                // any rows exist.
                if(mCocBattleHistoryList.size() > 0){
                    mCocBattleHistoryList.clear();
                    mCocHistoryAdapter.notifyDataSetChanged();
                }
                // Always starts at page 1 with the flag true, whereas the scroll listener and
                // initHistoryDates pass false.
                mPresenter.onTappedCocSummary(mToken, mEdtTextStartDate.getText().toString(), mEdtTextEndDate.getText().toString(), 1, true);
            } else {
                checkNetwork();
            }
        }
    }
    public void selectStartDate() {
        showDatePicker(1);
    }

    public void selectEndDate() {
        showDatePicker(0);
    }

    /**
     * dateType 1 fills the start field and any other value fills the end field. The picker opens
     * on today's date.
     */
    private void showDatePicker(int dateType) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(mCtx, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String selectedDate = "";
                // DatePicker months are zero-based, so indices 0 to 8 (months 1 to 9) get a
                // leading zero. For example, year Y, month index 2 and day 5 give "Y/03/5"; the
                // day is never padded.
                if (month < 9) {
                    selectedDate = year + "/0" + (month + 1) + "/" + day;
                } else {
                    selectedDate = year + "/" + (month + 1) + "/" + day;
                }
                if (dateType == 1) {
                    mEdtTextStartDate.setText(selectedDate);
                    clearViews(mEdtTextStartDate);
                } else {
                    mEdtTextEndDate.setText(selectedDate);
                    clearViews(mEdtTextEndDate);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Adding 11 months and then subtracting 4 years sets the earliest selectable date 37
        // months before now.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.MONTH, 11);
        minCalendar.add(Calendar.YEAR, -4);
        picker.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        // Capping one second before the current time keeps today selectable and blocks future
        // dates.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        // The picker can only be closed by choosing a date or pressing its own buttons, not by
        // back or an outside tap.
        picker.setCancelable(false);
        picker.show();
    }

    /**
     * Drops focus from the given field and hides the soft keyboard attached to its window.
     */
    public void clearViews(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void setUpListeners() {
    	// The adapter starts with its own empty list. showCocBattleHistory later hands it
    	// mCocBattleHistoryList as a whole.
    	mCocHistoryAdapter = new CocBattleHistoryAdapter(new ArrayList<>(), mCtx, mUserId, this);
        mLnrLayoutManager = new LinearLayoutManager(mCtx);
        mRcyclerViewLiveHistory.setLayoutManager(mLnrLayoutManager);
        mRcyclerViewLiveHistory.setAdapter(mCocHistoryAdapter);
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling has stopped and the list cannot move further down,
                // meaning the last row is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // Once the loaded count matches the server total, no further page is
                    // requested.
                    if (mCocBattleHistoryList.size() != totalSize) {
                        // this is where fetch next page
                        if (mNextPage > 0) {
                            showDialog();
                            mPresenter.onTappedCocSummary(mToken, mEdtTextStartDate.getText().toString(), mEdtTextEndDate.getText().toString(), mNextPage, false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLast = dy > 0;
            }
        };
        mRcyclerViewLiveHistory.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void checkNetwork() {
        // When offline, it warns the user and closes any loading dialog so no spinner is left
        // waiting for a request that was never sent.
        if (!NetworkUtils.isNetworkAvailable(this.mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
            hideDialog();
        } else {
            hasActiveConn = true;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void initHistoryDates() {
        // Fills the range from the first day given by DateUtils up to today and loads page 1.
        // Unlike showHistory, it does not clear the list or totals first.
        mEdtTextStartDate.setText(mDateUtils.getDateFirstDay());
        mEdtTextEndDate.setText(mDateUtils.formatDateToString(new Date()));
        mPresenter.onTappedCocSummary(mToken, mEdtTextStartDate.getText().toString(), mEdtTextEndDate.getText().toString(), 1, false);
    }

    @Override
    public void showDialog() {
        // Creates the dialog only when none is open, so repeated calls share one dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // Unwraps the dialog's context. If it belongs to an activity that is finishing or
                // destroyed, the dismiss is skipped, because the window is already gone.
                Context dialogContext = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (dialogContext instanceof Activity) {
                    Activity activity = (Activity) dialogContext;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            // The reference is cleared even when the dismiss was skipped, so the next showDialog
            // creates a fresh dialog.
            mLoadingDialog = null;
        }
    }
    /**
     * Any exception from dismiss is swallowed. The parameter shadows the field, so
     * this.mLoadingDialog is needed to clear the field itself.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog mLoadingDialog) {
        try {
            mLoadingDialog.dismiss();
        } catch (final Exception e) {
            // Do nothing.
        } finally {
            this.mLoadingDialog = null;
        }
    }

    /**
     * Left empty, because this screen only uses the coc callbacks of LiveHistoryView.
     */
    @Override
    public void setTotalLiveHistory(LiveSummary summary) {
    }

    @Override
    public void setUpNextPage(int nextPage) {
        // A repeated page number is taken as the end of the data. For example, with mNextPage at
        // 2, a report of 3 sets it to 3, and a second report of 3 sets it to 0, which stops scroll
        // loading.
        if (mNextPage != nextPage) {
            mNextPage = nextPage;
        } else {
            mNextPage = 0;
        }
    }

    @Override
    public void initView(int visibility) {
        // Sets the visibility of the no-data message.
        mTxtViewNoData.setVisibility(visibility);
    }

    @Override
    public void initializeAds() {
        // With no context, no ad is requested, and mInterstitialAd stays null, so the show calls
        // are skipped.
        if(mCtx !=null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(mCtx, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Keeps the loaded ad and attaches the callback that clears it after it is
                    // displayed.
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback());
                    Log.d("LiveHistoryFragment", "OnLoaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // After a failed load the field stays null, so showHistory and
                    // showCocBattleHistory show nothing.
                    mInterstitialAd = null;
                    Log.d("LiveHistoryFragment", loadAdError.getMessage());
                }
            });
        }
    }

    public FullScreenContentCallback fullScreenContentCallback() {
        return new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("TAG", "The ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing the field here is what limits each loaded ad to a single display.
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        };
    }

    @Override
    public void showCocBattleHistorySummary(CocBattleSummary coc_summary){
        // Fills the totals row from the presenter's summary, using its formatted duration and
        // total gems.
        mTxtViewTotalHours.setText(coc_summary.getFormattedDuration());
        mTxtViewTotalGems.setText(coc_summary.getTotalGem().toString());
    }

    @Override
    public void showCocBattleHistory(Pagination info, CocHistory cocHistoryInfo){
        // A loaded ad is shown when results arrive as well as when the search starts.
        if(mInterstitialAd !=null){
            mInterstitialAd.show(mAct);
        }
        // totalSize is refreshed on every item, the item is appended, and the whole list is passed
        // to the adapter again.
        totalSize = info.getTotal();
        mCocBattleHistoryList.add(cocHistoryInfo);
        mCocHistoryAdapter.showLiveHistory(mCocBattleHistoryList);
    }

    @Override
    public void showCocSummaryDialog(CocHistory coc_info){
        // The loading dialog opens before the detail request and is closed by each of the three
        // listener outcomes.
        showDialog();
        final Dialog dialog = new Dialog(mCtx, android.R.style.Theme_Black_NoTitleBar);
        // Casts mCtx to Activity to get an inflater, so the context must be an Activity.
        LayoutInflater inflater = ((Activity) mCtx).getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.layout_coc_summary_details, null);
        ImageButton imgBtnDisplayBack = dialogLayout.findViewById(R.id.imageButtonBack);
        TextView txtViewStartAt = dialogLayout.findViewById(R.id.txtViewStartAt);
        TextView txtViewEndAt = dialogLayout.findViewById(R.id.txtViewEndAt);

        TextView txtViewHost = dialogLayout.findViewById(R.id.txtViewHost);
        TextView txtViewChallenger = dialogLayout.findViewById(R.id.txtViewChallenger);
        TextView txtViewDuration = dialogLayout.findViewById(R.id.txtViewDuration);
        TextView txtViewHostEarning = dialogLayout.findViewById(R.id.txtViewHostEarning);
        TextView txtViewChallengerEarning = dialogLayout.findViewById(R.id.txtViewChallengerEarning);
        TextView txtViewResult = dialogLayout.findViewById(R.id.txtViewResult);
        ImageView imgViewResult = dialogLayout.findViewById(R.id.result_img);
        TextView txtViewDate = dialogLayout.findViewById(R.id.textViewDate);
        // Details are fetched by the battle's id, using the stored token.
        final PkBroadcastIDParams params = new PkBroadcastIDParams(mToken, coc_info.getId());
        PkBroadcastIDInt pkBroadcastIDInt = new PkBroadcastIDImpl();
        pkBroadcastIDInt.requestPkBroadcastID(new PkBroadcastIDInt.pKbroadcastIDlistener() {
            @Override
            public void onSuccess(PkBroadcastIDSuccess body) {
                String hostName = "";
                String challengerName = "";
                // A side whose broadcast belongs to the current user gets "(YOU)" added to its
                // name.
                if (body.getData().getInitiatorBroadcast().getUserId() == mUserId) {
                    hostName = body.getData().getInitiator().getName() + "(YOU)";
                } else {
                    hostName = body.getData().getInitiator().getName();
                }
                if(body.getData().getChallengerBroadcast().getUserId() == mUserId) {
                    challengerName = body.getData().getChallenger().getName() + "(YOU)";
                } else {
                    challengerName = body.getData().getChallenger().getName();
                }

                // Shows only the part of createdAt before the first space.
                txtViewDate.setText(coc_info.getCreatedAt().split(" ")[0]);
                txtViewResult.setText(coc_info.getResult());
                imgViewResult.setImageDrawable(coc_info.getImageResult(mCtx));
                txtViewDuration.setText(String.valueOf(coc_info.getDuration().getDuration()));
                txtViewHostEarning.setText(String.valueOf(coc_info.getInitiatorTotalEarning()));
                txtViewChallengerEarning.setText(String.valueOf(coc_info.getChallengerTotalEarning()));
                txtViewHost.setText(hostName);
                txtViewChallenger.setText(challengerName);
                txtViewStartAt.setText(String.valueOf(coc_info.getStartedAt()));
                txtViewEndAt.setText(String.valueOf(coc_info.getEndAt()));
                hideDialog();
            }

            @Override
            public void onFailed(ResponseBody error) {
                // On an error response or a failed call, the detail dialog is closed, so no empty
                // details screen is left open.
                dialog.dismiss();
                hideDialog();
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                hideDialog();
            }
        }, mCtx, params);

        // The request starts before the dialog is shown, and its fields are filled whenever the
        // response arrives.
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        dialog.show();
        // Since the dialog is not cancelable, this back button is its only way to close.
        imgBtnDisplayBack.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Left empty, because coc history arrives through showCocBattleHistory instead.
     */
    @Override
    public void showLiveHistory(Pagination pagination, String date, String duration, String gems) {

    }
}
