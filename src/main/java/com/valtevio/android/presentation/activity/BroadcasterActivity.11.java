package com.valtevio.android.presentation.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.utilities.HorizontalListView;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.Collections;
import java.util.List;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BroadcasterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, RankBroadcasterFansListInt.rankBroadcasterFansListener, BroadcasterView, ITXLivePushListener, PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify, TRTCCloudManagerListener, ITXLivePlayListener {

    //Userlist horizontalListView
    private OnlineUserAdapter mOnlineUserAdapter;
    private List<UserModel> mOnlineUserLists;
    //Message-vip entrance
    private List<Message> mVipList;

    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    @BindView(R.id.circleImageViewVIPAvatar)
    CircleImageView mCrcleImageViewVipAvatar;
    @BindView(R.id.imageViewVIPAvatar)
    ImageView mImgViewVipAvatar;
    @BindView(R.id.relativeLayoutVIPComing)
    RelativeLayout mRltveLayoutVIPComing;
    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;
    TextView mDialogUserAttention;
    private DBKicks mDBKicks;
    private int mKickCount;
    ImageView imageViewFollow;

    private Context mCtx;


    @Override
    public void setUpTopFans(UserModel userModel) {



        // A fan already listed is removed first, so adding them again moves them instead of
        // duplicating them. Only the first match is removed.
        if (mOnlineUserLists.size() > 0 && userModel != null) {
            for (int i = 0; i < mOnlineUserLists.size(); i++) {
                if (mOnlineUserLists.get(i).getViewer_user_id() == userModel.getViewer_user_id()) {
                    mOnlineUserLists.remove(i);
                    break;
                }
            }
        }

        if (userModel != null) {
            mHrzntListViewOnlineUsers.setHasScroll(true);
            mOnlineUserLists.add(userModel);
            // Reversing the whole list after appending puts the newest fan first, but it also
            // flips the others: [A, B] plus C becomes [C, B, A].
            Collections.reverse(mOnlineUserLists);


        } else
            mOnlineUserLists.clear();

        mOnlineUserAdapter.updateTopFans(mOnlineUserLists);


    }




    @Override
    public void initVipEntrance(String message, String avatar_url, String sender, String chums_id, Integer user_id, Integer vipSubscription) {

        Message model = new Message();
        model.setAvatar(avatar_url);
        model.setVipSubscription(vipSubscription);

        mVipList.add(model);
        setUpMyProfileInfo();
    }



    @Override
    public void setUpMyProfileInfo() {

        // Nothing is queued, so there is no entrance to show.
        if (mVipList.size() == 0)
            return;

        GifDrawable gf = null;
        final Message model = mVipList.get(0);


        // Only senator, VP and president have an entrance GIF. Lower levels go straight to the
        // avatar animation.
        if (model.getVipSubscription() >= Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
            try {
                if (model.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
                    gf = new GifDrawable(getResources(), R.drawable.new_senator_anim);
                }
                else if (model.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
                    gf = new GifDrawable(getResources(), R.drawable.new_vp);
                } else if (model.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
                    gf = new GifDrawable(getResources(), R.drawable.new_pres_anim);
                }

                // Reached for a level at or above senator that has no GIF of its own. Nothing
                // plays and the entry stays at the head of the queue.
                if (gf == null)
                    return;

                // Play the level's entrance GIF once, then show the avatar animation
                mGfImageViewGift2.setVisibility(View.VISIBLE);
                mGfImageViewGift2.setImageDrawable(gf);
                gf.setLoopCount(1);
                gf.start();

                final GifDrawable finalGf = gf;
                gf.addAnimationListener(i -> {

                    // The listener gets the index of the loop that just ended. With a loop count
                    // of 1 only loop 0 ends, so the GIF is released once and the avatar animation
                    // takes over.
                    if (i == 0) {
                        finalGf.stop();
                        mGfImageViewGift2.setVisibility(View.GONE);
                        mGfImageViewGift2.setImageDrawable(null);
                        vipAnimationStart(model);

                    }
                });


            } catch (Exception e) {
                // A GIF load or level parse failure is only logged, and the entry stays queued.
                e.printStackTrace();
            }

        } else {

            vipAnimationStart(model);
        }



    }

    private void vipAnimationStart(Message model) {


        // Default size comes from dimens. Governor and above override it with 280 raw pixels, not
        // dp.
        mCrcleImageViewVipAvatar.getLayoutParams().width = (int)getResources().getDimension(R.dimen.dp_155);
        mCrcleImageViewVipAvatar.getLayoutParams().height = (int)getResources().getDimension(R.dimen.dp_140);
         if (model.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())){
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_congressman);
        }else if (model.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())){
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_governor);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        }else if (model.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())){
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_senator);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        }else if (model.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())){
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_vpresident);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        }else if (model.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_president);
            mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
            mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
        }else{
            // Any level not matched above falls back to the mayor icon.
            mImgViewVipAvatar.setImageResource(R.mipmap.icon_mayor);
        }


        Glide.with(getApplicationContext())
                .load(model.getAvatar())
                .error(R.mipmap.icon_avatar_default)
                .placeholder(R.mipmap.icon_chumchum)
                .into(mCrcleImageViewVipAvatar);

        // Grows the VIP banner from nothing to 2.5x over 5555 ms. The listener shows it at start
        // and hides it at end.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, 2.5f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 2.5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mRltveLayoutVIPComing, pvhX, pvhY);
        objectAnimator.setDuration(5555);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRltveLayoutVIPComing.setVisibility(View.GONE);
                mImgViewVipAvatar.setImageResource(0);
                // Removing the finished entry and calling back in plays the queue one entry at a
                // time, until mVipList is empty.
                mVipList.remove(model);
                setUpMyProfileInfo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

    }




    @Override
    public void sendVip(String message, Integer vipSubscription, Integer chumsID) {



        // When stored kicks exist, either branch leaves mKickCount equal to the value stored for
        // this room. Otherwise the incoming level is used.
        if (mDBKicks.getAllKick().size() > 0) {
            if (mDBKicks.checkDuplicate(mRoomNum) == vipSubscription)
                mKickCount = vipSubscription;
            else
                mKickCount = mDBKicks.checkDuplicate(mRoomNum);

        } else
            mKickCount = vipSubscription;

        Message model = new Message();
        // The text passed as message is what gets loaded as the avatar image.
        model.setAvatar(message);
        model.setVipSubscription(vipSubscription);
        model.setChumsID(chumsID);

        mVipList.add(model);
        setUpMyProfileInfo();

    }


    private int chummyId;
    ImageView buttonFollow;

    @Override
    public void loadFollowList(List<FollowList> followLists) {


        // An empty follow list is treated as not following.
        if (followLists.size() > 0) {

            for (int i = 0; i < followLists.size(); i++) {

                // Entries without a follow user are skipped and leave the current state unchanged.
                if (followLists.get(i).getFollowUser() != null) {

                    if (followLists.get(i).getFollowUser().getChumsId().equals(chummyId)) {
                        userId = followLists.get(i).getId();

                        // The layout depends on the room: a VIP room uses the follow icon and
                        // dialog text, a public room uses the button. A private room with more
                        // than one viewer uses the icon and dialog, and any other private room
                        // uses the button.
                        if (isVipRoom) {
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                        } else if (!isPrivate) {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));
                        } else if ((isPrivate && mOnlineUserLists.size() > 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1)) {
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                        } else {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));

                        }

                    } else {

                        if (isVipRoom) {
                            imageViewFollow.setVisibility(View.VISIBLE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
                        } else if (!isPrivate) {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
                        } else if ((isPrivate && mOnlineUserLists.size() > 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1)) {
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                        } else {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
                        }
                    }
                }
            }


        } else {


            if (isVipRoom) {
                imageViewFollow.setVisibility(View.VISIBLE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
            } else if (!isPrivate) {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
            } else if ((isPrivate && mOnlineUserLists.size() > 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1)) {
                imageViewFollow.setVisibility(View.GONE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
            } else {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));

            }

        }
    }

    @Override
    public void setUpFollowViewer(boolean isFollow) {


        if (isFollow) {
            if (isVipRoom) {
                imageViewFollow.setVisibility(View.GONE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
            } else if (!isPrivate) {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));
            } else if ((isPrivate && mOnlineUserLists.size() <= 1 ||
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()) <= 1)) {
                // Because && binds tighter than ||, this reads (isPrivate && size <= 1) || total
                // <= 1. isPrivate is already true here, so it is the exact opposite of the
                // multi-viewer test used in loadFollowList.
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));

            } else {
                imageViewFollow.setVisibility(View.GONE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
            }


        } else {

            if (isVipRoom) {
                imageViewFollow.setVisibility(View.VISIBLE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
            } else if (!isPrivate) {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
            } else if ((isPrivate && mOnlineUserLists.size() <= 1 ||
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()) <= 1)) {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));

            } else {
                imageViewFollow.setVisibility(View.GONE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
            }
        }
        // After the local state is updated, the follow list is requested again from the presenter.
        mPresenter.setUpFollowList(mToken, 1, 1);

    }


    String mRoomNum;
    private Boolean isVipRoom, isPrivate;
    private BroadcasterPresenter mPresenter;
    private int userId;
    private String mToken;

}
