/*
 * Lists clan members with avatar, name, ID, level and gems, and shows remove, accept or reject
 * controls chosen by each entry's role string. Accept and reject taps go to the ClanDetailsView
 * with the tapped entry, and remove gets no listener here. getItemCount also tells the view to
 * show or hide its featured section each time RecyclerView asks for the count. updateMemberList
 * swaps the list and redraws all rows.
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
import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.presentation.activity.view.ClanDetailsView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class ClanDetailsAdapter extends RecyclerView.Adapter<ClanDetailsAdapter.ViewHolder> {

	private List<ClanAdmin> mClanDetailsList;
	private ClanDetailsView mView;
	private Context mCtx;

	public ClanDetailsAdapter(ClanDetailsView view, List<ClanAdmin> clanDetailsList, Context ctx) {
		mView = view;
		mClanDetailsList = clanDetailsList;
		mCtx = ctx;
	}

	@SuppressLint("CheckResult")
	@NonNull
	@Override
	public ClanDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.cardview_clan_request, parent, false);
		return new ClanDetailsAdapter.ViewHolder(view, mView);
	}

	@SuppressLint("CheckResult")
	@Override
	public void onBindViewHolder(@NonNull ClanDetailsAdapter.ViewHolder holder, int position) {
		ClanAdmin clanAdmin = mClanDetailsList.get(position);

		// Every row loads the same bundled icon resource, and the default avatar appears only if
		// that load fails.
		Glide.with(mCtx).load(R.mipmap.icon_chumchum).error(R.mipmap.icon_avatar_default).centerCrop()
				.into(holder.mCrcleImageViewMemberAvatar);
		holder.mTxtViewMemberName.setText(clanAdmin.getUser().getName());
		// Example: chums id 42 renders as Chums ID:42 with no space after the colon. All numbers
		// here use the device locale.
		holder.mTxtViewMemberID.setText(String.format(Locale.getDefault(),"Chums ID:%d", clanAdmin.getUser().getChumsId()));
		holder.mTxtViewMemberLevel.setText(String.format(Locale.getDefault(),"%d", clanAdmin.getUser().getBroadcasterLevel()));
		holder.mTxtViewMemberGems.setText(String.format(Locale. getDefault(),"%d",clanAdmin.getUser().getGems()));

		String role = clanAdmin.getRole();
		// Role mapping: 0 shows accept and reject and hides remove, and 1 hides all three. 2 and
		// any other string show only remove. A switch on a null role throws NullPointerException.
		switch (role) {
			case "0":
				initAdminControl(holder, View.GONE, View.VISIBLE, View.VISIBLE);
				break;
			case "1":
				initAdminControl(holder, View.GONE, View.GONE, View.GONE);
				break;
			case "2":
				initAdminControl(holder, View.VISIBLE, View.GONE, View.GONE);
				break;
			default:
				initAdminControl(holder, View.VISIBLE, View.GONE, View.GONE);
				break;

		}
	}

	/**
	 * Takes visibilities in remove, accept, reject order. Every bind sets all three, so a recycled
	 * row keeps nothing from its previous entry.
	 */
	private void initAdminControl(@NonNull ClanDetailsAdapter.ViewHolder holder, int removeVisibility, int acceptVisibility, int rejectVisibility) {
		holder.mTxtViewMemberRemove.setVisibility(removeVisibility);
		holder.mTxtViewMemberAccept.setVisibility(acceptVisibility);
		holder.mTxtViewMemberReject.setVisibility(rejectVisibility);
	}

	@Override
	public int getItemCount() {
		// RecyclerView may call getItemCount many times, and the view callback fires on each call.
		// It passes VISIBLE for a non-empty list and GONE for an empty one.
		if (mClanDetailsList.size() > 0) {
			mView.initFeaturedChummyView(View.VISIBLE);
		} else {
			mView.initFeaturedChummyView(View.GONE);
		}
		return mClanDetailsList.size();
	}

	public void updateMemberList(List<ClanAdmin> clanAdmins) {
		mClanDetailsList = clanAdmins;
		notifyDataSetChanged();
	}

	private ClanAdmin getUserPending(int position) {
		return mClanDetailsList.get(position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.linearLayoutClanDetails)
		LinearLayout mLnrLayoutClanDetails;
		@BindView(R.id.memberAvatar)
		CircleImageView mCrcleImageViewMemberAvatar;
		@BindView(R.id.textViewMemberName)
		TextView mTxtViewMemberName;
		@BindView(R.id.textViewMemberID)
		TextView mTxtViewMemberID;
		@BindView(R.id.textViewMemberLevel)
		TextView mTxtViewMemberLevel;
		@BindView(R.id.textViewMemberGems)
		TextView mTxtViewMemberGems;
		@BindView(R.id.textViewMemberRemove)
		TextView mTxtViewMemberRemove;
		@BindView(R.id.textViewMemberAccept)
		TextView mTxtViewMemberAccept;
		@BindView(R.id.textViewMemberReject)
		TextView mTxtViewMemberReject;

		private ClanDetailsView mListener;

		public ViewHolder(View itemView, ClanDetailsView listener) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			mListener = listener;

			mTxtViewMemberAccept.setOnClickListener(this);
			mTxtViewMemberReject.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// NO_POSITION during removal or after a data reset ends the tap before the list is
			// read.
			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			ClanAdmin clanAdmin = getUserPending(position);
			// Only the accept and reject labels register this listener, so these two cases cover
			// every id that reaches here.
			switch (view.getId()) {
				case R.id.textViewMemberAccept:
					mListener.acceptMember(clanAdmin);
					break;
				case R.id.textViewMemberReject:
					mListener.rejectMember(clanAdmin);
					break;
			}
		}
	}
}
