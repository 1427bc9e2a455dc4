/*
 * Declares the operations that a live-viewing screen delegates to its presenter, from loading
 * broadcast lists through chat, gifts, follows, reports, group calls and quests. Several methods
 * take Firebase DatabaseReference and ValueEventListener objects supplied by the caller, so the
 * realtime database nodes and their listeners are owned by the view and handed in. The interface
 * itself holds no state and fixes no call order.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.model.Conversations;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public interface ViewerPresenter {
    void onStart();
    void initBroadcastList(String token, int whereFrom, int pageNumber);
    void setUpBroadcasterList(String token, int broadcastId, Pagination pagination,  List<StarsListInfo> list, int gesture);
    void initViews(boolean isBackPressed);
    void loadAssets(String token);
    /**
     * onTapped is overloaded: this one takes message, groupId and roomNum strings, and the one
     * further down takes a single boolean.
     */
    void onTapped(String message, String groupId, String roomNum);

    /**
     * The caller passes both database references and the listeners for them, along with the
     * broadcast id.
     */
    void initTopFans(DatabaseReference topFansRef,int broadcastId, DatabaseReference broadcastRef, ValueEventListener topFansListener, ValueEventListener viewersListener);
    void initPrivateLive(String token, String broadcastId, Integer broadcasterUserId, int price, int timeLimit, int timeLeft);

    void checkAdminUser(String phone, int user_id);

    void initBlock(String token, int broadcasterUserId);

    void initIMLogin(String userId);

    void initProfileID(String token, int user_id, Boolean is_broadcaster);

    void initPrivateBroadcast(String token, String slug);

    void initProfile(String token);

    void initUserWallet(String token);

    void initBannedWords(String token, String message);

    void initReport(String token, int broadcastId, String reason, String comment);

    void initReportReason(String token);

    void initJoinGroupCall(String token, int broadcastId, boolean isPartyRoom);

    void initSettings(String token);

    void initVipCallSetting(String token);

    void initVip(String token);

    void initStickers(Context context, int categoryId, String token);

    void initTopUpReferral(String phone, int amountReferred, int type, String userId, String extra);

    /**
     * Takes the token, the viewer-count node, the broadcast id, a creation flag, the broadcaster's
     * chums id and the broadcast node.
     */
    void initAudience(String token, DatabaseReference viewerCountRef, int broadcastId, boolean isCreated, int broadcasterChumsId, DatabaseReference broadcastRef);

    void initLeaveGroupCall(String token, int broadcastId, boolean isPartyRoom);

    void sendBulletMessage(String token, int broadcastId, Conversations conversations);

    void sendKickViewer(String token, int broadcastId, int userId);

    /**
     * Every live-detail value is passed as a separate argument, and the target node is given by
     * broadcastRef.
     */
    void updateRealTimeInfo(DatabaseReference broadcastRef, int broadcastId, int userId, int chumsId, String avatar, String name, String userLevel, String nodeName, int addGems, int totalGems, int totalViewers, Boolean isFollow, int followers, int level, String tfAvatar, String tfUserName, int tfId);

    void initChatRoom();

    void initWatchRoom();

    void initCategories(String token);

    void initVipRoomEarning(String token, int broadcastId, int broadcasterUserId, int amount, int timeLimit, int timeLeft);

    void sendSticker(String broadcastId, int stickerId, String token);

    void leaveOtherRoom(String roomNum);

    void initLeaveBroadcast(String token, int broadcastId, String roomNum);

    void joinGroupChat(String roomNum);

    /**
     * This overload takes only a flag, canChat.
     */
    void onTapped(boolean canChat);

    void onTappedFollow(String token, int userId, String chumsId, int followType);

    void setUpFollowList(String token, int type, int page);

    void initEndLive(String token, int broadcastId);

    void initAnimationInfo(String token, Integer giftId);

    /**
     * The opponent's broadcast id, name, avatar, room number and watch URL, and the PK begin time,
     * current time, punishment and id are passed as strings, together with the database reference.
     */
    void initPk(DatabaseReference pkReference, String player2BroadcastId, String player2Name, String player2Avatar, String roomNum, String watchUrl, String pkBeginAt, String pkCurrentTime, String punishment, String pkId);
    void initQuest(String token, int batch);

    void updatedQuest(String token, int broadcastId);
}
