/*
 * Declares the Retrofit contract for the app's REST backend. Each abstract method maps one HTTP
 * verb and relative path to a typed Call, and the configured converter decodes the reply into a
 * *Success response class. A caller gets an implementation from Retrofit.create with some base
 * URL, then runs each Call with execute or enqueue. Authenticated methods take the token as an
 * Authorization header argument on every call, with no shared state, and request bodies arrive as
 * plain Strings built by the caller. Relative paths such as getall, send and getone_by_id/{id}
 * repeat across groups, so the endpoint a method reaches depends on the base URL of the instance
 * it is called through.
 */
package com.valtevio.android.data.restful;

import com.valtevio.android.data.restful.response.AdvertisementRewardSuccess;
import com.valtevio.android.data.restful.response.AdvertisementSuccess;
import com.valtevio.android.data.restful.response.AllCountrySuccess;
import com.valtevio.android.data.restful.response.BannedWordSuccess;
import com.valtevio.android.data.restful.response.BlockBroadcasterSuccess;
import com.valtevio.android.data.restful.response.BlockLiveBroadcastSuccess;
import com.valtevio.android.data.restful.response.BlockUserSuccess;
import com.valtevio.android.data.restful.response.BroadcastSuccess;
import com.valtevio.android.data.restful.response.BroadcastUpdatePkSuccess;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.data.restful.response.BroadcasterListSuccess;
import com.valtevio.android.data.restful.response.BulletMessageEarningSuccess;
import com.valtevio.android.data.restful.response.ChangePasswordSuccess;
import com.valtevio.android.data.restful.response.ChangePhoneNumberSuccess;
import com.valtevio.android.data.restful.response.ChumsWhitelistSuccess;
import com.valtevio.android.data.restful.response.ClanApproveUserJoinSuccess;
import com.valtevio.android.data.restful.response.ClanCancelJoinSuccess;
import com.valtevio.android.data.restful.response.ClanCreateSuccess;
import com.valtevio.android.data.restful.response.ClanDeleteSuccess;
import com.valtevio.android.data.restful.response.ClanFeaturedChummyAddSuccess;
import com.valtevio.android.data.restful.response.ClanFeaturedChummyDeleteSuccess;
import com.valtevio.android.data.restful.response.ClanHeadChangeSuccess;
import com.valtevio.android.data.restful.response.ClanIDSuccess;
import com.valtevio.android.data.restful.response.ClanImageUpdateSuccess;
import com.valtevio.android.data.restful.response.ClanJoinRequestStatusSuccess;
import com.valtevio.android.data.restful.response.ClanJoinSuccess;
import com.valtevio.android.data.restful.response.ClanLeaderAddSuccess;
import com.valtevio.android.data.restful.response.ClanLeaderDeleteSuccess;
import com.valtevio.android.data.restful.response.ClanLeaveSuccess;
import com.valtevio.android.data.restful.response.ClanPendingJoinUserSuccess;
import com.valtevio.android.data.restful.response.ClanRankingSuccess;
import com.valtevio.android.data.restful.response.ClanRejectUserJoinSuccess;
import com.valtevio.android.data.restful.response.ClanRemoveUserSuccess;
import com.valtevio.android.data.restful.response.ClanSearchMyClanSuccess;
import com.valtevio.android.data.restful.response.ClanSearchSuccess;
import com.valtevio.android.data.restful.response.ClanSuccess;
import com.valtevio.android.data.restful.response.ClanUpdateSuccess;
import com.valtevio.android.data.restful.response.ClanUserIDSuccess;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.data.restful.response.ClanUserSuccess;
import com.valtevio.android.data.restful.response.CocBattleHistorySuccess;
import com.valtevio.android.data.restful.response.CocBattleSummarySuccess;
import com.valtevio.android.data.restful.response.DeleteUserSuccess;
import com.valtevio.android.data.restful.response.FeedbackSuccess;
import com.valtevio.android.data.restful.response.GiftCategoryIDSuccess;
import com.valtevio.android.data.restful.response.GiftCategorySuccess;
import com.valtevio.android.data.restful.response.GiftIDSuccess;
import com.valtevio.android.data.restful.response.GiftSendSuccess;
import com.valtevio.android.data.restful.response.GiftSuccess;
import com.valtevio.android.data.restful.response.GroupCallJoinSuccess;
import com.valtevio.android.data.restful.response.GroupCallLeaveSuccess;
import com.valtevio.android.data.restful.response.InitiateDailyQuestSuccess;
import com.valtevio.android.data.restful.response.KickViewerSuccess;
import com.valtevio.android.data.restful.response.LiveHistorySuccess;
import com.valtevio.android.data.restful.response.LiveSummarySuccess;
import com.valtevio.android.data.restful.response.LoginPhoneSuccess;
import com.valtevio.android.data.restful.response.LoginSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.data.restful.response.MyQuestEnterSuccess;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.data.restful.response.MyQuestUpdateSuccess;
import com.valtevio.android.data.restful.response.MySubscriptionSuccess;
import com.valtevio.android.data.restful.response.NewsSuccess;
import com.valtevio.android.data.restful.response.PkBroadcastIDSuccess;
import com.valtevio.android.data.restful.response.PkBroadcastListSuccess;
import com.valtevio.android.data.restful.response.PkChallengesSuccess;
import com.valtevio.android.data.restful.response.PkCreateBroadcastSuccess;
import com.valtevio.android.data.restful.response.PkDurationSuccess;
import com.valtevio.android.data.restful.response.PkPunishmentDurationSuccess;
import com.valtevio.android.data.restful.response.PkPunishmentsSuccess;
import com.valtevio.android.data.restful.response.PrivateBroadcastSuccess;
import com.valtevio.android.data.restful.response.ProfileIDSuccess;
import com.valtevio.android.data.restful.response.RankBroadcasterFansListSuccess;
import com.valtevio.android.data.restful.response.RankBroadcastersListSuccess;
import com.valtevio.android.data.restful.response.RankFansListSuccess;
import com.valtevio.android.data.restful.response.RankPopStarsListSuccess;
import com.valtevio.android.data.restful.response.RankRockStarsListSuccess;
import com.valtevio.android.data.restful.response.RegisterPhoneSuccess;
import com.valtevio.android.data.restful.response.ReportReasonsSuccess;
import com.valtevio.android.data.restful.response.ReportSuccess;
import com.valtevio.android.data.restful.response.ResetPasswordSuccess;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.data.restful.response.SendStickerSuccess;
import com.valtevio.android.data.restful.response.SettingBeautyEffectSuccess;
import com.valtevio.android.data.restful.response.SettingBySlugSuccess;
import com.valtevio.android.data.restful.response.SettingGiftLevelsSuccess;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.data.restful.response.SettingVipCallSuccess;
import com.valtevio.android.data.restful.response.SplashSuccess;
import com.valtevio.android.data.restful.response.StickerCategorySuccess;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.data.restful.response.SubscribeOptionsSuccess;
import com.valtevio.android.data.restful.response.SubscribeSuccess;
import com.valtevio.android.data.restful.response.TopUpCallBackSuccess;
import com.valtevio.android.data.restful.response.TopUpOptionsSuccess;
import com.valtevio.android.data.restful.response.TopUpReferralSuccess;
import com.valtevio.android.data.restful.response.TopUpSuccess;
import com.valtevio.android.data.restful.response.UpdateProfileSuccess;
import com.valtevio.android.data.restful.response.UploadImageSuccess;
import com.valtevio.android.data.restful.response.UserFollowIDSuccess;
import com.valtevio.android.data.restful.response.UserFollowListSuccess;
import com.valtevio.android.data.restful.response.UserFollowSuccess;
import com.valtevio.android.data.restful.response.UserUnfollowSuccess;
import com.valtevio.android.data.restful.response.UserWalletSuccess;
import com.valtevio.android.data.restful.response.VIPPackageDetailSuccess;
import com.valtevio.android.data.restful.response.VIPPackageSuccess;
import com.valtevio.android.data.restful.response.ViewerBlockedListSuccess;
import com.valtevio.android.data.restful.response.ViewerBlockedSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.data.restful.response.ViewerListSuccess;
import com.valtevio.android.data.restful.response.ViewerUnBlockedSuccess;
import com.valtevio.android.data.restful.response.ViewerUpdateSuccess;
import com.valtevio.android.data.restful.response.VipRoomEarningSuccess;
import com.valtevio.android.data.restful.response.WalletSuccess;
import com.valtevio.android.data.restful.response.WidgetItemSuccess;
import com.valtevio.android.data.restful.response.WidgetSuccess;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every method repeats the same three static headers, so Accept-Language stays en on every request
 * and changing it means editing each annotation. Each Call returned here can be executed or
 * enqueued only once; a retry has to use call.clone() or make a fresh call.
 */
public interface Service {
    // Guest
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET(".")
    Call<SplashSuccess> getSplashResponse();

    /**
     * Overload of the one-argument getAllDailyRewardSetting, which Java picks when a slug is also
     * passed. Retrofit percent-encodes the slug into the path, so a slash inside it becomes %2F
     * rather than a new segment. A null slug makes Retrofit throw IllegalArgumentException instead
     * of sending the request.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getone_by_slug/{slug}")
    Call<SettingSuccess> getAllDailyRewardSetting(
            @Header("Authorization") String auth,
            @Path(value = "slug") String slug
    );

    /**
     * Without a slug this variant fetches the whole getall list, yet it returns the same
     * SettingSuccess type as the slug overload, so one result handler can read either reply.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getall")
    Call<SettingSuccess> getAllDailyRewardSetting(
            @Header("Authorization") String auth
    );

    /**
     * Takes no Authorization parameter, so the request goes out with no Authorization header at
     * all.
     */
    @Headers({"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("country/getall")
    Call<AllCountrySuccess> getAllCountryResponse();

    /**
     * Also sent without a token; the literal guest path returns stickers in the same
     * StickerInfoSuccess shape that the category and id lookups below decode into.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("guest")
    Call<StickerInfoSuccess> getAllStickers();

    /**
     * The int category is written into the path in decimal, so category 7 requests category/7.
     * Being a primitive, it can never be omitted the way a null object would be.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("category/{category}")
    Call<StickerInfoSuccess> getStickerByCategoryId(
            @Header("Authorization") String auth,
            @Path(value = "category") int category
    );

    /**
     * Lists sticker categories with only the token as input; the ids it returns are the kind of
     * value getStickerByCategoryId takes in its path.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("sticker-categories")
    Call<StickerCategorySuccess> getAllStickerCategory(
            @Header("Authorization") String auth
    );

    /**
     * The {id} segment is the entire relative URL, so id 12 requests just 12 against the base URL.
     * This shares StickerInfoSuccess with the list calls above.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("{id}")
    Call<StickerInfoSuccess> getStickerById(
            @Header("Authorization") String auth,
            @Path(value = "id") int id
    );

    /**
     * Sends the caller-built String as the body unchanged; the Content-Type header declares JSON,
     * but nothing here checks that the String holds valid JSON.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("send")
    Call<SendStickerSuccess> sendSticker(
            @Header("Authorization") String auth,
            @Body String body
    );

    // Auth
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("login")
    Call<LoginSuccess> getLoginResponse(
            @Query(value = "type") String type,
            @Body String body
    );

    /**
     * The type=mobile query is fixed inside the path string, so this sends the same query that
     * getLoginResponse sends when given type mobile. The difference is that the reply is decoded
     * as LoginPhoneSuccess rather than LoginSuccess.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("login?type=mobile")
    Call<LoginPhoneSuccess> getLoginPhoneResponse(
            @Body String body
    );

    /**
     * The token travels in the path, not in a header. A null token throws before any request is
     * sent, and reserved characters in it are percent-encoded.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("register/mobile/{token}")
    Call<RegisterPhoneSuccess> getRegisterResponse(
            @Path(value = "token") String token,
            @Body String body
    );

    /**
     * Same token-in-path form as getRegisterResponse under the reset-password prefix; the reply
     * decodes into ResetPasswordSuccess.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("reset-password/mobile/{token}")
    Call<ResetPasswordSuccess> getResetPasswordResponse(
            @Path(value = "token") String token,
            @Body String body
    );

    /**
     * Unlike register and reset, this identifies the user by the Authorization header and takes no
     * path token.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("change-phone-no/mobile")
    Call<ChangePhoneNumberSuccess> getChangePhoneNumberResponse(
            @Header("Authorization") String auth,
            @Body String body
    );


    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("change-password/mobile")
    Call<ChangePasswordSuccess> getChangePasswordResponse(
            @Header("Authorization") String auth,
            @Body String body
    );

    // Users
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET(".")
    Call<MyProfileSuccess> getMyProfileResponse(
            @Header("Authorization") String auth
    );

    /**
     * Decodes into ProfileIDSuccess, a different type from the MyProfileSuccess returned for the
     * caller's own profile at the base path.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getone_by_id/{id}")
    Call<ProfileIDSuccess> getProfileIDResponse(
            @Header("Authorization") String auth,
            @Path(value = "id") int id
    );

    /**
     * A POST to the base path itself updates the profile. That is the same relative URL the GET
     * above reads, so only the verb separates the read from the write.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST(".")
    Call<UpdateProfileSuccess> getUpdateProfileResponse(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Posts to the name subpath but decodes into the same UpdateProfileSuccess as the full update,
     * so both calls can share one result handler.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("name")
    Call<UpdateProfileSuccess> getUpdateProfileName(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Sends no body. The reply is decoded as MyProfileSuccess, the same shape the profile fetch
     * returns.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("tutorial/complete")
    Call<MyProfileSuccess> completeTutorial(
            @Header("Authorization") String auth
    );

    /**
     * Has no Authorization parameter, so this widget list is requested with no token.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET(".")
    Call<WidgetSuccess> getAllWidget();

    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("{slug_name}")
    Call<WidgetItemSuccess> getAllWidgetBySlugName(
            @Header("Authorization") String auth,
            @Path(value = "slug_name") String slug_name
    );

    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("upload")
    Call<UploadImageSuccess> getUploadImageResponse(
            @Header("Authorization") String auth,
            @Body String body
    );

    // Feedback
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("send")
    Call<FeedbackSuccess> getFeedbackResponse(
            @Header("Authorization") String auth,
            @Body String body
    );

    // News
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getall")
    Call<NewsSuccess> getAllNewsResponse(
            @Header("Authorization") String auth,
            @Query(value = "page") int page
    );

    // User Follow
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("follow")
    Call<UserFollowSuccess> getUserFollowResponse(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * All three primitive queries are always present and appear in declaration order. For example,
     * type 1, user 42 and page 2 produce follow/by-user?type=1&user_id=42&page=2.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("follow/by-user")
    Call<UserFollowIDSuccess> getUserFollowIDResponse(
            @Header("Authorization") String auth,
            @Query(value = "type") int type,
            @Query(value = "user_id") int user_id,
            @Query(value = "page") int page
    );

    /**
     * Same as the by-user form minus user_id, so the only user context sent is the Authorization
     * header.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("follow")
    Call<UserFollowListSuccess> getUserFollowListResponse(
            @Header("Authorization") String auth,
            @Query(value = "type") int type,
            @Query(value = "page") int page
    );

    /**
     * Unfollow is a bodyless DELETE with the target id in the path, while follow is a POST whose
     * target travels in the body.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @DELETE("follow/{id}")
    Call<UserUnfollowSuccess> getUserUnfollowResponse(
            @Header("Authorization") String auth,
            @Path(value = "id") int id
    );

    // Wallet
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getall")
    Call<WalletSuccess> getAllWalletResponse(
            @Header("Authorization") String auth
    );

    /**
     * Sends no id of any kind; the Authorization header is the only user context in the request.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getone_by_user_id")
    Call<UserWalletSuccess> getOneByUserIDResponse(
            @Header("Authorization") String auth
    );

    // Top Up
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("gettopupoptions/{payment_method_id}")
    Call<TopUpOptionsSuccess> getAllTopUpOptionsResponse(
            @Header("Authorization") String auth,
            @Path(value = "payment_method_id") int payment_method_id,
            @Query(value = "page") int page
    );

    /**
     * Initiation takes no body, so the request's only input is the Authorization header.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("googleplay/initiate")
    Call<TopUpSuccess> getTopUpResponse(
            @Header("Authorization") String auth
    );

    /**
     * Posts the caller-built body to the googleplay callback path and decodes the reply into
     * TopUpCallBackSuccess, separate from the initiate reply type.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("googleplay/callback")
    Call<TopUpCallBackSuccess> getTopUpCallbackResponse(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Posts the referral body under the top-up group with the same header-plus-body form as the
     * other top-up writes.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("referral")
    Call<TopUpReferralSuccess> getTopUpReferralResponse(
            @Header("Authorization") String auth,
            @Body String body
    );

    // Setting
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getall")
    Call<SettingSuccess> getSettingResponse(
            @Header("Authorization") String auth,
            @Query(value = "name") String name,
            @Query(value = "page") int page
    );

    /**
     * Returns SettingBySlugSuccess for one setting. getSettingResponse instead pages through
     * getall filtered by name.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getone_by_slug/{slug}")
    Call<SettingBySlugSuccess> getSettingBySlug(
            @Header("Authorization") String auth,
            @Path(value = "slug") String slug
    );

    /**
     * Passes the word as a query on getall. A null word is left out of the URL, so the request
     * becomes plain getall with no filter rather than a search for nothing.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getall")
    Call<BannedWordSuccess> getBannedWord(
            @Header("Authorization") String auth,
            @Query(value = "word") String word
    );

    // Subscribe
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getall")
    Call<VIPPackageSuccess> getVIPPackageResponse(
            @Header("Authorization") String auth
    );

    /**
     * Same getone_by_id/{id} pattern as profiles, gifts and clans, bound here to
     * VIPPackageDetailSuccess. The base URL of the instance decides which resource the id refers
     * to.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getone_by_id/{id}")
    Call<VIPPackageDetailSuccess> getVIPPackageDetailResponse(
            @Header("Authorization") String auth,
            @Path(value = "id") int id
    );

    /**
     * The package id is written into the path, so package 3 requests getpaymentoptions/3.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getpaymentoptions/{vip_package_id}")
    Call<SubscribeOptionsSuccess> getSubscribeOptionResponse(
            @Header("Authorization") String auth,
            @Path(value = "vip_package_id") int vip_package_id
    );

    /**
     * Posts the caller-built subscribe body; the reply is SubscribeSuccess, separate from the
     * mysubscription read.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("subscribe")
    Call<SubscribeSuccess> getSubscribeResponse(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Reads the current subscription with only the token as input.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("mysubscription")
    Call<MySubscriptionSuccess> getMySubscriptionResponse(
            @Header("Authorization") String auth
    );

    /**
     * Reads advertisements from the base path with a token, unlike getAllWidget, which reads its
     * own base path with none.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET(".")
    Call<AdvertisementSuccess> getAdvertisementResponse(
            @Header("Authorization") String auth
    );

    /**
     * Posts the caller-built reward body to reward and decodes AdvertisementRewardSuccess.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("reward")
    Call<AdvertisementRewardSuccess> getAdvertisementReward(
        @Header("Authorization") String auth,
        @Body String body
    );

    // Report
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getall")
    Call<ReportReasonsSuccess> getReportReasons(
            @Header("Authorization") String auth
    );

    /**
     * Posts to the user path. The reasons offered to the user come from getReportReasons, a
     * separate GET in this group.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("user")
    Call<ReportSuccess> getReport(
            @Header("Authorization") String auth,
            @Body String body
    );

    // Quest
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("quests_with_progress")
    Call<MyQuestSuccess> getMyQuest(
            @Header("Authorization") String auth
    );

    /**
     * Posts the caller-built body to quest/enter and decodes MyQuestEnterSuccess.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("quest/enter")
    Call<MyQuestEnterSuccess> getEnterQuest(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Posts to the broadcast branch of quest_progress, so the update sent here goes through a
     * broadcast-specific path.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("quest_progress/broadcast/update")
    Call<MyQuestUpdateSuccess> getUpdateQuest(
            @Header("Authorization") String auth,
            @Body String body
    );

    // Live Broadcast
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/broadcast-list")
    Call<BroadcasterListSuccess> getBroadcasterList(
            @Header("Authorization") String auth,
            @Query(value = "type") String type,
            @Query(value = "page") int page
    );

    /**
     * Pages through the player_kill broadcast list. page is a primitive and always sent, so the
     * caller has to choose the starting page explicitly.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/player_kill/broadcast-list")
    Call<PkBroadcastListSuccess> getAllPkBroadcastList(
            @Header("Authorization") String auth,
            @Query(value = "page") int page
    );

    /**
     * Fetches one player_kill broadcast by id in the path; a primitive int cannot be null, so the
     * path is always filled.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/player_kill/get_one_by_id/{id}")
    Call<PkBroadcastIDSuccess> getPkBroadcastID(
            @Header("Authorization") String auth,
            @Path(value = "id") int id
    );

    /**
     * A null date_filter drops it from the URL entirely. The same holds for the three calls that
     * follow.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/broadcast-history")
    Call<LiveHistorySuccess> getLiveHistorySuccess(
            @Header("Authorization") String auth,
            @Query(value = "date_filter") String date_filter,
            @Query(value = "page") int page
    );

    /**
     * Like getLiveHistorySuccess, this sends date_filter and page.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/player_kill/getall")
    Call<CocBattleHistorySuccess> getCocHistory(
            @Header("Authorization") String auth,
            @Query(value = "date_filter") String date_filter,
            @Query(value = "page") int page
    );

    /**
     * Like getLiveHistorySuccess, this sends date_filter and page.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/total-duration-and-gems")
    Call<LiveSummarySuccess> getTotalDurationGemsSuccess(
            @Header("Authorization") String auth,
            @Query(value = "date_filter") String date_filter,
            @Query(value = "page") int page
    );

    /**
     * This sends date_filter with no page parameter.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/player_kill/total-duration-and-earnings")
    Call<CocBattleSummarySuccess> getCocHistorySummary(
            @Header("Authorization") String auth,
            @Query(value = "date_filter") String date_filter
    );

    /**
     * Creates a plain broadcast; getCreateBroadcastPk creates the player_kill variant at its own
     * path and reply type.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast")
    Call<BroadcastSuccess> getCreateBroadcast(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Posts the caller-built body to player_kill/create and decodes PkCreateBroadcastSuccess.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/player_kill/create")
    Call<PkCreateBroadcastSuccess> getCreateBroadcastPk(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Sends no body, so the only inputs are the broadcast id in the path and the caller's token.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/{id}/save-viewer")
    Call<ViewerCreateSuccess> getCreateViewer(
            @Header("Authorization") String auth,
            @Path(value = "id") int id
    );

    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @PUT("broadcast/player_kill/update/{id}")
    Call<BroadcastUpdatePkSuccess> getUpdatePkChallenge(
            @Header("Authorization") String auth,
            @Path(value = "id") int id
    );

    /**
     * Combines a path id with a body. For id 9 the PUT goes to broadcast/9 and carries the
     * caller's String as its content.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @PUT("broadcast/{id}")
    Call<BroadcastUpdateSuccess> getUpdateBroadcast(
            @Header("Authorization") String auth,
            @Path(value = "id") int id,
            @Body String body
    );

    /**
     * Blocks a live broadcast named by the path id and also sends a body, so the request carries
     * two inputs besides the token.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/block-live-broadcast/{id}")
    Call<BlockLiveBroadcastSuccess> getBlockLiveBroadcastResponse(
            @Header("Authorization") String auth,
            @Path(value = "id") int id,
            @Body String body
    );

    /**
     * Pages the player_kill challenge list; like the three lists below, it takes only the token
     * and a page.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/player_kill/challenge/getall")
    Call<PkChallengesSuccess> getAllPkChallenges(
            @Header("Authorization") String auth,
            @Query(value = "page") int page
    );

    /**
     * Pages the player_kill duration list under the same token-plus-page form.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/player_kill/duration/getall")
    Call<PkDurationSuccess> getAllPkDuration(
            @Header("Authorization") String auth,
            @Query(value = "page") int page
    );

    /**
     * Pages the player_kill punishment_duration list; the duration list above is a separate
     * endpoint with its own reply type.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/player_kill/punishment_duration/getall")
    Call<PkPunishmentDurationSuccess> getAllPkPunishmentDuration(
            @Header("Authorization") String auth,
            @Query(value = "page") int page
    );

    /**
     * Pages the player_kill punishment list, decoded into PkPunishmentsSuccess.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/player_kill/punishment/getall")
    Call<PkPunishmentsSuccess> getAllPkPunishments(
            @Header("Authorization") String auth,
            @Query(value = "page") int page
    );

    /**
     * Posts to private-earning with the caller-built body and decodes PrivateBroadcastSuccess.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/private-earning")
    Call<PrivateBroadcastSuccess> getPrivateBroadcast(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * The viewer to kick travels in the body rather than the path.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/kick-viewer")
    Call<KickViewerSuccess> getKickViewer(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Block and unblock both name the viewer in the body rather than the path, unlike unfollow and
     * the clan deletes.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/block-viewer")
    Call<ViewerBlockedSuccess> getViewerBlocked(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Mirror of getViewerBlocked at unblock-viewer, with its own ViewerUnBlockedSuccess reply
     * type.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/unblock-viewer")
    Call<ViewerUnBlockedSuccess> getViewerUnBlocked(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Pages the blocked-viewer list; the page query is always sent.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/block-viewer-list")
    Call<ViewerBlockedListSuccess> getViewerBlockedList(
            @Header("Authorization") String auth,
            @Query(value = "page") int page
    );

    /**
     * Posts to broadcast/{id}/update-viewer with both a path id and a body, while getCreateViewer
     * on the sibling save-viewer path sends no body.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/{id}/update-viewer")
    Call<ViewerUpdateSuccess> getUpdateViewer(
        @Header("Authorization") String auth,
        @Path(value = "id") int id,
        @Body String body
    );

    /**
     * Lists viewers of the broadcast in the path with no page query, unlike most lists in this
     * group.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcast/{id}/viewer-list")
    Call<ViewerListSuccess> getViewerList(
            @Header("Authorization") String auth,
            @Path(value = "id") int id
    );


    /**
     * Blocks a broadcaster named in the body, through the broadcast prefix.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/block-broadcaster")
    Call<BlockBroadcasterSuccess> getBlockBroadcaster(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Joins a group call; the matching leave call below uses the same header-plus-body form.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/group-call/join")
    Call<GroupCallJoinSuccess> getJoinGroupCall(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Leave counterpart of getJoinGroupCall, decoded into GroupCallLeaveSuccess.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/group-call/leave")
    Call<GroupCallLeaveSuccess> getLeaveGroupCall(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Reuses GroupCallJoinSuccess, so group and party joins decode identically and differ only in
     * path.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/party-call/join")
    Call<GroupCallJoinSuccess> getJoinPartyCall(
        @Header("Authorization") String auth,
        @Body String body
    );

    /**
     * Reuses GroupCallLeaveSuccess, so party and group leaves share one reply type.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/party-call/leave")
    Call<GroupCallLeaveSuccess> getLeavePartyCall(
        @Header("Authorization") String auth,
        @Body String body
    );

    /**
     * Posts the caller-built body to vip-room-earning and decodes VipRoomEarningSuccess.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/vip-room-earning")
    Call<VipRoomEarningSuccess> getVIPRoomEarning(
        @Header("Authorization") String auth,
        @Body String body
    );

    /**
     * Saves a bullet message earning via POST with the caller-built body.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("broadcast/bullet-message-earning/save")
    Call<BulletMessageEarningSuccess> saveBulletMessage(
        @Header("Authorization") String auth,
        @Body String body
    );

    /**
     * Same getone_by_slug path as getSettingBySlug, decoded into SettingBeautyEffectSuccess
     * instead. The slug decides which setting the server returns, so it has to match the type this
     * method decodes into.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getone_by_slug/{slug}")
    Call<SettingBeautyEffectSuccess> getBeautyEffectSetting(
        @Header("Authorization") String auth,
        @Path(value = "slug") String slug
    );

    // Gift
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("send")
    Call<GiftSendSuccess> getGiftSendResponse(
            @Header("Authorization") String auth,
            @Body String body
    );

    /**
     * Unlike every other gift call, this takes no Authorization parameter and sends no header.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getall")
    Call<GiftSuccess> getGiftResponse();

    /**
     * Fetches one gift by id in the path, using the shared getone_by_id/{id} pattern.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getone_by_id/{id}")
    Call<GiftIDSuccess> getGiftIDResponse(
            @Header("Authorization") String auth,
            @Path(value = "id") int id
    );

    /**
     * Another getone_by_slug reader, this one decoding into SettingGiftLevelsSuccess; the slug
     * passed has to select a setting of that shape.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getone_by_slug/{slug}")
    Call<SettingGiftLevelsSuccess> getGiftLevelsSetting(
        @Header("Authorization") String auth,
        @Path(value = "slug") String slug
    );

    /**
     * Same slug-reading pattern, decoded into SettingVipCallSuccess.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getone_by_slug/{slug}")
    Call<SettingVipCallSuccess> getVipCallSetting(
        @Header("Authorization") String auth,
        @Path(value = "slug") String slug
    );

    /**
     * Lists gift categories from category/getall with only the token as input.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("category/getall")
    Call<GiftCategorySuccess> getGiftCategoryResponse(
            @Header("Authorization") String auth
    );

    /**
     * Each map entry becomes a query pair built from its value's toString, and encoded=false makes
     * Retrofit percent-encode keys and values. For example, {page=1} with category 5 yields
     * getall_by_category_id/5?page=1. A null map, key or value makes Retrofit throw
     * IllegalArgumentException, and pair order follows the map's iteration order.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getall_by_category_id/{category_id}")
    Call<GiftCategoryIDSuccess> getGiftCategoryIDResponse(
            @Header("Authorization") String auth,
            @Path(value = "category_id") int category_id,
            @QueryMap(encoded = false) Map<String, Object> filters
    );
    
    // Clan
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("create")
    Call<ClanCreateSuccess> getCreateClanResponse(
        @Header("Authorization") String auth,
        @Body String body
    );

    /**
     * Unlike the other clan calls, the id here is a String placed into the {id} path segment. Text
     * is sent as given after percent-encoding, and null throws before sending.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @PUT("update/{id}")
    Call<ClanUpdateSuccess> getUpdateClanResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") String clan_id,
        @Body String body
    );

    /**
     * Updates a clan image with an int path id and a String body, so image data has to be encoded
     * as text by the caller.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("image/update/{id}")
    Call<ClanImageUpdateSuccess> getUpdateClanImageResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int id,
        @Body String body
    );

    /**
     * period is a primitive int sent as given; no page query is declared for this ranking.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getallbyranking")
    Call<ClanRankingSuccess> getAllClanRankingResponse(
        @Header("Authorization") String auth,
        @Query(value = "period") int period
    );

    /**
     * Both page and status are always sent, e.g. page 1 and status 2 give getall?page=1&status=2.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getall")
    Call<ClanSuccess> getAllClanResponse(
        @Header("Authorization") String auth,
        @Query(value = "page") int page,
        @Query(value = "status") int status
    );

    /**
     * A null name_or_prefix drops the query, leaving a bare search request.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("search")
    Call<ClanSearchSuccess> getSearchClanResponse(
        @Header("Authorization") String auth,
        @Query(value = "name_or_prefix") String name_or_prefix
    );

    /**
     * Reads one clan by int id through the shared getone_by_id/{id} pattern.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getone_by_id/{id}")
    Call<ClanIDSuccess> getClanIDResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int clan_id
    );

    /**
     * Returns the token holder's clan with no id supplied.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getmyclan")
    Call<ClanUserSuccess> getMyClanResponse(
        @Header("Authorization") String auth
    );

    /**
     * Combines a path id with a page query, so id 4 and page 2 request getmyclan/user/4?page=2.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("getmyclan/user/{id}")
    Call<ClanUserIDSuccess> getMyClanUserResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int id,
        @Query(value = "page") int page
    );

    /**
     * This method and the next share {id}/member/search and differ only in the query, name here; a
     * null name is left out of the URL.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("{id}/member/search")
    Call<ClanSearchMyClanSuccess> getSearchMyClanMemberName(
        @Header("Authorization") String auth,
        @Path(value = "id") int id,
        @Query(value = "name") String name
    );

    /**
     * The user_id query is a primitive and is always sent, unlike the name query of the sibling
     * method.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("{id}/member/search")
    Call<ClanSearchMyClanSuccess> getSearchMyClanMemberUserID(
        @Header("Authorization") String auth,
        @Path(value = "id") int id,
        @Query(value = "user_id") int user_id
    );

    /**
     * Lists pending join requests for the clan id in the path with no paging.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("user/pending/{id}")
    Call<ClanPendingJoinUserSuccess> getPendingUserJoinResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int id
    );

    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @HTTP(hasBody = true, method = "DELETE", path = "delete/{id}")
    Call<ClanDeleteSuccess> getDeleteClanResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int id,
        @Body String body
    );

    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @HTTP(hasBody = true, method = "DELETE", path = "removeuser/{id}")
    Call<ClanRemoveUserSuccess> getRemoveUserClanResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int id,
        @Body String body
    );

    /**
     * Requests to join a clan, with the target carried in the body.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("join")
    Call<ClanJoinSuccess> getJoinClanResponse(
        @Header("Authorization") String auth,
        @Body String body
    );

    /**
     * Approval posts a body, while rejection below is a bodyless DELETE keyed by a path id, so the
     * two handle the user differently.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("user/approve")
    Call<ClanApproveUserJoinSuccess> getApproveUserJoinClanResponse(
        @Header("Authorization") String auth,
        @Body String body
    );

    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @DELETE("user/reject/{id}")
    Call<ClanRejectUserJoinSuccess> getRejectUserJoinClanResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int id
    );

    /**
     * Leaving is a POST with no body; the path id and the token are the only inputs.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("user/leave/{id}")
    Call<ClanLeaveSuccess> getLeaveClanResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int id
    );

    /**
     * Hands over clan headship using a caller-built body.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("head/change")
    Call<ClanHeadChangeSuccess> getChangeClanHeadResponse(
        @Header("Authorization") String auth,
        @Body String body
    );

    /**
     * Adds a clan admin through a body, while removal below takes a path id instead.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("admin/add")
    Call<ClanLeaderAddSuccess> getAddClanLeaderResponse(
        @Header("Authorization") String auth,
        @Body String body
    );

    /**
     * Bodyless DELETE keyed by the admin id in the path.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @DELETE("admin/delete/{id}")
    Call<ClanLeaderDeleteSuccess> getDeleteClanLeaderResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int id
    );

    /**
     * Adds a featured chummy through a body; deletion below works by path id.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("featured/chummy/add")
    Call<ClanFeaturedChummyAddSuccess> getAddClanFeaturedChummyResponse(
        @Header("Authorization") String auth,
        @Body String body
    );

    /**
     * Bodyless DELETE keyed by the featured chummy id in the path.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @DELETE("featured/chummy/delete/{id}")
    Call<ClanFeaturedChummyDeleteSuccess> getDeleteClanFeaturedChummyResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int id
    );

    /**
     * Reads the token holder's clan role with no other input.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("user/role")
    Call<ClanUserRoleSuccess> getMyClanUserRoleResponse(
        @Header("Authorization") String auth
    );

    /**
     * Reads the status of the token holder's membership request with no other input.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("user/membership/request/status")
    Call<ClanJoinRequestStatusSuccess> getJoinRequestStatusResponse(
        @Header("Authorization") String auth
    );

    /**
     * Cancels a join request by id via a bodyless DELETE.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @DELETE("join/cancel/{id}")
    Call<ClanCancelJoinSuccess> getCancelJoinRequestResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int id
    );

    /**
     * period and page are both always sent, e.g. period 1 and page 3 give
     * popstars?period=1&page=3.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("popstars")
    Call<RankPopStarsListSuccess> getRankPopStarsListResponse(
        @Header("Authorization") String auth,
        @Query(value = "period") int period,
        @Query(value = "page") int page
    );

    /**
     * Same period-plus-page form as the popstars list, under rockstars.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("rockstars")
    Call<RankRockStarsListSuccess> getRankRockStarsListResponse(
        @Header("Authorization") String auth,
        @Query(value = "period") int period,
        @Query(value = "page") int page
    );

    /**
     * Filters come in as a map rather than fixed parameters, so the caller chooses which query
     * keys to send. The map follows the same null-rejection and encoding rules as the gift
     * category filter.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("fans-rank-list")
    Call<RankFansListSuccess> getFansRankListResponse(
        @Header("Authorization") String auth,
        @QueryMap(encoded = false) Map<String, Object> filters
    );

    /**
     * Three primitive queries always appear in declaration order, e.g. period 1, broadcaster 77
     * and page 1 give broadcaster-fans-ranking?period=1&broadcaster_user_id=77&page=1.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcaster-fans-ranking")
    Call<RankBroadcasterFansListSuccess> getBroadcasterFansRankingResponse(
        @Header("Authorization") String auth,
        @Query(value = "period") int period,
        @Query(value = "broadcaster_user_id") int broadcaster_user_id,
        @Query(value = "page") int page
    );

    /**
     * Checks the whitelist for the chums_id written into the path; the reply decodes into
     * ChumsWhitelistSuccess.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("whitelist/check/{chums_id}")
    Call<ChumsWhitelistSuccess> getCheckAdminUser(
        @Header("Authorization") String auth,
        @Path(value = "chums_id") int chums_id
    );

    /**
     * A PUT to status/{id}, so the new status travels in the body while the user is named by the
     * path id.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @PUT("status/{id}")
    Call<BlockUserSuccess> getBlockUserResponse(
        @Header("Authorization") String auth,
        @Path(value = "id") int id,
        @Body String body
    );

    /**
     * A null chumsid_or_name drops that query while page is still sent.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("search")
    Call<SearchUserSuccess> getSearchUserResponse(
        @Header("Authorization") String auth,
        @Query(value = "chumsid_or_name") String chumsid_or_name,
        @Query(value = "page") int page
    );

    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @PUT("delete/{chums_id}")
    Call<DeleteUserSuccess> deleteUser(
        @Header("Authorization") String auth,
        @Path(value = "chums_id") int chums_id,
        @Body String body
    );

    /**
     * Map-driven like the fans rank list, so the query keys sent depend entirely on what the
     * caller puts into filters.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @GET("broadcaster-rank-list")
    Call<RankBroadcastersListSuccess> getBroadcastersRankListResponse(
        @Header("Authorization") String auth,
        @QueryMap(encoded = false) Map<String, Object> filters
    );

    /**
     * Takes only the token and returns InitiateDailyQuestSuccess, the same type claimDailyQuest
     * returns.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("daily_reward/initiate")
    Call<InitiateDailyQuestSuccess> InitiateDailyQuest(
        @Header("Authorization") String auth
    );

    /**
     * Claiming posts a body to daily_reward/claim. Both daily_reward calls decode into one type,
     * so a result handler cannot tell them apart by class.
     */
    @Headers( {"Accept-Language: en", "Accept: application/json", "Content-Type: application/json"})
    @POST("daily_reward/claim")
    Call<InitiateDailyQuestSuccess> claimDailyQuest(
        @Header("Authorization") String auth,
        @Body String body
    );
}
