/*
 * Shows the gift picker for a viewer watching a broadcast, sends the chosen gift, and keeps each
 * gift's animation file cached on the device. Once views are bound, onCreateView hands control to
 * GiftPresenterImpl, which calls back through the GiftView methods: initGift, then setUpCategory,
 * updateGiftLists and showGifts fill the grids. A tap on a gift records its id and price, and the
 * send buttons pass them to the presenter. After a send, initSendGift or initSendPkGift refreshes
 * the wallet, and sendGift or sendPkGift passes the result to the host ViewerView for animation.
 * Player-kill (PK) state is read from static fields on MainActivity.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftCategoryInfo;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftLevelsInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.GiftCategoryAdapter;
import com.valtevio.android.presentation.adapter.GiftsAdapter;
import com.valtevio.android.presentation.fragment.view.GiftView;
import com.valtevio.android.presentation.model.DummyGift;
import com.valtevio.android.presentation.presenter.GiftPresenter;
import com.valtevio.android.presentation.presenter.GiftPresenterImpl;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GiftFragment extends Fragment implements GiftView{

    /**
     * Log tag passed to LogUtils.d for the adapter size and countdown messages.
     */
    private static String TAG = "GiftFragment";

    @BindView(R.id.recyclerViewGift)
    RecyclerView mRcyclrViewGifts;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRcyclrViewCategory;
    @BindView(R.id.textViewLockedGifts)
    TextView mTxtViewLockedGifts;
    @BindView(R.id.linearLayoutNoData)
    LinearLayout mLnrLayoutNoData;
    @BindView(R.id.viewLockedGifts)
    View mViewLockedGifts;
    @BindView(R.id.buttonSend)
    Button mBtnSend;
    @BindView(R.id.buttonPlayer1)
    Button mBtnPlayer1;
    @BindView(R.id.buttonPlayer2)
    Button mBtnPlayer2;
    @BindView(R.id.relativeLayoutPkSendGift)
    RelativeLayout mRltiveLayoutSendGift;
    @BindView(R.id.textViewCoinBalance)
    TextView mTxtViewCoinBalance;

    private Context mCtx;
    private Activity mAct;
    private ViewerView mViewerView;
    private GiftPresenter giftPresenter;
    private DBGifts mDBGifts;
    private DirCreator mDirCreator;
    private GiftSentInfo giftSentInfo;
    private List<DummyGift> mDummyGiftsLists = new ArrayList<>();
    private List<DummyGift> mDummyCategoryLists = new ArrayList<>();
    private List<GiftInfo> mGiftsLists = new ArrayList<>();
    private List<GiftInfo> mCategoryLists = new ArrayList<>();
    private DummyGift dummyGiftLists;
    private GiftInfo giftInfoLists;
    private String mToken;
    /**
     * Ids and viewer level come from the fragment arguments, except mGiftID, which onTappedGallery
     * sets and showGifts resets to 0.
     */
    private int mBroadcastID, mGiftID, mBroadcasterID, mViewerLevel;
    private GiftsAdapter mGiftsAdapter;
    private String mAmount, mGiftName, playerKill1;
    private boolean hasActiveConn, isGiftLevelActivated;
    /**
     * Minimum viewer levels kept as strings, as given by GiftLevelsInfo; they start at "0", so no
     * level check can lock a category until initVipCallSetting runs.
     */
    private String  goldGiftLevel ="0", platinumGiftLevel="0";
    /**
     * Static, so it is shared by every instance: setUpMyWallet sets it true, and a successful tap
     * on a send button sets it false, which stops a second send until the wallet has been
     * reloaded.
     */
    public static boolean hasTapped;
    /**
     * PK id from the arguments, which every PK send from this instance carries.
     */
    private int pkID = 0;
    private DateUtils mDateFormatter;

    /**
     * Dates parsed by isGiftUpdated, kept as fields between calls.
     */
    Date formattedCurrent, formattedDate;
    
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void checkNetwork(){
        if(!NetworkUtils.isNetworkAvailable(mCtx)){
            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    /**
     * Reads the whole file into one array sized from file.length(); sizes above Integer.MAX_VALUE
     * are refused, since an array length must be an int.
     */
    public byte[] getBytesFromFile(File file) throws IOException {
        long length = file.length();
        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that file is not larger than Integer.MAX_VALUE.
        if (length > Integer.MAX_VALUE) {
            // File is too large
            throw new IOException("File is too large!");
        }
        // Create the byte array to hold the data
        byte[] bytes = new byte[(int)length];
        // offset counts the bytes filled so far; numRead is the result of the last read call.
        int offset = 0;
        int numRead = 0;
        InputStream is = new FileInputStream(file);
        try {
            // A single read may return fewer bytes than asked for, so it loops until the array is
            // full or read returns -1 at end of stream; a 1000-byte file could fill as 600 then
            // 400.
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, bytes.length-offset)) >= 0) {
                offset += numRead;
            }
        } finally {
            // Closed in finally, so the stream is released even when a read throws.
            is.close();
        }
        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            // Reached when the stream ended early, for example when the file shrank after its
            // length was taken.
            throw new IOException("Could not completely read file "+file.getName());
        }
        return bytes;
    }

    /**
     * Writes the bytes under the name given, in the directory that DirCreator returns, replacing
     * any file there; ctx is not used, and any exception is only printed.
     */
    public void saveGifImage(Context ctx, byte[] data, String filename){

        try {

            mDirCreator.createDirectory();
            File  file;
            // The file is written only when the directory exists after creation; otherwise nothing
            // is written and no error is raised.
            if(mDirCreator.createDirectory().exists()) {
                file = new File(mDirCreator.createDirectory().getPath(), filename);

                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(data);
                    out.flush();
                } finally {
                    out.close();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decides whether a gift's animation must be downloaded: if no directory exists for its
     * animation key it is always fetched; otherwise the timestamp stored in DBGifts is compared
     * with the category's updatedAt from the API.
     */
    private void  loadAssets(GiftInfo item) {
        String imgPath;
        try {

            //get last path segment of iamgeURL
            Uri uri = Uri.parse(item.getGiftAnimationUrl());
            // The last URL segment becomes the local file name, for example ".../anim/rose.gif"
            // gives "rose.gif".
            imgPath = uri.getLastPathSegment();

            //create directory for storing images
            mDirCreator.createDirectory();

            //Check if animation exists in Phone
            if(mDirCreator.existsDirectory(StringUtils.getAnimationKey(item.getAnimationKey()))) {
                //Read the stored updatedAt from DB
                String  updatedAt="";
                // Rows are keyed by the gift name with special characters removed, the same key
                // that startDownload inserts and deletes.
                Cursor c = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(item.getName()));
                c.moveToFirst();
                if(c.moveToFirst()){
                    updatedAt = c.getString( c.getColumnIndex("updatedAt") );
                }
                c.close();

                // An empty timestamp means no row was found, and then nothing is downloaded even
                // though the directory exists.
                if(!updatedAt.isEmpty()){
                    //compare dates updatedAt from Api and updated at from DB
                    if(!isGiftUpdated(item.getGiftCategories().getUpdatedAt(), updatedAt)){
                        mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(item.getName()), item.getGiftAnimationUrl(), item.getGiftCategories().getUpdatedAt());
                        startDownload( item,  imgPath );
                    }
                }
            } else {
                startDownload( item,  imgPath );
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.buttonSend, R.id.imageViewCancel, R.id.buttonPlayer1, R.id.buttonPlayer2})
    public void onViewClicked(View v) {

        // Three paths: a normal send, dismissing the PK panel, and a PK send to player 1 or player
        // 2; MainActivity.disAbleGifts follows whether the PK send panel is showing.
        switch (v.getId()) {
            case R.id.buttonSend:

                // A normal send needs a wallet refresh since the last send (hasTapped) and no
                // active PK; the 0 passed to the presenter sits where the PK sender passes pkID.
                if (hasTapped && !MainActivity.pkActive) {
                    MainActivity.disAbleGifts = false;
                    mRltiveLayoutSendGift.setVisibility(View.GONE);
                    hasTapped = false;

                    giftPresenter.onTappedSend(mToken,  mBroadcastID, mBroadcasterID, 0, mGiftID, mAmount);
                } else {
                    // When the send is blocked but a PK has started against a named opponent, the
                    // player-choice panel opens instead.
                    if (MainActivity.pkStart && !MainActivity.pk2Name.isEmpty()) {
                        MainActivity.disAbleGifts = true;
                        mRltiveLayoutSendGift.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.imageViewCancel:

                MainActivity.disAbleGifts = false;
                mRltiveLayoutSendGift.setVisibility(View.GONE);

                break;
            case R.id.buttonPlayer1:
                // A gift for player 1 goes to this fragment's own broadcast and broadcaster.
                if (hasTapped && MainActivity.pkActive && !MainActivity.pk2Name.isEmpty() && MainActivity.pkStart) {

                    hasTapped = false;

                    giftPresenter.onTappedSendPkGift(mToken,  mBroadcastID, mBroadcasterID, mGiftID, mAmount, pkID);

                } else {
                    // With no PK at all, the panel is closed; if the PK is both active and started
                    // it stays open, and in any other mixed state it is closed.
                    if (!MainActivity.pkActive && MainActivity.pk2Name.isEmpty() && !MainActivity.pkStart) {
                        MainActivity.disAbleGifts = false;
                        mRltiveLayoutSendGift.setVisibility(View.GONE);

                    } else {
                        if (MainActivity.pkActive && MainActivity.pkStart) {
                            // PK still running: keep the send panel open
                        } else {
                            MainActivity.disAbleGifts = false;
                            mRltiveLayoutSendGift.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.buttonPlayer2:
                if (hasTapped && MainActivity.pkActive && !MainActivity.pk2Name.isEmpty() && MainActivity.pkStart) {

                    hasTapped = false;

                    // Player 2 is the opponent, so the target comes from MainActivity;
                    // pk2BroadcastID is a string and Integer.parseInt throws if it is not numeric.
                    giftPresenter.onTappedSendPkGift(mToken, Integer.parseInt(MainActivity.pk2BroadcastID), MainActivity.pk2UserID, mGiftID, mAmount, pkID);

                } else {
                    if (!MainActivity.pkActive && MainActivity.pk2Name.isEmpty() && !MainActivity.pkStart) {
                        MainActivity.disAbleGifts = false;
                        mRltiveLayoutSendGift.setVisibility(View.GONE);

                    } else {
                        if (MainActivity.pkActive && MainActivity.pkStart) {
                            // PK still running: keep the send panel open
                        } else {
                            MainActivity.disAbleGifts = false;
                            mRltiveLayoutSendGift.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Callers pass (View.VISIBLE, View.VISIBLE, text) to show the lock overlay and
     * (View.GONE, View.GONE, "") to hide it.
     */
    private void initPremiumGifts(int lockedGiftsVisibility, int lockedGiftsTextVisibility, String premiumGiftTxt) {

        mViewLockedGifts.setVisibility(lockedGiftsVisibility);
        mTxtViewLockedGifts.setVisibility(lockedGiftsTextVisibility);
        mTxtViewLockedGifts.setText(premiumGiftTxt);

    }

    /**
     * The host activity must implement ViewerView; the dialog, real-time and animation calls all
     * go through it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ViewerView) {
            mViewerView = (ViewerView) context;
        } else {
            throw new ClassCastException("Must implement ViewerView");
        }
    }

    /**
     * Fragments are re-created by the framework through this no-argument constructor, so data
     * arrives through arguments instead.
     */
    public GiftFragment() {
        //Require empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gift, container, false);

        // Binding must happen before any @BindView field is used, which includes the adapter and
        // layout setup below.
        ButterKnife.bind(this, view);

        mAct = getActivity();
        mCtx = getContext();
        Bundle args = getArguments();
        // Argument keys come from string resources, so getContext must be non-null; when arguments
        // are missing, the token, ids and level keep their defaults.
        if(args != null && mCtx != null) {
            mToken = args.getString(mCtx.getResources().getString(R.string.params_token), "");
            mBroadcastID = args.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
            mBroadcasterID = args.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);
            mViewerLevel = args.getInt(mCtx.getResources().getString(R.string.params_viewer_level), 0);
            // pk info
            playerKill1 = args.getString("playerKill1Name","");
            pkID = args.getInt("broadcastPlayerKillID",0);
        }

        mDateFormatter = new DateUtils(mCtx);
        mDBGifts = new DBGifts(mCtx);
        mDirCreator = new DirCreator(mCtx);

        // The presenter is created after the helpers and adapter it may call back into; onStart
        // then starts the load sequence.
        giftPresenter = new GiftPresenterImpl(this, mCtx);
        mGiftsAdapter = new GiftsAdapter(new ArrayList<GiftInfo>(), mCtx, this);
        // Gifts are shown in a vertical grid of four columns.
        mRcyclrViewGifts.setLayoutManager(new GridLayoutManager(mCtx, 4, GridLayoutManager.VERTICAL, false));
        mRcyclrViewGifts.setAdapter(mGiftsAdapter);

        //Initialize Gifts
        giftPresenter.onStart();

        return view;
    }

    @Override
    public void initGift() {
        // Uses the hasActiveConn value from the last checkNetwork call; the presenter is expected
        // to call that first. Loading shows the host dialog, which setUpCategory hides.
        if(hasActiveConn) {
            mViewerView.showDialog();
             giftPresenter.initGiftLevelsSetting(mToken);
            giftPresenter.initCategory(mToken);
            giftPresenter.onLoadGift(mToken);
            // When a PK has started, gift sending is enabled again at load time.
            if (MainActivity.pkStart) {
                MainActivity.disAbleGifts = false;
            }



        } else {
            checkNetwork();
        }
    }
    @Override
    public void setUpMyWallet() {

        // Marks a wallet refresh as begun, which is what lets the next send button tap go through.
        hasTapped = true;
        giftPresenter.initUserWallet(mToken);
    }
    @Override
    public void setMyWallet(WalletInfo wallet) {
        try {

            // Formats the whole-coin balance with the locale's grouping, so 12345 shows as
            // "12,345" in an English locale.
            mTxtViewCoinBalance.setText(String.format("%s", NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(StringUtils.getWholeNumber(wallet.getBalanceCoin())))));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Fallback when parsing fails: everything from the first dot on is removed, so
            // "1500.75" shows as "1500"; a balance that still isn't numeric throws from here.
            mTxtViewCoinBalance.setText(String.format(Locale.getDefault(), "%d",  Integer.parseInt(wallet.getBalanceCoin().replaceAll("\\..*", ""))));
        }

    }
    @Override
    public void setUpCategory(List<GiftCategoryInfo> mGiftCategoryLists) {

        // A new category adapter is built on each call; loading ends here, so the progress dialog
        // is hidden.
        GiftCategoryAdapter mGiftCategoryAdapter = new GiftCategoryAdapter(mGiftCategoryLists, mCtx, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcyclrViewCategory.setLayoutManager(layoutManager);
        mRcyclrViewCategory.setAdapter(mGiftCategoryAdapter);
        //hide dialog
        mViewerView.hideDialog();
    }

    @Override
    public void loadGift(Integer giftCategoryID) {
        // Called from the category adapter with the tapped category id; the presenter answers
        // through the GiftView methods.
        giftPresenter.onTappedGiftCategory(mToken, giftCategoryID);
    }

    @Override
    public void updateGiftLists(List<GiftInfo> listsCategory) {
            LogUtils.d(TAG, "" + listsCategory.size());
            for(int position=0; position<listsCategory.size(); position++) {
                if (listsCategory.get(position).getStatus().equals("1")) {
                    loadAssets(listsCategory.get(position));
                }
                mGiftsLists.add(giftInfoLists=new GiftInfo(listsCategory.get(position).getId(), listsCategory.get(position).getName(), listsCategory.get(position).getSlug(), listsCategory.get(position).getCoinPrice(), listsCategory.get(position).getIsCombo(), listsCategory.get(position).getStatus(), listsCategory.get(position).getImageKey(), listsCategory.get(position).getAnimationKey(), listsCategory.get(position).getGiftCategoryId(), listsCategory.get(position).getGiftImageUrl(), listsCategory.get(position).getGiftAnimationUrl(), listsCategory.get(position).getGiftCategories()));
                // Asks the presenter to show category 6 once for each gift copied, so a list of 10
                // gifts makes 10 calls.
                giftPresenter.onTappedShowGifts(6);
            }
    }

    /**
     * Rebuilds the visible grid from mGiftsLists, filtered by category id and status "1", and sets
     * the lock overlay from the viewer's level.
     */
    @Override
    public void showGifts(int giftCategoryID) {

        // Requests the level settings again; the check below uses whatever initVipCallSetting last
        // stored.
        giftPresenter.initGiftLevelsSetting(mToken);
        //Clear listts
        if(mCategoryLists.size()>0){
            mCategoryLists.clear();
        }

        if (isGiftLevelActivated) {
            // Categories 4 and 5 are gated by the gold and platinum levels: a viewer at level 3
            // with goldGiftLevel "5" sees the overlay for category 4; the gifts are still listed
            // under it.
            if (giftCategoryID == 4 && mViewerLevel < Integer.parseInt(goldGiftLevel)) {
                initPremiumGifts(View.VISIBLE, View.VISIBLE, String.format("Viewer must be level %s\nto unlock these gifts.", goldGiftLevel));
            } else if (giftCategoryID == 5 && mViewerLevel < Integer.parseInt(platinumGiftLevel)) {
                initPremiumGifts(View.VISIBLE, View.VISIBLE, String.format("Viewer must be level %s\nto unlock these gifts.", platinumGiftLevel));
            } else {
                initPremiumGifts(View.GONE, View.GONE, "");
            }
        } else {
            initPremiumGifts(View.GONE, View.GONE, "");
        }

        for(int position=0; position<mGiftsLists.size(); position++) {

            // Each match is copied into a new GiftInfo rather than shared with mGiftsLists.
            if (mGiftsLists.get(position).getGiftCategoryId() == giftCategoryID && mGiftsLists.get(position).getStatus().equals("1")) {

                mCategoryLists.add(giftInfoLists = new GiftInfo(mGiftsLists.get(position).getId(), mGiftsLists.get(position).getName(), mGiftsLists.get(position).getSlug(), mGiftsLists.get(position).getCoinPrice(), mGiftsLists.get(position).getIsCombo(), mGiftsLists.get(position).getStatus(), mGiftsLists.get(position).getImageKey(), mGiftsLists.get(position).getAnimationKey(), mGiftsLists.get(position).getGiftCategoryId(), mGiftsLists.get(position).getGiftImageUrl(), mGiftsLists.get(position).getGiftAnimationUrl(), mGiftsLists.get(position).getGiftCategories()));

            }

            LogUtils.d(TAG, "" + mCategoryLists.size());
            //update lists
            mGiftsAdapter.updateGiftLists(mCategoryLists);
            mGiftsAdapter.onSendSuccess();

            mGiftID=0;
        }
        //no data
        if(mCategoryLists.size() == 0){
            mRcyclrViewGifts.setVisibility(View.GONE);
            mLnrLayoutNoData.setVisibility(View.VISIBLE);
        } else {
            mRcyclrViewGifts.setVisibility(View.VISIBLE);
            mLnrLayoutNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTappedGallery(GiftInfo item) {
        mGiftID = item.getId();
        mGiftName = item.getName();
        System.out.println(item.getName());
        System.out.println();
        mAmount = StringUtils.getWholeNumber(item.getCoinPrice());
        mBtnPlayer1.setText(playerKill1);
        mBtnPlayer2.setText(MainActivity.pk2Name);
    }

    @Override
    public void showMessage(final String msg) {
        // Short toast through the stored activity and context.
        ToastUtil.toastShortMessage(mAct, mCtx, msg);
    }

    @Override
    public void initSendGift(GiftSentInfo info) {

        hasTapped = false;
        setUpMyWallet();
        giftSentInfo = info;
        giftPresenter.initAnimationInfo(mToken,info.getGiftId());
    }


    @Override
    public void enableSendButton(){
        // Restores the red button style along with the enabled state.
        mBtnSend.setBackgroundResource(R.drawable.gift_red_selector);
        mBtnSend.setEnabled(true);
    }
    @Override
    public void initSending() {


        // Waits 500 ms, ticking every 250 ms, before enabling send; each tick logs 0 seconds,
        // since the remaining time is under 1000 ms.
        int delay = 500;
        CountDownTimer timer = new CountDownTimer(delay, delay/2) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d(TAG, "seconds remaining: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                enableSendButton();
            }
        }.start();

    }

    @Override
    public void initVipCallSetting(GiftLevelsInfo info) {

        // Gating applies only when the status is exactly "Active"; the level strings must be
        // integers, since showGifts parses them.
        isGiftLevelActivated = info.getStatus().equals("Active");
        goldGiftLevel = info.getValue().getGold();
        platinumGiftLevel = info.getValue().getPlatinum();
    }
    @Override
    public void setUpListeners() {
        // A listener that returns true consumes the touch, so the lock overlay blocks all taps on
        // the grid beneath it.
        mViewLockedGifts.setOnTouchListener((v, event) -> true);
        // The category and gift lists ignore touches while the PK send panel is on screen, and
        // behave normally otherwise.
        mRcyclrViewCategory.setOnTouchListener((v, event) -> mRltiveLayoutSendGift.isShown());
        mRcyclrViewGifts.setOnTouchListener((v, event) -> mRltiveLayoutSendGift.isShown());
    }

    @Override
    public void initSendPkGift(GiftSentInfo info, int broadcastId, int broadcasterUserId) {

        hasTapped = false;
        setUpMyWallet();

        giftSentInfo = info;
        giftPresenter.initPkAnimationInfo(mToken, info.getGiftId(), broadcastId, broadcasterUserId);
    }

    @Override
    public void sendPkGift(GiftInfo giftInfo, int broadcastId, int broadcasterUserId) {
        // Uses giftSentInfo saved by initSendPkGift; broadcasterUserId is not passed on.
        mViewerView.setUpPkGiftAnimation(giftSentInfo, giftInfo, broadcastId);

    }

    @Override
    public void sendGift(GiftInfo giftInfo) {

        // Announces the gift in real time for this broadcast before starting its animation on the
        // host.
        mViewerView.initRealTime(mBroadcastID, giftSentInfo, giftInfo);
        mViewerView.setUpGiftAnimation(giftSentInfo, giftInfo);

    }




    /*Glide Downloads*/
    private void startDownload(final GiftInfo item, final String imgPath) {
        // Downloads the animation through Glide's file cache; then DBGifts is updated and the
        // bytes are copied into the gift directory under imgPath.
        try {

            Glide.with(mCtx).download(item.getGiftAnimationUrl()).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    // Returning false lets Glide go on with its usual failure handling; nothing is
                    // recorded in the database.
                    return false;
                }
                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try {

                        //check duplicate info GiftName from DB
                        if (!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(item.getName()))) {
                            //save gift file info
                            mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(item.getName()), item.getGiftAnimationUrl(), item.getGiftCategories().getUpdatedAt());
                        } else {
                            //remove old data based on gift name
                            mDBGifts.deleteGift(StringUtils.removeSpecialCharacters(item.getName()));
                            mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(item.getName()), item.getGiftAnimationUrl(), item.getGiftCategories().getUpdatedAt());

                        }
                        byte[] arry;
                        arry = getBytesFromFile(resource);
                        //save to folder
                        saveGifImage(mCtx, arry, imgPath);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true tells Glide the resource was handled here, so the request's
                    // target is not notified.
                    return true;
                }
            }).submit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True when the stored asset date is the same as or later than the API date, e.g. stored 10
     * June against API 10 June gives true, so no download is needed.
     */
    private boolean isGiftUpdated(String giftCategoryUpdatedAt, String assetGiftUpdatedAt) {
        formattedDate = mDateFormatter.formatDateString(assetGiftUpdatedAt);
        formattedCurrent = mDateFormatter.formatDateString(giftCategoryUpdatedAt);

        return !(formattedDate.before(formattedCurrent)); //   a >= b
    }
    //Quest pop up
    @Override
    public void showQuestPopUp(int promotedCoinAmount){
        // Builds a dialog with the app's Dialog style and hands it to AlertUtils with the coin
        // message.
        Dialog mQuestPopUpDialog = new Dialog(mCtx ,R.style.Dialog);
        String giftMsg = String.format("You Received\n%s coins\n View them in your wallet", promotedCoinAmount);
        AlertUtils.showQuestPopup(mQuestPopUpDialog, mCtx, giftMsg);
    }
}
