/*
 * Backs a list-style view of online viewers. Each row shows a circular avatar loaded with Glide, a
 * VIP-tier frame behind it, and a red border whose width follows the viewer's volume. getView
 * inflates cardview_online_users only when no recycled row is given, and keeps a ViewersViewHolder
 * in the row's tag; ButterKnife fills the holder's two views. The adapter reads the caller's list
 * directly. updateTopFans swaps the whole list, while updateTalking edits one element in place.
 * Both then call notifyDataSetChanged so every visible row is redrawn.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.utilities.GlideCircleTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;
import java.util.List;

public class OnlineUserAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context mCtx;

    /**
     * This is the caller's list, stored by reference. Changes the caller makes to it show up after
     * the next notifyDataSetChanged.
     */
    private List<UserModel> mUserLists;

    private int loadCount = 0;

    public OnlineUserAdapter(List<UserModel> userLists, Context ctx) {

        mUserLists = userLists;
        mCtx = ctx;
        mInflater = LayoutInflater.from(mCtx);
    }

    @Override
    public int getCount() {
        int count = mUserLists.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        try {
            return mUserLists.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change whenever the list is replaced or reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserModel item = (UserModel) getItem(position);
        final ViewersViewHolder mViewHolder;

        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its holder is stored as the tag for later calls.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.cardview_online_users, parent, false);
            mViewHolder = new ViewersViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewersViewHolder) convertView.getTag();
        }

        // The default avatar size and left margin of 5 are reapplied on every call, because a
        // recycled row may still carry the smaller size set by the tier 5 to 7 branches below.
        int ViewerWidth = (int) mCtx.getResources().getDimension(R.dimen.dp_34);
        RelativeLayout.LayoutParams viewerParams = new RelativeLayout.LayoutParams(ViewerWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewerParams.setMargins(5,0,0,0);
        mViewHolder.mImgViewOnlineUserAvatar.setLayoutParams(viewerParams);

        // Higher VIP tiers use a framed background, so the avatar is shrunk and shifted inside it
        switch (item.getViewer_vip_subscription()) {
            // Tiers 1 to 3 only show a frame and keep the default size. Tiers 5 to 7 also swap in
            // a dp_25 wide avatar with a left margin of 22. Tier 4, 0 and any other value fall to
            // default and hide the frame.
            case 1:
                mViewHolder.mImgViewAvatarBackground.setVisibility(View.VISIBLE);
                mViewHolder.mImgViewAvatarBackground.setImageResource(R.mipmap.icon_mayor);
                break;
            case 2:
                mViewHolder.mImgViewAvatarBackground.setVisibility(View.VISIBLE);
                mViewHolder.mImgViewAvatarBackground.setImageResource(R.mipmap.icon_governor);
                break;
            case 3:
                mViewHolder.mImgViewAvatarBackground.setVisibility(View.VISIBLE);
                mViewHolder.mImgViewAvatarBackground.setImageResource(R.mipmap.icon_congressman);
                break;
            case 5:
                mViewHolder.mImgViewAvatarBackground.setVisibility(View.VISIBLE);
                mViewHolder.mImgViewAvatarBackground.setImageResource(R.mipmap.icon_main_senator);

                ViewerWidth = (int) mCtx.getResources().getDimension(R.dimen.dp_25);
                viewerParams = new RelativeLayout.LayoutParams(ViewerWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                viewerParams.setMargins(22,0,0,0);
                mViewHolder.mImgViewOnlineUserAvatar.setLayoutParams(viewerParams);
                break;
            case 6:
                mViewHolder.mImgViewAvatarBackground.setVisibility(View.VISIBLE);
                mViewHolder.mImgViewAvatarBackground.setImageResource(R.mipmap.icon_main_vpresident);

                ViewerWidth = (int) mCtx.getResources().getDimension(R.dimen.dp_25);
                viewerParams = new RelativeLayout.LayoutParams(ViewerWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                viewerParams.setMargins(22,0,0,0);
                mViewHolder.mImgViewOnlineUserAvatar.setLayoutParams(viewerParams);
                break;
            case 7:
                mViewHolder.mImgViewAvatarBackground.setVisibility(View.VISIBLE);
                mViewHolder.mImgViewAvatarBackground.setImageResource(R.mipmap.icon_main_president);

                ViewerWidth = (int) mCtx.getResources().getDimension(R.dimen.dp_25);
                viewerParams = new RelativeLayout.LayoutParams(ViewerWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                viewerParams.setMargins(22,0,0,0);
                mViewHolder.mImgViewOnlineUserAvatar.setLayoutParams(viewerParams);
                break;
            default:
                // GONE is set explicitly because a recycled row may still show a frame left over
                // from an earlier item.
                mViewHolder.mImgViewAvatarBackground.setVisibility(View.GONE);
                break;
        }

        // The placeholder shows until something loads, and the thumbnail(0.1f) request loads a
        // tenth-size version alongside the full image.
        Glide.with(mCtx).load(item.getAvatar())
                .centerCrop()
                .thumbnail(0.1f)
                .transform(new GlideCircleTransform(mCtx))
                .placeholder(R.mipmap.icon_chumchum)
                .dontTransform()
                .into(mViewHolder.mImgViewOnlineUserAvatar);

        // Border thickness follows the viewer's current talking volume
        mViewHolder.mImgViewOnlineUserAvatar.setBorderColor(Color.RED);
        // Integer division halves the volume, so volume 7 gives a border of 3, and volume 0 or 1
        // gives no visible border.
        mViewHolder.mImgViewOnlineUserAvatar.setBorderWidth(item.getViewer_volume()/2);
        return convertView;
    }

    public void updateTopFans(List<UserModel> items){
        // The new list replaces the old one by reference, so volumes stored on the old items are
        // not carried over.
        this.mUserLists = items;
        notifyDataSetChanged();
    }

    public void updateTalking(int playerId, int volume){
        // x counts the items before the first one whose viewer id matches playerId, so only the
        // first match is updated. With an empty list, x stays 0, the bounds check fails, and
        // nothing changes.
        int x = 0;

        Iterator<UserModel> iter = mUserLists.iterator();
        while(iter.hasNext()){
            if (iter.next().getViewer_chums_id() == playerId){
                break;
            }
            x++;
        }
        // x equals the list size when the player was not found
        if(x <= getCount() - 1) {
            mUserLists.get(x).setViewer_volume(volume);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the two row views and is used only as the row tag in this BaseAdapter.
     * ButterKnife.bind assigns the annotated fields below through the generated binding class.
     */
    class ViewersViewHolder extends RecyclerView.ViewHolder {

        ViewersViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.imageViewOnlineUserAvatar)
        CircleImageView mImgViewOnlineUserAvatar;

        @BindView(R.id.imageViewAvatarBack)
        ImageView mImgViewAvatarBackground;
    }
}
