/*
 * Contract for the live-broadcast screen's presenter, covering starting and ending a live session,
 * PK challenges, chat and sign-in setup, viewer moderation, profile and follow actions, gifts,
 * stickers and settings. Most methods take a token string for authenticated requests. Several take
 * Firebase DatabaseReference objects chosen by the caller, and initTopFans also receives the two
 * ValueEventListener instances it works with. The interface sets signatures only and imposes no
 * order of calls.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.domain.model.PkBroadcastInfo;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public interface BroadcasterPresenter {

    void onStart();

    void initLiveRoom();
    void initChatRoom();

    void initIMLogin(String userId);

    /**
     * All details of the second player arrive as strings, including duration, room number and
     * watch URL, alongside the Firebase reference for the PK record.
     */
    void initPk(DatabaseReference pkRef, String player2BroadcastId, String player2Name, String player2Avatar, String punishment, String duration, String player2RoomNum, String player2WatchUrl, String initiatorBroadcastId);

    /**
     * Unlike initPk, the challenge, punishment and duration choices are passed here as int ids,
     * while the broadcast id is a string.
     */
    void initCreateBroadcastPk(String token, String broadcastId, int challengeId, int punishmentId, int durationId, int punishmentDurationId);

    /**
     * broadcastId is an int here while statusId is a string, the reverse of initCreateBroadcastPk,
     * which takes the broadcast id as a string.
     */
    void initEndLive(String token, int broadcastId, String statusId);

    void loadAssets(String token);

    void initBeautySetting(String token);

    void initSetting(String token);

    void checkAdminUser(String userCode, int channel);

    void initProfileID(String token, int userId);

    void initProfile(String token, int chumsId);

    /**
     * Takes two separate Firebase references, one for the viewer count and one for the broadcast
     * record, together with an int broadcast id.
     */
    void initAudience(DatabaseReference viewerCountRef, int broadcastId, boolean isCreated, int chumsId, DatabaseReference broadcastRef);

    void initTopFans(DatabaseReference topFansRef, int broadcastId, DatabaseReference broadcastRef, ValueEventListener topFansListener, ValueEventListener viewersListener);

    /**
     * isFollow is a boxed Boolean, unlike the int values. It may be null, and unboxing a null
     * value throws NullPointerException.
     */
    void updateRealTimeInfo(DatabaseReference ref, int broadcastId, int gems, int chumsId, int followers, int following, Boolean isFollow, int broadcasterLevel, int totalViewers, String topFanAvatar, String topFanName, int topFanId);

    void initBannedWords(String token, String bannedWords);

    void initPKUpdateBroadcast(String token, PkBroadcastInfo pkBroadcastInfo, DatabaseReference pkRef);

    void initViewerBlocked(String token, int broadcastId, int userId, int duration, String userName);

    void setUpFollowList(String token, int type, int page);

    void initVip(String token);

    void initAnimationInfo(String token, int giftId);

    void initVipCallSetting(String token);

    void initViewerList(String token, int broadcastId);

    void initBlock(String token, int broadcasterUserId);

    void initReportReason(String token);

    void initReport(String token, int broadcastId, String reportId, String notes);

    /**
     * onTapped is overloaded: this form takes a message and a group id, the next takes a
     * visibility flag, and the argument types decide which one is called.
     */
    void onTapped(String message, String groupId);

    void onTapped(boolean isVisible);

    void initPkDuration(String token, int page);

    void initPkPunishmentDuration(String token, int page);

    void tallyPkChallengeSheet(String token, int pkId);

    void onTappedFollow(String token, int userId, int chumsId, int value);

    void leaveOtherRoom(String roomNum);

    void deleteGroup(String groupId);

    /**
     * isPrivate, isGroupCall, isVipRoom and isPk are passed as ints rather than booleans.
     */
    void startLive(String token, String title, String description, int isPrivate, int isGroupCall, int isVipRoom, int chumsId, int isPk);

    void chummyPowerUp(DatabaseReference ref, int id, PkBroadcastInfo pkBroadcastInfo);

    /**
     * The muted list holds strings and is passed together with the isMuted flag and a display
     * name.
     */
    void muteViewer(DatabaseReference databaseBroadcasts, int broadcastId, List<String> muted, boolean isMuted, String name);

    /**
     * initStickers is the only method here that takes an Android Context. It and the two methods
     * below name the token parameter auth rather than token.
     */
    void initStickers(Context context, int categoryId, String auth);

    void initCategories(String auth);

    /**
     * The broadcast id is a String here, while most other methods take it as an int.
     */
    void sendSticker(String broadcastId, int stickerId, String auth);
}
