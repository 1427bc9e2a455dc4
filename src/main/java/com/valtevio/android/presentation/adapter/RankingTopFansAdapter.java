/*
 * Fills a RecyclerView with a ranked list of fans, where null entries in the same list stand for
 * native ad slots, and picks one of two holder types for each position. Content rows show the
 * rank, avatar, online dot, name with clan prefix, experience and level, plus a follow check box
 * whose state comes from the local following table. Taps are mapped back to the list entry through
 * the adapter position, then sent to the RankingStarsView listener for follow or unfollow, or open
 * a profile screen. Every ad row shows the one NativeAd last passed to loadAds, so loadAds must
 * run before an ad row binds. The last bound ad holder is kept so that initAds can change its
 * visibility later.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import com.valtevio.android.domain.model.RankBroadcasterFansInfo;
import com.valtevio.android.domain.model.RankProfileInfo;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.UserMainActivity;
import com.valtevio.android.presentation.activity.WebviewActivity;
import com.valtevio.android.presentation.fragment.view.RankingStarsView;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StringUtils;
import com.google.android.gms.ads.nativead.NativeAd;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class RankingTopFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mCtx;
    private List<RankBroadcasterFansInfo> mRankLists;
    private RankingStarsView mView;
    /**
     * Turns a row's user into the parcelable profile that is passed to UserMainActivity when the
     * row is tapped.
     */
    private RankProfileInfo profileInfoParams;
    /**
     * Local following table: checkDuplicate sets the check box state on bind, and getId supplies
     * the unfollow id on uncheck.
     */
    private DBFollowingList dbFollowingList;
    /**
     * Id of the viewing user. Rows with this id hide the follow box and ignore taps on the info
     * area.
     */
    private int userId;

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_ADS = 2;
    /**
     * One ad shared by every ad row. It stays null until loadAds is called.
     */
    private NativeAd mUnifiedNativeAd;
    private BaseActivity mBaseActivity;
    /**
     * The last ad holder bound, and the only one initAds changes. It is null until an ad row has
     * been bound.
     */
    private UnityAdsHolder holder;

    public RankingTopFansAdapter(List<RankBroadcasterFansInfo> mRankLists, Context mCtx, RankingStarsView mView, int userId) {
        this.mRankLists = mRankLists;
        this.mCtx = mCtx;
        this.mView = mView;
        this.profileInfoParams = new RankProfileInfo();
        this.dbFollowingList = new DBFollowingList(mCtx);
        this.userId = userId;
        this.mBaseActivity = new BaseActivity(mCtx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_CONTENT gets the ad layout.
        if (viewType == TYPE_CONTENT){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_ranking, parent, false);
            return new RanksViewHolder(view, mView);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_native_ads, parent, false);
            return new UnityAdsHolder(view, mView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

       // Dispatches on the holder's class, which matches getItemViewType, so a content holder
       // always reads a non-null entry at this position.
       if(holder instanceof RanksViewHolder) {

           RanksViewHolder rankHolder = (RanksViewHolder) holder;
           RankBroadcasterFansInfo rankBroadcasterFansInfo = mRankLists.get(position);
           rankHolder.mTxtViewRank.setText(String.format(Locale.getDefault(), "%d", rankBroadcasterFansInfo.getRank()));

           // A null user or online flag throws inside this block. The exception is caught and its
           // message is shown through mView, and fields after the failing call keep the text of
           // the recycled row.
           try {
               Glide.with(mCtx).load(rankBroadcasterFansInfo.getUser().getAvatar())
                       .placeholder(R.mipmap.icon_chumchum)
                       .transform(new GlideCircleTransform(mCtx))
                       .into(rankHolder.mCrcleImageViewIcon);

               // Only the exact string "Y" shows the online dot. Any other value hides it.
               if (rankBroadcasterFansInfo.getUser().getOnline().equals("Y")) {
                   rankHolder.mCrcleImageViewStatus.setVisibility(View.VISIBLE);
               } else {
                   rankHolder.mCrcleImageViewStatus.setVisibility(View.GONE);
               }

               // Avoids doubling the prefix. For example, prefix "ABC" and name "ABC Tom" takes
               // the else branch: "ABC " is removed, which gives "<b>ABC</b> Tom". Name "Tom"
               // instead gives "<b>ABC</b> Tom" directly.
               if(rankBroadcasterFansInfo.getUser().getClanPrefix() != null){
                   if (!rankBroadcasterFansInfo.getUser().getName().startsWith(rankBroadcasterFansInfo.getUser().getClanPrefix() + " ")) {
                       StringUtils.initHTML(rankHolder.mTxtViewUserName, "<b>" + rankBroadcasterFansInfo.getUser().getClanPrefix() + "</b> " + rankBroadcasterFansInfo.getUser().getName());
                   } else {
                       String newNickName = rankBroadcasterFansInfo.getUser().getName().substring((rankBroadcasterFansInfo.getUser().getClanPrefix() + " ").length());
                       try {
                           StringUtils.initHTML(rankHolder.mTxtViewUserName, "<b>" + rankBroadcasterFansInfo.getUser().getClanPrefix() + "</b> " + newNickName);
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                   }
               }else{
                 // Without a prefix the name is set as plain text rather than through initHTML.
                 rankHolder.mTxtViewUserName.setText(rankBroadcasterFansInfo.getUser().getName());
               }

               // %s prints the experience value through its toString, whatever its type.
               rankHolder.mTxtViewGems.setText(String.format(Locale.getDefault(), "%s", rankBroadcasterFansInfo.getExperience()));
               rankHolder.mTxtViewLevel.setText(String.format(Locale.getDefault(), "%d", rankBroadcasterFansInfo.getUser().getBroadcasterLevel()));

           } catch (Exception e) {
               e.printStackTrace();
               mView.showMessage(e.getMessage());
           }

           // The follow box is hidden on the viewer's own row. Otherwise it is checked exactly
           // when the user id is already in the following table. Each branch sets the checked
           // state so a recycled box never keeps an old value.
           if (rankBroadcasterFansInfo.getUserId() == userId) {
               rankHolder.mChckBoxFollow.setVisibility(View.GONE);
               rankHolder.mChckBoxFollow.setChecked(false);
           } else if (!dbFollowingList.checkDuplicate(rankBroadcasterFansInfo.getUserId())) {
               rankHolder.mChckBoxFollow.setVisibility(View.VISIBLE);
               rankHolder.mChckBoxFollow.setChecked(false);
           } else {
               rankHolder.mChckBoxFollow.setVisibility(View.VISIBLE);
               rankHolder.mChckBoxFollow.setChecked(true);
           }
       }else{

           // Any holder that is not a RanksViewHolder is treated as an ad holder.
           UnityAdsHolder rankAdsHolder = (UnityAdsHolder) holder;

           this.holder = rankAdsHolder;

           // If loadAds has not been called, the first access throws. The exception is caught, and
           // the row keeps whatever it showed before.
           try {

               rankAdsHolder.mTxtViewHeadline.setText(mUnifiedNativeAd.getHeadline());

               // An empty headline hides the whole ad frame. A null headline is shown by TextView
               // as empty, so it hides the frame too.
               if(rankAdsHolder.mTxtViewHeadline.getText().toString().isEmpty()){
                   rankAdsHolder.mFrmLayoutAds.setVisibility(View.GONE);
               }else{
                   rankAdsHolder.mFrmLayoutAds.setVisibility(View.VISIBLE);
               }

               if (mUnifiedNativeAd.getIcon() != null) {
                   Glide.with(mCtx)
                           .load(mUnifiedNativeAd.getIcon().getUri())
                           .into(rankAdsHolder.mImgViewIcon);
               } else {
                   Glide.with(mCtx).clear(rankAdsHolder.mImgViewIcon);
                   rankAdsHolder.mImgViewIcon.setImageDrawable(null);
               }

               rankAdsHolder.mTxtViewBody.setText(mUnifiedNativeAd.getBody());
               rankAdsHolder.mBtnCall.setText(mUnifiedNativeAd.getCallToAction());
               rankAdsHolder.mTxtViewAdvertiser.setText(mUnifiedNativeAd.getAdvertiser());

               // The rating bar and price use INVISIBLE rather than GONE, so their layout space
               // stays reserved when there is no value.
               if(mUnifiedNativeAd.getStarRating() != null){
                   rankAdsHolder.mRtBar.setRating(mUnifiedNativeAd.getStarRating().floatValue());
                   rankAdsHolder.mRtBar.setVisibility(View.VISIBLE);
               }else{
                   rankAdsHolder.mRtBar.setVisibility(View.INVISIBLE);
               }

               if(mUnifiedNativeAd.getPrice() != null){
                   rankAdsHolder.mTxtViewPrice.setText(mUnifiedNativeAd.getPrice());
                   rankAdsHolder.mTxtViewPrice.setVisibility(View.VISIBLE);
               }else{
                   rankAdsHolder.mTxtViewPrice.setVisibility(View.INVISIBLE);
               }

           }catch (Exception e)
           {
               e.printStackTrace();
           }
       }
    }

    // Null entries in the list mark ad slots
    @Override
    public int getItemViewType(int position) {
        return mRankLists.get(position) == null ? TYPE_ADS : TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // The count includes ad slots, since they are null entries in the same list.
        return mRankLists.size();
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void updateRankList(List<RankBroadcasterFansInfo> mRankLists) {
        this.mRankLists = mRankLists;
        notifyDataSetChanged();
    }

    /**
     * Holds one ranking row and sends taps on its check box and its info area to the listener.
     */
    public class RanksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RankingStarsView mListener;

        @BindView(R.id.linearLayoutInfo)
        LinearLayout mLnrLayoutInfo;

        @BindView(R.id.textViewRank)
        TextView mTxtViewRank;

        @BindView(R.id.circleImageViewUserAvatar)
        de.hdodenhof.circleimageview.CircleImageView mCrcleImageViewIcon;

        @BindView(R.id.circleImageViewStatus)
        de.hdodenhof.circleimageview.CircleImageView mCrcleImageViewStatus;

        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;

        @BindView(R.id.textViewGems)
        TextView mTxtViewGems;

        @BindView(R.id.textViewLevel)
        TextView mTxtViewLevel;

        @BindView(R.id.checkBoxFollow)
        CheckBox mChckBoxFollow;

        RanksViewHolder(View view, RankingStarsView mView) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = mView;
            // Both click targets share onClick and are told apart by view id.
            mChckBoxFollow.setOnClickListener(this);
            mLnrLayoutInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position can be -1 while the layout changes. getRanking then catches the index
            // exception and returns null, and an ad slot also yields null, so either case shows
            // the error message.
            RankBroadcasterFansInfo rankBroadcasterFansInfo = getRanking(getAdapterPosition());
            if (rankBroadcasterFansInfo != null) {

                switch (v.getId()) {
                    case R.id.checkBoxFollow:
                        CheckBox cb = (CheckBox) v;
                        // By the time onClick runs, the box already shows its new state, so
                        // checked means the user has just asked to follow. The message is the
                        // resource text followed by the shown name.
                        if (cb.isChecked()) {
                            mListener.onTappedFollow(rankBroadcasterFansInfo.getUserId(), rankBroadcasterFansInfo.getUser().getChumsId().toString(), mCtx.getResources().getString(R.string.text_you_followed) +
                                    mTxtViewUserName.getText());
                        } else {
                            // Unfollowing needs the stored unfollow_id. If no row matches, nothing
                            // is sent, and the cursor is closed in both cases.
                            Cursor cursor = dbFollowingList.getId(rankBroadcasterFansInfo.getUserId());
                            cursor.moveToFirst();
                            if (cursor.moveToFirst()) {
                                int id = cursor.getInt(cursor.getColumnIndex("unfollow_id"));
                                mListener.onTappedUnFollow(id, rankBroadcasterFansInfo.getUser().getChumsId().toString(), mCtx.getResources().getString(R.string.text_you_unfollowed) +
                                        mTxtViewUserName.getText());
                            }
                            cursor.close();
                        }
                        break;

                    case R.id.linearLayoutInfo:

                        if (rankBroadcasterFansInfo.getUserId() == userId) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The profile screen is always opened with the live flag set to false.
                        bundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
                        bundle.putParcelable(mCtx.getResources().getString(R.string.params_rank_info), profileInfoParams.getProfileInfo(rankBroadcasterFansInfo.getUser()));

                        Intent intent = new Intent(mCtx, UserMainActivity.class);
                        intent.putExtras(bundle);
                        mCtx.startActivity(intent);
                        break;
                }

            }else{
                mListener.showMessage("Error occurred... Please try again!");
            }
        }
    }

        /**
         * Returns the entry at the position. Any exception, such as an index of -1 or one past the
         * end, gives null.
         */
        private RankBroadcasterFansInfo getRanking(int position) {
            RankBroadcasterFansInfo rankBroadcasterFansInfo = null;
            try {
                rankBroadcasterFansInfo = mRankLists.get(position);
                return rankBroadcasterFansInfo;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

    /**
     * Only stores the ad. Ad rows that are already bound show it only after they are bound again.
     */
    public void loadAds(NativeAd mUnifiedNativeAd){
        this.mUnifiedNativeAd = mUnifiedNativeAd;
    }

    /**
     * Takes View visibility constants for the ad frame and inner layout. It does nothing until
     * some ad row has been bound.
     */
    public void initAds(int visibility, int visibleLinear){
        if(holder != null)
        {
            holder.mFrmLayoutAds.setVisibility(visibility);
            holder.mLnrLayoutAds.setVisibility(visibleLinear);
        }
    }

    /**
     * Holds one ad row. Only the call button handles clicks, and its target depends on the
     * advertiser string and the button text.
     */
    public class UnityAdsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RankingStarsView mListener;

        @BindView(R.id.frameLayoutAds)
        FrameLayout mFrmLayoutAds;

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

        public UnityAdsHolder(View view, RankingStarsView mView) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = mView;
            mBtnCall.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // A click does nothing when the ad has no advertiser.
            if (mUnifiedNativeAd.getAdvertiser() != null) {
                // When the button text is "INSTALL" in any case, a store search for the advertiser
                // name is opened.
                if (mBtnCall.getText().toString().equalsIgnoreCase("INSTALL")) {
                    mCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(mUnifiedNativeAd.getAdvertiser()))));
                } else {
                    // An advertiser ending in ".site" is treated as a host name and opened over
                    // https in WebviewActivity, with the headline as the title.
                    if(mUnifiedNativeAd.getAdvertiser().endsWith(".site")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", mUnifiedNativeAd.getHeadline());
                        bundle.putString("jump", "https://" + mUnifiedNativeAd.getAdvertiser());
                        mBaseActivity.openActivity(WebviewActivity.class, bundle);
                    }else
                    { try {
                        // Any other advertiser is URL-encoded as UTF-8 and used as a web search
                        // query. If encoding fails, the exception is logged and nothing opens.
                        String keyword = URLEncoder.encode(mUnifiedNativeAd.getAdvertiser(), "UTF-8");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", mUnifiedNativeAd.getHeadline());
                        bundle.putString("jump", "http://www.google.com/#q=" + keyword);
                        mBaseActivity.openActivity(WebviewActivity.class, bundle);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    }
                }
            }
        }
    }
}
