/*
 * Shows a clan's pending join requests in a pull-to-refresh list and lets the viewer approve or
 * reject each one. onCreateView binds the views, reads the stored token and builds the
 * interactors, then runs setUpListeners, initView and checkNetwork in that order. checkNetwork
 * asks the pending-join interactor for the list, and the result comes back to
 * onSuccess(ClanPendingJoinUserSuccess), which fills the adapter and notifies the host ClanView.
 * acceptMember and rejectMember each send their own request with an anonymous listener, reload the
 * list afterwards and report errors as a toast or a dialog. The host must implement ClanView, and
 * the clan id comes from the static ClanActivity.mClanUserRoleInfo.
 */
package com.valtevio.android.presentation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanApproveUserJoinParams;
import com.valtevio.android.data.restful.request.ClanPendingUserJoinParams;
import com.valtevio.android.data.restful.request.ClanRejectUserJoinParams;
import com.valtevio.android.data.restful.response.ClanApproveUserJoinSuccess;
import com.valtevio.android.data.restful.response.ClanPendingJoinUserSuccess;
import com.valtevio.android.data.restful.response.ClanRejectUserJoinSuccess;
import com.valtevio.android.data.restful.response.ProfileIDSuccess;
import com.valtevio.android.domain.interactor.ClanApproveUserJoinImpl;
import com.valtevio.android.domain.interactor.ClanApproveUserJoinInt;
import com.valtevio.android.domain.interactor.ClanPendingUserJoinImpl;
import com.valtevio.android.domain.interactor.ClanPendingUserJoinInt;
import com.valtevio.android.domain.interactor.ClanRejectUserJoinImpl;
import com.valtevio.android.domain.interactor.ClanRejectUserJoinInt;
import com.valtevio.android.domain.interactor.ProfileIDImpl;
import com.valtevio.android.domain.interactor.ProfileIDInt;
import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.domain.model.ClanFeaturedChummy;
import com.valtevio.android.domain.model.ClanHead;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.activity.PrivateMessageActivity;
import com.valtevio.android.presentation.activity.UserMainActivity;
import com.valtevio.android.presentation.activity.view.ClanDetailsView;
import com.valtevio.android.presentation.activity.view.ClanView;
import com.valtevio.android.presentation.adapter.ClanDetailsAdapter;
import com.valtevio.android.presentation.model.ClanDetails;
import com.valtevio.android.presentation.utilities.ClanBottomSheetDialog;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RequestsFragment extends Fragment implements ClanDetailsView,
        ClanPendingUserJoinInt.clanPendingUserJoinListener, ClanBottomSheetDialog.ClanBottomSheetListener,
        ProfileIDInt.profileIDListener {

    /**
     * Set in onCreateView from getContext(); used for resources, toasts, the network check and
     * starting activities, and cast to Activity in showConfirmDialog.
     */
    private Context mCtx;
    private Activity mAct;
    /**
     * Auth token read from the "user" preferences under "token" (empty default) and put into every
     * request's params; it stays null if the context was null at creation.
     */
    private String mToken;
    /**
     * Host activity captured in onAttach; receives setUpData calls after the list loads or a
     * profile lookup fails.
     */
    private ClanView mClanView;
    /**
     * Created in initView with an empty list; its rows are replaced by updateMemberList on each
     * successful load.
     */
    private ClanDetailsAdapter clanDetailsAdapter;
    private ClanPendingUserJoinInt mClanPendingUserJoinInteractor;
    private ClanApproveUserJoinInt mClanApproveUserJoinInteractor;
    private ClanRejectUserJoinInt mClanRejectUserJoinInteractor;
    /**
     * Built in setUpListeners, which must run before initView attaches it to the refresh layout,
     * or a null listener would be attached.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    /**
     * Records the outcome of the latest checkNetwork call: false when offline, true when a request
     * may be sent.
     */
    private boolean hasActiveConn;
    /**
     * Last parsed error body, shared by the approve, reject and profile failure handlers; the
     * profile handler's fallback branches reuse it after its first attempt throws.
     */
    private JSONObject mJSONObjectError;
    private ClanDetails mClanDetails;
    private List<ClanDetails> mClanDetailsList = new ArrayList<>();
    /**
     * The confirm dialog currently shown; showConfirmDialog dismisses it before building a new
     * one, so at most one is open at a time.
     */
    private AlertDialog dialog;
    /**
     * Reused for every "view profile" tap; the same keys are overwritten each time before being
     * copied into the intent.
     */
    private Bundle mBundle;
    private MyProfileInfo profileInfoParams;
    private ProfileIDInt mProfileIDInteractor;
    /**
     * Both onClick actions act only while this is non-null.
     */
    private MyProfileInfo mProfileInfo = null;

    /**
     * These three views are filled by ButterKnife.bind through RequestsFragment_ViewBinding and
     * set back to null by its unbind.
     */
    @BindView(R.id.swipeRefreshLayoutClanRequest) SwipeRefreshLayout mSwpRefreshLayout;
    @BindView(R.id.recyclerViewClanRequest) RecyclerView mRcyclerViewClanRequests;
    @BindView(R.id.textViewNoClanRequest) TextView mTxtViewNoClanRequest;

    public RequestsFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_requests, container, false);
        // Must run before initView and the callbacks touch the bound views, which are null until
        // this call.
        ButterKnife.bind(this, rootView);

        mAct = getActivity();
        mCtx = getContext();

        // The token is read only when a context exists; otherwise mToken stays null and is sent as
        // such.
        if (mCtx != null)
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");

        mBundle = new Bundle();

        mClanPendingUserJoinInteractor = new ClanPendingUserJoinImpl();
        mClanApproveUserJoinInteractor = new ClanApproveUserJoinImpl();
        mClanRejectUserJoinInteractor = new ClanRejectUserJoinImpl();
        profileInfoParams = new MyProfileInfo();
        mProfileIDInteractor = new ProfileIDImpl();

        mClanDetails = new ClanDetails(111, "Team A", 1000, 20, "33,154", 3);
        mClanDetailsList.add(mClanDetails);

        mClanDetails = new ClanDetails(222, "Team B", 500, 4, "33,154", 3);
        mClanDetailsList.add(mClanDetails);

        mClanDetails = new ClanDetails(333, "Team C", 1500, 15, "33,154", 3);
        mClanDetailsList.add(mClanDetails);

        mClanDetails = new ClanDetails(444, "Team D", 2500, 25, "33,154", 3);
        mClanDetailsList.add(mClanDetails);

        // setUpListeners must come first so initView attaches a real listener; checkNetwork then
        // starts the first load while the spinner from initView is showing.
        setUpListeners();
        initView();
        checkNetwork();

        return rootView;
    }

    /**
     * Fails fast with ClassCastException at attach time if the host does not implement ClanView,
     * rather than failing later at the first setUpData call.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof ClanView)
            mClanView = (ClanView) context;
        else
            throw new ClassCastException("Must implement ClanView");
    }

    private void initView() {
        // The spinner starts on and is turned off by a successful load in onSuccess or by an
        // offline check, so it shows until the first list arrives.
        mSwpRefreshLayout.setRefreshing(true);
        mSwpRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        mTxtViewNoClanRequest.setVisibility(View.GONE);

        // Starts with an empty list and receives this fragment, so the adapter can call back into
        // it.
        clanDetailsAdapter = new ClanDetailsAdapter(this, new ArrayList<>(), mCtx);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRcyclerViewClanRequests.setLayoutManager(mLayoutManager);
        mRcyclerViewClanRequests.setAdapter(clanDetailsAdapter);
        mSwpRefreshLayout.setOnRefreshListener(mOnRefreshListener);
    }

    @Override
    public void setUpListeners() {
        // A swipe shows the spinner again and repeats the same load as the first one.
        mOnRefreshListener = () -> {
            mSwpRefreshLayout.setRefreshing(true);
            checkNetwork();

        };
    }

    @Override
    public void checkNetwork() {
        // When offline, a toast is shown, the spinner stops and no request is sent.
        if (! NetworkUtils.isNetworkAvailable(mCtx)){
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            mSwpRefreshLayout.setRefreshing(false);
            hasActiveConn = false;
        }else{
            hasActiveConn = true;

            // No request is sent while the static role info is null; otherwise the pending list is
            // requested for that clan id with the stored token.
            if(ClanActivity.mClanUserRoleInfo != null) {
                ClanPendingUserJoinParams clanPendingUserRequestParams
                        = new ClanPendingUserJoinParams(mToken, ClanActivity.mClanUserRoleInfo.getClanId());
                mClanPendingUserJoinInteractor.requestClanPendingUserJoin(this, mCtx, clanPendingUserRequestParams);
            }

        }
    }

    @Override
    public void assignAdmin(ClanAdmin clanAdmin) {

    }

    @Override
    public void removeMember(ClanAdmin clanAdmin) {

    }

    /**
     * Sends an approval for the clan and user taken from the row; every path of the listener
     * reloads the pending list through checkNetwork.
     */
    @Override
    public void acceptMember(ClanAdmin clanAdmin) {

        ClanApproveUserJoinParams clanApproveUserJoinParams = new ClanApproveUserJoinParams(mToken, clanAdmin.getClanId(),
                clanAdmin.getUserId());

        mClanApproveUserJoinInteractor.requestClanApproveUserJoin(new ClanApproveUserJoinInt.clanApproveUserJoinListener() {
            @Override
            public void onSuccess(ClanApproveUserJoinSuccess mClanApproveUserJoinSuccess) {

                // Only a status equal to the HTTP_REQUEST_SUCCESSFUL integer resource triggers a
                // reload; any other status leaves the list as it is.
                if (mClanApproveUserJoinSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    checkNetwork();
                }

            }

            @Override
            public void onFailed(ResponseBody responseBodyError) {
                // Reloads first so the list reflects the server's state whatever the error turns
                // out to be.
                checkNetwork();
                try {
                    // Expects a body shaped like {"error":{"message":...}}; if reading or parsing
                    // fails, the exception is printed and the canceled-or-expired dialog is shown.
                    mJSONObjectError = new JSONObject(responseBodyError.string());

                    // Three outcomes: "Not found" (any case) shows a fixed canceled-or-expired
                    // dialog, the exact one-clan-at-a-time text is shown in a dialog, and any
                    // other message becomes a toast.
                    if(! mJSONObjectError.getJSONObject("error").getString("message").equalsIgnoreCase("Not found"))
                        if(mJSONObjectError.getJSONObject("error").getString("message").equals("User already have a clan. User may only have one clan at a time.")){
                            checkNetwork();

                            showConfirmDialog(mJSONObjectError.getJSONObject("error").getString("message"));
                        }
                        else{
                            showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                        }
                    else{
                        showConfirmDialog("There was a problem accepting the request. It may have been canceled or expired.");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showConfirmDialog("There was a problem accepting the request. It may have been canceled or expired.");
                }
            }

            // Called when no error body is available; reloads and shows the same
            // canceled-or-expired dialog as the "Not found" case.
            @Override
            public void onFailure() {
                checkNetwork();
                showConfirmDialog("There was a problem accepting the request. It may have been canceled or expired.");
            }
        }, mCtx, clanApproveUserJoinParams);

    }

    /**
     * Unlike approval, the reject request identifies the entry by clanAdmin.getId() alone, with no
     * clan or user id.
     */
    @Override
    public void rejectMember(ClanAdmin clanAdmin) {
        ClanRejectUserJoinParams clanRejectUserJoinParams = new ClanRejectUserJoinParams(mToken, clanAdmin.getId());

        mClanRejectUserJoinInteractor.requestClanRejectUserJoin(new ClanRejectUserJoinInt.clanRejectUserJoinListener() {
            @Override
            public void onSuccess(ClanRejectUserJoinSuccess mClanRejectUserJoinSuccess) {

                // As with approval, only the HTTP_REQUEST_SUCCESSFUL status reloads the list.
                if (mClanRejectUserJoinSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    checkNetwork();
                }

            }

            @Override
            public void onFailed(ResponseBody responseBodyError) {
                checkNetwork();
                try {
                    mJSONObjectError = new JSONObject(responseBodyError.string());

                    // "Not found" (any case) shows the fixed rejection dialog; any other server
                    // message is shown as a toast.
                    if(mJSONObjectError.getJSONObject("error").getString("message").equalsIgnoreCase("Not found"))
                        showConfirmDialog("There was a problem rejecting the request. It may have been canceled or expired.");
                    else{
                        showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showConfirmDialog("There was a problem rejecting the request. It may have been canceled or expired.");
                }
            }

            // No error body is available here, so the reload is followed by the fixed rejection
            // dialog.
            @Override
            public void onFailure() {
                checkNetwork();
                showConfirmDialog("There was a problem rejecting the request. It may have been canceled or expired.");
            }
        }, mCtx, clanRejectUserJoinParams);

    }

    @Override
    public void assignFeaturedChummy(ClanAdmin clanAdmin) {

    }

    @Override
    public void removeFeaturedChummy(ClanFeaturedChummy clanFeaturedChummy, Object o) {

    }

    @Override
    public void assignHead(ClanHead clanHead, ClanAdmin clanAdmin) {

    }

    @Override
    public void removeHead(ClanHead clanHead, ClanAdmin clanAdmin) {

    }

    /**
     * Shows the text in a non-cancelable dialog that only the close button dismisses; the yes and
     * no buttons are labelled and wired but their row is hidden.
     */
    public void showConfirmDialog(String text) {

        if (dialog != null)
            dialog.dismiss();
        // Skips the dialog when the activity is finishing, because showing a window for a
        // finishing activity can throw.
        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            LayoutInflater inflater = LayoutInflater.from(mCtx);
            // Inflated with a null parent because the dialog supplies its own container when
            // setView is called.
            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_create_clan, null);
            builder.setView(dialogView);
            ImageButton imgBtn = dialogView.findViewById(R.id.ib_create_close);
            TextView message = dialogView.findViewById(R.id.textViewMessage);
            LinearLayout linearLayoutButton = dialogView.findViewById(R.id.linearLayoutButton);
            Button btnFalse = dialogView.findViewById(R.id.negativeButton);
            Button btnTrue = dialogView.findViewById(R.id.positiveButton);

            message.setText(text);

            btnTrue.setText(mCtx.getResources().getString(R.string.text_yes));
            btnFalse.setText(mCtx.getResources().getString(R.string.text_no));

            imgBtn.setVisibility(View.VISIBLE);
            // Hides the yes/no row, leaving the close image button as the only visible control.
            linearLayoutButton.setVisibility(View.GONE);

            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });

            btnFalse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            btnTrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // Back presses and outside taps do not close it, so the close button is the only way
            // out.
            builder.setCancelable(false);
            // Stored in the field so the next call and the click handlers can dismiss this
            // instance.
            dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void showBottomSheetDialog(ClanHead clanHead, ClanAdmin clanAdmin, ClanFeaturedChummy clanFeaturedChummy) {

    }

    @Override
    public void goToProfile(ClanHead clanHead, ClanAdmin clanAdmin, ClanFeaturedChummy clanFeaturedChummy) {

    }

    @Override
    public void initAdminView(int visibility) {

    }

    @Override
    public void initFeaturedChummyView(int visibility) {

    }

    @Override
    public void initializeAds() {

    }

    /**
     * Handles the pending-join list; a status other than HTTP_REQUEST_SUCCESSFUL changes nothing,
     * so the spinner keeps running.
     */
    @Override
    public void onSuccess(ClanPendingJoinUserSuccess mClanPendingJoinUserSuccess) {

        if (mClanPendingJoinUserSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mSwpRefreshLayout.setRefreshing(false);

            // Replaces the adapter's rows with the returned data in one call.
            clanDetailsAdapter.updateMemberList(mClanPendingJoinUserSuccess.getData());

            // The empty-state text shows exactly when the returned list has no entries.
            if (mClanPendingJoinUserSuccess.getData().size()<=0) mTxtViewNoClanRequest.setVisibility(View.VISIBLE);
            else mTxtViewNoClanRequest.setVisibility(View.GONE);

            // Hides the host's no-data layout after a successful load; the profile failure paths
            // show it.
            mClanView.setUpData(View.GONE);
        }

    }

    @Override
    public void showMessage(String errorResponse) {
        // Every error path that does not use a dialog ends in this short toast.
        ToastUtil.toastShortMessage(mAct, mCtx, errorResponse);
    }

    /**
     * The response body is not read; a new bottom sheet is opened only while a fragment manager
     * exists, that is, while the fragment is attached.
     */
    @Override
    public void onSuccess(ProfileIDSuccess mProfileIDSuccess) {
        ClanBottomSheetDialog mClanBottomSheetDialog = ClanBottomSheetDialog.newInstance();
        if (getFragmentManager() != null)
            mClanBottomSheetDialog.show(getFragmentManager(), "dialog_fragment");
    }

    /**
     * Tries three error shapes in order, each only if the previous one throws: top-level "message"
     * plus the errors.new_password array, then error.message, then "message" plus the
     * errors.password array; the host's no-data layout is then shown whatever the outcome.
     */
    @Override
    public void onFailed(ResponseBody responseBodyError) {
        mJSONObjectError = null;
        try {
            mJSONObjectError = new JSONObject(responseBodyError.string());
            showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception e) {
            try {
                showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            }catch (Exception e1) {
                e1.printStackTrace();
                try {
                    showMessage(mJSONObjectError.getString("message")+ "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            e.printStackTrace();
        }

        mClanView.setUpData(View.VISIBLE);
    }

    @Override
    public void onFailure() {
        // No error body is available, so the host's no-data layout is shown without any message.
        mClanView.setUpData(View.VISIBLE);
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showDialog() {

    }

    /**
     * Handles the action string sent back from the bottom sheet; actions other than the two below
     * are ignored.
     */
    @Override
    public void onClick(String action) {
        if(action.equals("view profile")){  // view profile in ClanBottomSheetDialog Fragment
            if(mProfileInfo != null){
                // Opens UserMainActivity with is-live false, type 1, and the profile converted by
                // profileInfoParams.getProfileInfo.
                mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
                mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);
                mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info),
                        profileInfoParams.getProfileInfo(mProfileInfo));
                Intent mIntent = new Intent(mCtx, UserMainActivity.class);
                mIntent.putExtras(mBundle);
                mCtx.startActivity(mIntent);
            }
        }
        else if(action.equals("send message")){
            if(mProfileInfo != null){

                // Builds a one-to-one (C2C) chat whose peer id is the chums id as a string and
                // whose title is the profile name.
                ChatInfo mChatInfo = new ChatInfo();
                mChatInfo.setType(TIMConversationType.C2C);
                mChatInfo.setId(String.valueOf(mProfileInfo.getChumsId()));
                mChatInfo.setChatName(mProfileInfo.getName());

                Intent intentMessages = new Intent(mCtx, PrivateMessageActivity.class);
                intentMessages.putExtra("chatInfo", mChatInfo);
                // Starts the chat activity in a new task; it goes through the fragment's
                // startActivity rather than mCtx.
                intentMessages.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentMessages);

            }
        }
    }
}
