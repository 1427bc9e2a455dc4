package com.valtevio.android.presentation.activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;
import org.json.JSONObject;

/**
 * This activity can relaunch itself: welcome() finishes the current instance and starts a new
 * GCViewer with updated room extras.
 */
public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView,
        TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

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

    private Context mCtx;
    static String TAG = "GCViewerActivity";
    private String broadcastId;
    private String watchUrl;
    /**
     * Set to 1 in showInvitation when a matching Public group is found.
     */
    private int isVipRoom;
    private int vipRoomMinutes;
    private boolean isPartyRoom;
    private String vipRoomPrice;
    private TIMGroupBaseInfo vipCallInviteInfo;
    private int mChumsID;
    private int mVipSubscription;
    private int mUserID;
    private String roomId;
    private String mViewerAvatar;
    private String mViewerName;
    private int mViewerLevel;

    /**
     * Filled by setUpGroupCall, one entry per occupied slot, all three indexed the same way.
     */
    String[] arrayAvatar;
    String[] arrayChumsID;
    String[] arrayName;
    private Boolean isSwiped;
    private String mToken;

    private ViewerPresenter mViewerPresenter;

    /**
     * Posts a system "Welcome" chat line to the group roomId. Once the IM server accepts it, this
     * activity is relaunched with the room number from response and the broadcaster and viewer
     * data. If the element cannot be added or sending fails, nothing else happens and the current
     * screen stays.
     */
    private void welcome(SearchUserSuccess resultBroadcaster, String response, ViewerCreateSuccess resultViewer) {


        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
        Gson gson = new Gson();
        Conversations conversations = new Conversations();

        conversations.setId(String.valueOf(mUserID));
        conversations.setAvatar(mViewerAvatar);
        conversations.setConversation("Welcome " + mViewerName);
        conversations.setGiftId("");
        conversations.setGiftName("");
        conversations.setGiftUrl("");
        conversations.setGifUrl("");
        conversations.setIsSelf("true");
        conversations.setLive("");
        conversations.setType(ChatType.MSG_SYSTEM.getType());
        conversations.setUserId(String.valueOf(mChumsID));
        conversations.setUserLevel(String.valueOf(mViewerLevel));
        conversations.setUserName("ChumChum");
        conversations.setVipSubscription(String.valueOf(mVipSubscription));

        // The chat payload is the Conversations object serialized to JSON and carried as plain
        // text, so receivers have to parse the text element as JSON.
        String strEntity = gson.toJson(conversations);

        TIMMessage msg = new TIMMessage();
        //Add text elements
        TIMTextElem elem = new TIMTextElem();
        elem.setText(strEntity);
        //Add elements to the message
        if(msg.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//Send message callback
            @Override
            public void onError(int code, String desc) {//Send message failed
            }
            @Override
            public void onSuccess(TIMMessage msg) {//Successfully sent message
                LogUtils.d("MESSAGE", "roomID " + roomId + " " + response);

                String result = response;
                try {
                    // response must be a JSON object with a "roomNum" field. The relaunch is
                    // skipped when anything here throws and is caught below: a parse failure, a
                    // non-numeric broadcastId or vipRoomPrice, or an empty broadcaster data list.
                    JSONObject json = new JSONObject(result);

                    Intent goToViewer = new Intent(mCtx, GCViewer.class);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_is_swiped), isSwiped);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_room_number), json.getString("roomNum"));
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), Integer.parseInt(broadcastId));
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), resultBroadcaster.getData().get(0).getId());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), watchUrl);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), watchUrl);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), 0);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_is_vip_room), 1);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_identifier), resultViewer.getData().getIdentifier());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_signature), resultViewer.getData().getSignature());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), resultBroadcaster.getData().get(0).getChumsId());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), resultBroadcaster.getData().get(0).getBroadcastPhoto());
                    // The clan prefix is added with one space unless the name already starts with
                    // it. For example, prefix "ABC" and name "Bob" give "ABC Bob", while "ABC Bob"
                    // stays unchanged.
                    if(resultBroadcaster.getData().get(0).getClanPrefix() != null) {
                        if (!resultBroadcaster.getData().get(0).getName().startsWith(resultBroadcaster.getData().get(0).getClanPrefix() + " ")) {
                            goToViewer.putExtra(mCtx.getResources().getString(R.string.params_name), resultBroadcaster.getData().get(0).getClanPrefix() + " " + resultBroadcaster.getData().get(0).getName());
                        } else {
                            goToViewer.putExtra(mCtx.getResources().getString(R.string.params_name), resultBroadcaster.getData().get(0).getName());
                        }
                    } else {
                        goToViewer.putExtra(mCtx.getResources().getString(R.string.params_name), resultBroadcaster.getData().get(0).getName());
                    }
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_avatar), resultBroadcaster.getData().get(0).getAvatar());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_gems), resultBroadcaster.getData().get(0).getGems());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), resultBroadcaster.getData().get(0).getBroadcasterLevel());
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(vipRoomPrice));
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_time_limit), vipRoomMinutes);
                    goToViewer.putExtra(mCtx.getResources().getString(R.string.params_remaining_time), 8);

                    // finish() comes first so the current instance does not stay behind the new
                    // one. The new GCViewer is started from the finishing activity with the fresh
                    // extras.
                    finish();
                    startActivity(goToViewer);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Looks up the user's joined groups. Any "Public" group whose id has no underscore is taken as
     * a VIP call invitation.
     */
    @Override
    public void showInvitation(String type) {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());
                for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                    // Group ids containing "_" are skipped before the type check.
                    if (info.getGroupId().contains("_")) {
                        continue;
                    }
                    // Each matching group repeats both presenter requests, and the last match is
                    // the one kept in vipCallInviteInfo.
                    if (info.getGroupType().equals("Public")) {
                        isVipRoom = 1;
                        mViewerPresenter.initVipCallSetting((mToken));
                        vipCallInviteInfo = info;
                        mViewerPresenter.initUserWallet((mToken));
                    }
                    LogUtils.d(TAG, info.toString());
                }
                // Checked after the loop. An empty list only logs and leaves isVipRoom and
                // vipCallInviteInfo unchanged.
                if (timGroupBaseInfos.size() == 0) {
                    LogUtils.d(TAG, "getGroupList success but no data");
                }

            }
        });
    }

    /**
     * Sends a VipInvite as JSON in a custom element to targetUser's one-to-one conversation. The
     * payload carries the sender name and id, the target and statusCall; room number, chums id,
     * watch url and broadcast id go out as empty strings.
     */
    private void sendVIPRoomMessage(String statusCall, String senderName, String senderId, String targetUser,
            String roomNum, String chumsId, String inviteWatchUrl, String inviteBroadcastId) {
        Gson gson = new Gson();
        VipInvite vipInvite = new VipInvite();
        vipInvite.setSenderName(senderName);
        vipInvite.setSenderID(senderId);
        vipInvite.setTargetUser(targetUser);
        vipInvite.setStatusCall(statusCall);
        vipInvite.setRoomNum("");
        vipInvite.setChumsId("");
        vipInvite.setWatchUrl("");
        vipInvite.setBroadcastId("");


        TIMMessage message = new TIMMessage();

        TIMCustomElem elem = new TIMCustomElem();
        // getBytes() uses the platform default charset, which is UTF-8 on Android, so receivers
        // must decode the custom data the same way.
        elem.setData(gson.toJson(vipInvite).getBytes());

        message.addElement(elem);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, targetUser);
        // sendOnlineMessage is used rather than sendMessage, so the invite is not kept for a
        // target who is offline. Send failures are dropped without a log.
        conversation.sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtils.d(TAG, "SendMsg ok");
            }
        });
    }

    private void setUpGroupCall(String avatars, String userIds, String chumsIds, String names) {

        try {

            // The three lists are comma-separated and matched by index: slot a shows avatar a,
            // name a and chums id a. split drops trailing empty entries, so "a,b," gives two
            // avatars. A name or chums id list shorter than the avatar list throws inside the loop
            // below; the throw is caught at the end, leaving the remaining slots as they were.
            arrayAvatar = avatars.split(",");
            arrayChumsID = chumsIds.split(",");
            arrayName = names.split(",");
            LogUtils.d("CALL",arrayAvatar.length + "");

            // in case of an empty avatar list
            if(avatars.isEmpty()) {
                initGroupCallAvatar((isPartyRoom)? pr1 :gc1, "Join Call", "", "", "", "", "", "", "");

                addGroupCall(0,4,4,4,4,4,4,4);
                startTalkingAnimation(4,4,4,4,4,4,4,4);
            }

            else {
                //0
                if(arrayAvatar.length == 1) {
                    initGroupCallAvatar((isPartyRoom)? pr2 :gc2, "", "Join Call", "", "", "", "", "", "");

                    addGroupCall(0,0,4,4,4,4,4,4);
                }

                // 1
                else if(arrayAvatar.length == 2) {
                    initGroupCallAvatar((isPartyRoom)? pr3 :gc3, "", "", "Join Call", "", "", "", "", "");

                    addGroupCall(0,0,0,4,4,4,4,4);
                }

                // 2
                else if(arrayAvatar.length == 3) {
                    initGroupCallAvatar((isPartyRoom)? pr4 :gc4, "", "", "", "Join Call", "", "", "", "");

                    addGroupCall(0,0,0,0,4,4,4,4);
                }

                // 3
                else if(arrayAvatar.length == 4) {
                    initGroupCallAvatar((isPartyRoom)? pr5 :gc5, "", "", "", "", "Join Call", "", "", "");

                    addGroupCall(0,0,0,0,0,4,4,4);
                }

                 //4
                else if(arrayAvatar.length == 5) {
                    initGroupCallAvatar((isPartyRoom)? pr6 :gc6, "", "", "", "", "", "Join Call", "", "");

                    addGroupCall(0,0,0,0,0,0,4,4);
                }

                // 5
                else if(arrayAvatar.length == 6) {
                    initGroupCallAvatar((isPartyRoom)? pr7 :gc7, "", "", "", "", "", "", "Join Call", "");

                    addGroupCall(0,0,0,0,0,0,0,4);
                }

                // 6
                else if(arrayAvatar.length == 7) {
                    initGroupCallAvatar((isPartyRoom)? pr8 :gc8, "", "", "", "", "", "", "", "Join Call");

                    addGroupCall(0,0,0,0,0,0,0,0);
                }

                // 7
                else if(arrayAvatar.length == 8) {
                    addGroupCall(0,0,0,0,0,0,0,0);
                }

                else{

                    addGroupCall(4,4,4,4,4,4,4,4);
                    startTalkingAnimation(4,4,4,4,4,4,4,4);
                }
            }

            if(!avatars.isEmpty()) {
                // Party rooms draw into the pr views and other rooms into the gc views. The name
                // labels are the same eight TextViews in both cases.
                for (int a = 0; a < arrayAvatar.length; a++) {
                    if (a == 0) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr1 :gc1);
                        mTxtViewPRMember1.setText(arrayName[a]);
                    } else if (a == 1) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr2 :gc2);
                        mTxtViewPRMember2.setText(arrayName[a]);
                    } else if (a == 2) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr3 : gc3);
                        mTxtViewPRMember3.setText(arrayName[a]);
                    } else if (a == 3) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr4 :gc4);
                        mTxtViewPRMember4.setText(arrayName[a]);
                    } else if (a == 4) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr5 : gc5);
                        mTxtViewPRMember5.setText(arrayName[a]);
                    } else if (a == 5) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr6 :gc6);
                        mTxtViewPRMember6.setText(arrayName[a]);
                    } else if (a == 6) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[a])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr7 :gc7);
                        mTxtViewPRMember7.setText(arrayName[a]);
                    } else if (a == 7) {
                        Glide.with(getApplicationContext())
                                .load(arrayAvatar[7])
                                .error(R.mipmap.icon_chumchum)
                                .transform(new GlideCircleTransform(mCtx))
                                .into((isPartyRoom)? pr8 : gc8);
                        mTxtViewPRMember8.setText(arrayName[a]);
                    }

                    if (arrayChumsID[a].equals(String.valueOf(mChumsID))) {
                        // clear the content description of the current user's slot
                        if(a == 0) {
                            if (isPartyRoom) {
                                gc1.setContentDescription("");
                            } else {
                                pr1.setContentDescription("");
                            }
                        }else if(a == 1) {
                            if (isPartyRoom) {
                                gc2.setContentDescription("");
                            } else {
                                pr2.setContentDescription("");
                            }
                        }else if(a == 2)  {
                            if (isPartyRoom) {
                                gc3.setContentDescription("");
                            } else {
                                pr3.setContentDescription("");
                            }
                        }else if(a == 3) {
                            if (isPartyRoom) {
                                gc4.setContentDescription("");
                            } else {
                                pr4.setContentDescription("");
                            }
                        }else if(a == 4) {
                            if (isPartyRoom) {
                                gc5.setContentDescription("");
                            } else {
                                pr5.setContentDescription("");
                            }
                        }else if(a == 5) {
                            if (isPartyRoom) {
                                gc6.setContentDescription("");
                            } else {
                                pr6.setContentDescription("");
                            }
                        }else if(a == 6) {
                            if (isPartyRoom) {
                                gc7.setContentDescription("");
                            } else {
                                pr7.setContentDescription("");
                            }
                        }else if(a == 7) {
                            if (isPartyRoom) {
                                gc8.setContentDescription("");
                            } else {
                                pr8.setContentDescription("");
                            }
                        }
                        // Same slot pattern as the first pass, applied again once the current
                        // user's chums id is found in the list.
                        if(arrayAvatar.length == 1) {
                            addGroupCall(0,0,4,4,4,4,4,4);
                        }else if(arrayAvatar.length == 2) {
                            addGroupCall(0,0,0,4,4,4,4,4);
                        }else if(arrayAvatar.length == 3) {
                            addGroupCall(0,0,0,0,4,4,4,4);
                        }else if(arrayAvatar.length == 4) {
                            addGroupCall(0,0,0,0,0,4,4,4);
                        }else if(arrayAvatar.length == 5) {
                            addGroupCall(0,0,0,0,0,0,4,4);
                        }else if(arrayAvatar.length == 6) {
                            addGroupCall(0,0,0,0,0,0,0,4);
                        }else if(arrayAvatar.length == 7) {
                            addGroupCall(0,0,0,0,0,0,0,0);
                        }else if(arrayAvatar.length == 8) {
                            addGroupCall(0,0,0,0,0,0,0,0);
                        }
                    }
                }
            } else{
                if(isPartyRoom) {
                    mTxtViewPRMember1.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember2.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember3.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember4.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember5.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember6.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember7.setVisibility(View.INVISIBLE);
                    mTxtViewPRMember8.setVisibility(View.INVISIBLE);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
