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
    void initBroadcastList(String eventId, int start_page, int limit);
    void setUpBroadcasterList(String location, int distances, Pagination pagination,  List<StarsListInfo> list, int currentPage);
    void initViews(boolean isShowChat);
    void loadAssets(String location);
    /**
     * onTapped is overloaded: this one takes description, categories and location strings, and the
     * one further down takes a single boolean.
     */
    void onTapped(String description, String categories, String location);

    /**
     * The caller passes both database references and the listeners for them, along with a year.
     */
    void initTopFans(DatabaseReference topFansBD,int year, DatabaseReference topFansAll, ValueEventListener topFansBDEvent, ValueEventListener topFansAllEvent);
    void initPrivateLive(String price, String token, Integer broadcast_id, int pageType, int timeInterval, int callType);

    void checkAdminUser(String phone, int user_id);

    void initBlock(String userID, int block_user_id);

    void initIMLogin(String userId);

    void initProfileID(String token, int user_id, Boolean is_broadcaster);

    void initPrivateBroadcast(String token, String id);

    void initProfile(String token);

    void initUserWallet(String phone);

    void initBannedWords(String userId, String roomId);

    void initReport(String report, int reportedLive, String reason, String reason_other);

    void initReportReason(String localUserId);

    void initJoinGroupCall(String host_id, int roomId, boolean isPrivateLive);

    void initSettings(String token);

    void initVipCallSetting(String token);

    void initVip(String token);

    void initStickers(Context context, int type, String details);

    void initTopUpReferral(String phone, int amountReferred, int type, String userId, String extra);

    /**
     * Takes the viewer-count node, the current count, a creation flag, a viewer limit and a user
     * node, so the implementation has what it needs to check and update the audience against that
     * limit.
     */
    void initAudience(String room_id, DatabaseReference countViewers, int viewerCount, boolean isCreated, int viewerLimit, DatabaseReference userID);

    void initLeaveGroupCall(String room_id, int id, boolean joined);

    void sendBulletMessage(String userID, int types, Conversations conversations);

    void sendKickViewer(String roomId, int userId, int duration);

    /**
     * Every live-detail value is passed as a separate argument, and the target node is given by
     * liveDetails.
     */
    void updateRealTimeInfo(DatabaseReference liveDetails, int viewers, int likes, int coinsEarned, String lastUpdatedDate, String startDate, String endDate, String userImage, int amount, int type, int displays, Boolean shouldTrack, int duration, int likesAdded, String streamName, String name, int flags);

    void initChatRoom();

    void initWatchRoom();

    void initCategories(String token);

    void initVipRoomEarning(String token, int month, int day, int month1, int day1, int id);

    void sendSticker(String stickerUrl, int types, String description);

    void leaveOtherRoom(String room_id);

    void initLeaveBroadcast(String broadcast_id, int id, String token);

    void joinGroupChat(String group_id);

    /**
     * This overload takes only a flag, canChat.
     */
    void onTapped(boolean canChat);

    void onTappedFollow(String token, int userId, String followId, int followType);

    void setUpFollowList(String userId, int page_number, int limit);

    void initEndLive(String id, int EventType);

    void initAnimationInfo(String id, Integer path);

    /**
     * All PK scores, killer lists and image URLs are passed as strings, together with the pkBD
     * node.
     */
    void initPk(DatabaseReference pkBD, String pk_id, String pk_start, String pk_end, String hostKillers, String guestKillers, String hostUrl, String guestUrl, String current_score, String new_score);
    void initQuest(String token, int parentId);

    void updatedQuest(String token, int questId);
}
