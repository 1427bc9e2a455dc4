/*
 * Lists settings entries by title and reports taps back to a SettingsView. onCreateViewHolder
 * inflates one card per entry, and onBindViewHolder writes the entry's title. At tap time the
 * holder looks the entry up again and passes its title to onTappedSettings, so the title string is
 * what tells the listener which setting was chosen.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.SettingsView;
import com.valtevio.android.presentation.model.Settings;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder> {

    /**
     * Held by reference and never replaced; changes made by the owner need their own notify call
     * before they show.
     */
    private List<Settings> mSettings;
    private Context mCtx;
    private SettingsView mView;

    public SettingsAdapter(List<Settings> mSettings, Context mCtx, SettingsView mView) {
        this.mSettings = mSettings;
        this.mCtx = mCtx;
        this.mView = mView;
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_settings, parent, false);
        return new SettingsViewHolder(v, mView);
    }

    @Override
    public void onBindViewHolder(SettingsViewHolder holder, int position) {

        Settings data = mSettings.get(position);
        holder.mTxtViewSettings.setText(data.getTitle());

    }

    @Override
    public int getItemCount() {
        return mSettings.size();
    }

    public class SettingsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textViewSettings)        TextView mTxtViewSettings;
        private SettingsView mListener;

        /**
         * Binding must come first, because mTxtViewSettings is null until ButterKnife.bind fills
         * it.
         */
        public SettingsViewHolder(View view, SettingsView listener) {
            super(view);
            ButterKnife.bind(this, view);
            mListener = listener;

            // Only the title text view listens, so taps elsewhere on the card do nothing.
            mTxtViewSettings.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The title is read from the model at tap time rather than from the text view, so the
            // listener gets the entry's own value.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Settings data = getSettings(getAdapterPosition());
            mListener.onTappedSettings(data.getTitle());
        }
    }

    private Settings getSettings(int position) {
        return mSettings.get(position);
    }

}
