package com.valtevio.android.presentation.activity.view;

import android.view.View;

import com.valtevio.android.data.restful.response.BroadcastUpdatePkSuccess;
import com.valtevio.android.data.restful.response.SendStickerSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.domain.model.BannedWord;
import com.valtevio.android.domain.model.BeautyEffectInfo;
import com.valtevio.android.domain.model.BroadcastEndedInfo;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.PkBroadcastInfo;
import com.valtevio.android.domain.model.PkChallengesInfo;
import com.valtevio.android.domain.model.PkCreateBroadcastInfo;
import com.valtevio.android.domain.model.PkDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentsInfo;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.StickerInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.UserModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.util.List;

/**
 * Callbacks a presenter uses to drive the broadcaster's live screen: IM, PK, VIP, gifts, stickers,
 * Firebase audience and the end-of-broadcast summary.
 */
public interface BroadcasterView {

    void initIM();

    /**
     * Invites the chosen opponent to a PK with the punishment text (sent only when hasPunishment),
     * the PK duration and the chosen punishment.
     */
    void initPkInviteeInfo(StarsListInfo invitee, String punishment, boolean hasPunishment, int duration, PkPunishmentsInfo punishmentsInfo);

    void setUpPkDuration(PkDurationInfo pkDurationInfo);

    void setUpPkPunishmentDuration(PkPunishmentDurationInfo pkPunishmentDurationInfo);

    void goToPkSettings(String punishment, int pkChallengeId, PkPunishmentsInfo punishmentsInfo);

    void goToPopStack(String title, int popFlags, String punishment, int duration, PkDurationInfo pkDurationInfo, PkPunishmentDurationInfo pkPunishmentDurationInfo);

    void onPkTapped();

    void sendSticker(StickerInfo stickerInfo);

    void startAnimation(GiftInfo giftInfo);

    void requestInvite(UserModel userModel);

    void forceOffline();

    /**
     * Takes the Firebase reference that the broadcast is written to.
     */
    void startBroadcast(DatabaseReference databaseReference, int broadcastId, int chumsId);

    void startBroadcasting(final BroadcastInfo broadcastInfo);

    void onReceiveMessage(String message);

    void canKick(boolean canKick);

    /**
     * The PK opponent's (player 2's) broadcast node values, name and avatar, then the punishment
     * and duration from the accepted invite. The Integers are boxed and may be null.
     */
    void initPkExperience(Integer player2Id, Integer player2OnlineFans, Integer player2TotalGems
            , Integer player2Followers, Integer player2Following, Integer player2Level
            , String player2Name, String player2Avatar, String punishment, String duration);

    void initPkEnded();

    /**
     * The PK challenge's id and each player's chums id and gem total, as read from pk_challenges.
     * The values are boxed Integers and may be null.
     */
    void initPlayerKillStats(Integer pkId, Integer player1Id, Integer player1Gems, Integer player2Id, Integer player2Gems);

    /**
     * The PK opponent's (player 2's) viewer count, gem total and level from its broadcast node.
     */
    void initPk2Stats(Integer player2OnlineFans, Integer player2TotalGems, Integer player2Level);

    void setUpVip(String vipName);

    /**
     * The sender's name, avatar, message text and message type from a VIP entrance chat message,
     * then its chums id and VIP subscription.
     */
    void initVipEntrance(String userName, String avatar, String conversation, String messageType, Integer chumsId, Integer vipSubscription);

    void sendVip(String avatar, Integer vipSubscription, Integer chumsId);

    void initViewerBlocked(int blockedChumsId, String blockedUserName, String message);

    void showVipRoomSetting(VipCallInfo vipCallInfo);

    void setUpBroadcastSummary(BroadcastEndedInfo broadcastEndedInfo);

    void initBroadcastEnded();

    void showMessage(String message);

    void showEndDialog();

    void failedIMLogin();

    void gameOver();

    void setUpFollowViewer(boolean isFollow);

    void setUpReportReasons(List<ReportReasonsInfo> reportReasonsList);

    void onTappedReason(ReportReasonsInfo reportReasonsInfo, View itemView);

    void loadFollowList(List<FollowList> followList);

    void setUpFirebase();

    /**
     * Receives the changed Firebase node together with the current viewer count.
     */
    void onAudienceMove(DataSnapshot dataSnapshot, int viewerCount);

    void onTappedConversation(Conversations conversations);

    void showDialogLoader(int type);

    void endPkChallenge(PkBroadcastInfo data);

    void initGifts(GiftInfo data);

    void initBeautyEffectSetting(BeautyEffectInfo beautyEffectInfo);

    void initTopFans();

    /**
     * The first two values are primitives; the follower, following and level values are boxed and
     * may be null.
     */
    void initBroadcasterExperience(int totalViewers, int totalGems, Integer followers, Integer following, Integer level);

    void initPowerUp(Integer broadcastId, Integer gems, PkBroadcastInfo pkBroadcastInfo);

    void endLive();

    void setUpChatRoom(String roomId);

    void createPkInfo(PkCreateBroadcastInfo pkCreateBroadcastInfo);

    void updateProfile(MyProfileInfo myProfileInfo);

    void setUpMyProfileInfo();

    void setUpProfileInfo(MyProfileInfo myProfileInfo);

    void setUpMyProfile();

    void setUpMessage(String message, List<BannedWord> bannedWords);

    void setSettings(Setting setting);

    void setUpListeners();

    void checkNetwork();

    void sendLog(String tag, String message);

    void initNext(PkChallengesInfo pkChallengesInfo);

    void initUpdatePKEnd(BroadcastUpdatePkSuccess broadcastUpdatePkSuccess);

    void initSendStickerFB(SendStickerSuccess sendStickerSuccess);

    void initStickerFB(StickerInfoSuccess stickerInfoSuccess);

    void initStickerCategoryFB(StickerCategorySuccess stickerCategorySuccess);

    void setUpTopFans(UserModel topFansResponse);

    void initChatBox(boolean turnedOn);

    void initTRTC();

    void hideDialog();
}
