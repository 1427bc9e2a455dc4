/*
 * Lists blocked viewers with an avatar, a name and two numeric stats, and forwards a tap on a
 * row's unblock button to the BlockListView. Rows are built through a view binding class and
 * filled by position from mBlockList. updateViewerBlockListed replaces the whole list. A shared
 * static flag lets only the first unblock tap through until other code resets it.
 */
package com.valtevio.android.presentation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.databinding.CardviewBlocklistBinding;
import com.valtevio.android.domain.model.BlockViewerInfo;
import com.valtevio.android.presentation.activity.view.BlockListView;

import java.util.List;
import java.util.Locale;

public class BlockListAdapter extends RecyclerView.Adapter<BlockListAdapter.ViewHolder> {

	private List<BlockViewerInfo> mBlockList;
	/**
	 * Static, so one flag covers every BlockListAdapter instance. Only onClick sets it, and
	 * nothing here sets it back to false.
	 */
	public static boolean hasTapped;
	private Context mCtx;
	private BlockListView blockListView;

	public BlockListAdapter(List<BlockViewerInfo> blockViewerInfoList, Context ctx, BlockListView view){
		mBlockList = blockViewerInfoList;
		mCtx = ctx;
		blockListView = view;
	}

	@SuppressLint("CheckResult")
	@NonNull
	@Override
	public BlockListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(CardviewBlocklistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), blockListView);
	}

	@Override
	public void onBindViewHolder(@NonNull BlockListAdapter.ViewHolder holder, int position) {
		BlockViewerInfo viewerInfo = mBlockList.get(position);
		Glide.with(mCtx).load(viewerInfo.getAvatar()).placeholder(R.mipmap.icon_chumchum).centerCrop().into(holder.binding.circleImageViewUserAvatar);
		holder.binding.textViewUserName.setText(viewerInfo.getName());
		// Both numbers are formatted with the device locale, so the digits follow that locale. The
		// gems text shows getRockstarExperience.
		holder.binding.textViewGems.setText(String.format(Locale.getDefault(),"%d", viewerInfo.getRockstarExperience()));
		holder.binding.textViewLevel.setText(String.format(Locale.getDefault(),"%d", viewerInfo.getViewerLevel()));
	}

	@Override
	public int getItemCount() {
		return mBlockList.size();
	}

	public void updateViewerBlockListed(List<BlockViewerInfo> viewerInfoList) {
		mBlockList = viewerInfoList;
		notifyDataSetChanged();
	}

	private BlockViewerInfo getViewerInfo(int position) {
		return mBlockList.get(position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{

		private final CardviewBlocklistBinding binding;
		private final BlockListView mListener;

		public ViewHolder(CardviewBlocklistBinding binding, BlockListView listener) {
			super(binding.getRoot());
			this.binding = binding;
			mListener = listener;

			binding.btnUnblock.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// A tap during removal or right after a data reset gives NO_POSITION and is ignored
			// before the list is read.
			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			BlockViewerInfo viewerInfo = getViewerInfo(position);
			// The first tap to pass here starts the unblock and sets the flag. Every later tap, on
			// any row of any instance, is skipped while the flag stays true.
			if (!hasTapped) {
				hasTapped = true;
				mListener.initUnblock(viewerInfo);
			}
		}
	}
}
