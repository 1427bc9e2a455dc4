/*
 * Binds a ranked broadcaster list to a RecyclerView, where each non-null list entry becomes a
 * ranking row and each null entry becomes a native ad row. A ranking row shows the rank, avatar,
 * online dot, a name with any clan prefix in bold, experience and level, plus a follow checkbox
 * whose state comes from the local DBFollowingList store. Tapping a row opens UserMainActivity for
 * that user, and toggling the checkbox sends a follow or unfollow request through the
 * RankingStarsView listener. Every ad row fills from the one NativeAd passed to loadAds, so
 * loadAds must run before ad rows bind. initAds changes visibility on the most recently bound ad
 * row.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.RankPopstarsListInfo;
import com.valtevio.android.domain.model.RankProfileInfo;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.UserMainActivity;
import com.valtevio.android.presentation.fragment.view.RankingStarsView;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StringUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class RankingBroadcastersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes from getItemViewType: TYPE_CONTENT for a non-null entry and TYPE_ADS for a
     * null entry.
     */
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_ADS = 2;
    /**
     * Kept as passed and replaced whole by updateRankList; a null element marks an ad slot, not
     * missing data.
     */
    private List<RankPopstarsListInfo> mRankLists;
    private Context mCtx;
    private RankingStarsView mView;
    /**
     * Used only to turn a row's user into the parcelable profile sent to UserMainActivity.
     */
    private RankProfileInfo profileInfoParams;
    /**
     * The viewing user's id. A row with this id hides its follow checkbox and ignores taps on its
     * info area.
     */
    private int userId;
    private BaseActivity mBaseActivity;
    /**
     * Set by loadAds; all ad rows bind from this single ad.
     */
    private NativeAd mUnifiedNativeAd;
    /**
     * The last ad holder bound, which initAds acts on; it stays null until an ad row has been
     * bound.
     */
    private UnityAdsHolder holder;
    /**
     * Local follow store: checkDuplicate sets the checkbox state and getId supplies the
     * unfollow_id needed to unfollow.
     */
    private DBFollowingList dbFollowingList;

    public RankingBroadcastersAdapter(List<RankPopstarsListInfo> rankLists, Context ctx, RankingStarsView view, int UserID) {
        mRankLists = rankLists;
        mCtx = ctx;
        mView = view;
        profileInfoParams = new RankProfileInfo();
        dbFollowingList = new DBFollowingList(ctx);
        userId = UserID;
        mBaseActivity = new BaseActivity(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The ad layout's root must be a NativeAdView, because both this cast and the
        // UnityAdsHolder constructor depend on it.
        if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_ranking, parent, false);
            viewHolder = new RanksViewHolder(view, mView);
        } else {
            NativeAdView view = (NativeAdView) LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_native_ads, parent, false);
            viewHolder = new UnityAdsHolder(view, mView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RanksViewHolder) {
            RanksViewHolder holderPopular = (RanksViewHolder) holder;
            RankPopstarsListInfo rankInfo = mRankLists.get(position);
            int tamp = rankInfo.getRank();
            holderPopular.mTxtViewRank.setText(String.format(Locale.getDefault(), "%d", tamp));
            // Any exception while filling avatar, name or stats is printed and its message shown
            // through mView.showMessage; the follow checkbox below is still set either way.
            try{
                Glide
                        .with(mCtx)
                        .load(rankInfo.getUser().getAvatar())
                        .placeholder(R.mipmap.icon_chumchum)
                        .transform(new GlideCircleTransform(mCtx))
                        .into(holderPopular.mCrcleImageViewIcon);
                // Only the exact string "Y" shows the status dot; any other value hides it, so a
                // recycled row doesn't keep a dot from an earlier user.
                if(rankInfo.getUser().getOnline().equals("Y")){
                    holderPopular.mCrcleImageViewStatus.setVisibility(View.VISIBLE);
                }else{
                    holderPopular.mCrcleImageViewStatus.setVisibility(View.GONE);
                }
                // Builds the same display whether or not the name already carries the prefix. For
                // prefix "ABC", both "ABC Joe" (the prefix and space are stripped first) and "Joe"
                // give "<b>ABC</b> Joe". The prefix is matched literally.
                if(rankInfo.getUser().getClanPrefix()!=null)
                {
                    if(!rankInfo.getUser().getName().startsWith(rankInfo.getUser().getClanPrefix()+" "))
                    {
                        StringUtils.initHTML(holderPopular.mTxtViewUserName,"<b>"+ rankInfo.getUser().getClanPrefix()+"</b> "+ rankInfo.getUser().getName());
                    }
                    else
                    {
                        String value=rankInfo.getUser().getName().substring(rankInfo.getUser().getClanPrefix().length()+1);
                        try {
                            StringUtils.initHTML(holderPopular.mTxtViewUserName,"<b>"+ rankInfo.getUser().getClanPrefix()+"</b> "+ value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else
                {
                    holderPopular.mTxtViewUserName.setText(rankInfo.getUser().getName());
                }
                // The gems field shows getCurrentExperience, formatted with the default locale
                // like the rank and level.
                holderPopular.mTxtViewGems.setText(String.format(Locale.getDefault(), "%d", rankInfo.getCurrentExperience()));
                holderPopular.mTxtViewLevel.setText(String.format(Locale.getDefault(), "%d", rankInfo.getUser().getBroadcasterLevel()));
            }catch(Exception exp){
                exp.printStackTrace();
                mView.showMessage(exp.getMessage());
            }
            // Both visibility and checked state are set on every branch, because a recycled holder
            // would otherwise keep the previous row's checkbox state.
            if(rankInfo.getUserId()==userId){
                holderPopular.mChckBoxFollow.setVisibility(View.GONE);
                holderPopular.mChckBoxFollow.setChecked(false);
            }else{
                if(!dbFollowingList.checkDuplicate(rankInfo.getUserId())){
                    holderPopular.mChckBoxFollow.setVisibility(View.VISIBLE);
                    holderPopular.mChckBoxFollow.setChecked(false);
                }else{
                    holderPopular.mChckBoxFollow.setVisibility(View.VISIBLE);
                    holderPopular.mChckBoxFollow.setChecked(true);
                }
            }
        }else{
            UnityAdsHolder holderUnityAd = (UnityAdsHolder) holder;
            // Only the latest bound ad holder is kept, so initAds reaches just that one row.
            this.holder = holderUnityAd;
            try{
                holderUnityAd.mTxtViewHeadline.setText(mUnifiedNativeAd.getHeadline());
                // A null headline leaves the TextView empty, so an ad without a headline hides its
                // whole frame. If loadAds hasn't run, the exception is printed and the row keeps
                // whatever it showed before.
                if(holderUnityAd.mTxtViewHeadline.getText().toString().isEmpty()){
                    holderUnityAd.mFrmLayoutAds.setVisibility(View.GONE);
                }else{
                    holderUnityAd.mFrmLayoutAds.setVisibility(View.VISIBLE);
                }

                Glide
                        .with(mCtx)
                        .load(mUnifiedNativeAd.getIcon().getUri())
                        .into(holderUnityAd.mImgViewIcon);

                holderUnityAd.mTxtViewBody.setText(mUnifiedNativeAd.getBody());
                holderUnityAd.callToActionView.setText(mUnifiedNativeAd.getCallToAction());
                holderUnityAd.mTxtViewAdvertiser.setText(mUnifiedNativeAd.getAdvertiser());

                // INVISIBLE rather than GONE, so the rating and price keep their space in the
                // layout.
                if(mUnifiedNativeAd.getStarRating() != null){
                    holderUnityAd.mRtBar.setRating(mUnifiedNativeAd.getStarRating().floatValue());
                    holderUnityAd.mRtBar.setVisibility(View.VISIBLE);
                }else{
                    holderUnityAd.mRtBar.setVisibility(View.INVISIBLE);
                }

                if(mUnifiedNativeAd.getPrice() != null){
                    holderUnityAd.mTxtViewPrice.setText(mUnifiedNativeAd.getPrice());
                    holderUnityAd.mTxtViewPrice.setVisibility(View.VISIBLE);
                }else{
                    holderUnityAd.mTxtViewPrice.setVisibility(View.INVISIBLE);
                }
            }catch(Exception exp){
                exp.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the ad layout; every other entry is a ranking row.
        return mRankLists.get(position) == null ? TYPE_ADS : TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return mRankLists.size();
    }

    public void updateRankList(List<RankPopstarsListInfo> rankLists) {
        mRankLists = rankLists;
        notifyDataSetChanged();
    }

    /**
     * Only stores the ad and does not notify, so ad rows already on screen keep their old content
     * until they are bound again.
     */
    public void loadAds(NativeAd unifiedNativeAd){
        mUnifiedNativeAd = unifiedNativeAd;
    }

    /**
     * Each argument goes straight to setVisibility: the first to the ad frame and the second to
     * the ad linear layout. Nothing happens before an ad row has been bound.
     */
    public void initAds(int size, int gone){
        if(holder != null){
            holder.mFrmLayoutAds.setVisibility(size);
            holder.mLnrLayoutAds.setVisibility(gone);
        }
    }

    /**
     * Holds one ranking row and sends taps on its info area and on its follow checkbox to a single
     * onClick.
     */
    public class RanksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.linearLayoutInfo)
        LinearLayout mLnrLayoutInfo;
        @BindView(R.id.textViewRank)
        TextView mTxtViewRank;
        @BindView(R.id.circleImageViewUserAvatar)
        CircleImageView mCrcleImageViewIcon;
        @BindView(R.id.circleImageViewStatus)
        CircleImageView mCrcleImageViewStatus;
        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;
        @BindView(R.id.textViewGems)
        TextView mTxtViewGems;
        @BindView(R.id.textViewLevel)
        TextView mTxtViewLevel;
        @BindView(R.id.checkBoxFollow)
        CheckBox mChckBoxFollow;

        RankingStarsView mListener;

        RanksViewHolder(View itemView, RankingStarsView listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            mChckBoxFollow.setOnClickListener(this);
            mLnrLayoutInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be -1 or stale while the list changes; getRanking then
            // returns null and a generic error is shown instead of crashing.
            RankPopstarsListInfo rankInfo = getRanking(getAdapterPosition());
            if (rankInfo == null) {
                mListener.showMessage("Error occurred... Please try again!");
                return;
            }
            switch (view.getId()) {
                case R.id.linearLayoutInfo:
                    // Tapping your own row does nothing, matching the hidden follow checkbox.
                    if (rankInfo.getUserId()==userId){
                        return;
                    }else{
                        // Opens the tapped user's profile with is-live set to false; both bundle
                        // keys come from string resources.
                        Bundle data = new Bundle();
                        data.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
                        data.putParcelable(mCtx.getResources().getString(R.string.params_rank_info), profileInfoParams.getProfileInfo(rankInfo.getUser()));
                        Intent intent = new Intent(mCtx, UserMainActivity.class);
                        intent.putExtras(data);
                        mCtx.startActivity(intent);
                    }
                    break;
                case R.id.checkBoxFollow:
                    // The checkbox has already toggled when onClick runs, so isChecked is the new
                    // state: checked means follow, unchecked means unfollow. The toast text is a
                    // resource string followed by the displayed name.
                    if(((CheckBox)view).isChecked()){
                        mListener.onTappedFollow(rankInfo.getUserId(), rankInfo.getUser().getChumsId().toString(), mCtx.getResources().getString(R.string.text_you_followed)+  mTxtViewUserName.getText());
                    }else{
                        // Unfollow needs the unfollow_id stored locally for this user. If the
                        // cursor has no row, no request is sent. The cursor is closed in both
                        // cases.
                        Cursor data = dbFollowingList.getId(rankInfo.getUserId());
                        data.moveToFirst();

                        if(data.moveToFirst()){
                            int unFollowId = data.getInt(data.getColumnIndex("unfollow_id"));
                            mListener.onTappedUnFollow(unFollowId, rankInfo.getUser().getChumsId().toString(), mCtx.getResources().getString(R.string.text_you_unfollowed)+  mTxtViewUserName.getText());
                        }
                        data.close();
                    }
                    break;
            }
        }
    }

    /**
     * Holds one native ad row and registers its asset views with the NativeAdView, so the ad
     * library knows which view shows which field.
     */
    public class UnityAdsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewIcon)
        ImageView mImgViewIcon;
        @BindView(R.id.textViewHeadline)
        TextView mTxtViewHeadline;
        @BindView(R.id.textViewBody)
        TextView mTxtViewBody;
        @BindView(R.id.textViewAdvertiser)
        TextView mTxtViewAdvertiser;
        @BindView(R.id.starRatingBar)
        RatingBar mRtBar;
        @BindView(R.id.textViewStore)
        TextView mTxtViewStore;
        @BindView(R.id.textViewPrice)
        TextView mTxtViewPrice;
        @BindView(R.id.imageViewImages)
        ImageView mImgViewGallery;
        @BindView(R.id.linearLayoutAds)
        LinearLayout mLnrLayoutAds;
        @BindView(R.id.frameLayoutAds)
        FrameLayout mFrmLayoutAds;
        @BindView(R.id.buttonCall)
        Button callToActionView;

        private RankingStarsView mListener;

        public UnityAdsHolder(View itemView, RankingStarsView listener) {
            super(itemView);
            mListener = listener;
            // Binding must come before the adView setters below, because they read the bound
            // fields.
            ButterKnife.bind(this, itemView);

            /*UNIFIED NATIVE AD*/
            NativeAdView adView = (NativeAdView) itemView;
            adView.setCallToActionView(callToActionView);
            adView.setHeadlineView(mTxtViewHeadline);
            adView.setAdvertiserView(mTxtViewAdvertiser);
            adView.setStoreView(mTxtViewStore);
            adView.setBodyView(mTxtViewBody);
            adView.setStarRatingView(mRtBar);
            adView.setPriceView(mTxtViewPrice);
            // Uses whatever ad is stored when the holder is created; a later loadAds only reaches
            // this view's text through onBindViewHolder.
            adView.setNativeAd(mUnifiedNativeAd);
        }
    }

    /**
     * Returns null instead of throwing for any index outside the list, including -1.
     */
    private RankPopstarsListInfo getRanking(int index) {
        try {
            return mRankLists.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
