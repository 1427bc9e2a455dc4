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
import com.valtevio.android.domain.model.NewsInfo;
import com.valtevio.android.presentation.activity.view.EventsView;

import java.util.List;

/**
 * Adapter for past event banners. Tapping a banner passes that row's item to the EventsView.
 */
public class EventsPastAdapter extends RecyclerView.Adapter<EventsPastAdapter.EventsViewHolder> {

    private List<NewsInfo> mEventsList;
    private Context mCtx;
    private EventsView mView;

    public EventsPastAdapter(List<NewsInfo> mEventsList, Context mCtx, EventsView mView) {
        this.mEventsList = mEventsList;
        this.mCtx = mCtx;
        this.mView = mView;
    }


    @NonNull
    @Override
    public EventsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_events, parent, false);
        return new EventsViewHolder(view, mView);
    }

    @Override
    public void onBindViewHolder(@NonNull EventsViewHolder holder, int position) {

        NewsInfo info = mEventsList.get(position);

        // A banner is loaded only for status "0". Other rows get no load call here.
        if (info.getStatus().equals("0")) {
            Glide.with(mCtx)
                    .load(info.getNewsImageUrl())
                    .into(holder.mImgViewEventBanner);
        } else {
            Glide.with(mCtx).clear(holder.mImgViewEventBanner);
            holder.mImgViewEventBanner.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mEventsList.size();
    }

    /**
     * Replaces the list reference and redraws. A non-empty list calls initPastList with GONE; an
     * empty list makes no call and leaves the view as it was.
     */
    public void updateEvents(List<NewsInfo> mEventsList) {
        this.mEventsList = mEventsList;
        notifyDataSetChanged();

        if (this.mEventsList.size() > 0) {
            mView.initPastList(View.GONE);
        }

    }

    private NewsInfo getEventDetails(int position) {
        return mEventsList.get(position);
    }

    public class EventsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imageViewEventBanner)
        ImageView mImgViewEventBanner;

        private EventsView mListener;

        EventsViewHolder(View view, EventsView listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = listener;
            mImgViewEventBanner.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at click time, so the lookup follows the list as it
            // stands after updates.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            NewsInfo info = getEventDetails(position);
            mListener.goToEvent(info);
        }
    }

}
