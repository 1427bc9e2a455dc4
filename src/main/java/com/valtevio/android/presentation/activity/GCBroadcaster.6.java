package com.valtevio.android.presentation.activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.domain.interactor.SearchUserImpl;
import com.valtevio.android.domain.interactor.SearchUserInt;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import okhttp3.ResponseBody;
import org.json.JSONArray;

public class GCBroadcaster extends AppCompatActivity
        implements
        AdapterView.OnItemClickListener,
        BroadcasterView,
        TRTCCloudManager.IView,
        TRTCCloudManagerListener,
        TRTCRemoteUserManager.IView{

    private String chumsId;

    @BindView(R.id.gc1)
    CircleImageView gc1;
    @BindView(R.id.gc2)
    CircleImageView gc2;
    @BindView(R.id.gc3)
    CircleImageView gc3;
    @BindView(R.id.gc4)
    CircleImageView gc4;
    @BindView(R.id.gc5)
    CircleImageView gc5;
    @BindView(R.id.gc6)
    CircleImageView gc6;
    @BindView(R.id.gc7)
    CircleImageView gc7;
    @BindView(R.id.gc8)
    CircleImageView gc8;
    String mBroadcasterName;
    int mChumsID;
    private int mBroadcastID;
    String mRoomNum;
    int pkChallengerID;

    Context mCtx;

    @BindView(R.id.pr_1)
    CircleImageView pr1;
    @BindView(R.id.pr_2)
    CircleImageView pr2;
    @BindView(R.id.pr_3)
    CircleImageView pr3;
    @BindView(R.id.pr_4)
    CircleImageView pr4;
    @BindView(R.id.pr_5)
    CircleImageView pr5;
    @BindView(R.id.pr_6)
    CircleImageView pr6;
    @BindView(R.id.pr_7)
    CircleImageView pr7;
    @BindView(R.id.pr_8)
    CircleImageView pr8;

    @BindView(R.id.pr_member_name_1)
    TextView mTxtViewPRMember1;

    @BindView(R.id.pr_member_name_2)
    TextView mTxtViewPRMember2;

    @BindView(R.id.pr_member_name_3)
    TextView mTxtViewPRMember3;

    @BindView(R.id.pr_member_name_4)
    TextView mTxtViewPRMember4;

    @BindView(R.id.pr_member_name_5)
    TextView mTxtViewPRMember5;

    @BindView(R.id.pr_member_name_6)
    TextView mTxtViewPRMember6;

    @BindView(R.id.pr_member_name_7)
    TextView mTxtViewPRMember7;

    @BindView(R.id.pr_member_name_8)
    TextView mTxtViewPRMember8;

    CountDownTimer mInviterTimer;
    CountDownTimer mInviteeTimer;

    SearchInfo pkInviter;

    private BroadcasterPresenter mPresenter;
    private DatabaseReference mBroadcastReference;
    private DatabaseReference mPkReference;
    private Dialog msgDialog;
    private String playUrlFLV;
    private String mToken;
    private String statusCall;
    private int pkChallengeID;
    private int pkPunishmentID;
    private int pkDurationID;
    private int pkPunishmentDurationID;
    private List<String> names;
    private List<String> userIDs;
    private List<String> avatars;
    private boolean isInvited;
    /**
     * Shared with whatever thread waits on it. Every access should synchronize on the queue
     * itself, as startAnimation does.
     */
    public Queue<GiftInfo> mQueueGifts;
    private boolean isPartyRoom;

    private void setUpPk(final String sender) {
        // The challenger defaults to this broadcaster's own broadcast until an accepted challenge
        // replaces it.
        pkChallengerID = mBroadcastID;

        // -1 means no stored value. In that case the current pkPunishmentDurationID is kept.
        if ((int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration", -1) != -1) {
            pkPunishmentDurationID = (int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration", -1);
        }

        mPresenter.initCreateBroadcastPk(mToken, sender, pkChallengeID, pkPunishmentID, pkDurationID, pkPunishmentDurationID);
    }

    private void initPkReject(String sender, boolean expired) {
        String message = "";

        if (expired) {
            message = "expired";
            showMessage("Invitation has expired.");
        }

        // The invite flag is cleared before sending, so it is false even if the send fails.
        isInvited = false;
        TIMConversation peerConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, sender);
        Gson gson = new Gson();
        VipInvite invite = new VipInvite();
        invite.setSenderName(mBroadcasterName);
        invite.setSenderID("");
        invite.setTargetUser("");
        invite.setRoomNum("");
        invite.setChumsId("");
        // Status "8" is the rejection. watchUrl carries the reason: "expired" on timeout and empty
        // otherwise. Every id field is left blank.
        invite.setStatusCall("8");
        invite.setWatchUrl(message);
        invite.setBroadcastId("");

        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(gson.toJson(invite).getBytes());
        msg.addElement(elem);

        peerConversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // statusCall is reset only when the peer actually receives the rejection.
                statusCall = "";
            }
        });

        // Both timers are cancelled whatever the send outcome and then nulled, so later null
        // checks treat them as gone.
        if (mInviterTimer != null) {
            mInviterTimer.cancel();
            mInviterTimer = null;
        }

        if (mInviteeTimer != null) {
            mInviteeTimer.cancel();
            mInviteeTimer = null;
        }
    }

    private void initPkChallenge(final String sender,
                                 final String broadcastId,
                                 final String watchUrl,
                                 final String roomId,
                                 final String gc,
                                 final String challengeId) {
        SearchUserParams params = new SearchUserParams(mToken, sender, 1);

        // The pending invitation is being answered, so its dialog and both countdowns are stopped
        // before the network lookup starts.
        if (msgDialog != null) {
            msgDialog.dismiss();
        }

        if (mInviterTimer != null) {
            mInviterTimer.cancel();
            mInviterTimer = null;
        }

        if (mInviteeTimer != null) {
            mInviteeTimer.cancel();
            mInviteeTimer = null;
        }

        isInvited = false;

        new SearchUserImpl().requestSearchUser(
                new SearchUserInt.searchUserListener() {
                    @Override
                    public void onSuccess(final SearchUserSuccess searchUser) {
                        if (searchUser.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                            // Only the first search result is used as the inviter. An empty data
                            // list would throw here.
                            pkInviter = searchUser.getData().get(0);

                            TIMConversation peerConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, sender);
                            Gson gson = new Gson();
                            VipInvite invite = new VipInvite();
                            invite.setSenderName(mBroadcasterName);
                            invite.setSenderID(String.valueOf(mChumsID));
                            invite.setTargetUser(gc);
                            invite.setRoomNum(mRoomNum);
                            invite.setChumsId(challengeId);
                            // Status "9" carries the acceptance. The challenge id travels in the
                            // chumsId field.
                            invite.setStatusCall("9");
                            invite.setWatchUrl(playUrlFLV);
                            invite.setBroadcastId(String.valueOf(mBroadcastID));

                            TIMMessage msg = new TIMMessage();
                            TIMCustomElem elem = new TIMCustomElem();
                            elem.setData(gson.toJson(invite).getBytes());
                            msg.addElement(elem);

                            // If the search fails, returns a non-success status, or this send
                            // errors, nothing further happens and no PK is started.
                            peerConversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess(TIMMessage timMessage) {
                                    // pkChallengerID switches to the challenger's broadcast only
                                    // after the peer has received the acceptance. broadcastId must
                                    // be a decimal integer, or parseInt throws
                                    // NumberFormatException.
                                    pkChallengerID = Integer.parseInt(broadcastId);
                                    mPresenter.initPk(mPkReference,
                                            broadcastId,
                                            searchUser.getData().get(0).getName(),
                                            searchUser.getData().get(0).getAvatar(),
                                            gc,
                                            chumsId,
                                            roomId,
                                            watchUrl,
                                            broadcastId);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(ResponseBody responseBody) {

                    }

                    @Override
                    public void onFailure() {

                    }
                }, mCtx, params);
    }

    // Flattens the list into a comma-separated string without brackets, quotes or backslashes
    private String getStringList(List<String> stringList) {
        // Wrapping the list in a singleton makes the JSON nested, e.g. ["ann","bo"] becomes
        // [["ann","bo"]], and stripping the outer brackets and the quotes leaves ann,bo. An empty
        // list gives [[]], which comes out as an empty string.
        JSONArray names = new JSONArray(Collections.singletonList(stringList));
        // Backslashes are removed so that escapes JSON adds inside element strings do not reach
        // the result.
        return names.toString().replace("[[", "").replace("]]", "").replace("\"", "").replace("\\","");
    }

    private void setUpGroupCall(final String senderID, final String targetUser, final String challengeID) {
        // userIDs.size() from 1 to 8 shows that many leading slots. Zero or more than eight hides
        // all slots and also stops the talking animation.
        if (userIDs.size() == 1) {
            addGroupCall(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 2) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 3) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 4) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 5) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 6) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 7) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (userIDs.size() == 8) {
            addGroupCall(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        } else {
            addGroupCall(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            startTalkingAnimation(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        }

        // Slots are filled from avatars, not userIDs, so the two lists decide separately what is
        // visible and what gets an image. Avatars past index 7 are ignored.
        if (!isPartyRoom) {
            for (int i = 0; i < avatars.size(); i++) {
                LogUtils.d("GROUP CALL POSITION", avatars.get(0) + "\n" + avatars.get(i));

                if (i == 0) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc1);
                    // Filled slots are marked "New User". initGroupCallAvatar marks empty ones
                    // "Add User".
                    gc1.setContentDescription("New User");
                } else if (i == 1) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc2);
                    gc2.setContentDescription("New User");
                } else if (i == 2) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc3);
                    gc3.setContentDescription("New User");
                } else if (i == 3) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc4);
                    gc4.setContentDescription("New User");
                } else if (i == 4) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc5);
                    gc5.setContentDescription("New User");
                } else if (i == 5) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc6);
                    gc6.setContentDescription("New User");
                } else if (i == 6) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc7);
                    gc7.setContentDescription("New User");
                } else if (i == 7) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc8);
                    gc8.setContentDescription("New User");
                }
            }
        } else {
            for (int i = 0; i < avatars.size(); i++) {
                LogUtils.d("GROUP CALL POSITION", avatars.get(0) + "\n" + avatars.get(i));

                if (i == 0) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr1);
                    pr1.setContentDescription("New User");
                    // In party rooms each filled slot also shows a name, so names must have an
                    // entry for every avatar index up to 7.
                    mTxtViewPRMember1.setText(names.get(i));
                } else if (i == 1) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr2);
                    pr2.setContentDescription("New User");
                    mTxtViewPRMember2.setText(names.get(i));
                } else if (i == 2) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr3);
                    pr3.setContentDescription("New User");
                    mTxtViewPRMember3.setText(names.get(i));
                } else if (i == 3) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr4);
                    pr4.setContentDescription("New User");
                    mTxtViewPRMember4.setText(names.get(i));
                } else if (i == 4) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr5);
                    pr5.setContentDescription("New User");
                    mTxtViewPRMember5.setText(names.get(i));
                } else if (i == 5) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr6);
                    pr6.setContentDescription("New User");
                    mTxtViewPRMember6.setText(names.get(i));
                } else if (i == 6) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr7);
                    pr7.setContentDescription("New User");
                    mTxtViewPRMember7.setText(names.get(i));
                } else if (i == 7) {
                    Glide.with(getApplicationContext()).load(avatars.get(i)).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(pr8);
                    pr8.setContentDescription("New User");
                    mTxtViewPRMember8.setText(names.get(i));
                }
            }
        }
    }

    /**
     * Puts a slot back to its empty state: the add-user icon, falling back to the default avatar.
     */
    private void initGroupCallAvatar(CircleImageView gc) {
        Glide.with(getApplicationContext()).load(R.mipmap.icon_add_user_to_group_call).error(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(gc);
        gc.setContentDescription("Add User");
    }

    /**
     * Arguments map in order to slots 1 to 8. Group calls use the gc views. Party rooms use the pr
     * views and also toggle each slot's name label.
     */
    private void addGroupCall(int gc1Int, int gc2Int, int gc3Int, int gc4Int, int gc5Int, int gc6Int, int gc7Int, int gc8Int) {
        if (!isPartyRoom) {
            gc1.setVisibility(gc1Int);
            gc2.setVisibility(gc2Int);
            gc3.setVisibility(gc3Int);
            gc4.setVisibility(gc4Int);
            gc5.setVisibility(gc5Int);
            gc6.setVisibility(gc6Int);
            gc7.setVisibility(gc7Int);
            gc8.setVisibility(gc8Int);
        } else {
            pr1.setVisibility(gc1Int);
            mTxtViewPRMember1.setVisibility(gc1Int);

            pr2.setVisibility(gc2Int);
            mTxtViewPRMember2.setVisibility(gc2Int);

            pr3.setVisibility(gc3Int);
            mTxtViewPRMember3.setVisibility(gc3Int);

            pr4.setVisibility(gc4Int);
            mTxtViewPRMember4.setVisibility(gc4Int);

            pr5.setVisibility(gc5Int);
            mTxtViewPRMember5.setVisibility(gc5Int);

            pr6.setVisibility(gc6Int);
            mTxtViewPRMember6.setVisibility(gc6Int);

            pr7.setVisibility(gc7Int);
            mTxtViewPRMember7.setVisibility(gc7Int);

            pr8.setVisibility(gc8Int);
            mTxtViewPRMember8.setVisibility(gc8Int);
        }
    }

    /**
     * Reads the broadcast node once and rewrites it with status 2, whatever status was stored.
     */
    private void initEndBroadcast() {
        mBroadcastReference.child("broadcast").child(String.valueOf(mBroadcastID)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // getValue returns null when a child is missing. Any missing field skips the
                    // update entirely.
                    Integer broadcastID = dataSnapshot.child("broadcastid").getValue(int.class);
                    Integer chumsID = dataSnapshot.child("chumsid").getValue(int.class);
                    Integer status = dataSnapshot.child("status").getValue(int.class);
                    Integer viewerCount = dataSnapshot.child("viewer_count").getValue(int.class);
                    Integer gems = dataSnapshot.child("gems").getValue(int.class);
                    Integer followers = dataSnapshot.child("followers").getValue(int.class);
                    Integer following = dataSnapshot.child("following").getValue(int.class);
                    Integer level = dataSnapshot.child("level").getValue(int.class);

                    if (broadcastID != null && gems != null && viewerCount != null && chumsID != null && status != null && followers != null && following != null && level != null) {
                        LiveViewers viewers = new LiveViewers(
                                broadcastID,
                                gems,
                                viewerCount,
                                chumsID,
                                2,
                                followers,
                                following,
                                level,
                                MainActivity.mMutedViewer

                        );

                        Map<String, Object> postValues = viewers.broadcastMap();
                        Map<String, Object> childUpdates = new HashMap<>();
                        // The key is the broadcast id itself, so updateChildren replaces that
                        // whole node with broadcastMap(). Children that broadcastMap() does not
                        // include are removed.
                        childUpdates.put(String.valueOf(mBroadcastID), postValues);
                        mBroadcastReference.child("broadcast").updateChildren(childUpdates);
                    }
                }
            }

            // A cancelled read leaves the node unchanged.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    public void startAnimation(GiftInfo item) {
        // Gifts that arrive while a PK is active are dropped, not queued.
        if (!MainActivity.pkActive) {
            try {
                // notify() must be called while holding the queue's monitor, or it throws
                // IllegalMonitorStateException. It wakes one thread waiting on the queue, if any.
                synchronized (mQueueGifts) {
                    mQueueGifts.add(item);
                    mQueueGifts.notify();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    // Sends the app to the home screen instead of closing the activity
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the activity is not finished and the broadcast
        // keeps running in the background.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
