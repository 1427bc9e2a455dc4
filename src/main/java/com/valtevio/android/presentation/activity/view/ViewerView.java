/*
 * Declares the live-viewer screen's contract, the widest of these views: entering rooms and moving
 * between lives by swipes, chat, bullet and system messages, gifts and their animations, stickers,
 * PK battle stats, VIP entrance and subscriptions, quests, wallet and top-up outcomes, kicking and
 * reporting, follow lists, and IM, TRTC and Firebase setup. It fixes only method signatures, not
 * an order of calls.
 */
package com.valtevio.android.presentation.activity.view;

import android.content.Intent;
import android.view.View;

import com.valtevio.android.data.restful.response.KickViewerSuccess;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.model.BannedWord;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.UserModel;
import com.google.firebase.database.DataSnapshot;

import java.util.List;

public interface ViewerView {

    void onTappedConversation(Conversations conversations);

    void setUpListeners();

    void setUpProfileInfo(MyProfileInfo myProfileInfo);

    void setUpMyProfile();

    void setUpFollowBroadcaster();

    void setUpSettings(List<Setting> settingList);

    /**
     * Takes a presentation-layer UserModel, while setUpProfileInfo takes the domain MyProfileInfo.
     */
    void setUpTopFans(UserModel userDetailsInfo);

    /**
     * The BannedWord list arrives together with the message, so an implementer can check the text
     * against it.
     */
    void setUpMessage(String message, List<BannedWord> bannedWords);

    void setUpReportReasons(List<ReportReasonsInfo> reportReasonsInfoList);

    void setUpVip(String vipName);

    /**
     * remainingSeconds is a boxed Integer and may be null.
     */
    void setUpPrivate(Integer remainingSeconds);

    void canKick(boolean canKick);

    void checkNetwork();

    void showDialog();

    void hideDialog();

    void showMessage(String message);

    void onReceiveMessage(String message);

    void initGifts(GiftInfo giftInfo);

    void initIM();

    void initTRTC();

    void initQuestData(MyQuestSuccess myQuestSuccess);

    void onDown();

    /**
     * The presenter picks previousLive for a swipe down and nextLive for a swipe up; gesture is the
     * swipe's Gestures value.
     */
    void setNavigationLive(Pagination pagination, StarsListInfo previousLive, StarsListInfo nextLive, int gesture, ViewerCreateSuccess viewerCreateSuccess);

    void setUpViews(boolean isBackPressed);

    void startAnimation(GiftInfo giftInfo);

    void setUpGiftAnimation(GiftSentInfo giftSentInfo, GiftInfo giftInfo);

    /**
     * Takes the same arguments as setUpGiftAnimation plus an int broadcastId.
     */
    void setUpPkGiftAnimation(GiftSentInfo giftSentInfo, GiftInfo giftInfo, int broadcastId);

    /**
     * One call carries three values: whether to show the timer, whether the quest is completed,
     * and the reward.
     */
    void showQuestTimer(boolean show, boolean isCompleted, int reward);

    /**
     * The four swipe callbacks take no arguments; setNavigationLive is the call that receives the
     * lives to move between.
     */
    void onSwipeLeft();

    void onSwipeTop();

    void exitRoom();

    void onSwipeBottom();

    void onTappedReason(ReportReasonsInfo reportReasonsInfo, View itemView);

    void onSwipeRight();

    void forceOffline();

    /**
     * Receives the raw KickViewerSuccess response rather than a domain model.
     */
    void kickViewerResponse(KickViewerSuccess kickViewerSuccess);

    /**
     * The PK opponent's (player 2's) viewer count, gem total and level from its broadcast node.
     */
    void initPk2Stats(Integer player2OnlineFans, Integer player2TotalGems, Integer player2Level);

    /**
     * The PK challenge's id and each player's chums id and gem total, as read from pk_challenges.
     */
    void initPlayerKillStats(Integer pkId, Integer player1Id, Integer player1Gems, Integer player2Id, Integer player2Gems);

    /**
     * The PK opponent's (player 2's) broadcast node values, name and avatar, then the room, watch
     * URL, countdown, duration, punishment and PK id carried by the PK challenge message.
     */
    void initPkExperience(Integer player2BroadcastId, Integer player2Id, Integer player2OnlineFans, Integer player2TotalGems, Integer player2Followers, Integer player2Following, Integer player2Level, String player2Name, String player2Avatar, String roomNum, String watchUrl, String pkBeginAt, String pkCurrentTime, String punishment, String pkId);

    void initLiveBroadcasts(Pagination pagination, StarsListInfo starsListInfo);

    void setMyWallet(WalletInfo info);

    /**
     * Mixes int and Integer: totalViewers, totalGems and topFanId cannot be null, while followers,
     * following and level can.
     */
    void initBroadcasterExperience(int totalViewers, int totalGems, Integer followers, Integer following, Integer level, String topFanAvatar, String topFanName, int topFanId);

    void showTopUpSuccess();

    void showNotEnoughBalance();

    void showInvitation(String groupName);

    void initBroadcast();

    void initBroadcastEnded();

    void initAutoLogin();

    void failedIMLogin();

    void showNotEnoughLevel();

    void initNextPage(int nextPage);

    void initRealTime(int broadcastId, GiftSentInfo giftSentInfo, GiftInfo giftInfo);

    /**
     * Has the same signature as initRealTime, so a call to the wrong one still compiles.
     */
    void initPkRealTime(int broadcastId, GiftSentInfo giftSentInfo, GiftInfo giftInfo);

    void initChatBox(boolean show);

    /**
     * Receives the Firebase DataSnapshot itself, with the viewer count as a separate int.
     */
    void onAudienceMove(DataSnapshot dataSnapshot, int viewerCount);

    void sendSticker(StickerInfo stickerInfo);

    void initAllFollowList(Pagination pagination, int nextPage);

    /**
     * Has the same paging signature as UserMainView's loadFollowList.
     */
    void loadFollowList(Pagination pagination, int nextPage, List<FollowList> followLists);

    void setUpBroadcastList();

    void setUpFirebase();

    void showPrice(SettingInfo settingInfo);

    void showChummyLevel(SettingInfo settingInfo);

    void initTopFans();

    void setUpBroadcastersTopFans(MyProfileInfo myProfileInfo);

    void initPkEnded();

    void setUpWatchRoom();

    void showQuestPopUp(int reward);

    /**
     * The sender's name, avatar, message text and message type from a VIP entrance chat message,
     * then its chums id and VIP subscription.
     */
    void initVipEntrance(String userName, String avatar, String conversation, String messageType, Integer chumsId, Integer vipSubscription);

    void sendSystemMessage(String systemMessage);

    void sendBulletMessage(Conversations conversation);

    /**
     * Takes a whole Android Intent rather than parsed referral fields.
     */
    void sendReferralMessage(Intent data);

    /**
     * Argument order is avatar, vipSubscription, chumsId, while initVipEntrance puts chumsId
     * before vipSubscription.
     */
    void sendVip(String avatar, Integer vipSubscription, Integer chumsId);

    void initLeaveGroupCall(String message);

    void initJoinGroupCall(String message);

    void setUpMyProfileInfo();

    void showBlocked(String message);

    /**
     * Takes a plain Object, so any value compiles and the implementer must check its type.
     */
    void sendStickerFB(Object object);

    void initStickerFB(StickerInfoSuccess stickerInfoSuccess);

    /**
     * This and initStickerFB take raw sticker REST responses, while sendSticker takes a domain
     * StickerInfo.
     */
    void initStickerCategoryFB(StickerCategorySuccess stickerCategorySuccess);

    void initVipCallSetting(VipCallInfo vipCallInfo);

}
