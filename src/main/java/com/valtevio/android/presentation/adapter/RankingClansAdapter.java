/*
 * Feeds a RecyclerView with clan ranking rows mixed with native ad cards. The list given to the
 * constructor or to updateRankList drives everything: a null entry becomes an ad row, and any
 * other entry becomes a clan row showing rank, image, name and gem total, plus Join or Cancel
 * according to the stored memberships. Clicks on clan rows go to the RankingClansView when it is
 * set and to the ClanRankingView otherwise. The ad card's button opens a store search or an in-app
 * web page built from the advertiser. Ad content arrives separately through loadAds, and initAds
 * adjusts visibility on the last bound ad row.
 */
package com.valtevio.android.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.valtevio.android.domain.model.ClanInfo;
import com.valtevio.android.domain.model.MyClanMembership;
import com.valtevio.android.domain.model.RankProfileInfo;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.activity.WebviewActivity;
import com.valtevio.android.presentation.fragment.view.ClanRankingView;
import com.valtevio.android.presentation.fragment.view.RankingClansView;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.google.android.gms.ads.nativead.NativeAd;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class RankingClansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the values returned by getItemViewType; onCreateViewHolder treats anything other
     * than TYPE_CONTENT as an ad row.
     */
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_ADS = 2;

    private Context mCtx;
    /**
     * Membership id of the last pending request matched while binding rows. A cancel click sends
     * this value only when the clicked row carries no id of its own.
     */
    private int cancelID;
    private Activity mAct;
    private RankProfileInfo profileInfoParams;
    private List<ClanInfo> mRankLists;
    private List<MyClanMembership> memberships;
    private RankingClansView mView;
    private ClanRankingView mClanView;
    private BaseActivity mBaseActivity;
    /**
     * A single ad shared by every ad row; it is null until loadAds is called.
     */
    private NativeAd mUnifiedNativeAd;
    /**
     * The last ad holder passed to onBindViewHolder, used by initAds. With several ad rows, only
     * the most recently bound one is kept.
     */
    private UnityAdsHolder holder;

    /**
     * Stores the list reference as given. The BaseActivity built from the context here serves only
     * to open the web view screen from ad clicks.
     */
    public RankingClansAdapter(List<ClanInfo> data, Activity activity, Context context, RankingClansView rankingView, ClanRankingView clanRankingView) {
        mRankLists = data;
        mCtx = context;
        mAct = activity;
        mView = rankingView;
        mClanView = clanRankingView;
        profileInfoParams = new RankProfileInfo();
        mBaseActivity = new BaseActivity(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Row types come from getItemViewType, so a null list entry leads to the native ad layout
        // and anything else leads to the clan card.
        if (viewType == TYPE_CONTENT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_ranking_clans, parent, false);
            return new RanksViewHolder(v, mAct, mView, mClanView);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_native_ads, parent, false);
            return new UnityAdsHolder(v, mAct, mView, mClanView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof RanksViewHolder) {
            RanksViewHolder rankHolder = (RanksViewHolder) holder;

            // Only non-null entries reach here, since null entries are given the ad type.
            ClanInfo rankData = mRankLists.get(position);

            // Numbers are formatted in the default locale, so rank 12 prints as 12 in most locales
            // but uses that locale's digits where they differ.
            rankHolder.mTxtViewRank.setText(String.format(Locale.getDefault(), "%d", rankData.getRank()));
            // The placeholder shows while the clan image loads, and the loaded image goes through
            // GlideCircleTransform before landing in the icon view.
            Glide.with(mCtx)
                    .load(rankData.getClanImageUrl())
                    .placeholder(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx))
                    .into(rankHolder.mCrcleImageViewIcon);

            rankHolder.mTxtViewUserName.setText(rankData.getName());
            rankHolder.mTxtViewGems.setText(String.format(Locale.getDefault(), "%d", rankData.getTotalGem()));

            // Until updateRankList supplies memberships this stays null, and Join and Cancel keep
            // whatever visibility the row already had.
            if (memberships != null) {

                // Join is offered only when the user has no memberships at all and ClanActivity
                // holds no role info. A non-empty list or existing role info falls through to the
                // loop.
                if (memberships.size() == 0 && ClanActivity.mClanUserRoleInfo == null) {
                    rankHolder.mTxtViewJoin.setVisibility(View.VISIBLE);
                    rankHolder.mTxtViewCancel.setVisibility(View.GONE);
                } else {
                    // Only Pending memberships change visibility; a match ends the loop, otherwise
                    // each one overwrites the last. For example, with pending clans [5, 7] the row
                    // for clan 5 shows Cancel. Status and clan id must be non-null, or
                    // equals() throws.
                    for (MyClanMembership clanMem : memberships) {

                        if (clanMem.getStatus().equals("Pending")) {
                            if (clanMem.getClanId().equals(rankData.getId())) {
                                // The tag is what onClick reads back for this row. cancelID also
                                // records the id, so it ends up holding the match from whichever
                                // row was bound last.
                                cancelID = clanMem.getId();
                                rankHolder.mTxtViewCancel.setTag(clanMem.getId());
                                rankHolder.mTxtViewCancel.setVisibility(View.VISIBLE);
                                rankHolder.mTxtViewJoin.setVisibility(View.GONE);
                                break;
                            } else {
                                rankHolder.mTxtViewCancel.setVisibility(View.GONE);
                                rankHolder.mTxtViewJoin.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }

        } else {
            UnityAdsHolder serviceHolder = (UnityAdsHolder) holder;
            // Remembered so that initAds can change this row's visibility later.
            this.holder = serviceHolder;

            // If no ad has been loaded yet, the first call on mUnifiedNativeAd throws, the catch
            // below prints it, and the row keeps its previous contents.
            try {
                serviceHolder.mTxtViewHeadline.setText(mUnifiedNativeAd.getHeadline());

                // A null headline leaves the TextView empty, so a missing headline also hides the
                // whole ad frame.
                if (serviceHolder.mTxtViewHeadline.getText().toString().isEmpty()) {
                    serviceHolder.mFrmLayoutAds.setVisibility(View.GONE);
                } else {
                    serviceHolder.mFrmLayoutAds.setVisibility(View.VISIBLE);
                }

                // Without an icon the image is cleared and the remaining fields are still set.
                if (mUnifiedNativeAd.getIcon() != null) {
                    Glide.with(mCtx)
                            .load(mUnifiedNativeAd.getIcon().getUri())
                            .into(serviceHolder.mImgViewIcon);
                } else {
                    serviceHolder.mImgViewIcon.setImageDrawable(null);
                }

                serviceHolder.mTxtViewBody.setText(mUnifiedNativeAd.getBody());
                serviceHolder.mBtnCall.setText(mUnifiedNativeAd.getCallToAction());
                serviceHolder.mTxtViewAdvertiser.setText(mUnifiedNativeAd.getAdvertiser());

                if (mUnifiedNativeAd.getStarRating() != null) {
                    serviceHolder.mRtBar.setRating(mUnifiedNativeAd.getStarRating().floatValue());
                    serviceHolder.mRtBar.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE, unlike GONE, keeps the bar's space in the layout, so the card
                    // keeps its shape without a rating.
                    serviceHolder.mRtBar.setVisibility(View.INVISIBLE);
                }

                if (mUnifiedNativeAd.getPrice() != null) {
                    serviceHolder.mTxtViewPrice.setText(mUnifiedNativeAd.getPrice());
                    serviceHolder.mTxtViewPrice.setVisibility(View.VISIBLE);
                } else {
                    serviceHolder.mTxtViewPrice.setVisibility(View.INVISIBLE);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks an ad slot. For example, in [clanA, null, clanB] position 1 is
        // TYPE_ADS and positions 0 and 2 are TYPE_CONTENT.
        if ((mRankLists.get(position)) == null) {
            return TYPE_ADS;
        }
        return TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return mRankLists.size();
    }

    /**
     * Get Ranking Object
     *
     * @param position Position of the Ranking to get.
     */
    private ClanInfo getRanking(int position) {

        // Any failure is caught and turned into null, which onClick reports as an error message.
        // One such failure is RecyclerView.NO_POSITION (-1) from a click after the row has left
        // the adapter.
        try {
            return mRankLists.get(position);

        } catch (Exception ex) {
            ex.printStackTrace();

        }

        return null;
    }

    /**
     * Ranking ViewHolder
     */

    public class RanksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.circleImageViewUserAvatar)
        CircleImageView mCrcleImageViewIcon;
        @BindView(R.id.circleImageViewStatus)
        CircleImageView mCrcleImageViewStatus;
        @BindView(R.id.textViewRank)
        TextView mTxtViewRank;
        @BindView(R.id.linearLayoutInfo)
        LinearLayout mLnrLayoutInfo;
        @BindView(R.id.linearLayoutIndex)
        LinearLayout mLnrLayoutIndex;
        @BindView(R.id.linearLayoutPhoto)
        LinearLayout mLnrLayoutPhoto;
        @BindView(R.id.linearLayoutDetails)
        LinearLayout mLnrLayoutDetails;
        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;
        @BindView(R.id.imageViewGems)
        ImageView mImgViewGems;
        @BindView(R.id.textViewGems)
        TextView mTxtViewGems;
        @BindView(R.id.linearLayoutNavigation)
        LinearLayout mLnrLayoutNavigation;
        @BindView(R.id.textViewJoin)
        TextView mTxtViewJoin;
        @BindView(R.id.textViewCancel)
        TextView mTxtViewCancel;

        /**
         * onClick calls mListener when it is set and mClanListener otherwise, so a null mListener
         * requires a non-null mClanListener.
         */
        RankingClansView mListener;
        ClanRankingView mClanListener;

        RanksViewHolder(View itemView, Activity activity, RankingClansView listener, ClanRankingView clanListerner) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            mClanListener = clanListerner;

            // Without a RankingClansView, the navigation bar with Join and Cancel is shown, and
            // the index, photo, details, Join and Cancel views get this click handler. With one,
            // navigation is hidden and no click handlers are set here.
            if (listener == null) {
                mLnrLayoutNavigation.setVisibility(View.VISIBLE);
                // The coin icon load is skipped while the activity is finishing.
                if (!activity.isFinishing()) {
                    Glide.with(mCtx)
                            .load(R.mipmap.icon_coin)
                            .into(mImgViewGems);
                }

                mLnrLayoutIndex.setOnClickListener(this);
                mLnrLayoutPhoto.setOnClickListener(this);
                mLnrLayoutDetails.setOnClickListener(this);
                mTxtViewJoin.setOnClickListener(this);
                mTxtViewCancel.setOnClickListener(this);

            } else
                mLnrLayoutNavigation.setVisibility(View.GONE);

        }

        @Override
        public void onClick(View view) {

            // The position is read at click time, so a row that has moved since binding still
            // resolves to its current entry.
            int position = getAdapterPosition();

            ClanInfo rankingItem = getRanking(position);

            if (rankingItem != null) {

                // The layout areas all open the clan's members. Join passes the whole ClanInfo to
                // RankingClansView but only its id to ClanRankingView.
                switch (view.getId()) {
                    case R.id.imageViewClanLogo:

                        if (mListener != null)
                            mListener.goToMembers(rankingItem);
                        else
                            mClanListener.goToMembers(rankingItem);

                        break;

                    case R.id.linearLayoutIndex:

                        if (mListener != null)
                            mListener.goToMembers(rankingItem);
                        else
                            mClanListener.goToMembers(rankingItem);

                        break;

                    case R.id.linearLayoutPhoto:

                        if (mListener != null)
                            mListener.goToMembers(rankingItem);
                        else
                            mClanListener.goToMembers(rankingItem);

                        break;

                    case R.id.linearLayoutDetails:

                        if (mListener != null)
                            mListener.goToMembers(rankingItem);
                        else
                            mClanListener.goToMembers(rankingItem);

                        break;

                    case R.id.linearLayoutInfo:

                        if (mListener != null)
                            mListener.goToMembers(rankingItem);
                        else
                            mClanListener.goToMembers(rankingItem);

                        break;

                    case R.id.textViewJoin:
                        if (mListener != null)
                            mListener.joinClan(rankingItem);
                        else
                            mClanListener.joinClan(rankingItem.getId());

                        break;

                    // Uses the membership id stored on this row's Cancel view.
                    case R.id.textViewCancel:
                        // The tag is set during binding to the matched pending membership's id,
                        // for example 42. Rows bound with a match therefore send their own id even
                        // after other rows have been bound.
                        int rowCancelID = mTxtViewCancel.getTag() instanceof Integer ? (Integer) mTxtViewCancel.getTag() : cancelID;
                        if (mListener != null)
                            mListener.cancelClan(rowCancelID);
                        else
                            mClanListener.cancelClan(rowCancelID);

                        break;

                }
            } else {
                // Reached when getRanking returned null, so the user sees a retry message instead
                // of an action on a missing clan.
                if (mListener != null)
                    mListener.showMessage("Error occurred... Please try again!");
                else
                    mClanListener.showMessage("Error occurred... Please try again!");
            }


        }
    }

    public class UnityAdsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imageViewIcon)
        ImageView mImgViewIcon;

        @BindView(R.id.textViewHeadline)
        TextView mTxtViewHeadline;

        @BindView(R.id.textViewBody)
        TextView mTxtViewBody;

        @BindView(R.id.buttonCall)
        Button mBtnCall;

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

        private RankingClansView mListener;

        public UnityAdsHolder(View itemView, Activity activity, RankingClansView uniView, ClanRankingView clanView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = uniView;
            // Only the call-to-action button reacts to clicks in the ad card.
            mBtnCall.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without an advertiser nothing happens, since every branch below builds its target
            // from it.
            if (mUnifiedNativeAd.getAdvertiser() != null) {
                // The check reads the button text set from getCallToAction during binding and
                // compares it without regard to case.
                if (mBtnCall.getText().toString().equalsIgnoreCase("INSTALL")) {
                    // Uri.encode percent-encodes the name, so an advertiser named red fox becomes
                    // red%20fox in the store search query.
                    mCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q="+Uri.encode(mUnifiedNativeAd.getAdvertiser()))));
                } else {
                    // An advertiser ending in .site is treated as a host name and opened over
                    // https in the web view, with the headline as its title.
                    if (mUnifiedNativeAd.getAdvertiser().endsWith(".site")) {
                        Bundle bandle = new Bundle();
                        bandle.putString("title", mUnifiedNativeAd.getHeadline());
                        bandle.putString("jump", "https://"+mUnifiedNativeAd.getAdvertiser());
                        mBaseActivity.openActivity(WebviewActivity.class, bandle);
                    } else {
                        try {
                            // URLEncoder uses form encoding, so here a space becomes + instead of
                            // %20; red fox turns into red+fox in the search query.
                            String encodedName = URLEncoder.encode(mUnifiedNativeAd.getAdvertiser(), "UTF-8");
                            Bundle bandle = new Bundle();
                            bandle.putString("title", mUnifiedNativeAd.getHeadline());
                            bandle.putString("jump", "http://www.google.com/#q="+encodedName);
                            mBaseActivity.openActivity(WebviewActivity.class, bandle);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    public void updateRankList(List<ClanInfo> rankList, List<MyClanMembership> myClans) {
        // Replaces both lists, then notifyDataSetChanged rebinds every visible row, so Join and
        // Cancel are recomputed against the new memberships.
        this.memberships = myClans;
        mRankLists = rankList;
        notifyDataSetChanged();
    }

    public void loadAds(NativeAd nativeAd) {
        // No notify is issued, so ad rows already on screen pick up this ad only when they are
        // bound again.
        mUnifiedNativeAd = nativeAd;
    }

    /**
     * The arguments go straight to setVisibility, so they are View constants such as View.VISIBLE
     * or View.GONE. The call does nothing until an ad row has been bound.
     */
    public void initAds(int frmLayout, int lnrLayout) {
        if (holder != null) {
            holder.mFrmLayoutAds.setVisibility(frmLayout);
            holder.mLnrLayoutAds.setVisibility(lnrLayout);
        }
    }
}
