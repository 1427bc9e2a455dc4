package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.domain.model.PkBroadcastInfo;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

/**
 * Broadcaster screen contract. Firebase references and listeners are created by the caller and
 * passed in ready to use.
 */
public interface BroadcasterPresenter {

    void onStart();

    void initLiveRoom();
    void initChatRoom();

    void initIMLogin(String id);

    void initPk(DatabaseReference pkRef, String pkID, String hostID, String challengerID, String hostName, String challengerName, String hostAvatar, String challengerAvatar, String message);

    void initCreateBroadcastPk(String authorizationToken, String userCode, int opponentUserCode, int totalPkChallengeDuration, int openDialogBox, int openBlockList);

    void initEndLive(String authToken, int status, String status1);

    void loadAssets(String filePath);

    void initBeautySetting(String currentUser);

    void initSetting(String currentUser);

    void checkAdminUser(String userCode, int channel);

    void initProfileID(String userCode, int liveStreamer);

    void initProfile(String userCode, int liveStreamer);

    void initAudience(DatabaseReference audienceRef, int liveStatus, boolean audience, int modFilter, DatabaseReference viewerDataRef);

    /**
     * The caller supplies each reference together with its listener, so the caller still holds
     * both objects after the call.
     */
    void initTopFans(DatabaseReference topFans, int liveStreamer, DatabaseReference topRanks, ValueEventListener topFansEvent, ValueEventListener topRanksEvent);

    /**
     * isLiveStreamer is a boxed Boolean, unlike the int flags. It may be null, and unboxing a null
     * value throws NullPointerException.
     */
    void updateRealTimeInfo(DatabaseReference ref, int fansCount, int teamCount, int newFirebaseGiftPrice, int viewerCount, int pkTotalScore, Boolean isLiveStreamer, int liveStreamer, int liveStatus, String groupCallID, String userNickname, int modStatus);

    void initBannedWords(String currentUser, String bannedWord);

    void initPKUpdateBroadcast(String authenticatedUser, PkBroadcastInfo pkBroadcastInfo, DatabaseReference liveStreamer);

    void initViewerBlocked(String userCode, int viewrLevel, int liveStreamer, int viewerId, String authToken);

    void setUpFollowList(String userCode, int positionFollow, int viewHolderPosition);

    void initVip(String userCode);

    void initAnimationInfo(String userCode, int liveStreamer);

    void initVipCallSetting(String userCode);

    void initViewerList(String currentUser, int channel);

    void initBlock(String userCode, int liveStreamer);

    void initReportReason(String userCode);

    void initReport(String authenticatedUser, int liveStreamer, String broadcast, String callid);

    /**
     * Overloaded: a call with two Strings picks this one, and a call with a boolean picks the
     * next.
     */
    void onTapped(String id, String groudId);

    void onTapped(boolean isVisible);

    /**
     * The duration arrives as a String, while the point increment arrives as an int.
     */
    void initPkDuration(String duration, int incrementPkChallengePoints);

    void initPkPunishmentDuration(String duration, int incrementPkChallengePoints);

    void tallyPkChallengeSheet(String callID, int challengeType);

    void onTappedFollow(String currentUser, int positionFollow, int viewHolderPosition, int value);

    void leaveOtherRoom(String newFirebaseGroupChatroomID);

    void deleteGroup(String newFirebaseGroupChatroomID);

    void startLive(String liveTitle, String liveDescription, String authorization, int broadCastType, int broadcastId, int liveTabId, int liveCallId, int openDialogBox);

    void chummyPowerUp(DatabaseReference ref, int id, PkBroadcastInfo pkBroadcastInfo);

    void muteViewer(DatabaseReference databaseBroadcasts, int broadcastId, List<String> muted, boolean isMuted, String name);

    void initStickers(Context context, int categoryId, String auth);

    void initCategories(String auth);

    void sendSticker(String broadcastId, int stickerId, String auth);
}
