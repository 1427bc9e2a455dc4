/*
 * Shows up to three top fans of a user as circular avatars, marking each rank with its own crown
 * icon and a colored avatar border. List order sets the rank: index 0 gets the first crown, index
 * 1 the second and index 2 the third. Each card's name and avatar URL come from the follower user
 * of a FollowList entry, and Glide loads the avatar.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.presentation.activity.view.UserMainView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TopFansAdapter extends RecyclerView.Adapter<TopFansAdapter.ViewHolder> {

    private List<FollowList> mUserProfileList;
    private UserMainView mView;
    private Context mCtx;

    /**
     * The list is held by reference and may be null, which getItemCount treats as empty. The view
     * is handed to each holder this adapter creates.
     */
    public TopFansAdapter(List<FollowList> userProfileList, UserMainView view, Context ctx) {
        this.mUserProfileList = userProfileList;
        this.mView = view;
        this.mCtx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_top_fans, parent, false);
        return new ViewHolder(view, mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each entry must carry a non-null follower user, because both the name and the avatar URL
        // are read from it.
        FollowList mFollowList = mUserProfileList.get(position);
        // The name label is hidden on every bind but still filled, so it holds the current
        // follower's name while it is not shown.
        holder.mTxtViewName.setVisibility(View.GONE);
        holder.mTxtViewName.setText(mFollowList.getFollowerUser().getName());
        // Glide shows the placeholder while loading and the default avatar if loading fails.
        // Before the full image arrives, it first draws a thumbnail at a tenth of the full size.
        Glide.with(mCtx)
                .load(mFollowList.getFollowerUser().getAvatar())
                .placeholder(R.mipmap.icon_default_bg)
                .error(R.mipmap.icon_avatar_default)
                .thumbnail(0.1f)
                .into(holder.mCrcleImageViewAvatar);

        // Each branch sets both the crown's visibility and the avatar border, so a recycled holder
        // never keeps the crown or border of the row it showed before. Border colors are parsed
        // from ARGB strings and drawn at width 2.
        if (position == 0) {
            holder.mImgViewTopLevel.setVisibility(View.VISIBLE);
            holder.mImgViewTopLevel.setImageResource(R.mipmap.icon_crown_first);
            holder.mCrcleImageViewAvatar.setBorderColor(Color.parseColor("#FFF5C83F"));
            holder.mCrcleImageViewAvatar.setBorderWidth(2);
        } else if (position == 1) {
            holder.mImgViewTopLevel.setVisibility(View.VISIBLE);
            holder.mImgViewTopLevel.setImageResource(R.mipmap.icon_crown_second);
            holder.mCrcleImageViewAvatar.setBorderColor(Color.parseColor("#FFDCDCDA"));
            holder.mCrcleImageViewAvatar.setBorderWidth(2);
        } else if (position == 2) {
            holder.mImgViewTopLevel.setVisibility(View.VISIBLE);
            holder.mImgViewTopLevel.setImageResource(R.mipmap.icon_crown_third);
            holder.mCrcleImageViewAvatar.setBorderColor(Color.parseColor("#FFAE8404"));
            holder.mCrcleImageViewAvatar.setBorderWidth(2);
        } else {
            holder.mImgViewTopLevel.setVisibility(View.INVISIBLE);
            holder.mCrcleImageViewAvatar.setBorderWidth(0);
        }
    }

    @Override
    public int getItemCount() {
        if (mUserProfileList != null) {
            // Caps the count at three, so a list of 10 fans shows 3 cards and a list of 2 shows 2.
            // Entries past index 2 are never bound.
            return Math.min(mUserProfileList.size(), 3);
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private UserMainView mListener;
        @BindView(R.id.iv_top_level)
        ImageView mImgViewTopLevel;
        @BindView(R.id.iv_follow_head)
        CircleImageView mCrcleImageViewAvatar;
        @BindView(R.id.tv_follow_name)
        TextView mTxtViewName;

        public ViewHolder(View itemView, UserMainView listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            mCrcleImageViewAvatar.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
