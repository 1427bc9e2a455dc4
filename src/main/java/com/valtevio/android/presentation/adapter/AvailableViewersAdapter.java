/*
 * Shows a list of users as avatar-and-name cards in a RecyclerView and reports a tap on a card to
 * the BroadcasterView passed in. The list is held by reference, and updateAvailableViewers
 * replaces it as a whole and redraws every row. onBindViewHolder fills each row from the list by
 * position. The inner holder reads the same list by adapter position when its card is clicked.
 */
package com.valtevio.android.presentation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.facebook.FacebookSdk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AvailableViewersAdapter extends RecyclerView.Adapter<AvailableViewersAdapter.ViewHolder> {

	/**
	 * Held by reference. If the caller changes it in place, a notify call must follow before the
	 * rows show the change.
	 */
	private List<UserModel> mUserLists;
	private BroadcasterView mView;
	private Context mCtx;

	public AvailableViewersAdapter(List<UserModel> listUsers, Context ctx, BroadcasterView view) {
		mUserLists = listUsers;
		mCtx = ctx;
		mView = view;
	}

	@SuppressLint("CheckResult")
	@NonNull
	@Override
	public AvailableViewersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.cardview_available_users, parent, false);
		// Every holder gets the same BroadcasterView, so a click reports back without going
		// through the adapter.
		return new ViewHolder(view, mView);
	}

	@Override
	public void onBindViewHolder(@NonNull AvailableViewersAdapter.ViewHolder holder, int position) {
		UserModel model = mUserLists.get(position);
		// The image request is tied to the application context from FacebookSdk, while the circle
		// transform is built from mCtx. A failed load shows the default avatar icon.
		Glide.with(FacebookSdk.getApplicationContext()).load(model.getAvatar()).error(R.mipmap.icon_avatar_default)
				.transform(new GlideCircleTransform(mCtx)).into(holder.mCrcleImageViewAvatar);
		holder.mTxtViewName.setText(model.getUsername());
	}

	@Override
	public int getItemCount() {
		return mUserLists.size();
	}

	public void updateAvailableViewers(List<UserModel> users) {
		mUserLists = users;
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.linearLayoutAvailableUser)
		LinearLayout mLnrLayoutAvailableUser;
		@BindView(R.id.circleImageViewAvatar)
		CircleImageView mCrcleImageViewAvatar;
		@BindView(R.id.textViewName)
		TextView mTxtViewName;
		@BindView(R.id.circleImageViewAdd)
		CircleImageView mCrcleImageViewAdd;
		private BroadcasterView mListener;

		public ViewHolder(View itemView, BroadcasterView listener) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			mListener = listener;

			mLnrLayoutAvailableUser.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getAdapterPosition returns NO_POSITION while a row is being removed or just
					// after a full data reset. Such a tap is dropped instead of indexing the list
					// with -1.
					int position = getAdapterPosition();
					if (position == RecyclerView.NO_POSITION) {
						return;
					}
					UserModel model = getAvailableUser(position);
					mListener.requestInvite(model);
				}
			});
		}

		private UserModel getAvailableUser(int adapterPosition) {
			return mUserLists.get(adapterPosition);
		}
	}
}
