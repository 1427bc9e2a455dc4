/*
 * Shows a user's live-session history for a date range as a paged list with totals, and acts as
 * the view side of a presenter that fetches the data. The user picks start and end dates in
 * pickers and taps a button; the fragment resets its list and totals and asks the presenter for
 * page 1. The presenter calls back to add rows (showLiveHistory), set totals (setTotalLiveHistory)
 * and record the next page (setUpNextPage). Scrolling to the bottom requests further pages until
 * the list size matches the reported total. An interstitial ad is loaded on creation and shown at
 * most once per load.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.R;
import com.valtevio.android.databinding.FragmentLiveHistoryBinding;
import com.valtevio.android.domain.model.CocHistory;
import com.valtevio.android.domain.model.LiveHistoryInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.presentation.activity.view.LiveHistoryView;
import com.valtevio.android.presentation.adapter.LiveHistoryAdapter;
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

public class LiveHistoryFragment extends Fragment implements LiveHistoryView {
    private FragmentLiveHistoryBinding binding;

    /**
     * Starts false and is changed only by checkNetwork. When it is false, showHistory checks the
     * network directly, so a search still fetches once connectivity has returned.
     */
    private boolean hasActiveConn;

    private LiveHistoryPresenter mPresenter;

    private RecyclerView mRcyclerViewLiveHistory;

    private SimpleDateFormat timeFormat;

    /**
     * Page to request when the user scrolls to the bottom; 0 means no further page is requested.
     */
    private int mNextPage;

    private Date totalDuration;

    private LiveHistoryInfo mLiveHistory;

    /**
     * The fragment's own row list; each page's rows are appended here and the whole list is handed
     * to the adapter again.
     */
    private List<LiveHistoryInfo> mLiveHistoryLists = new ArrayList<>();

    private LiveHistoryAdapter mLiveHistoryAdapter;

    private LinearLayoutManager mLnrLayoutManager;

    /**
     * Total row count reported by the last page's pagination, compared with the list size to
     * decide whether more pages exist.
     */
    private int totalSize;

    private RecyclerView.OnScrollListener mOnScrollListener;

    private TextView mTxtViewTotalHours;

    private TextView mTxtViewTotalGems;

    private TextView mTxtViewNoData;

    private int totalGems;

    private long sum;

    private DateUtils mDateUtils;

    private EditText mEdtTextStartDate, mEdtTextEndDate;

    private Button buttonShow;

    private String mToken;

    private SFProgrssDialog mLoadingDialog;

    private Activity mAct;

    private Context mCtx;

    private RelativeLayout mAdContainer;

    private AdView mAdViewOwn;

    private AdLoader mAdLoader;

    private UnifiedNativeAd mUnifiedNativeAd;

    /**
     * Non-null only between a successful load and the moment the ad is shown, since the show
     * callback clears it.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentLiveHistoryBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        mRcyclerViewLiveHistory = root.findViewById(R.id.recyclerViewLiveHistory);
        mEdtTextStartDate = (EditText)root.findViewById(R.id.editTextStartDate);
        mEdtTextEndDate = (EditText)root.findViewById(R.id.editTextEndDate);
        mAdViewOwn = root.findViewById(R.id.ad_view_own);
        mAdContainer = root.findViewById(R.id.adContainer_own);
        mTxtViewTotalHours = root.findViewById(R.id.textViewTotalHours);
        mTxtViewTotalGems = root.findViewById(R.id.textViewTotalGems);
        mTxtViewNoData = root.findViewById(R.id.textViewNoData);
        buttonShow = (Button)root.findViewById(R.id.buttonShow);
        buttonShow.setOnClickListener(v -> {
            showHistory();
        });
        mEdtTextEndDate.setOnClickListener(v -> {
            selectEndDate();
        });
        mEdtTextStartDate.setOnClickListener(v -> {
            selectStartDate();
        });
        // Activity and context are captured before initializeAds and the presenter are built,
        // because both read these fields.
        mAct = getActivity();
        mCtx = getContext();
        initializeAds();

        if (mCtx != null) {
            // Token read from the "user" preferences under "token", falling back to the given
            // default when absent; it is sent with every history request.
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        }
        mDateUtils = new DateUtils(mCtx);
        mPresenter = new LiveHistoryPresenterImpl(this, mCtx);
        mPresenter.onStart();
        return root;
    }

    /**
     * Runs on the button tap: shows a loaded interstitial, hides the no-data text, then reloads
     * from page 1 only when both date fields have text.
     */
    public void showHistory() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(mAct);
        }
        initView(View.GONE);
        if (!StringUtils.isEmpty(mEdtTextStartDate.getText()) &&
                !StringUtils.isEmpty(mEdtTextEndDate.getText())) {
            if (hasActiveConn || NetworkUtils.isNetworkAvailable(mCtx)) {
                showDialog();
                // Totals and rows from the previous range are cleared so the new range's pages are
                // not appended to stale data.
                sum = 0;
                totalGems =0;
                mNextPage = 0;
                mTxtViewTotalHours.setText("");
                mTxtViewTotalGems.setText("");
                if (mLiveHistoryLists.size() > 0) {
                    mLiveHistoryLists.clear();
                    mLiveHistoryAdapter.notifyDataSetChanged();
                }
                // A new range always starts at page 1; later pages come from the scroll listener
                // using mNextPage.
                mPresenter.onTapped(mToken, mEdtTextStartDate.getText().toString(),
                        mEdtTextEndDate.getText().toString(), 1, true);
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
     * dateType 1 writes the start field and any other value writes the end field; the picker opens
     * on today's date.
     */
    private void showDatePicker(final int dateType) {

        final Calendar c = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(mCtx,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String date;

                        // Month values from the picker are zero-based, so monthOfYear below 9
                        // means a one-digit month that needs a leading zero. For example,
                        // monthOfYear 2 and dayOfMonth 7 give year/03/07, and monthOfYear 10 with
                        // dayOfMonth 15 gives year/11/15.
                        if (monthOfYear < 9) {
                            if (dayOfMonth > 9) {
                                date = year + "/" + "0" + (monthOfYear + 1)
                                        + "/" + (dayOfMonth);
                            } else {
                                date = year + "/" + "0" + (monthOfYear + 1)
                                        + "/" + "0" + (dayOfMonth);
                            }
                        } else {
                            if (dayOfMonth > 9) {
                                date = year + "/" + (monthOfYear + 1)
                                        + "/" + (dayOfMonth);
                            } else {
                                date = year + "/" + (monthOfYear + 1)
                                        + "/" + "0" + (dayOfMonth);
                            }
                        }
                        if (dateType == 1) {
                            mEdtTextStartDate.setText(date);
                            // Drops focus and hides the soft keyboard so tapping the field leaves
                            // only the picker's result in view.
                            clearViews(mEdtTextStartDate);
                        } else {
                            mEdtTextEndDate.setText(date);
                            clearViews(mEdtTextEndDate);
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        // Adding 11 months and then taking off 4 years puts the earliest selectable day 37 months
        // before today.
        Calendar minCal = Calendar.getInstance();
        minCal.add(Calendar.MONTH, 11);
        minCal.add(Calendar.YEAR, -4);

        datePickerDialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        // The latest selectable moment is one second before now, which keeps the picker from going
        // past today.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        // The dialog cannot be closed by tapping outside it, so it closes only through its own
        // buttons.
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();

    }

    public void clearViews(View v) {
        v.clearFocus();
        // Uses the window token of the given view to close the keyboard that belongs to it.
        InputMethodManager imm = (InputMethodManager) mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void setUpListeners() {
        //Init the RecyclerViews and add the adapter
        mLiveHistoryAdapter = new LiveHistoryAdapter(new ArrayList<LiveHistoryInfo>(), mCtx);
        mLnrLayoutManager = new LinearLayoutManager(mCtx);
        mRcyclerViewLiveHistory.setLayoutManager(mLnrLayoutManager);
        mRcyclerViewLiveHistory.setAdapter(mLiveHistoryAdapter);
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A new page is asked for only when scrolling stops at the very bottom, not
                    // every row of the total is loaded yet, and a next page is known. For example,
                    // 20 of 45 rows with mNextPage 2 requests page 2.
                    if (!recyclerView.canScrollVertically(1) //1 for down
                            && mLiveHistoryLists.size() != totalSize && mNextPage > 0) {
                        showDialog();
                        mPresenter.onTapped(mToken, mEdtTextStartDate.getText().toString(),
                                mEdtTextEndDate.getText().toString(), mNextPage, false);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLast = dy >0;
            }
        };
        mRcyclerViewLiveHistory.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void checkNetwork() {
        // Shows a no-internet toast and closes any loading dialog when offline; the result is kept
        // in hasActiveConn for showHistory.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources()
                    .getString(R.string.text_no_internet));
            hasActiveConn = false;
            hideDialog();
        } else {
            hasActiveConn = true;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.toastShortMessage(mAct, mCtx, msg);
    }


    @Override
    public void showLiveHistory(Pagination pagination, String date, String duration, String gems) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(mAct);
        }
        totalSize = pagination.getTotal();
        mLiveHistory = new LiveHistoryInfo(duration, date, gems);
        mLiveHistoryLists.add(mLiveHistory);
        mLiveHistoryAdapter.showLiveHistory(mLiveHistoryLists);
    }

    /**
     * The battle-history callbacks of the view interface do nothing in this fragment.
     */
    @Override
    public void showCocBattleHistory(Pagination pagination, CocHistory mCocHistory) {

    }

    @Override
    public void showCocBattleHistorySummary(CocBattleSummary mBattleSummary) {

    }

    @Override
    public void initHistoryDates() {
        mEdtTextStartDate.setText(mDateUtils.getDateFirstDay());
        mEdtTextEndDate.setText(mDateUtils.formatDateToString(new Date()));
        mPresenter.onTapped(mToken, mEdtTextStartDate.getText().toString(),
                mEdtTextEndDate.getText().toString(), 1, false);
    }

    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading),
                    1);
        }
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                Context context;
                // Unwraps the dialog's context to find its activity, and skips dismissing when
                // that activity is finishing or destroyed.
                ContextWrapper contextWrapper = ((ContextWrapper) mLoadingDialog.getContext());
                context = contextWrapper.getBaseContext();
                if (context instanceof Activity) {
                    boolean finishing = ((Activity) context).isFinishing();
                    boolean destroyed = ((Activity) context).isDestroyed();
                    if (!finishing && !destroyed) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            // The field is cleared even when the dialog was not showing or was skipped, so
            // showDialog can open a new one next time.
            mLoadingDialog = null;
        }
    }

    /**
     * Any exception from dismiss is swallowed, and the finally block always releases the held
     * dialog.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog progress) {
        try {
            progress.dismiss();
        } catch (final Exception e) {
        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public void setTotalLiveHistory(LiveSummary liveSummary) {
        mTxtViewTotalHours.setText(liveSummary.getFormattedDuration());
        mTxtViewTotalGems.setText(String.valueOf(
                liveSummary.getTotalGem()));
    }

    @Override
    public void showCocSummaryDialog(CocHistory coc) {

    }

    @Override
    public void setUpNextPage(int nextPage) {
        if (mNextPage != nextPage) {
            mNextPage = nextPage;
        } else
            mNextPage = 0;
    }

    @Override
    public void initView(int visibility) {
        mTxtViewNoData.setVisibility(visibility);
    }

    @Override
    public void initializeAds() {
        if (mCtx != null) {
            AdRequest mAdRequest = new AdRequest.Builder().build();
            InterstitialAd.load(mCtx,"ca-app-pub-0000000000000000/0000000000",mAdRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // Attaches the callback that clears the field once the ad is shown,
                            // which makes each loaded ad appear at most once.
                            mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback());
                            Log.d("LiveHistoryFragment", "OnLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Clearing the field on failure makes both show sites skip the ad.
                            mInterstitialAd = null;
                            Log.d("LiveHistoryFragment", loadAdError.getMessage());
                        }
                    });
        }
    }

    public FullScreenContentCallback fullScreenContentCallback() {
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // After an ad is shown the field is cleared and no new load is started in
                        // this fragment, so at most one interstitial appears per load.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                };

        return fullScreenContentCallback;
    }
}
