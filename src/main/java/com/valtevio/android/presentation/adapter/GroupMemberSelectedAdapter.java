/*
 * Shows the members picked for a new group chat, each with an avatar, a name and a remove button.
 * Pressing remove takes the member out of the static list CreateMessageFragment.info and pushes
 * that list into the static CreateMessageFragment.mGroupMemberAdapter. It then redraws this
 * adapter. This adapter's own list comes from the constructor or updateSelectedMemberList and is
 * held by reference.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.presentation.fragment.CreateMessageFragment;
import com.valtevio.android.utilities.GlideCircleTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupMemberSelectedAdapter extends RecyclerView.Adapter<GroupMemberSelectedAdapter.ViewHolder>{

    private List<SearchInfo> mGroupChatMember;
    private Context mCtx;

    public GroupMemberSelectedAdapter(List<SearchInfo> info, Context ctx){
        this.mGroupChatMember = info;
        this.mCtx = ctx;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {

        super.setHasStableIds(hasStableIds);
    }

    @NonNull
    @Override
    public GroupMemberSelectedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_selected_group_member, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchInfo info = mGroupChatMember.get(position);

        holder.mTxtUserName.setText(info.getName());

        //Set avatar thumbnail
        Glide.with(mCtx).load(info.getAvatar()).centerCrop().thumbnail(0.1f)
                .transform(new GlideCircleTransform(mCtx)).placeholder(R.mipmap.icon_chumchum)
                .into(holder.mImageUserAvatar);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.circleImageViewUserAvatar)
        CircleImageView mImageUserAvatar;
        @BindView(R.id.textViewUserName)
        TextView mTxtUserName;
        @BindView(R.id.btnRemove)
        Button btnRemove;


        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            btnRemove.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // getInfo returns null rather than throwing for a position outside the list, such as
            // NO_POSITION (-1).
            SearchInfo info = getInfo(getAdapterPosition());

            // The holder listens only on btnRemove, so this is the branch that runs.
            if(v.getId() == R.id.btnRemove){

                // Removes the first entry equal to info. This adapter's rows change only if its
                // own list is that same list.
                if (!CreateMessageFragment.info.isEmpty()) {
                    CreateMessageFragment.info.remove(info);
                }

                //After removing remove in list. update list again.
                CreateMessageFragment.mGroupMemberAdapter.updateMemberList(CreateMessageFragment.info);
                // Redraws this adapter's rows from its own list; mGroupMemberAdapter was already
                // redrawn by updateMemberList.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mGroupChatMember.size();
    }


    /**
     * Holds the given list itself, so later changes to that list show on the next redraw.
     */
    public void updateSelectedMemberList(List<SearchInfo> list){
        mGroupChatMember = list;
        notifyDataSetChanged();
    }

    public void clearAllData() {

        if (mGroupChatMember != null) {
            mGroupChatMember.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Any lookup failure is printed and turned into null, for example for position -1.
     */
    private SearchInfo getInfo(int position){
        try{
            return mGroupChatMember.get(position);
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

}
