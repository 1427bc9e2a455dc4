package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.RankBroadcasterFansListParams;
import com.valtevio.android.data.restful.response.RankBroadcasterFansListSuccess;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.RankBroadcasterFansInfo;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.ReportReasonsAdapter;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Broadcaster screen that shows the host's live stats, top fans and online viewers, and handles
 * reporting a user. Listeners are given to the presenter to attach, and the data comes from the
 * Firebase Realtime Database.
 */
public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView,
        TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    static String TAG = "GCBroadcastActivity";
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;

    private Activity mAct;
    Context mCtx;

    // Reference objects
    private BroadcasterPresenter mPresenter;
    private DatabaseReference mBroadcastReference, mTopFansReference, mViewerCountReference, mPkReference;
    private ValueEventListener mListener1, mListener2;
    private FirebaseDatabase mFirebaseDatabase;
    private RankBroadcasterFansListInt mRankBroadcasterFansListInteractor;

    private String mToken, reportName;
    private Boolean hasActiveConn;
    int mChumsID, mUserID, mBroadcasterLevel;
    private int mBroadcasterFollowers, mBroadcasterFollowing, mBroadcastID, mWarnID, mBroadcasterGems;

    private OnlineUserAdapter mOnlineUserAdapter;
    private AlertDialog reportDialog;

    private int mReportReason;
    private int tfId;
    private String tfAvatar, tfUserName;
    private String mReportReasonDesc;
    EditText editTextOtherReason;


    @Override
    public void setUpReportReasons(final List<ReportReasonsInfo> reportReasonsList) {
        // Builds a new report dialog on every call, so the adapter, the "other reason" field and
        // the button handlers all belong to this one dialog.
        View dialogLayout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);
        ((TextView) dialogLayout.findViewById(R.id.textViewReportUser)).setText(String.format("Report %s", reportName));
        final ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasonsList, null, GCBroadcaster.this, null, dialogLayout, mCtx);
        RecyclerView mReportReasonRecyclerView = dialogLayout.findViewById(R.id.recyclerViewReportReasons);
        mReportReasonRecyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        mReportReasonRecyclerView.setAdapter(mReportAdapter);
        editTextOtherReason = dialogLayout.findViewById(R.id.et_other_reason);

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mCtx);
        // Not cancelable, so only Cancel or OK closes it, and both reset the chosen reason.
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogLayout);
        reportDialog = alertDialog.create();
        reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        dialogLayout.findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                // Zero means no reason is chosen, so the next time the dialog opens it starts with
                // nothing selected.
                mReportReason = 0;
            }
        });

        dialogLayout.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button checks mReportReason, which onTappedReason sets. It does not check
                // mReportReasonDesc.
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                    return;
                }
                // Reason 5 is the free-text reason, so it needs typed text. Every other reason id
                // is sent with the fixed description "see ID".
                if (mReportReason == 5 && editTextOtherReason.getText().toString().isEmpty()) {
                    showMessage("Please write a reason");
                    return;
                }
                if (mReportReason == 5) {
                    mPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
                } else {
                    mPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), "see ID");
                }
                // The selection is cleared before the dialog closes, the same way Cancel clears
                // it.
                mReportAdapter.updateReportReason();
                mReportReason = 0;
                reportDialog.dismiss();
            }
        });
        reportDialog.show();
    }


    @Override
    public void onTappedReason(ReportReasonsInfo reportReasonsInfo, View view) {
        mReportReason = reportReasonsInfo.getId();
        // Only reason 5 shows the text field. Choosing any other reason empties and hides it, so
        // text left over from reason 5 is never sent with another reason.
        if (reportReasonsInfo.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            mReportReasonDesc = editTextOtherReason.getText().toString();
        } else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = reportReasonsInfo.getDescription();
        }
    }


    @Override
    public void initBroadcasterExperience(final int totalViewers, int totalGems, Integer followers, Integer following, Integer level) {

        // Watches viewers/<broadcastID> for as long as the listener stays attached. The node's
        // child count is taken as the live viewer count, and a missing node shows "0".
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Check if online viewer count is different
                    if (totalViewers != snapshot.getChildrenCount()) {
                        mTxtViewTotalViewers.setText(String.valueOf(snapshot.getChildrenCount()));
                    } else {
                        mTxtViewTotalViewers.setText(String.valueOf(totalViewers));
                    }
                } else {
                    // Broadcaster's online viewers is zero
                    mTxtViewTotalViewers.setText("0");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failed to read value
            }
        });

        mTxtViewFollowers.setText(String.valueOf(followers));
        mTxtViewFollowing.setText(String.valueOf(following));
        mTxtViewUserLevel.setText(String.valueOf(level));

        mBroadcasterGems = totalGems;
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));

        // Saves the gem total in the user prefs file under "gems" so other screens can read it.
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", totalGems);
    }


    @Override
    public void initTopFans() {
        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<UserModel>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(HorizontalListView.OVER_SCROLL_NEVER);
        //to perform an action once the user clicks within the listview
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);
        // Reads top-fan entries. Entries without user_id are skipped, and those kept get a VIP
        // flag of 0.
        mListener1 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        Integer user_id = child.child("user_id").getValue(int.class);
                        if (user_id != null) {
                            UserModel userModel = new UserModel(user_id,
                                    child.child("user_name").getValue(String.class),
                                    child.child("avatar").getValue(String.class), 0);
                            setUpTopFans(userModel);

                        } else
                            LogUtils.d(TAG, "Unstable Internet Connection");
                    }
                } else {
                    LogUtils.d(TAG, "Unstable Internet Connection");
                    // An empty or missing node is passed on as null so the list can react to
                    // having no fans.
                    setUpTopFans(null);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // Reads viewer entries. An entry is kept only when its user, chums and VIP ids are all
        // present. An entry with any of them missing, or one that throws while being read, shows a
        // toast and is skipped, and the loop goes on to the next child.
        mListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        try {
                            Integer user_id = child.child("viewer_user_id").getValue(int.class);
                            Integer chums_id = child.child("viewer_chums_id").getValue(int.class);
                            Integer is_vip = child.child("viewer_vip_subscription").getValue(int.class);
                            if (user_id != null && chums_id != null && is_vip != null) {
                                UserModel userModel = new UserModel(user_id, child.child("username").getValue(String.class),
                                        child.child("avatar").getValue(String.class), is_vip, chums_id);
                                setUpTopFans(userModel);
                            } else {
                                showMessage("Unstable Internet Connection");
                            }
                        } catch (Exception npe) {
                            npe.printStackTrace();
                            showMessage("Unstable Internet Connection");
                        }

                    }

                } else
                    setUpTopFans(null);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // The presenter decides which paths under the root the two listeners are attached to.
        mPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference, mListener1, mListener2);
    }


    private void initNewTopFan() {
        // request api for new topfan
        RankBroadcasterFansListParams rankBroadcasterFansListParams = new RankBroadcasterFansListParams(mToken, 4, mUserID, 1);
        // Only the first ranked entry is used as the new top fan. An empty list or an entry
        // without a user leaves the cached fan and the database unchanged.
        mRankBroadcasterFansListInteractor.requestBroadcasterFansRankList(new RankBroadcasterFansListInt.rankBroadcasterFansListener() {
            @Override
            public void onSuccess(RankBroadcasterFansListSuccess rankBroadcasterFansListSuccess) {
                if (rankBroadcasterFansListSuccess.getData().size() != 0) {
                    RankBroadcasterFansInfo data = rankBroadcasterFansListSuccess.getData().get(0);
                    if (data.getUser() == null)
                        return;
                    tfId = data.getUserId();
                    tfAvatar = data.getUser().getAvatar();
                    tfUserName = data.getUser().getName();
                    Map<String, Object> newTopFanUpdate = new LiveViewers(mBroadcastID, mBroadcasterGems, 0, mChumsID, 1,
                            mBroadcasterFollowers, mBroadcasterFollowing, mBroadcasterLevel,
                            data.getUser().getAvatar(), data.getUser().getName(), data.getUserId(), MainActivity.mMutedViewer).topFanMap();
                    Map<String, Object> childUpdates = new HashMap<>();
                    // updateChildren sets the value at each key path. Here it replaces everything
                    // under broadcast/<broadcastID> with the map, so every field the node needs
                    // must be in topFanMap.
                    childUpdates.put("/broadcast/" + mBroadcastID, newTopFanUpdate);
                    mBroadcastReference.updateChildren(childUpdates);
                }
            }

            // API errors and network failures are ignored, so the current top fan stays.
            @Override
            public void onFailed(ResponseBody mResponseBody) {
            }

            @Override
            public void onFailure() {
            }
        }, mCtx, rankBroadcasterFansListParams);
    }


    @Override
    public void setUpFirebase() {
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // All four references point at the database root. Paths are added as children where each
        // one is used.
        mViewerCountReference = FirebaseDatabase.getInstance().getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
        mPkReference = mFirebaseDatabase.getReference();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so assets load again whenever the screen comes back into view.
        mPresenter.loadAssets(mToken);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //this talks to the network function to check net
        checkNetwork();
        // When the FCM flag isSystemBlocked is set, the live is ended as soon as the screen is
        // paused.
        if (FirebaseCloudMessaging.isSystemBlocked) {
            mPresenter.initEndLive(mToken, mBroadcastID, "2");
        }
        LogUtils.d("VIDEO STATUS N", TRTCRemoteUserManager.status + "");
    }

    @Override
    public void checkNetwork() {
        // Records whether a connection is available. When none is, it shows a toast and leaves
        // hasActiveConn false.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
            return;
        }
        hasActiveConn = true;

    }



}
