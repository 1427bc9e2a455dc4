/*
 * Shows a list of PK challenges and lets the broadcaster pick one to move on. Each onStart fetches
 * page 1 of challenges through the interactor and installs a fresh, empty adapter. The success
 * callback fills the shared list and hands it to the adapter. A pick comes back through initPK,
 * which stores the challenge and shows Next; Next and Back then pass control to the host activity,
 * which must implement BroadcasterView.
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

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.PkChallengesParams;
import com.valtevio.android.data.restful.response.PkChallengesSuccess;
import com.valtevio.android.databinding.FragmentPkChallengeBinding;
import com.valtevio.android.domain.interactor.PkChallengesImpl;
import com.valtevio.android.domain.interactor.PkChallengesInt;
import com.valtevio.android.domain.model.PkChallengesInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.PkChallengeAdapter;
import com.valtevio.android.presentation.fragment.view.PkChallengeListView;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class PkChallengeFragment extends Fragment implements PkChallengeListView, View.OnClickListener, PkChallengesInt.pkChallengesListener {

    private Context mCtx;
    private Activity mAct;
    private String mToken;

    private LinearLayoutManager mLnrLayoutManager;

    private PkChallengesInt mPkChallengesInteractor;

    private final List<PkChallengesInfo> mPkChallenges = new ArrayList<>();
    public ArrayList<StarsListInfo> mChummyLists = new ArrayList<>();
    private PkChallengeAdapter mAdapter;

    private BroadcasterView mBroadcasterView;
    /**
     * The challenge picked last; null until initPK runs, and passed unchanged to the host on Next.
     */
    private PkChallengesInfo pkChallengesInfo;
    private FragmentPkChallengeBinding binding;

    public PkChallengeFragment() {
    }

    @Override
    public void onAttach(Context mCtx) {
        super.onAttach(mCtx);
        // The host activity is the only route out of this screen, so attaching to any other
        // context fails at once.
        if (!(mCtx instanceof BroadcasterView)) {
            throw new ClassCastException("Must implement BroadcasterView");
        } else {
            mBroadcasterView = (BroadcasterView) mCtx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPkChallengeBinding.inflate(inflater, container, false);

        mAct = getActivity();
        mCtx = getContext();
        // Session token from the "user" preferences, an empty string when none is saved; every
        // challenge request sends it.
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");

        mPkChallengesInteractor = new PkChallengesImpl();


        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        setUpListener();
        setUpLayoutManager();
    }

    private void setUpListener() {
        binding.imageButtonBack.setOnClickListener(this);
        binding.buttonNext.setOnClickListener(this);
    }

    /**
     * Runs on every onStart, so coming back to the fragment clears old entries and reloads page 1
     * rather than adding a second copy.
     */
    private void setUpLayoutManager() {
        if (mPkChallenges.size() > 0) {
            mPkChallenges.clear();
        }

        // Only page 1 is ever requested; this fragment does no paging.
        PkChallengesParams params = new PkChallengesParams(mToken, 1);
        mPkChallengesInteractor.requestPkChallenges(this, mCtx, params);

        // The adapter starts empty and is filled by onSuccess; it also gets this fragment as its
        // PkChallengeListView.
        mAdapter = new PkChallengeAdapter(new ArrayList<>(), mCtx, this);
        mLnrLayoutManager = new LinearLayoutManager(mCtx);
        binding.recyclerViewPkChallenges.setLayoutManager(mLnrLayoutManager);
        binding.recyclerViewPkChallenges.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, so onClick and initPK only work while the view
        // exists.
        binding = null;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.imageButtonBack) {
            // Back hides Next again, ends the game through the host and tells the adapter to reset
            // its challenges.
            binding.buttonNext.setVisibility(View.INVISIBLE);
            mBroadcasterView.gameOver();
            mAdapter.initPKChallenges();

        } else if (v == binding.buttonNext) {
            mBroadcasterView.initNext(pkChallengesInfo);
        }
    }

    @Override
    public void initPK(PkChallengesInfo data) {
        pkChallengesInfo = data;
        binding.buttonNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(PkChallengesSuccess response) {
        // Only a status equal to the HTTP_REQUEST_SUCCESSFUL resource integer is accepted; any
        // other status is ignored and the list stays empty.
        if (response.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mPkChallenges.clear();
            mPkChallenges.addAll(response.getData());
            mAdapter.initPkChallenges(mPkChallenges);
        }
    }

    @Override
    public void onFailed(ResponseBody body) {

    }

    @Override
    public void onFailure() {

    }
}
