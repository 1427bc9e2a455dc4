/*
 * Lets a broadcaster pick a PK opponent and a punishment before sending the invite. Each onStart
 * resets the list and adapter, then requests the punishments and page 1 of broadcasters. Further
 * pages load when a downward scroll comes to rest. Broadcasters already in a PK are filtered out,
 * and the rest are shuffled into the adapter. The adapter reports the pick through initMatch,
 * which shows the match layout. Match, Back and the settings button all hand off to the host
 * activity, which must implement BroadcasterView. The host can push a punishment and duration back
 * in through displayNewData.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.PkBroadcastListParams;
import com.valtevio.android.data.restful.request.PkPunishmentsParams;
import com.valtevio.android.data.restful.response.PkBroadcastListSuccess;
import com.valtevio.android.data.restful.response.PkPunishmentsSuccess;
import com.valtevio.android.databinding.FragmentPkInviteBinding;
import com.valtevio.android.domain.interactor.PkBroadcastListImpl;
import com.valtevio.android.domain.interactor.PkBroadcastListInt;
import com.valtevio.android.domain.interactor.PkPunishmentsImpl;
import com.valtevio.android.domain.interactor.PkPunishmentsInt;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.PkPunishmentsInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.GCBroadcaster;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.PKUsersAdapter;
import com.valtevio.android.presentation.fragment.view.PkInviteListView;
import com.valtevio.android.presentation.model.ObjectType;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.ResponseBody;

public class PkInviteFragment extends Fragment implements View.OnClickListener, PkInviteListView, PkPunishmentsInt.pkPunishmentsListener {

    private Context mCtx;
    private Activity mAct;
    private int mChumsID;
    /**
     * Static, so these selected positions are shared by every instance and outlive the fragment.
     * They are loaded from "pk-settings" when the view is created, -1 when nothing is saved, and
     * reset to 0 on Back or Match.
     */
    public static int mSelectedPosDuration;
    public static int mSelectedPosPunishmentDuration;
    private String mToken;
    private String mName;

    private final ArrayList<StarsListInfo> mChummyLists = new ArrayList<>();
    /**
     * Set by displayNewData, or on Match from the "pk-duration-time" preference; passed to the
     * host on Back.
     */
    private int duration = 0;
    /**
     * Punishment name pushed in by displayNewData; while it is null, the first punishment from the
     * server is shown instead.
     */
    private String punishment;
    private StarsListInfo mStarsLists;
    private int currentPage;
    /**
     * Page number parsed from the pagination links of the last response; 0 means there is no
     * further page.
     */
    private int nextPage;
    private String page;
    /**
     * True while the last scroll moved downward; together with nextPage > currentPage it lets an
     * idle scroll load the next page.
     */
    private boolean isLastChummy;
    private int totalSize;
    /**
     * Read from the "pk_challenge_id" argument, 0 when there are no arguments; forwarded to the
     * settings screen.
     */
    private int pkChallengeID;

    private PkPunishmentsImpl mPkPunishmentInteractor;

    private PKUsersAdapter pkUsersAdapter;

    private BroadcasterView mBroadcasterView;

    private FragmentPkInviteBinding binding;

    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * The opponent picked through initMatch; Match does nothing while this is null.
     */
    private StarsListInfo pkInvitee;
    private PkPunishmentsInfo pkPunishmentInfo;

    public PkInviteFragment() {}

    @Override
    public void onAttach(Context mCtx) {
        super.onAttach(mCtx);
        if (!(mCtx instanceof BroadcasterView)) {
            throw new ClassCastException("Must implement BroadcasterView");
        } else {
            mBroadcasterView = (BroadcasterView) mCtx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPkInviteBinding.inflate(inflater, container, false);

        mAct = getActivity();
        mCtx = getContext();
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mChumsID = (Integer) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mSelectedPosPunishmentDuration = (int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration", -1);
        mSelectedPosDuration = (int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-duration", -1);

        if (getArguments() != null) {
            pkChallengeID = getArguments().getInt("pk_challenge_id");
        }

        mPkPunishmentInteractor = new PkPunishmentsImpl();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        setUpListener();
        setUpLayoutManager();
    }

    private void setUpListener() {
        binding.switchPunishment.setOnClickListener(this);
        binding.imageButtonBack.setOnClickListener(this);
        binding.imageButtonPkSettings.setOnClickListener(this);

        // A new listener is built on every onStart and attached in setUpLayoutManager.
        binding.recyclerViewPkChummies.removeOnScrollListener(mOnScrollListener);
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads at most one page per downward scroll. The flag is cleared before the
                // request, so later idle events do nothing until the user scrolls down again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastChummy && nextPage > currentPage) {
                    isLastChummy = false;
                    initPkList(nextPage);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Turning dy into a string and back gives dy itself, so this is true for a
                // downward scroll and false otherwise.
                isLastChummy = Integer.parseInt(String.valueOf(dy)) > 0;
            }
        };

        binding.buttonMatch.setOnClickListener(this);

    }

    private void setUpLayoutManager() {
        // Keeps a punishment passed in by displayNewData across restarts instead of waiting for
        // the server default.
        if (punishment != null) {
            binding.textViewPunishment.setText(punishment);
        }

        pkUsersAdapter = new PKUsersAdapter(new ArrayList<>(), mCtx, this);
        binding.recyclerViewPkChummies.setLayoutManager(new LinearLayoutManager(mCtx));
        binding.recyclerViewPkChummies.setAdapter(pkUsersAdapter);

        // Cleared along with the new adapter so that reloading from page 1 does not repeat
        // entries.
        if(mChummyLists.size() > 0) {
            mChummyLists.clear();
        }

        binding.recyclerViewPkChummies.addOnScrollListener(mOnScrollListener);
        // Punishments are only ever requested at page 1; the broadcaster list starts at page 1 and
        // pages onward by scrolling.
        PkPunishmentsParams params = new PkPunishmentsParams(mToken, 1);
        mPkPunishmentInteractor.requestPkPunishments(this, mCtx, params);
        initPkList(1);
    }

    private void initPkList(int pageNumber) {
        currentPage = pageNumber;
        PkBroadcastListParams params = new PkBroadcastListParams(mToken, pageNumber);
        new PkBroadcastListImpl().requestPkBroadcastList(new PkBroadcastListInt.pkBroadcastListListener() {
            @Override
            public void onSuccess(PkBroadcastListSuccess response) {
                if (response.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    if (pageNumber == 1) {
                        mChummyLists.clear();
                    }
                    if (response.getPagination() != null) {
                        // The next page comes from the text of the links: everything after the
                        // last "=" with "}" removed, so text ending in "=3}" gives nextPage 3.
                        // Text equal to "[]", or without "next", sets nextPage to 0, which stops
                        // further loading.
                        page = response.getPagination().getLinks().toString();
                        if (!page.equals("[]") && page.contains("next")) {
                            String nextPageText = page.substring(page.lastIndexOf("=") + 1);
                            nextPage = Integer.parseInt(nextPageText.replace("}", ""));
                        } else {
                            nextPage = 0;
                        }
                    }

                    // With pagination, the loop runs up to the pagination count; without it, up to
                    // the size of the data list.
                    if(response.getPagination() != null) {
                        if(response.getData().size() > 0) {
                            for (int x = 0; x < response.getPagination().getCount(); x ++) {
                                showChummyLists(response.getPagination(), response.getData().size(), response.getData().get(x));
                            }
                        }
                    } else {
                        if(response.getData().size() > 0) {
                            for (int x = 0; x < response.getData().size(); x ++) {
                                showChummyLists(response.getPagination(), response.getData().size(), response.getData().get(x));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody body) { currentPage = pageNumber - 1; }

            @Override
            public void onFailure() { currentPage = pageNumber - 1; }

        }, mCtx, params);
    }

    private void showChummyLists(Pagination pagination, int size, StarsListInfo broadcaster) {
        if (pagination != null) {
            // totalSize is the server total when pagination is present, otherwise the number of
            // items in this response.
            totalSize = pagination.getTotal();
        } else {
            totalSize = size;
        }

        // Broadcasters whose active PK id is null or 0 are copied into a new entry of type LIVE;
        // anyone already in a PK is skipped.
        if (broadcaster.getActiveBroadcastPlayerKillId() == null || broadcaster.getActiveBroadcastPlayerKillId() == 0) {

            // Only broadcasters without an active PK get here, so their PK id is 0
            mStarsLists = new StarsListInfo(broadcaster.getId(), broadcaster.getUserId(),
                    broadcaster.getRoomNum(), broadcaster.getTitle(),
                    broadcaster.getDescription(), broadcaster.getDuration(),
                    broadcaster.getIdentifier(), broadcaster.getSignature(),
                    broadcaster.getPushUrl(), broadcaster.getPlayUrl(),
                    broadcaster.getStartAt(), broadcaster.getEndAt(),
                    broadcaster.getIsPrivate(), broadcaster.getIsGroupCall(),
                    broadcaster.getIsVipRoom(), broadcaster.getIsPlayerKill(),
                    broadcaster.getStatus(), broadcaster.getCreatedAt(),
                    broadcaster.getUpdatedAt(), broadcaster.getIsAdvertisement(),
                    broadcaster.getFormattedDuration(), broadcaster.getUser(),
                    broadcaster.getBroadcastSummary(), ObjectType.LIVE, "",
                    0, broadcaster.getIsPartyRoom());

            mChummyLists.add(mStarsLists);

            // The whole list is reshuffled after every addition, so the order shown changes as
            // pages arrive.
            Collections.shuffle(mChummyLists);

            // The adapter gets the full list each time, not just the new entry.
            pkUsersAdapter.updateChummyLists(mChummyLists);
            isLastChummy = false;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.imageButtonBack) {
            // Back resets both shared positions, then asks the host to pop back to the challenges
            // screen with the current duration.
            mSelectedPosDuration = 0;
            mSelectedPosPunishmentDuration = 0;
            mBroadcasterView.goToPopStack("Pk Challenges", 0, "", duration, null, null);

        } else if (v == binding.imageButtonPkSettings) {
            // Settings opens only while the punishment switch is on, passing the punishment text,
            // the challenge id and the chosen punishment info.
            if (binding.switchPunishment.isChecked()) {
                mBroadcasterView.goToPkSettings(binding.textViewPunishment.getText().toString(), pkChallengeID, pkPunishmentInfo);
            }

        } else if (v == binding.switchPunishment) {
            // With the switch off, the punishment text and settings icon turn grey; with it on,
            // they turn white. The background colour is the same in both states.
            if (!binding.switchPunishment.isChecked()) {
                binding.linearLayoutSettings.setBackgroundColor(mCtx.getResources().getColor(R.color.colorPk));
                binding.textViewPunishment.setTextColor(mCtx.getResources().getColor(R.color.colorGray));
                binding.imageButtonPkSettings.setBackgroundTintList(mCtx.getResources().getColorStateList(R.color.colorGray));
            } else {
                binding.linearLayoutSettings.setBackgroundColor(mCtx.getResources().getColor(R.color.colorPk));
                binding.textViewPunishment.setTextColor(mCtx.getResources().getColor(R.color.white));
                binding.imageButtonPkSettings.setBackgroundTintList(mCtx.getResources().getColorStateList(R.color.white));
            }

        } else if (v == binding.buttonMatch) {
            // Match needs both a picked opponent and a non-empty punishment text; otherwise the
            // tap does nothing.
            if (pkInvitee != null) {
                if (!binding.textViewPunishment.getText().toString().isEmpty()) {
                    mSelectedPosDuration = 0;
                    mSelectedPosPunishmentDuration = 0;
                    // A saved duration above 0 is used; 0, the default when none is saved, falls
                    // back to GCBroadcaster.pkDuration.
                    duration = (int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-duration-time", 0);
                    if (duration > 0) {
                        mBroadcasterView.initPkInviteeInfo(pkInvitee, binding.textViewPunishment.getText().toString(), binding.switchPunishment.isChecked(), duration, pkPunishmentInfo);
                    } else {
                        mBroadcasterView.initPkInviteeInfo(pkInvitee, binding.textViewPunishment.getText().toString(), binding.switchPunishment.isChecked(), GCBroadcaster.pkDuration,pkPunishmentInfo );
                    }
                }
            }
        }
    }

    @Override
    public void initMatch(StarsListInfo data) {
        // Receives the picked broadcaster through PkInviteListView and shows the match layout.
        binding.relativeLayoutMatch.setVisibility(View.VISIBLE);
        pkInvitee = data;
    }

    /**
     * Stores values only; the text view picks up punishment on the next onStart, in
     * setUpLayoutManager.
     */
    public void displayNewData(String punish, int pkDuration) {
        LogUtils.d("Punish", punish);
        punishment = punish;
        duration = pkDuration;
    }

    public void fetchNewData() {

    }

    @Override
    public void onSuccess(PkPunishmentsSuccess response) {
        if (response.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // The server's first punishment becomes the default only when none was passed in. Its
            // info object is what later goes to the host on Match and on settings.
            if (punishment == null && binding != null) {
                pkPunishmentInfo = response.getData().get(0);
                binding.textViewPunishment.setText(response.getData().get(0).getName());
            }
        }
    }

    @Override
    public void onFailed(ResponseBody body) {

    }

    @Override
    public void onFailure() {

    }
}
