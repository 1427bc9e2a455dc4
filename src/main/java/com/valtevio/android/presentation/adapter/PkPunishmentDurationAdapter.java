/*
 * Shows PK punishment duration choices, always in seconds. The choice is kept in the static
 * PkInviteFragment.mSelectedPosPunishmentDuration and under the "pk-punishment-duration" key of
 * the same "pk-settings" preferences used for the match duration. A click saves the item's id,
 * reports the item through initPkPunishmentDuration, and redraws all rows. On binding, the row
 * whose id equals the saved one becomes the selection. The selected row reports its item to the
 * listener again each time it is bound.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.R;
import com.valtevio.android.databinding.CardviewPkPunishmentDurationBinding;
import com.valtevio.android.domain.model.PkPunishmentDurationInfo;
import com.valtevio.android.presentation.fragment.PkInviteFragment;
import com.valtevio.android.presentation.fragment.PkSettingsFragment;
import com.valtevio.android.presentation.fragment.view.PkSettingsView;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import java.util.List;
import java.util.Locale;

public class PkPunishmentDurationAdapter extends RecyclerView.Adapter<PkPunishmentDurationAdapter.ViewHolder> {

    private Context mCtx;

    private List<PkPunishmentDurationInfo> durationList;

    private PkSettingsView pkSettingsView;

    public PkPunishmentDurationAdapter(Context ctx, List<PkPunishmentDurationInfo> pkPunishmentDurationInfos, PkSettingsFragment mListener) {
        mCtx = ctx;
        pkSettingsView = mListener;
        durationList = pkPunishmentDurationInfos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CardviewPkPunishmentDurationBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false), pkSettingsView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CardviewPkPunishmentDurationBinding binding;
        private PkSettingsView mListener;

        public ViewHolder(CardviewPkPunishmentDurationBinding c, PkSettingsView listener){
            super(c.getRoot());
            binding = c;
            mListener = listener;

            binding.linearLayoutDuration.setOnClickListener(this);
            binding.textViewDuration.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // A click that arrives while the holder has no adapter position is ignored, rather
            // than indexing the list with -1.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            PkInviteFragment.mSelectedPosPunishmentDuration = adapterPosition;

            PkPunishmentDurationInfo pkPunishmentDurationInfo = durationList.get(PkInviteFragment.mSelectedPosPunishmentDuration);

            // Saving before notifyDataSetChanged matters. The rebind restores the selection from
            // this id, and an older saved id would pull the highlight back to the previous row.
            SharePrefsUtils.put(mCtx, "pk-settings", "pk-punishment-duration", pkPunishmentDurationInfo.getId());

            mListener.initPkPunishmentDuration(pkPunishmentDurationInfo);

            notifyDataSetChanged();

        }
    }

    @Override
    public void onBindViewHolder(@NonNull PkPunishmentDurationAdapter.ViewHolder holder, int position) {

        int mSelectedPosPunishmentDuration = position;
        PkPunishmentDurationInfo pkPunishmentDurationInfo = durationList.get(mSelectedPosPunishmentDuration);

        // No minute conversion is done, so a duration of 90 shows as "90 secs".
        holder.binding.textViewDuration.setText(String.format(Locale.getDefault(), "%d secs", pkPunishmentDurationInfo.getDuration()));

        // Restore the previously saved punishment duration choice
        int id = (int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration", -1);
        if(id == pkPunishmentDurationInfo.getId()){
            mSelectedPosPunishmentDuration = position;
            // The saved id overrides the shared position whenever this row is bound. With nothing
            // saved, the default -1 selects only an item whose id is -1.
            PkInviteFragment.mSelectedPosPunishmentDuration = mSelectedPosPunishmentDuration;
        }

        if(PkInviteFragment.mSelectedPosPunishmentDuration == position){
            holder.binding.linearLayoutDuration.setBackgroundResource(R.drawable.btn_pk_duration);
            // This runs on every bind of the selected row, not just on clicks, so the settings
            // view also receives a choice restored from preferences once the list is drawn.
            holder.mListener.initPkPunishmentDuration(pkPunishmentDurationInfo);
        }else {
            holder.binding.linearLayoutDuration.setBackgroundResource(R.drawable.btn_border_orange_shape);
        }

    }

    @Override
    public int getItemCount() {
        return durationList.size();
    }

    public void updateDurationList(List<PkPunishmentDurationInfo> durationList) {
        // The shared selected position is not reset here. The next bind restores it from the saved
        // id if an item in the new list has that id; otherwise the old index stays selected.
        this.durationList = durationList;
        notifyDataSetChanged();
    }
}
