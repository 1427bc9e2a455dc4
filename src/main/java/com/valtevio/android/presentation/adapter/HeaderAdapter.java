/*
 * Drives a RecyclerView that shows one broadcast card taken from a shared list of StarsListInfo
 * items, and carries the whole flow of entering that broadcast. onCreateViewHolder inflates the
 * card, onBindViewHolder fills in its badges, photo, name and title, and each ViewHolder sends
 * card taps to enterLiveRoom and report taps to a popup or to the view. enterLiveRoom, and
 * enterLiveRoomFromNotification for a lookup by id, read two Firebase nodes once and check storage
 * permission, the local kick store and the network. They then ask the server to create a viewer
 * and join the room's TIM group, and finally call vip and welcome. When welcome's message is sent,
 * it opens ViewerActivity or GCViewer. Shared state includes the static mChummyInfo list, the
 * status field written by the Firebase callbacks, and StarsAdapter.clickCount, which gates taps
 * and is set back to 0 on many exit paths.
 */
package com.valtevio.android.presentation.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.interactor.ViewerCreateImpl;
import com.valtevio.android.domain.interactor.ViewerCreateInt;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.GCViewer;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.ViewerActivity;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.fragment.view.StarsView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.StringUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.ViewHolder> {
    /**
     * Tag passed to LogUtils.d for every log line of the entering flow.
     */
    private static String TAG = HeaderAdapter.class.getSimpleName();

    private Context mCtx;
    private Activity mAct;
    /**
     * Two separate ids of the current user. userID goes into the id field of outgoing messages and
     * into kick records. chumsID is the id used for the IM auto-login and the TUIKit login, the
     * whitelist key, and the userId field of outgoing messages.
     */
    private int userID;
    private int chumsID;
    /**
     * Viewer level passed in at construction. welcome compares it with the join levels that
     * MainActivity holds as strings: groupCallJoinLevel, partyRoomJoinLevel and pKJoinLevel.
     */
    private int mViewerLevel;
    /**
     * Read once from preferences in the constructor and sent with every viewer-create request. A
     * later change to the stored token does not reach this field.
     */
    private String token;
    private String name;
    private String avatar;
    /**
     * Gate for vip: only a value above 0 sends the arrival announcement. The field is read once at
     * construction, but the announcement body reads the preference again.
     */
    private int vipSubscription;
    /**
     * Static, so one list backs every HeaderAdapter instance. Each constructor call and each
     * updateChummyLists call replaces it for all of them, and both getBroadcasterInfo lookups read
     * whichever list was set last.
     */
    public static List<StarsListInfo> mChummyInfo;
    private StarsView mView;
    private boolean isGuest;
    /**
     * Local store consulted before a viewer-create request. A room number reported by
     * checkDuplicate ends entry with "You cannot enter room". The onFailed handlers insert into
     * the same kind of store when the server reports a block.
     */
    private DBKicks mDBKicks;
    /**
     * Its readStorageState must return true before any room is entered; otherwise the flow ends
     * with a permissions message.
     */
    private PermissionCheckers readPermission;
    /**
     * Dialog instance handed to AlertUtils.showDialog for each join-level warning shown by
     * welcome.
     */
    private Dialog privateDialog;
    /**
     * Decides which path a report tap takes. A match on chumsID leads to initSuperAdmin instead of
     * the ordinary report popup.
     */
    private DBWhiteList mDBWhiteList;
    /**
     * Both Firebase listeners of each entry attempt write here. It therefore holds the status from
     * whichever read last reached its status line, but each callback tests the value it has just
     * assigned.
     */
    private Integer status = 1;
    private DBParty mDBParty;
    private int mImgWidth;
    private int mImgHeight;
    /**
     * Holder most recently passed to onBindViewHolder and returned by getCurrentVideoViewHolder;
     * null until the first bind.
     */
    private ViewHolder holderForTuts;

    /**
     * Builds the local stores and the permission checker from the context, and takes a snapshot of
     * token, name, vipsubscription and avatar from the "user" preferences. welcome later casts
     * mCtx to Activity, so the context passed here has to be an Activity.
     */
    public HeaderAdapter(Context mCtx, Activity mAct, StarsView mView, List<StarsListInfo> mChummyInfo, boolean isGuest, int userID, int chumsID, Dialog privateDialog, int mViewerLevel){
        this.mCtx = mCtx;
        this.mAct = mAct;
        this.mChummyInfo = mChummyInfo;
        this.mView = mView;
        // Half the screen width, with the height 10 more. A screen width of 1080 gives 540 wide by
        // 550 high.
        this.mImgWidth = DensityUtils.screenWidth(mCtx) / 2;
        this.mImgHeight = mImgWidth + 10;
        this.isGuest = isGuest;
        this.userID = userID;
        this.chumsID = chumsID;
        this.privateDialog = privateDialog;
        this.mViewerLevel = mViewerLevel;
        this.mDBKicks = new DBKicks(mCtx);
        this.readPermission = new PermissionCheckers(mCtx, mAct);
        this.mDBWhiteList = new DBWhiteList(mCtx);
        this.mDBParty = new DBParty(mCtx);
        // Each preference read passes a default of the type it expects back: "" for the strings
        // and 0 for vipsubscription. The casts rely on the stored values having those same types.
        this.token = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        this.name = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        this.vipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        this.avatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
    }


    @Override
    public HeaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_header, parent, false);
        return new ViewHolder(view, mView);
    }

    @Override
    public void onBindViewHolder(HeaderAdapter.ViewHolder holderForTuts, int position) {
        // The position is always 0 here, because getItemCount never reports more than one item.
        StarsListInfo mInfo = mChummyInfo.get(position);

        // The holder is recorded on every bind, so getCurrentVideoViewHolder returns the holder
        // that shows the current first item.
        this.holderForTuts = holderForTuts;

        // A private item gets padding of 15 and 25 on a VividOrange card, so that color shows as a
        // frame around the content, and its online-type row is shown. Other items get zero
        // padding, a white card and an INVISIBLE row that still keeps its space. Both branches set
        // all three properties, so a recycled holder never keeps the private look.
        if(mInfo.getIsPrivate() == 1){
            holderForTuts.materialCardView.setContentPadding(15,25,15,25);
            holderForTuts.materialCardView.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorVividOrange));
            holderForTuts.mLnrLayoutOnlineType.setVisibility(View.VISIBLE);
        }else {
            holderForTuts.materialCardView.setContentPadding(0,0,0,0);
            holderForTuts.materialCardView.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorWhite));
            holderForTuts.mLnrLayoutOnlineType.setVisibility(View.INVISIBLE);
        }

        // A null flag leaves the badge as it was, so a recycled holder keeps the visibility from
        // its previous item. Only the value 1 shows the badge; any other non-null value hides it.
        if(mInfo.getIsPartyRoom() != null){
            if(mInfo.getIsPartyRoom() == 1){
                holderForTuts.mImgViewPartyCall.setVisibility(View.VISIBLE);
                // The party badge is the only one whose image is set in code; the others keep the
                // image from the layout.
                holderForTuts.mImgViewPartyCall.setImageResource(R.mipmap.white_icon_party_call_indicator);
            }else {
                holderForTuts.mImgViewPartyCall.setVisibility(View.INVISIBLE);
            }
        }

        // Same rule as the party badge: 1 shows it, other non-null values hide it, and null leaves
        // it unchanged.
        if(mInfo.getIsGroupCall() != null){
            if(mInfo.getIsGroupCall() == 1){
                holderForTuts.mImgViewGroupCall.setVisibility(View.VISIBLE);
            }else {
                holderForTuts.mImgViewGroupCall.setVisibility(View.INVISIBLE);
            }
        }

        // The same player-kill flag is read again in welcome, where any nonzero value routes entry
        // through the pKJoinLevel check.
        if(mInfo.getIsPlayerKill() != null){
            if(mInfo.getIsPlayerKill() == 1){
                holderForTuts.mImgViewPlayerKill.setVisibility(View.VISIBLE);
            }else {
                holderForTuts.mImgViewPlayerKill.setVisibility(View.INVISIBLE);
            }
        }

        // load photo
        Glide.with(mCtx).load(mInfo.getUser().getBroadcastPhoto())
                .placeholder(R.mipmap.icon_chumlive)
                .error(R.mipmap.icon_chumlive)
                .centerCrop()
                .into(holderForTuts.mImgViewBroadcastPhoto);

        // user name
        if(mInfo.getUser().getClanPrefix() != null){
            // Keeps the clan prefix from appearing twice. With prefix "ABC" and name "Joe", the
            // text becomes <b>ABC</b> Joe. With name "ABC Joe", the branch below strips "ABC " and
            // renders the same <b>ABC</b> Joe.
            if(!mInfo.getUser().getName().startsWith(mInfo.getUser().getClanPrefix() + " ")) {
                StringUtils.initHTML(holderForTuts.mTxtViewUserName, "<b>" + mInfo.getUser().getClanPrefix() + "</b>" + " " + mInfo.getUser().getName());
            }else {
                // The offset is the prefix length plus one for the space, so "ABC Joe" gives
                // substring(4), which is "Joe". startsWith above guarantees the name is at least
                // that long.
                String name = mInfo.getUser().getName().substring(mInfo.getUser().getClanPrefix().length() + 1);
                try {
                    StringUtils.initHTML(holderForTuts.mTxtViewUserName, "<b>" + mInfo.getUser().getClanPrefix() + "</b>" + " " + name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            // Without a prefix, the name is set as a plain String rather than through initHTML, so
            // any tags in it show literally.
            holderForTuts.mTxtViewUserName.setText(mInfo.getUser().getName());
        }

        // broadcast title
        holderForTuts.mTxtViewBroadcastTitle.setText(mInfo.getTitle());
    }

    @Override
    public int getItemCount() {
        if (mChummyInfo.size() > 1){
            return 1;
        }
        return mChummyInfo.size();
    }
    
    /**
     * Replaces the static list for every instance and asks RecyclerView to rebind, which updates
     * the card and holderForTuts.
     */
    public void updateChummyLists(List<StarsListInfo> lists){
        mChummyInfo = lists;
        notifyDataSetChanged();
    }

    /**
     * Runs the same entry flow as ViewHolder.enterLiveRoom, but finds the item by matching an id
     * string against each broadcast id or chums id instead of by adapter position. Every welcome
     * call here passes false as the last argument.
     */
    public void enterLiveRoomFromNotification(String id){
        final StarsView mListener = mView;
        // The progress dialog is shown first. Later steps hide it on their exit paths, and welcome
        // hides it on a send error or for a private room.
        mListener.showDialog();
        MainActivity.initDrawerMode(1);
        // A key that matches nothing, or an exception during the search, yields null. Entry then
        // ends here with clickCount reset so the next tap goes through.
        final StarsListInfo finalBroadcasterInfo = getBroadcasterInfo(id);
        if(finalBroadcasterInfo == null){
            StarsAdapter.clickCount = 0;
            return;
        }

        // userBlocked holds user ids as strings, so the Integer id is converted before the lookup.
        // A match shows the blocked message and stops.
        if (MainActivity.userBlocked.contains(finalBroadcasterInfo.getUserId().toString())){
            AlertUtils.showBlockedChummyMessage(mCtx, finalBroadcasterInfo.getUser().getName());
            StarsAdapter.clickCount = 0;
            return;
        }

        if (finalBroadcasterInfo != null){
            // Two one-shot reads start together, and their callbacks may arrive in either order.
            // This one, on broadcast_viewer_count, only reacts to a broadcast that has ended and
            // never continues the entry.
            FirebaseDatabase.getInstance().getReference()
                    .child("broadcast_viewer_count")
                    .child(String.valueOf(finalBroadcasterInfo.getId()))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                // The read acts only when total_view is present and broadcast_id,
                                // total_experience and status are all non-null. A node that lacks
                                // any of them is ignored.
                                if (dataSnapshot.child("total_view").getValue(int.class) != null) {
                                    Integer broadcastID = dataSnapshot.child("broadcast_id").getValue(int.class);
                                    Integer experience = dataSnapshot.child("total_experience").getValue(int.class);
                                    status = dataSnapshot.child("status").getValue(int.class);
                                    if (broadcastID != null && experience != null && status != null) {
                                        // Status 2 shows the ended message and reloads the tab
                                        // chosen by HomeFragment.type: 0 restarts
                                        // PopStarsFragment, 1 restarts RisingStarsFragment and 2
                                        // restarts HotStarsFragment. HomeFragment.refresh runs
                                        // whatever the type.
                                        if (status == 2) {
                                            mListener.showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                                            if (HomeFragment.type == 0) {
                                                PopStarsFragment.onRestart();
                                            } else if (HomeFragment.type == 1) {
                                                RisingStarsFragment.onRestart();
                                            } else if (HomeFragment.type == 2) {
                                                HotStarsFragment.onRestart();
                                            }
                                            HomeFragment.refresh();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

            // The second read, on the broadcast node, decides whether to go on. It needs
            // viewer_count, broadcastid, gems and status, treats status 2 or 0 as ended, and
            // otherwise runs the entry checks.
            FirebaseDatabase.getInstance().getReference()
                    .child("broadcast")
                    .child(String.valueOf(finalBroadcasterInfo.getId()))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                if (dataSnapshot.child("viewer_count").getValue(int.class) != null) {
                                    Integer broadcastID = dataSnapshot.child("broadcastid").getValue(int.class);
                                    Integer gems = dataSnapshot.child("gems").getValue(int.class);
                                    status = dataSnapshot.child("status").getValue(int.class);
                                    if (broadcastID != null && gems != null && status != null) {
                                        // Status 0 also counts as ended on this node. When both
                                        // nodes report 2, both listeners show the ended message
                                        // and reload the list.
                                        if (status == 2 || status == 0) {
                                            mListener.showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                                            if (HomeFragment.type == 0) {
                                                PopStarsFragment.onRestart();
                                            } else if (HomeFragment.type == 1) {
                                                RisingStarsFragment.onRestart();
                                            } else if (HomeFragment.type == 2) {
                                                HotStarsFragment.onRestart();
                                            }
                                            HomeFragment.refresh();
                                        } else {
                                            // Storage permission is checked before any network
                                            // work. Without it the dialog is hidden and "please
                                            // allow app permissions" is shown.
                                            if(readPermission.readStorageState()){
                                                // This test uses the item's own getStatus() from the
                                                // list, not the status just read from Firebase. A
                                                // private item whose own status is 1 goes to
                                                // enterPrivateRoom and skips the kick, network and
                                                // viewer-create steps.
                                                if(finalBroadcasterInfo.getIsPrivate() == 1 && finalBroadcasterInfo.getStatus() == 1){
                                                    mListener.enterPrivateRoom(finalBroadcasterInfo);
                                                }else if(status == 1){
                                                    boolean cancel = false;
                                                    // The kick store is consulted only when it holds at
                                                    // least one row. cancel becomes true when
                                                    // checkDuplicate returns a nonzero value for this
                                                    // room number. When the store is empty, the else
                                                    // branch below goes straight to the network check.
                                                    if(mDBKicks.getAllKick().size() > 0){
                                                        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                                                            if(mDBKicks.checkDuplicate(String.valueOf(finalBroadcasterInfo.getRoomNum())) != 0){
                                                                cancel = true;
                                                                break;
                                                            }
                                                        }

                                                        // With kicks present, the network is checked before
                                                        // the kick result is used, so an offline user sees
                                                        // the no-internet text even for a room that would be
                                                        // refused.
                                                        if(NetworkUtils.isNetworkAvailable(mCtx)){
                                                            if(!cancel){
                                                                // isVipRoom 0 sends a viewer-create request, 1 hands
                                                                // the item to initVIProom, and any other value takes
                                                                // neither branch.
                                                                if(finalBroadcasterInfo.getIsVipRoom() == 0){
                                                                    // The request carries the token read at construction
                                                                    // and the broadcast id. Its listener receives
                                                                    // onSuccess with the parsed result, onFailed with
                                                                    // the error body, or onFailure with nothing.
                                                                    ViewerCreateParams mParams = new ViewerCreateParams(token, finalBroadcasterInfo.getId());
                                                                    new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {

                                                                        @Override
                                                                        public void onSuccess(ViewerCreateSuccess createViewer) {

                                                                            // Only a response whose status equals the
                                                                            // HTTP_REQUEST_SUCCESSFUL integer resource goes on
                                                                            // to join the IM group named by the room number. The
                                                                            // text "some reason" is passed as the join reason.
                                                                            if(createViewer.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                                                                                TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(finalBroadcasterInfo.getRoomNum()), "some reason", new TIMCallBack() {

                                                                                    @Override
                                                                                    public void onError(int code, String desc) {
                                                                                        mListener.hideDialog();
                                                                                        // Code 6014 triggers an auto-login as chumsID,
                                                                                        // followed by vip and welcome with no second join
                                                                                        // attempt. This happens on auto-login success and on
                                                                                        // auto-login error 10013. On error 6026 the code
                                                                                        // logs in through TUIKit with a signature from
                                                                                        // GenerateTestUserSig, and goes on only if that
                                                                                        // login succeeds.
                                                                                        if(code == 6014){
                                                                                            mListener.showDialog();
                                                                                            TIMManager.getInstance().autoLogin(String.valueOf(chumsID), new TIMCallBack() {
                                                                                                @Override
                                                                                                public void onError(int autoLoginCode, String autoLoginDesc) {
                                                                                                    mListener.hideDialog();
                                                                                                    LogUtils.d(TAG,"Auto-Login failed. " + autoLoginCode + " " + autoLoginDesc);
                                                                                                    if(autoLoginCode == 10013){
                                                                                                        vip(finalBroadcasterInfo);
                                                                                                        welcome(finalBroadcasterInfo, mListener, createViewer, false);
                                                                                                    }else if(autoLoginCode == 6026){
                                                                                                        TUIKit.login(String.valueOf(chumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(chumsID)),
                                                                                                                new IUIKitCallBack() {
                                                                                                                    @Override
                                                                                                                    public void onSuccess(Object data) {
                                                                                                                        vip(finalBroadcasterInfo);
                                                                                                                        welcome(finalBroadcasterInfo, mListener, createViewer, false);
                                                                                                                    }

                                                                                                                    // A failed TUIKit login is only logged, so the flow
                                                                                                                    // stops here with the dialog already hidden.
                                                                                                                    @Override
                                                                                                                    public void onError(String module, int errCode, String errMsg) {
                                                                                                                        LogUtils.d(TAG,module + " " + errCode + " " + errMsg);
                                                                                                                    }
                                                                                                                });
                                                                                                    }
                                                                                                }

                                                                                                @Override
                                                                                                public void onSuccess() {
                                                                                                    LogUtils.d(TAG,"Auto-Login success.");

                                                                                                    // send a message announcement when autologin
                                                                                                    vip(finalBroadcasterInfo);
                                                                                                    welcome(finalBroadcasterInfo, mListener, createViewer, false);
                                                                                                }
                                                                                            });
                                                                                        }else if(code == 10013){
                                                                                            mListener.showDialog();
                                                                                            vip(finalBroadcasterInfo);
                                                                                            welcome(finalBroadcasterInfo, mListener, createViewer, false);
                                                                                        }else if(code == 10010){
                                                                                            mListener.showMessage(finalBroadcasterInfo.getUser().getName() + " will be right back.");
                                                                                            StarsAdapter.clickCount = 0;
                                                                                        }
                                                                                        // The log line runs for every join error code,
                                                                                        // including the ones handled above.
                                                                                        LogUtils.d(TAG,"onError " + code + " " + desc);
                                                                                    }

                                                                                    // After a successful join, vip and welcome are
                                                                                    // called one after the other. vip's send is not
                                                                                    // awaited, so the welcome message and the navigation
                                                                                    // do not depend on it.
                                                                                    @Override
                                                                                    public void onSuccess() {
                                                                                        // send a message announcement when vip is coming
                                                                                        vip(finalBroadcasterInfo);
                                                                                        welcome(finalBroadcasterInfo, mListener, createViewer, false);
                                                                                    }
                                                                                });
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailed(ResponseBody response) {
                                                                            mListener.hideDialog();
                                                                            try {
                                                                                JSONObject jsonObject = new JSONObject(response.string());
                                                                                if(jsonObject.getJSONObject("error").getString("message").equals("You are blocked by the broadcaster.")){
                                                                                    mListener.showMessage("You are blocked by " + finalBroadcasterInfo.getUser().getName() + ".");
                                                                                    DBKicks mDBKicks = new DBKicks(mCtx);
                                                                                    mDBKicks.insertKick(finalBroadcasterInfo.getRoomNum(), String.valueOf(userID), String.valueOf(userID));
                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure() {
                                                                            mListener.hideDialog();
                                                                        }


                                                                    },mCtx,mParams);
                                                                }else if(finalBroadcasterInfo.getIsVipRoom() == 1){
                                                                    mListener.initVIProom(finalBroadcasterInfo);
                                                                }
                                                            }else {
                                                                mListener.hideDialog();
                                                                mListener.showMessage("You cannot enter room");
                                                                StarsAdapter.clickCount = 0;
                                                            }
                                                        }else {
                                                            // Offline: the dialog is hidden, the no-internet
                                                            // text is shown and clickCount is reset.
                                                            mListener.hideDialog();
                                                            mListener.showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                                                            StarsAdapter.clickCount = 0;
                                                        }
                                                    }else {
                                                        // With an empty kick store, the kick test is
                                                        // skipped. The network check, the isVipRoom choice
                                                        // and the viewer-create request follow the same
                                                        // steps as in the branch above.
                                                        if(NetworkUtils.isNetworkAvailable(mCtx)){
                                                            if(finalBroadcasterInfo.getIsVipRoom() == 0){
                                                                ViewerCreateParams mParams = new ViewerCreateParams(token, finalBroadcasterInfo.getId());
                                                                new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {

                                                                    @Override
                                                                    public void onSuccess(ViewerCreateSuccess createViewer) {

                                                                        // The join, the 6014 auto-login retry, and the 10013
                                                                        // and 10010 handling repeat the steps used when
                                                                        // kicks are present, again passing false to welcome.
                                                                        if(createViewer.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                                                                            TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(finalBroadcasterInfo.getRoomNum()), "some reason", new TIMCallBack() {

                                                                                @Override
                                                                                public void onError(int code, String desc) {
                                                                                    mListener.hideDialog();
                                                                                    if(code == 6014){
                                                                                        mListener.showDialog();
                                                                                        TIMManager.getInstance().autoLogin(String.valueOf(chumsID), new TIMCallBack() {
                                                                                            @Override
                                                                                            public void onError(int autoLoginCode, String autoLoginDesc) {
                                                                                                mListener.hideDialog();
                                                                                                LogUtils.d(TAG,"Auto-Login failed. " + autoLoginCode + " " + autoLoginDesc);
                                                                                                if(autoLoginCode == 10013){
                                                                                                    vip(finalBroadcasterInfo);
                                                                                                    welcome(finalBroadcasterInfo, mListener, createViewer, false);
                                                                                                }else if(autoLoginCode == 6026){
                                                                                                    TUIKit.login(String.valueOf(chumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(chumsID)),
                                                                                                            new IUIKitCallBack() {
                                                                                                                @Override
                                                                                                                public void onSuccess(Object data) {
                                                                                                                    vip(finalBroadcasterInfo);
                                                                                                                    welcome(finalBroadcasterInfo, mListener, createViewer, false);
                                                                                                                }

                                                                                                                @Override
                                                                                                                public void onError(String module, int errCode, String errMsg) {
                                                                                                                    LogUtils.d(TAG,module + " " + errCode + " " + errMsg);
                                                                                                                }
                                                                                                            });
                                                                                                }
                                                                                            }

                                                                                            @Override
                                                                                            public void onSuccess() {
                                                                                                LogUtils.d(TAG,"Auto-Login success.");

                                                                                                // send a message announcement when autologin
                                                                                                vip(finalBroadcasterInfo);
                                                                                                welcome(finalBroadcasterInfo, mListener, createViewer, false);
                                                                                            }
                                                                                        });
                                                                                    }else if(code == 10013){
                                                                                        mListener.showDialog();
                                                                                        vip(finalBroadcasterInfo);
                                                                                        welcome(finalBroadcasterInfo, mListener, createViewer, false);
                                                                                    }else if(code == 10010){
                                                                                        mListener.showMessage(finalBroadcasterInfo.getUser().getName() + " will be right back.");
                                                                                        StarsAdapter.clickCount = 0;
                                                                                    }
                                                                                    LogUtils.d(TAG,"onError " + code + " " + desc);
                                                                                }

                                                                                @Override
                                                                                public void onSuccess() {
                                                                                    // send a message announcement when vip is coming
                                                                                    vip(finalBroadcasterInfo);
                                                                                    welcome(finalBroadcasterInfo, mListener, createViewer, false);
                                                                                }
                                                                            });
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailed(ResponseBody response) {
                                                                        mListener.hideDialog();
                                                                        try {
                                                                            JSONObject jsonObject = new JSONObject(response.string());
                                                                            if(jsonObject.getJSONObject("error").getString("message").equals("You are blocked by the broadcaster.")){
                                                                                mListener.showMessage("You are blocked by " + finalBroadcasterInfo.getUser().getName() + ".");
                                                                                DBKicks mDBKicks = new DBKicks(mCtx);
                                                                                mDBKicks.insertKick(finalBroadcasterInfo.getRoomNum(), String.valueOf(userID), String.valueOf(userID));
                                                                                StarsAdapter.clickCount = 0;
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailure() {
                                                                        mListener.hideDialog();
                                                                    }


                                                                },mCtx,mParams);
                                                            }else if(finalBroadcasterInfo.getIsVipRoom() == 1){
                                                                mListener.initVIProom(finalBroadcasterInfo);
                                                            }
                                                        }else {
                                                            // Offline in this branch hides the dialog and shows
                                                            // the no-internet text.
                                                            mListener.hideDialog();
                                                            mListener.showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                                                        }
                                                    }
                                                }
                                            }else {
                                                // Reached when readStorageState returns false. The
                                                // permissions text is a literal, not a string
                                                // resource.
                                                mListener.hideDialog();
                                                mListener.showMessage("please allow app permissions");
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // A cancelled read of the broadcast node hides the dialog and ends the
                            // attempt.
                            mListener.hideDialog();
                        }
                    });
        }else {
            mListener.hideDialog();
        }
    }

    /**
     * Announces this viewer to the room's IM group with a MSG_VIP_COMING message, but only when
     * vipSubscription is above 0 and the room is not private. The message is a Conversations
     * object serialized by Gson and sent as a single text element. Its gift, live, conversation
     * and isSelf fields are empty strings, and the user details come from the fields and the
     * preferences.
     */
    private void vip(StarsListInfo finalBroadcasterInfo) {
        if (vipSubscription > 0){
            // The conversation is looked up by room number, the same group id that applyJoinGroup
            // used.
            TIMConversation timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(finalBroadcasterInfo.getRoomNum()));
            if (finalBroadcasterInfo.getIsPrivate() == 1) {

            } else {
                Gson gson = new Gson();
                Conversations conversations = new Conversations();
                // The id field carries userID and the userId field carries chumsID, the same split
                // welcome uses.
                conversations.setId(String.valueOf(userID));
                conversations.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
                conversations.setConversation("");
                conversations.setGiftId("");
                conversations.setGiftName("");
                conversations.setGiftUrl("");
                conversations.setGifUrl("");
                conversations.setIsSelf("");
                conversations.setLive("");
                conversations.setType(ChatType.MSG_VIP_COMING.getType());
                conversations.setUserId(String.valueOf(chumsID));
                // Level and vipsubscription are read from preferences at send time, with defaults
                // 1 and 0, and converted to strings. The message therefore shows the current
                // preferences rather than the constructor snapshot.
                conversations.setUserLevel(String.valueOf(SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
                conversations.setUserName((String) SharePrefsUtils.get(mCtx, "user", "name", ""));
                conversations.setVipSubscription(String.valueOf(SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0)));

                String jsonSendPhoto = gson.toJson(conversations);
                TIMMessage message = new TIMMessage();
                TIMTextElem elem = new TIMTextElem();
                elem.setText(jsonSendPhoto);
                // If addElement returns anything other than 0, the message is dropped with no
                // error shown.
                if (message.addElement(elem) != 0) {
                    return;
                }
                timConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, "sendMessage " + code + " " + desc);
                        mView.showMessage("Unstable Internet Connection");
                        StarsAdapter.clickCount = 0;
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                    }
                });
            }
        }
    }

    /**
     * Final step of every entry path. It applies a join-level check, sends a MSG_SYSTEM welcome
     * message to the room's group, and when the send succeeds starts the activity that matches the
     * room kind. isTutsBroadcast is used only as the "is_tutorial" extra for ViewerActivity.
     */
    private void welcome(StarsListInfo finalBroadcasterInfo, StarsView mListener, ViewerCreateSuccess createViewer, boolean isTutsBroadcast) {
        TIMConversation timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(finalBroadcasterInfo.getRoomNum()));
        // Private rooms stop here with the dialog hidden, so neither a welcome message nor any
        // navigation happens.
        if (finalBroadcasterInfo.getIsPrivate() == 1) {
            mListener.hideDialog();
            return;
        }

        // The check applies only when the IM login user is non-empty and either the group-call
        // flag is 1 or the party-room flag equals 1. Integer.valueOf(1).equals accepts a null
        // party flag without unboxing it.
        if((!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && finalBroadcasterInfo.getIsGroupCall() == 1) || (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && Integer.valueOf(1).equals(finalBroadcasterInfo.getIsPartyRoom()))) {
            String gcLevel = "0";
            String message = "";
            // Group call takes precedence when both flags are 1. The level strings come from
            // MainActivity and must parse as integers. For example, with groupCallJoinLevel "5"
            // and mViewerLevel 3, 5 > 3, so the warning is shown and welcome returns.
            if(finalBroadcasterInfo.getIsGroupCall() == 1){
                gcLevel = MainActivity.groupCallJoinLevel;
                message = "You must be at Level " + gcLevel + "<br>to enter a group call.";
            }else if(finalBroadcasterInfo.getIsPartyRoom() == 1){
                gcLevel = MainActivity.partyRoomJoinLevel;
                message = "You must be at Level " + gcLevel + "<br>to enter a Party Room.";
            }

            // isFinishing requires mCtx to be an Activity. When that activity is finishing, the
            // warning is skipped and the flow goes on to send the welcome message.
            if(Integer.parseInt(gcLevel) > mViewerLevel && !((Activity) mCtx).isFinishing()){
                AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx,
                        message,
                        mCtx.getResources().getString(R.string.text_yes),
                        mCtx.getResources().getString(R.string.text_no),
                        mCtx.getResources().getString(R.string.text_ok),
                        true, false, false, new CustomListener() {
                            @Override
                            public void onClick(String response) {
                                // Both answers only hide the progress dialog; no entry follows
                                // from this first warning.
                                if (response.equals("cancel")) {
                                    mListener.hideDialog();
                                } else {
                                    mListener.hideDialog();
                                }

                            }
                        });
                // Returning here means no welcome message is sent and no activity starts.
                return;
            }
        }

        // The welcome body is a Conversations object whose text is "Welcome " followed by the name
        // from preferences, with isSelf "true", type MSG_SYSTEM and a fixed display name in
        // userName.
        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(String.valueOf(userID));
        conversations.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
        conversations.setConversation("Welcome " + SharePrefsUtils.get(mCtx, "user", "name", ""));
        conversations.setGiftId("");
        conversations.setGiftName("");
        conversations.setGiftUrl("");
        conversations.setGifUrl("");
        conversations.setIsSelf("true");
        conversations.setLive("");
        conversations.setType(ChatType.MSG_SYSTEM.getType());
        conversations.setUserId(String.valueOf(chumsID));
        conversations.setUserLevel(String.valueOf(SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
        conversations.setUserName("ChumChum");
        conversations.setVipSubscription(String.valueOf(SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0)));

        String jsonSendPhoto = gson.toJson(conversations);
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(jsonSendPhoto);
        // A nonzero addElement result ends welcome without sending anything or starting an
        // activity.
        if (timMessage.addElement(elem) != 0) {
            return;
        }
        timConversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                mListener.hideDialog();
                LogUtils.d(TAG, "sendMessage " + code + " " + desc);
                mListener.showMessage("Unstable Internet Connection");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                boolean isPlayerKill = false;
                // A null player-kill flag counts as false and any nonzero value counts as true.
                // For example, group call 0 with party and player-kill null picks ViewerActivity,
                // while player-kill 1 with the other flags 0 picks the third branch.
                if (finalBroadcasterInfo.getIsPlayerKill() != null) {
                    isPlayerKill = finalBroadcasterInfo.getIsPlayerKill() != 0;
                }

                // A plain room has group call 0, party null or 0, and no player-kill flag. Its
                // extras carry the room number, broadcast id, broadcaster user id, the identifier
                // and signature returned by the viewer-create call, the three play URLs and the
                // broadcaster's details. All keys come from string resources except "is_tutorial".
                if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && finalBroadcasterInfo.getIsGroupCall() == 0 && (finalBroadcasterInfo.getIsPartyRoom() == null || finalBroadcasterInfo.getIsPartyRoom() == 0) && !isPlayerKill) {
                    Intent intent = new Intent(mCtx, ViewerActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), finalBroadcasterInfo.getRoomNum());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), finalBroadcasterInfo.getId());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), finalBroadcasterInfo.getUserId());
                    // createViewer is the result of the viewer-create request in the calling flow,
                    // so its data must be non-null whenever a send succeeds.
                    intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), createViewer.getData().getIdentifier());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_signature), createViewer.getData().getSignature());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), finalBroadcasterInfo.getPlayUrl().getFlv());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), finalBroadcasterInfo.getPlayUrl().getHls());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), finalBroadcasterInfo.getPlayUrl().getRtmp());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), finalBroadcasterInfo.getIsGroupCall());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), finalBroadcasterInfo.getUser().getChumsId());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), finalBroadcasterInfo.getUser().getBroadcastPhoto());

                    // for tutorial
                    {
                        intent.putExtra("is_tutorial", isTutsBroadcast);
                    }

                    // The name extra always ends up as prefix, space, name. Prefix "ABC" with name
                    // "Joe" gives "ABC Joe", and a name that is already "ABC Joe" is passed
                    // unchanged.
                    if (finalBroadcasterInfo.getUser().getClanPrefix() != null) {
                        if (!finalBroadcasterInfo.getUser().getName().startsWith(finalBroadcasterInfo.getUser().getClanPrefix() + " ")) {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getClanPrefix() + " " + finalBroadcasterInfo.getUser().getName());
                        } else {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                        }
                    } else {
                        intent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                    }
                    intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), finalBroadcasterInfo.getUser().getAvatar());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_gems), finalBroadcasterInfo.getUser().getGems());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), finalBroadcasterInfo.getUser().getBroadcasterLevel());
                    // Request code 0 is used for every activity this method starts.
                    mAct.startActivityForResult(intent, 0);
                }  else if ((!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && finalBroadcasterInfo.getIsGroupCall() == 1) || (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && Integer.valueOf(1).equals(finalBroadcasterInfo.getIsPartyRoom()))) {
                    String gcLevel = "0";
                    String message = "";
                    if(finalBroadcasterInfo.getIsGroupCall() == 1){
                        gcLevel = MainActivity.groupCallJoinLevel;
                        message = "You must be at Level " + gcLevel + "<br>to enter a group call.";
                    }else if(finalBroadcasterInfo.getIsPartyRoom() == 1){
                        gcLevel = MainActivity.partyRoomJoinLevel;
                        message = "You must be at Level " + gcLevel + "<br>to enter a Party Room.";
                    }

                    // When the level is too low here, the warning's click also calls
                    // enterGroupCall for this item. The earlier warning only hid the dialog.
                    if(Integer.parseInt(gcLevel) > mViewerLevel){
                        // A finishing activity gets neither the warning nor GCViewer.
                        if (!((Activity) mCtx).isFinishing()) {
                            AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx,
                                    message,
                                    mCtx.getResources().getString(R.string.text_yes),
                                    mCtx.getResources().getString(R.string.text_no),
                                    mCtx.getResources().getString(R.string.text_ok),
                                    true, false, false, new CustomListener() {
                                        @Override
                                        public void onClick(String response) {
                                            if (response.equals("cancel")) {
                                                mListener.hideDialog();
                                            } else {
                                                mListener.hideDialog();
                                            }
                                            mListener.enterGroupCall(finalBroadcasterInfo);
                                        }
                                    });
                        }
                    }else {
                        // GCViewer gets the same extras as ViewerActivity except "is_tutorial",
                        // plus params_is_party_room and the broadcast title under "topic".
                        Intent intent = new Intent(mCtx, GCViewer.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), finalBroadcasterInfo.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), finalBroadcasterInfo.getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), finalBroadcasterInfo.getUserId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), createViewer.getData().getIdentifier());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), createViewer.getData().getSignature());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), finalBroadcasterInfo.getPlayUrl().getFlv());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), finalBroadcasterInfo.getPlayUrl().getHls());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), finalBroadcasterInfo.getPlayUrl().getRtmp());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), finalBroadcasterInfo.getIsGroupCall());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), finalBroadcasterInfo.getIsPartyRoom());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), finalBroadcasterInfo.getUser().getChumsId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), finalBroadcasterInfo.getUser().getBroadcastPhoto());
                        intent.putExtra("topic", finalBroadcasterInfo.getTitle());
                        if (finalBroadcasterInfo.getUser().getClanPrefix() != null) {
                            if (!finalBroadcasterInfo.getUser().getName().startsWith(finalBroadcasterInfo.getUser().getClanPrefix() + " ")) {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getClanPrefix() + " " + finalBroadcasterInfo.getUser().getName());
                            } else {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                            }
                        } else {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                        }
                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), finalBroadcasterInfo.getUser().getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), finalBroadcasterInfo.getUser().getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), finalBroadcasterInfo.getUser().getBroadcasterLevel());
                        mAct.startActivityForResult(intent, 0);
                    }
                }  else if ((!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && isPlayerKill)) {
                    // The check before the send does not test the player-kill flag, so this branch
                    // compares pKJoinLevel with the viewer level only after the welcome message
                    // has gone out. A low level shows the warning, and its click calls enterPk.
                    if(Integer.parseInt(MainActivity.pKJoinLevel) > mViewerLevel){
                        if (!((Activity) mCtx).isFinishing()) {
                            String message = "You must be at Level " + MainActivity.pKJoinLevel + "<br>to enter pk.";

                            AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx,
                                    message,
                                    mCtx.getResources().getString(R.string.text_yes),
                                    mCtx.getResources().getString(R.string.text_no),
                                    mCtx.getResources().getString(R.string.text_ok),
                                    true, false, false, new CustomListener() {
                                        @Override
                                        public void onClick(String response) {
                                            if (response.equals("cancel")) {
                                                mListener.hideDialog();
                                            } else {
                                                mListener.hideDialog();
                                            }
                                            mListener.enterPk(finalBroadcasterInfo);
                                        }
                                    });
                        }
                    }else {
                        // This intent adds params_is_player_kill and carries neither a topic nor a
                        // party-room extra.
                        Intent intent = new Intent(mCtx, GCViewer.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), finalBroadcasterInfo.getRoomNum());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), finalBroadcasterInfo.getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), finalBroadcasterInfo.getUserId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), createViewer.getData().getIdentifier());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), createViewer.getData().getSignature());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), finalBroadcasterInfo.getPlayUrl().getFlv());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), finalBroadcasterInfo.getPlayUrl().getHls());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), finalBroadcasterInfo.getPlayUrl().getRtmp());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), finalBroadcasterInfo.getIsGroupCall());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), finalBroadcasterInfo.getIsPlayerKill());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), finalBroadcasterInfo.getUser().getChumsId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), finalBroadcasterInfo.getUser().getBroadcastPhoto());
                        if (finalBroadcasterInfo.getUser().getClanPrefix() != null) {
                            if (!finalBroadcasterInfo.getUser().getName().startsWith(finalBroadcasterInfo.getUser().getClanPrefix() + " ")) {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getClanPrefix() + " " + finalBroadcasterInfo.getUser().getName());
                            } else {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                            }
                        } else {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), finalBroadcasterInfo.getUser().getName());
                        }
                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), finalBroadcasterInfo.getUser().getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), finalBroadcasterInfo.getUser().getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), finalBroadcasterInfo.getUser().getBroadcasterLevel());
                        mAct.startActivityForResult(intent, 0);
                    }
                }  else {
                    // Reached when the IM login user is empty, or when the flags match no branch.
                    // An example is group call 0 with party room 2 and no player-kill flag.
                    mListener.initAutoLoginIM(finalBroadcasterInfo);
                }
            }
        });
    }

    /**
     * Returns the item at pos, or null for an empty list. An out-of-range pos such as
     * RecyclerView.NO_POSITION (-1) throws inside the try and also yields null.
     */
    public StarsListInfo getBroadcasterInfo(int pos){
        StarsListInfo mStarsListInfo = null;
        try {
            if (mChummyInfo.size() > 0){
                mStarsListInfo = mChummyInfo.get(pos);
                return mStarsListInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Linear search that returns the first item whose broadcast id or user chums id, as a decimal
     * string, equals key. Key "42" matches id 42 or chums id 42. No match, a null key or an
     * exception on any item, such as a null user, gives null.
     */
    public StarsListInfo getBroadcasterInfo(String key){
        try {
            for (StarsListInfo starsListInfo: mChummyInfo) {
                String broadcastId = String.valueOf(starsListInfo.getId());
                String chumsId = String.valueOf(starsListInfo.getUser().getChumsId());
                if (key.equals(broadcastId) || key.equals(chumsId)){
                    return starsListInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the holder from the latest bind, or null before the first one.
     */
    public HeaderAdapter.ViewHolder getCurrentVideoViewHolder() {
        return holderForTuts;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.linearLayoutContainer)
        LinearLayout mLnrLayoutContainer;
        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;
        @BindView(R.id.linearLayoutOnlineType)
        LinearLayout mLnrLayoutOnlineType;
        @BindView(R.id.imageViewReport)
        ImageView mImgViewReport;
        @BindView(R.id.imageViewBroadcastPhoto)
        ImageView mImgViewBroadcastPhoto;
        @BindView(R.id.imagePartyRoom)
        ImageView mImgViewPartyCall;
        @BindView(R.id.cardView)
        CardView materialCardView;
        @BindView(R.id.imageViewBlank)
        ImageView mImgViewBlank;
        @BindView(R.id.imageViewBlank2)
        ImageView mImgViewBlank2;
        @BindView(R.id.imageViewGroupCall)
        ImageView mImgViewGroupCall;
        @BindView(R.id.imageViewPlayerKill)
        ImageView mImgViewPlayerKill;
        @BindView(R.id.textViewBroadcastTitle)
        TextView mTxtViewBroadcastTitle;

        /**
         * The StarsView passed in by onCreateViewHolder, the same object as the adapter's mView.
         */
        private StarsView mListener;
        public ViewHolder(View itemView, StarsView mListener) {
            super(itemView);
            // Binding must happen before the setOnClickListener calls below, because they use the
            // injected fields.
            ButterKnife.bind(this, itemView);
            this.mListener = mListener;
            // There are three tap targets: the container and the photo both start entry, and the
            // report icon opens the report path. The other bound views get no listener here.
            mLnrLayoutContainer.setOnClickListener(this);
            mImgViewBroadcastPhoto.setOnClickListener(this);
            mImgViewReport.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearLayoutContainer:
                case R.id.imageViewBroadcastPhoto:
                    // The counter is shared through StarsAdapter. The first tap moves it from 0 to
                    // 1 and proceeds; a second tap moves it to 2 and returns. Taps stay blocked
                    // until some path sets it back to 0.
                    StarsAdapter.clickCount++;
                    if (StarsAdapter.clickCount > 1){
                        return;
                    }
                    enterLiveRoom(false);

                    break;
                case R.id.imageViewReport: {
                    // A whitelisted chumsID with a resolvable item goes to initSuperAdmin.
                    // Otherwise, or when the position no longer maps to an item, the ordinary
                    // report popup is shown.
                    if (mDBWhiteList.checkDuplicate(String.valueOf(chumsID))) {
                        StarsListInfo mInfo = getBroadcasterInfo(getAdapterPosition());
                        if (mInfo != null) {
                            mListener.initSuperAdmin(v, mInfo);
                        } else {
                            showReportView(v);
                        }
                    } else {
                        showReportView(v);
                    }

                }
                break;
            }
        }

        /**
         * Guests are sent to the register prompt. Other users get a popup built from
         * layout_remark, anchored below the tapped view, shifted left by the view's width and up
         * by 6 dp, and dismissed by a touch outside it.
         */
        private void showReportView(View v) {
            if (isGuest) {
                AlertUtils.showShouldRegister(mCtx);
            } else {

                View contentPopupMenu = LayoutInflater.from(mCtx).inflate(R.layout.layout_remark, null);
                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(mCtx)
                        .setView(contentPopupMenu)
                        .enableOutsideTouchableDissmiss(true)
                        .create()
                        .showAsDropDown(v, -v.getWidth(), DensityUtils.dip2px(mCtx, -6));

                View mReportUser = contentPopupMenu.findViewById(R.id.textViewReportUser);
                mReportUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popWindow != null) {
                            popWindow.dissmiss();
                        }

                        // The item is looked up when the report entry is tapped, not when the
                        // popup opened, using the holder's current adapter position. A null result
                        // does nothing beyond closing the popup.
                        StarsListInfo mInfo = getBroadcasterInfo(getAdapterPosition());
                        if(mInfo != null){
                            mListener.initReportUserInfo(mInfo);
                        }
                    }
                });
            }
        }

        /**
         * Entry for the card at this holder's position. isTuts changes three things: a private
         * item stops at once, the target may be swapped for a plain item, and enterPrivateRoom is
         * skipped. isTuts is also passed on to welcome.
         */
        public void enterLiveRoom(boolean isTuts) {
            mListener.showDialog();
            MainActivity.initDrawerMode(1);
            // NO_POSITION or an empty list gives null, which hides the dialog and resets
            // clickCount.
            StarsListInfo broadcasterInfo = getBroadcasterInfo(getAdapterPosition());
            if (broadcasterInfo == null) {
                mListener.hideDialog();
                StarsAdapter.clickCount = 0;
                return;
            }

            // A blocked broadcaster ends entry with the dialog hidden, the blocked message shown
            // and clickCount reset.
            if (MainActivity.userBlocked.contains(broadcasterInfo.getUserId().toString())) {
                mListener.hideDialog();
                AlertUtils.showBlockedChummyMessage(mCtx, broadcasterInfo.getUser().getName());
                StarsAdapter.clickCount = 0;
                return;
            }

            // for tutorial
            if(isTuts) {
                if(broadcasterInfo.getIsPrivate() == 1) {
                    mListener.hideDialog();
                    return;
                }

                // A plain item has isVipRoom, isPrivate, isPlayerKill and isGroupCall all 0, with
                // party null or 0. A plain current item is replaced by item 0. Otherwise the list
                // is scanned for the first plain item, and the current item stays if none exists.
                // For example, with [player-kill item, plain A, plain B], the first item is
                // swapped for A.
                if (broadcasterInfo.getIsVipRoom() == 0 && broadcasterInfo.getIsPrivate() == 0 && broadcasterInfo.getIsPlayerKill() == 0 && broadcasterInfo.getIsGroupCall() == 0 && (broadcasterInfo.getIsPartyRoom() == null || broadcasterInfo.getIsPartyRoom() == 0)) {
                    broadcasterInfo = getBroadcasterInfo(0);
                } else {
                    for (StarsListInfo info : mChummyInfo) {
                        if (info.getIsVipRoom() == 0 && info.getIsPrivate() == 0 && info.getIsPlayerKill() == 0 && info.getIsGroupCall() == 0 && (info.getIsPartyRoom() == null || info.getIsPartyRoom() == 0)) {
                            broadcasterInfo = info;
                            break;
                        }
                    }
                }
            }

            if (broadcasterInfo != null) {
                // The same pair of one-shot reads as in enterLiveRoomFromNotification:
                // broadcast_viewer_count only reports an ended broadcast, and broadcast drives the
                // entry.
                FirebaseDatabase.getInstance().getReference()
                        .child("broadcast_viewer_count")
                        .child(String.valueOf(broadcasterInfo.getId()))
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                    if (dataSnapshot.child("total_view").getValue(int.class) != null) {
                                        Integer broadcastID = dataSnapshot.child("broadcast_id").getValue(int.class);
                                        Integer experience = dataSnapshot.child("total_experience").getValue(int.class);
                                        status = dataSnapshot.child("status").getValue(int.class);
                                        if (broadcastID != null && experience != null && status != null) {
                                            // Status 2 on this node shows the ended message and
                                            // reloads the tab chosen by HomeFragment.type, but
                                            // does not stop the second read's callback.
                                            if (status == 2) {
                                                mListener.showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                                                if (HomeFragment.type == 0) {
                                                    PopStarsFragment.onRestart();
                                                } else if (HomeFragment.type == 1) {
                                                    RisingStarsFragment.onRestart();
                                                } else if (HomeFragment.type == 2) {
                                                    HotStarsFragment.onRestart();
                                                }
                                                HomeFragment.refresh();
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });

                // The copy is needed because broadcasterInfo is reassigned above, and anonymous
                // listeners can capture only effectively final locals.
                StarsListInfo finalBroadcasterInfo = broadcasterInfo;
                FirebaseDatabase.getInstance().getReference()
                        .child("broadcast")
                        .child(String.valueOf(broadcasterInfo.getId()))
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                    if (dataSnapshot.child("viewer_count").getValue(int.class) != null) {
                                        Integer broadcastID = dataSnapshot.child("broadcastid").getValue(int.class);
                                        Integer gems = dataSnapshot.child("gems").getValue(int.class);
                                        status = dataSnapshot.child("status").getValue(int.class);
                                        if (broadcastID != null && gems != null && status != null) {
                                            // Status 2 or 0 ends the attempt here with the ended
                                            // message and the tab reload.
                                            if (status == 2 || status == 0) {
                                                mListener.showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
                                                if (HomeFragment.type == 0) {
                                                    PopStarsFragment.onRestart();
                                                } else if (HomeFragment.type == 1) {
                                                    RisingStarsFragment.onRestart();
                                                } else if (HomeFragment.type == 2) {
                                                    HotStarsFragment.onRestart();
                                                }
                                                HomeFragment.refresh();
                                            } else {
                                                if(readPermission.readStorageState()){
                                                    if(finalBroadcasterInfo.getIsPrivate() == 1 && finalBroadcasterInfo.getStatus() == 1){
                                                        // With isTuts set, a private item whose own status
                                                        // is 1 does nothing here. Without it, the private
                                                        // room is entered.
                                                        if(!isTuts){
                                                            mListener.enterPrivateRoom(finalBroadcasterInfo);
                                                        }
                                                    }else {
                                                        // This path also requires a non-private item, so a
                                                        // private item whose own status is not 1 takes
                                                        // neither branch.
                                                        if(status == 1 && finalBroadcasterInfo.getIsPrivate() == 0){
                                                            boolean cancel = false;
                                                            // Same kick test as above: rows in the store, then
                                                            // checkDuplicate on this room number. An empty store
                                                            // falls through to the branch without kicks.
                                                            if(mDBKicks.getAllKick().size() > 0){
                                                                for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                                                                    if(mDBKicks.checkDuplicate(String.valueOf(finalBroadcasterInfo.getRoomNum())) != 0){
                                                                        cancel = true;
                                                                        break;
                                                                    }
                                                                }

                                                                if(NetworkUtils.isNetworkAvailable(mCtx)){
                                                                    if(!cancel){
                                                                        if(finalBroadcasterInfo.getIsVipRoom() == 0){
                                                                            ViewerCreateParams mParams = new ViewerCreateParams(token, finalBroadcasterInfo.getId());
                                                                            new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {

                                                                                @Override
                                                                                public void onSuccess(ViewerCreateSuccess createViewer) {
                                                                                    if(createViewer.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                                                                                        // Every success path below passes isTuts to welcome,
                                                                                        // so the flag reaches the ViewerActivity extras.
                                                                                        TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(finalBroadcasterInfo.getRoomNum()), "some reason", new TIMCallBack() {

                                                                                            @Override
                                                                                            public void onError(int code, String desc) {
                                                                                                mListener.hideDialog();
                                                                                                if(code == 6014){
                                                                                                    mListener.showDialog();
                                                                                                    TIMManager.getInstance().autoLogin(String.valueOf(chumsID), new TIMCallBack() {
                                                                                                        @Override
                                                                                                        public void onError(int autoLoginCode, String autoLoginDesc) {
                                                                                                            mListener.hideDialog();
                                                                                                            LogUtils.d(TAG,"Auto-Login failed. " + autoLoginCode + " " + autoLoginDesc);
                                                                                                            if(autoLoginCode == 10013){
                                                                                                                vip(finalBroadcasterInfo);
                                                                                                                welcome(finalBroadcasterInfo, mListener, createViewer, isTuts);
                                                                                                            }else if(autoLoginCode == 6026){
                                                                                                                TUIKit.login(String.valueOf(chumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(chumsID)),
                                                                                                                        new IUIKitCallBack() {
                                                                                                                            @Override
                                                                                                                            public void onSuccess(Object data) {
                                                                                                                                vip(finalBroadcasterInfo);
                                                                                                                                welcome(finalBroadcasterInfo, mListener, createViewer, isTuts);
                                                                                                                            }

                                                                                                                            @Override
                                                                                                                            public void onError(String module, int errCode, String errMsg) {
                                                                                                                                LogUtils.d(TAG,module + " " + errCode + " " + errMsg);
                                                                                                                            }
                                                                                                                        });
                                                                                                            }
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onSuccess() {
                                                                                                            LogUtils.d(TAG,"Auto-Login success.");

                                                                                                            // send a message announcement when autologin
                                                                                                            vip(finalBroadcasterInfo);
                                                                                                            welcome(finalBroadcasterInfo, mListener, createViewer, isTuts);
                                                                                                        }
                                                                                                    });
                                                                                                }else if(code == 10013){
                                                                                                    mListener.showDialog();
                                                                                                    vip(finalBroadcasterInfo);
                                                                                                    welcome(finalBroadcasterInfo, mListener, createViewer, isTuts);
                                                                                                }else if(code == 10010){
                                                                                                    mListener.showMessage(finalBroadcasterInfo.getUser().getName() + " will be right back.");
                                                                                                    StarsAdapter.clickCount = 0;
                                                                                                }
                                                                                                LogUtils.d(TAG,"onError " + code + " " + desc);
                                                                                            }

                                                                                            @Override
                                                                                            public void onSuccess() {
                                                                                                // send a message announcement when vip is coming
                                                                                                vip(finalBroadcasterInfo);
                                                                                                welcome(finalBroadcasterInfo, mListener, createViewer, isTuts);
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onFailed(ResponseBody response) {
                                                                                    // Here clickCount is reset before the body is
                                                                                    // parsed, so every failure body allows the next tap,
                                                                                    // whether or not it reports a block.
                                                                                    mListener.hideDialog();
                                                                                    StarsAdapter.clickCount = 0;
                                                                                    try {
                                                                                        JSONObject jsonObject = new JSONObject(response.string());
                                                                                        if(jsonObject.getJSONObject("error").getString("message").equals("You are blocked by the broadcaster.")){
                                                                                            mListener.showMessage("You are blocked by " + finalBroadcasterInfo.getUser().getName() + ".");
                                                                                            DBKicks mDBKicks = new DBKicks(mCtx);
                                                                                            mDBKicks.insertKick(finalBroadcasterInfo.getRoomNum(), String.valueOf(userID), String.valueOf(userID));
                                                                                        }
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onFailure() {
                                                                                    mListener.hideDialog();
                                                                                    StarsAdapter.clickCount = 0;
                                                                                }


                                                                            },mCtx,mParams);
                                                                        }else if(finalBroadcasterInfo.getIsVipRoom() == 1){
                                                                            mListener.initVIProom(finalBroadcasterInfo);
                                                                        }
                                                                    }else {
                                                                        mListener.hideDialog();
                                                                        // A room found in the kick store ends entry here
                                                                        // with "You cannot enter room" and clickCount reset.
                                                                        mListener.showMessage("You cannot enter room");
                                                                        StarsAdapter.clickCount = 0;
                                                                    }
                                                                }else {
                                                                    mListener.hideDialog();
                                                                    mListener.showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                                                                    StarsAdapter.clickCount = 0;
                                                                }
                                                            }else {
                                                                // With an empty kick store, the network check, the
                                                                // isVipRoom choice and the join steps run as in the
                                                                // branch above, without a kick test.
                                                                if(NetworkUtils.isNetworkAvailable(mCtx)){
                                                                    if(finalBroadcasterInfo.getIsVipRoom() == 0){
                                                                        ViewerCreateParams mParams = new ViewerCreateParams(token, finalBroadcasterInfo.getId());
                                                                        new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {

                                                                            @Override
                                                                            public void onSuccess(ViewerCreateSuccess createViewer) {
                                                                                if(createViewer.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                                                                                    TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(finalBroadcasterInfo.getRoomNum()), "some reason", new TIMCallBack() {

                                                                                        @Override
                                                                                        public void onError(int code, String desc) {
                                                                                            mListener.hideDialog();
                                                                                            if(code == 6014){
                                                                                                mListener.showDialog();
                                                                                                TIMManager.getInstance().autoLogin(String.valueOf(chumsID), new TIMCallBack() {
                                                                                                    @Override
                                                                                                    public void onError(int autoLoginCode, String autoLoginDesc) {
                                                                                                        mListener.hideDialog();
                                                                                                        LogUtils.d(TAG,"Auto-Login failed. " + autoLoginCode + " " + autoLoginDesc);
                                                                                                        if(autoLoginCode == 10013){
                                                                                                            vip(finalBroadcasterInfo);
                                                                                                            welcome(finalBroadcasterInfo, mListener, createViewer, isTuts);
                                                                                                        }else if(autoLoginCode == 6026){
                                                                                                            TUIKit.login(String.valueOf(chumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(chumsID)),
                                                                                                                    new IUIKitCallBack() {
                                                                                                                        @Override
                                                                                                                        public void onSuccess(Object data) {
                                                                                                                            vip(finalBroadcasterInfo);
                                                                                                                            welcome(finalBroadcasterInfo, mListener, createViewer, isTuts);
                                                                                                                        }

                                                                                                                        @Override
                                                                                                                        public void onError(String module, int errCode, String errMsg) {
                                                                                                                            LogUtils.d(TAG,module + " " + errCode + " " + errMsg);
                                                                                                                        }
                                                                                                                    });
                                                                                                        }
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onSuccess() {
                                                                                                        LogUtils.d(TAG,"Auto-Login success.");

                                                                                                        // send a message announcement when autologin
                                                                                                        vip(finalBroadcasterInfo);
                                                                                                        welcome(finalBroadcasterInfo, mListener, createViewer, isTuts);
                                                                                                    }
                                                                                                });
                                                                                            }else if(code == 10013){
                                                                                                mListener.showDialog();
                                                                                                vip(finalBroadcasterInfo);
                                                                                                welcome(finalBroadcasterInfo, mListener, createViewer, isTuts);
                                                                                            }else if(code == 10010){
                                                                                                mListener.showMessage(finalBroadcasterInfo.getUser().getName() + " will be right back.");
                                                                                                StarsAdapter.clickCount = 0;
                                                                                            }
                                                                                            LogUtils.d(TAG,"onError " + code + " " + desc);
                                                                                        }

                                                                                        @Override
                                                                                        public void onSuccess() {
                                                                                            // send a message announcement when vip is coming
                                                                                            vip(finalBroadcasterInfo);
                                                                                            welcome(finalBroadcasterInfo, mListener, createViewer, isTuts);
                                                                                        }
                                                                                    });
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onFailed(ResponseBody response) {
                                                                                mListener.hideDialog();
                                                                                try {
                                                                                    JSONObject jsonObject = new JSONObject(response.string());
                                                                                    if(jsonObject.getJSONObject("error").getString("message").equals("You are blocked by the broadcaster.")){
                                                                                        mListener.showMessage("You are blocked by " + finalBroadcasterInfo.getUser().getName() + ".");
                                                                                        DBKicks mDBKicks = new DBKicks(mCtx);
                                                                                        mDBKicks.insertKick(finalBroadcasterInfo.getRoomNum(), String.valueOf(userID), String.valueOf(userID));
                                                                                        StarsAdapter.clickCount = 0;
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onFailure() {
                                                                                mListener.hideDialog();
                                                                            }


                                                                        },mCtx,mParams);
                                                                    }else if(finalBroadcasterInfo.getIsVipRoom() == 1){
                                                                        mListener.initVIProom(finalBroadcasterInfo);
                                                                    }
                                                                }else {
                                                                    // Offline in this branch hides the dialog and shows
                                                                    // the no-internet text.
                                                                    mListener.hideDialog();
                                                                    mListener.showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }else {
                                                    // Reached when readStorageState returns false; no
                                                    // network work has started yet.
                                                    mListener.hideDialog();
                                                    mListener.showMessage("please allow app permissions");
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                mListener.hideDialog();
                            }
                        });
            }else {
                mListener.hideDialog();
            }
        }
    }

}
