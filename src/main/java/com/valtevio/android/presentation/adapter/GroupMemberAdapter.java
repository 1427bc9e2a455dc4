/*
 * Shows group chat members as round avatars, each with a badge image behind it chosen by the
 * member's VIP level. The adapter holds the member list by reference: clearAllData and removeItem
 * change that list in place, so the caller that passed it sees the change. updateMemberList swaps
 * in another list instead. Every change redraws the whole list, and rows react to no taps.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.utilities.GlideCircleTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.ViewHolder> {

    private List<SearchInfo> mGroupChatMember;
    private Context mCtx;

    public GroupMemberAdapter(List<SearchInfo> info, Context ctx) {
        this.mGroupChatMember = info;
        this.mCtx = ctx;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {

        super.setHasStableIds(hasStableIds);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_online_users, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SearchInfo info = mGroupChatMember.get(position);

        // If user is VIP
        switch (info.getVipSubscription()) {
            // Levels 1, 2 and 3 each get their own badge. Any other value, for example 0, falls to
            // default and hides the badge view.
            case 1:
                holder.mImgViewAvatarBackground.setVisibility(View.VISIBLE);
                holder.mImgViewAvatarBackground.setImageResource(R.mipmap.icon_mayor);
                break;
            case 2:
                holder.mImgViewAvatarBackground.setVisibility(View.VISIBLE);
                holder.mImgViewAvatarBackground.setImageResource(R.mipmap.icon_governor);
                break;
            case 3:
                holder.mImgViewAvatarBackground.setVisibility(View.VISIBLE);
                holder.mImgViewAvatarBackground.setImageResource(R.mipmap.icon_congressman);
                break;
            default:
                // GONE must be set here too, since a recycled holder may still show a badge from
                // an earlier member.
                holder.mImgViewAvatarBackground.setVisibility(View.GONE);
                break;
        }

        // thumbnail(0.1f) first shows a copy at a tenth of full size while the full image loads,
        // and the placeholder shows until either one arrives.
        Glide.with(mCtx).load(info.getAvatar()).centerCrop().thumbnail(0.1f)
                .transform(new GlideCircleTransform(mCtx)).placeholder(R.mipmap.icon_chumchum)
                .into(holder.mImageViewGroupMember);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imageViewOnlineUserAvatar)
        CircleImageView mImageViewGroupMember;
        @BindView(R.id.imageViewAvatarBack)
        ImageView mImgViewAvatarBackground;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public int getItemCount() {
        return mGroupChatMember.size();
    }

    public void clearAllData() {

        // Skips clearing when no list is held; the redraw runs in both cases.
        if (mGroupChatMember != null) {
            mGroupChatMember.clear();
        }

        notifyDataSetChanged();
    }


    public void updateMemberList(List<SearchInfo> list) {
        mGroupChatMember = list;
        notifyDataSetChanged();
    }


    /**
     * List.remove drops the first element equal to info. If none matches, the list stays as it is
     * and the redraw still runs.
     */
    public void removeItem(SearchInfo info) {

        if (!mGroupChatMember.isEmpty()) {
            mGroupChatMember.remove(info);
        }

        notifyDataSetChanged();
    }
}
