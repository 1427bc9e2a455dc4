/*
 * Feeds a RecyclerView from a ranking list in which each non-null entry is drawn as a ranked user
 * card and each null entry as a native ad card. User cards show rank, avatar, online dot, name
 * with a bold clan prefix, experience and viewer level. The follow checkbox state comes from the
 * current user's id and the local following database. The native ad must be stored through loadAds
 * before ad cards bind, and each ad bind records its holder so initAds can later switch that
 * card's ad containers. Card taps open the user's profile, and follow checkbox taps go to the
 * RankingStarsView listener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.RankProfileInfo;
import com.valtevio.android.domain.model.RankRockstarsListInfo;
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

public class RankingGiversAdapter extends RecyclerView.Adapter< RecyclerView.ViewHolder > {
  /**
   * View type codes returned by getItemViewType and checked in onCreateViewHolder.
   */
  private static final int TYPE_CONTENT = 1;
  private static final int TYPE_ADS     = 2;
  private              Context                mCtx;
  /**
   * Shared with the caller and swapped whole by updateRankList; null elements are ad slots, not
   * missing data.
   */
  private              List< RankRockstarsListInfo >    mRankLists;
  private              RankingStarsView       mView;
  /**
   * Read on every bind to choose the checkbox state, and on uncheck to look up the unfollow id.
   */
  private              DBFollowingList       dbFollowingList;
  private              RankProfileInfo        profileInfoParams;
  /**
   * The current user's id: their own card hides the follow checkbox and ignores profile taps.
   */
  private              int                     userId;
  private              BaseActivity             mBaseActivity;
  /**
   * Set only through loadAds; read by every ad bind and passed to each new UnityAdsHolder.
   */
  private              NativeAd mUnifiedNativeAd;
  /**
   * Only the most recently bound ad holder is kept, so initAds affects that single card.
   */
  private UnityAdsHolder holder;

  public RankingGiversAdapter( List< RankRockstarsListInfo > rankLists, Context ctx,
                                RankingStarsView view, int uid )
  {
    mRankLists = rankLists;
    mCtx = ctx;
    mView = view;
    profileInfoParams = new RankProfileInfo();
    dbFollowingList = new DBFollowingList( ctx );
    userId = uid;
    mBaseActivity = new BaseActivity( ctx );
  }

  /**
   * Any view type other than TYPE_CONTENT gets the ad layout, whose root must be a NativeAdView
   * because of the cast.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType )
  {
    if (viewType == TYPE_CONTENT) {
      View view = LayoutInflater.from( parent.getContext() )
          .inflate( R.layout.cardview_ranking_givers, parent, false );
      return new RanksViewHolder( view, mView );
    }

    NativeAdView view = (NativeAdView) LayoutInflater.from( parent.getContext() )
            .inflate( R.layout.cardview_native_ads, parent, false );
    return new UnityAdsHolder( view, mView );
  }

  // A null entry in the list marks an ad slot
  @Override public int getItemViewType( int position )
  {
    RankRockstarsListInfo obj = mRankLists.get( position );
    return obj == null ? TYPE_ADS : TYPE_CONTENT;
  }

  @Override public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position )
  {
    if (holder instanceof RanksViewHolder) {
      RanksViewHolder viewHolder = (RanksViewHolder) holder;

      // Only content holders reach here, so the entry is non-null; an entry without a user hides
      // the card and returns.
      RankRockstarsListInfo object = mRankLists.get( position );
      if (object.getUser() == null) {
        viewHolder.itemView.setVisibility( View.GONE );
        return;
      }
      viewHolder.itemView.setVisibility( View.VISIBLE );
      // The number from getRank is shown as the rank, formatted with the device locale's digits.
      viewHolder.mTxtViewRank.setText( String.format( Locale.getDefault(), "%d", object.getRank()) );

      Glide.with( mCtx )
          .load( object.getUser().getAvatar() )
          .placeholder( R.mipmap.icon_chumchum )
          .transform( new GlideCircleTransform( mCtx ) )
          .into( viewHolder.mCrcleImageViewIcon );
      // The status dot shows only when the online flag is exactly "Y".
      if (object.getUser().getOnline().equals( "Y" )) {
        viewHolder.mCrcleImageViewStatus.setVisibility( View.VISIBLE );
      } else {
        viewHolder.mCrcleImageViewStatus.setVisibility( View.GONE );
      }

      // Both branches give the same markup. With prefix "ABC", name "Joe" becomes "<b>ABC</b>
      // Joe", and name "ABC Joe" first loses its leading "ABC " and then becomes the same string,
      // so the prefix never appears twice.
      if (object.getUser().getClanPrefix() != null) {
        if (!object.getUser().getName().startsWith( object.getUser().getClanPrefix() + " " )) {
          String info = "<b>" + object.getUser().getClanPrefix() + "</b> " + object.getUser().getName();
          StringUtils.initHTML( viewHolder.mTxtViewUserName, info );
        } else {
          String name = object.getUser().getName().substring( object.getUser().getClanPrefix().length() + 1 );
          try {
            String info = "<b>" + object.getUser().getClanPrefix() + "</b> " + name;
            StringUtils.initHTML( viewHolder.mTxtViewUserName, info );
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } else {
        viewHolder.mTxtViewUserName.setText( object.getUser().getName() );
      }
      viewHolder.mTxtViewGems.setText( String.format( Locale.getDefault(), "%d", object.getCurrentExperience()) );
      viewHolder.mTxtViewLevel.setText( String.format( Locale.getDefault(), "%d", object.getUser().getViewerLevel()) );

      // Every branch sets both visibility and checked state, because holders are recycled and a
      // previous row's checkbox state would otherwise remain.
      if (object.getUserId() == userId) {
        viewHolder.mChckBoxFollow.setVisibility( View.GONE );
        viewHolder.mChckBoxFollow.setChecked( false );
      } else if (!dbFollowingList.checkDuplicate( object.getUserId() )) {
        viewHolder.mChckBoxFollow.setVisibility( View.VISIBLE );
        viewHolder.mChckBoxFollow.setChecked( false );
      } else {
        viewHolder.mChckBoxFollow.setVisibility( View.VISIBLE );
        viewHolder.mChckBoxFollow.setChecked( true );
      }

    } else {
      // Any holder that is not a RanksViewHolder is treated as an ad holder.
      final UnityAdsHolder adsHolder = (UnityAdsHolder) holder;
      // Stored so that initAds can reach this card later.
      this.holder = adsHolder;

      // All ad field writes share one try block. An exception here, for example when no ad has
      // been loaded yet, is logged and leaves the remaining fields as they were.
      try {
          ((TextView)((NativeAdView) holder.itemView).getHeadlineView()).setText(mUnifiedNativeAd.getHeadline());

          // The headline view registered on the NativeAdView is mTxtViewHeadline, so this reads
          // back the headline just set; an empty headline hides the ad frame.
          if(adsHolder.mTxtViewHeadline.getText().toString().isEmpty()){
              adsHolder.mFrmLayoutAds.setVisibility(View.GONE);
          } else {
              adsHolder.mFrmLayoutAds.setVisibility(View.VISIBLE);
          }

          Glide.with( mCtx )
                  .load( mUnifiedNativeAd.getIcon().getUri() )
                  .into( adsHolder.mImgViewIcon );

          ((TextView)((NativeAdView) holder.itemView).getBodyView()).setText(mUnifiedNativeAd.getBody());

          ((TextView)((NativeAdView) holder.itemView).getCallToActionView()).setText(mUnifiedNativeAd.getCallToAction());

          ((TextView) ((NativeAdView) holder.itemView).getAdvertiserView()).setText(mUnifiedNativeAd.getAdvertiser());

          // INVISIBLE rather than GONE keeps the rating's space in the layout when the ad has no
          // rating; the price below is handled the same way.
          if (mUnifiedNativeAd.getStarRating() == null) {
              ((NativeAdView) holder.itemView).getStarRatingView().setVisibility(View.INVISIBLE);
          } else {
              ((RatingBar)((NativeAdView) holder.itemView).getStarRatingView()).setRating(mUnifiedNativeAd.getStarRating().floatValue());
              ((NativeAdView) holder.itemView).getStarRatingView().setVisibility(View.VISIBLE);
          }

          if (mUnifiedNativeAd.getPrice() == null) {
              ((TextView)((NativeAdView) holder.itemView).getPriceView()).setVisibility(View.INVISIBLE);
          } else {
              ((TextView)((NativeAdView) holder.itemView).getPriceView()).setText(mUnifiedNativeAd.getPrice());
              ((NativeAdView) holder.itemView).getPriceView().setVisibility(View.VISIBLE);
          }

          ((NativeAdView) holder.itemView).setNativeAd(mUnifiedNativeAd);

      } catch (Exception e) {
          e.printStackTrace();
      }
    }

  }

  @Override public int getItemCount()
  {
    return mRankLists.size();
  }

  /**
   * Replaces the list reference rather than copying it, then redraws every row.
   */
  public void updateRankList( List< RankRockstarsListInfo > dataList )
  {
    mRankLists = dataList;
    notifyDataSetChanged();
  }

  /**
   * Stores the ad only; cards already shown pick it up on their next bind.
   */
  public void loadAds(NativeAd nativeAd){
    mUnifiedNativeAd = nativeAd;
  }

  /**
   * Both arguments are View visibility constants; nothing happens until at least one ad card has
   * been bound.
   */
  public void initAds(int frameVisbility, int layoutVisibility){
    if(holder!=null) {
        holder.mFrmLayoutAds.setVisibility(frameVisbility);
        holder.mLnrLayoutAds.setVisibility(layoutVisibility);
    }
  }

  /**
   * Binds the ad card's views, then registers them with the NativeAdView so each ad asset has its
   * view. The holder is given whatever ad was stored when it was created, and each bind registers
   * the current ad again.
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
          ButterKnife.bind(this, itemView);

          mListener = listener;

          NativeAdView adView = ((NativeAdView) itemView);

          adView.setCallToActionView(callToActionView);
          adView.setHeadlineView(mTxtViewHeadline);
          adView.setAdvertiserView(mTxtViewAdvertiser);
          adView.setStoreView(mTxtViewStore);
          adView.setBodyView(mTxtViewBody);
          adView.setStarRatingView(mRtBar);
          adView.setPriceView(mTxtViewPrice);
          adView.setNativeAd(mUnifiedNativeAd);
      }
  }

    /**
     * Handles taps on the follow checkbox and on the info area of a ranking card.
     */
    public class RanksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
  {

    @BindView( R.id.linearLayoutInfo )
    LinearLayout mLnrLayoutInfo;

    @BindView( R.id.textViewRank )
    TextView   mTxtViewRank;

    @BindView( R.id.circleImageViewUserAvatar )
    CircleImageView mCrcleImageViewIcon;

    @BindView(R.id.circleImageViewStatus)
    CircleImageView mCrcleImageViewStatus;

    @BindView( R.id.textViewUserName )
    TextView   mTxtViewUserName;

    @BindView( R.id.textViewGems )
    TextView   mTxtViewGems;

    @BindView( R.id.textViewLevel )
    TextView   mTxtViewLevel;

    @BindView( R.id.checkBoxFollow )
    CheckBox   mChckBoxFollow;

    RankingStarsView mListener;

    RanksViewHolder( View view, RankingStarsView listener )
    {
      super( view );
      ButterKnife.bind( this, view );
      mListener = listener;

      mChckBoxFollow.setOnClickListener( this );
      mLnrLayoutInfo.setOnClickListener( this );
    }

    @Override public void onClick( View v )
    {
      // getRanking gives null for an ad slot or for a position outside the list, such as -1 after
      // the item is removed; both cases show the error message.
      RankRockstarsListInfo object = getRanking( this.getAdapterPosition() );
      if (object != null) {
        switch (v.getId()) {
          case R.id.linearLayoutInfo:
            // Tapping your own card does nothing.
            if (object.getUserId() == userId) {
              return;
            }
            // Bundle keys come from string resources, so the profile screen must read them with
            // the same resources.
            Bundle bundle = new Bundle();
            bundle.putBoolean( mCtx.getResources().getString( R.string.params_is_live ), false );
            bundle.putParcelable( mCtx.getResources().getString( R.string.params_rank_info ),
                profileInfoParams.getProfileInfo( object.getUser() ) );

            // Open the selected user's profile
            Intent intent = new Intent( mCtx, UserMainActivity.class );
            intent.putExtras( bundle );

            mCtx.startActivity( intent );
            break;
          case R.id.checkBoxFollow:
            CheckBox cb = (CheckBox) v;
            // By the time onClick runs the checkbox has already toggled, so checked means the user
            // just asked to follow.
            if (cb.isChecked()) {
              mListener.onTappedFollow( object.getUserId(), object.getUser().getChumsId().toString(), mCtx.getResources().getString( R.string.text_you_followed ) + mTxtViewUserName.getText() );
            } else {
              // Unfollow needs the stored "unfollow_id"; when no row exists for this user, no
              // request is sent and the box stays unchecked.
              Cursor getId = dbFollowingList.getId( object.getUserId() );
              getId.moveToFirst();
              if (getId.moveToFirst()) {
                int id = getId.getInt( getId.getColumnIndex( "unfollow_id" ) );
                mListener.onTappedUnFollow( id, object.getUser().getChumsId().toString(), mCtx.getResources().getString( R.string.text_you_unfollowed ) + mTxtViewUserName.getText() );
              }
              // Closed on both paths, whether or not a row was found.
              getId.close();
            }
            break;
          default:
            break;
        }
      } else {
        mListener.showMessage( "Error occurred... Please try again!" );
      }
    }
  }

  /**
   * Returns null instead of throwing for any failed lookup, such as an index out of range.
   */
  private RankRockstarsListInfo getRanking( int pos )
  {
    try {
      return mRankLists.get( pos );
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
