/*
 * Shows PK duration choices as buttons and remembers the user's choice in two places. The static
 * PkInviteFragment.mSelectedPosDuration holds the highlighted position, and the "pk-duration" key
 * of the "pk-settings" preferences holds the chosen item's id. A click updates both, reports the
 * item to the PkSettingsView, and redraws. Binding reads the saved id back, so the row whose id
 * matches becomes the selection again. The selected row reports its item to the listener each time
 * it is bound.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.R;
import com.valtevio.android.databinding.CardviewPkDurationBinding;
import com.valtevio.android.domain.model.PkDurationInfo;
import com.valtevio.android.presentation.fragment.PkInviteFragment;
import com.valtevio.android.presentation.fragment.PkSettingsFragment;
import com.valtevio.android.presentation.fragment.view.PkSettingsView;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import java.util.List;
import java.util.Locale;

public class PkDurationAdapter extends RecyclerView.Adapter<PkDurationAdapter.ViewHolder> {

    private Context mCtx;

    private List<PkDurationInfo> durationList;

    private PkSettingsView pkSettingsView;

    /**
     * The fragment is stored only as its PkSettingsView interface, which is all the holders use.
     */
    public PkDurationAdapter(Context ctx, List<PkDurationInfo> pkDurationInfo, PkSettingsFragment mListener) {
        mCtx = ctx;
        pkSettingsView = mListener;
        durationList = pkDurationInfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CardviewPkDurationBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false), pkSettingsView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CardviewPkDurationBinding binding;
        private PkSettingsView mListener;

        public ViewHolder(CardviewPkDurationBinding c, PkSettingsView listener){
            super(c.getRoot());
            binding = c;
            mListener = listener;

            binding.linearLayoutDuration.setOnClickListener(this);
            binding.textViewDuration.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            PkInviteFragment.mSelectedPosDuration = position;

            PkDurationInfo pkDurationInfo = durationList.get(PkInviteFragment.mSelectedPosDuration);

            // The id is saved before notifyDataSetChanged so that the rebind restores this choice.
            // If the older saved id were still there, binding would move the highlight back to
            // that row.
            SharePrefsUtils.put(mCtx, "pk-settings", "pk-duration", pkDurationInfo.getId());

            mListener.initPkDuration(pkDurationInfo);

            notifyDataSetChanged();

        }
    }

    @Override
    public void onBindViewHolder(@NonNull PkDurationAdapter.ViewHolder holder, int position) {

        int mSelectedPosDuration = position;
        PkDurationInfo pkDurationInfo = durationList.get(mSelectedPosDuration);

        // Values of 60 or more show as whole minutes by integer division, so 90 shows as "1 min"
        // and 120 as "2 min". Smaller values show as seconds, for example "45 sec".
        if(pkDurationInfo.getDuration() >= 60){
            holder.binding.textViewDuration.setText(String.format(Locale.getDefault(),"%d min", pkDurationInfo.getDuration() / 60));
        }else {
            holder.binding.textViewDuration.setText(String.format(Locale.getDefault(), "%d sec",pkDurationInfo.getDuration()));
        }

        // Restore the previously saved duration choice
        int id = (int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-duration", -1);
        if(id == pkDurationInfo.getId()){
            mSelectedPosDuration = position;
            // Binding can move the shared selection: whenever this row holds the saved id, it
            // becomes the selected position, overriding any position set elsewhere.
            PkInviteFragment.mSelectedPosDuration = mSelectedPosDuration;
        }

        if(PkInviteFragment.mSelectedPosDuration == position){
            holder.binding.linearLayoutDuration.setBackgroundResource(R.drawable.btn_pk_duration);
            // initPkDuration fires on every bind of the selected row, not only on clicks, so the
            // listener gets repeated calls with the same item.
            holder.mListener.initPkDuration(pkDurationInfo);
        }else {
            holder.binding.linearLayoutDuration.setBackgroundResource(R.drawable.btn_border_orange_shape);
        }

    }

    @Override
    public int getItemCount() {
        return durationList.size();
    }

    public void updateDurationList(List<PkDurationInfo> durationList) {
        this.durationList = durationList;
        notifyDataSetChanged();
    }
}
