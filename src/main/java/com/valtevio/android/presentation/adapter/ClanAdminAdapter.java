/*
 * Shows clan admins as rows with an avatar and a name led by the clan prefix in bold.
 * updateAdminList sets both the prefix and the list, then redraws all rows. onBindViewHolder reads
 * that prefix for every row, so updateAdminList must run for the prefix to be set. Taps on the
 * avatar, add or remove icons go to the ClanDetailsView, but each bind hides the add and remove
 * icons.
 */
package com.valtevio.android.presentation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.presentation.activity.view.ClanDetailsView;
import com.valtevio.android.utilities.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.regex.Pattern;

public class ClanAdminAdapter extends RecyclerView.Adapter<ClanAdminAdapter.ViewHolder> {

	private List<ClanAdmin> mClanDetailsList;
	private ClanDetailsView mView;
	private Context mCtx;
	/**
	 * Set only by updateAdminList and read on every bind.
	 */
	private String clanPrefix;

	public ClanAdminAdapter(ClanDetailsView view, List<ClanAdmin> clanDetailsList, Context ctx) {
		mView = view;
		mClanDetailsList = clanDetailsList;
		mCtx = ctx;
	}

	@SuppressLint("CheckResult")
	@NonNull
	@Override
	public ClanAdminAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.cardview_clan_featured_chummy, parent, false);
		return new ClanAdminAdapter.ViewHolder(view, mView);
	}

	@SuppressLint("CheckResult")
	@Override
	public void onBindViewHolder(@NonNull ClanAdminAdapter.ViewHolder holder, int position) {
		ClanAdmin clanAdmin = mClanDetailsList.get(position);

		Glide.with(mCtx).load(clanAdmin.getUser().getAvatar()).error(R.mipmap.icon_avatar_default).centerCrop()
				.into(holder.mCrcleImageViewMemberAvatar);

		// Example with prefix ABC: the name Joe fails the startsWith test and becomes <b>ABC</b>
		// Joe. The name ABC Joe passes, loses its leading ABC and space, and renders the same way,
		// so the prefix never shows twice.
		if (!clanAdmin.getUser().getName().startsWith(clanPrefix + " ")) {
			StringUtils.initHTML(holder.mTxtViewMemberName,
					"<b>" + clanPrefix + "</b> " + clanAdmin.getUser().getName());
		} else {
			clanAdmin.getUser().getName().split(Pattern.quote(clanPrefix + " "));
			// Pattern.quote makes regex characters in the prefix, such as a dot, match literally.
			// replaceFirst removes the leading copy because startsWith has already matched it
			// there.
			String cleanedName = clanAdmin.getUser().getName().replaceFirst(Pattern.quote(clanPrefix + " "), "");
			try {
				StringUtils.initHTML(holder.mTxtViewMemberName, "<b>" + clanPrefix + "</b> " + cleanedName);
			} catch (Exception e) { e.printStackTrace();}
		}

		// A GONE view gets no clicks, so with both icons hidden on every bind, only the avatar tap
		// reaches the listener unless other code shows them.
		holder.mCrcleImageViewAdd.setVisibility(View.GONE);
		holder.mCrcleImageViewRemove.setVisibility(View.GONE);
	}

	@Override
	public int getItemCount() {
		return mClanDetailsList.size();
	}

	public void updateAdminList(String clanPrefix, List<ClanAdmin> clanAdmins) {
		this.clanPrefix = clanPrefix;
		mClanDetailsList = clanAdmins;
		notifyDataSetChanged();
	}

	/**
	 * Returns null instead of throwing when the position is out of range, including NO_POSITION
	 * (-1).
	 */
	private ClanAdmin getUserInfo(int position) {
		try {
			return mClanDetailsList.get(position);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.memberAvatar)
		CircleImageView mCrcleImageViewMemberAvatar;
		@BindView(R.id.textViewMemberName)
		TextView mTxtViewMemberName;
		@BindView(R.id.circleImageViewRemove)
		CircleImageView mCrcleImageViewRemove;
		@BindView(R.id.circleImageViewAdd)
		CircleImageView mCrcleImageViewAdd;

		private ClanDetailsView mListener;

		public ViewHolder(View itemView, ClanDetailsView listener) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			mListener = listener;

			mCrcleImageViewAdd.setOnClickListener(this);
			mCrcleImageViewRemove.setOnClickListener(this);
			mCrcleImageViewMemberAvatar.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// The position is not checked before the lookup. A bad position yields a null
			// ClanAdmin, and only the avatar case tests for null before calling the listener.
			ClanAdmin clanAdmin = getUserInfo(getAdapterPosition());
			switch (view.getId()) {
				case R.id.circleImageViewAdd:
					mListener.assignHead(null, clanAdmin);
					break;
				case R.id.circleImageViewRemove:
					mListener.removeHead(null, clanAdmin);
					break;
				case R.id.memberAvatar:
					if (clanAdmin != null) {
						mListener.goToProfile(null, clanAdmin, null);
					}
					break;
			}
		}
	}
}
