/*
 * Connects EventsActivity to its layout for ButterKnife. The constructor looks up each required
 * view in the given root, stores it in the activity's package-private fields and routes
 * back-button taps through a DebouncingOnClickListener to onViewClicked. unbind reverses this by
 * clearing the fields and the click listener, and may run only once.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class EventsActivity_ViewBinding implements Unbinder {
    private EventsActivity target;

    /**
     * Holds the back button so that unbind can remove its listener.
     */
    private View view2131362418;

    public EventsActivity_ViewBinding(EventsActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public EventsActivity_ViewBinding(final EventsActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw when a view is missing or has the wrong type, so
        // every field here is non-null after construction.
        target.mRcyclerViewOngoingEvents = Utils.findRequiredViewAsType(source, R.id.recyclerViewOngoingEvents, "field 'mRcyclerViewOngoingEvents'", RecyclerView.class);
        target.mRcyclerViewPastEvents = Utils.findRequiredViewAsType(source, R.id.recyclerViewPastEvents, "field 'mRcyclerViewPastEvents'", RecyclerView.class);
        target.mNstedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNstedScrollView'", NestedScrollView.class);
        target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'mLnrLayoutNoData'", LinearLayout.class);
        target.mTxtViewNoOngoingEvents = Utils.findRequiredViewAsType(source, R.id.textViewNoOngoingEvents, "field 'mTxtViewNoOngoingEvents'", TextView.class);
        target.mTxtViewNoPastEvents = Utils.findRequiredViewAsType(source, R.id.textViewNoPastEvents, "field 'mTxtViewNoPastEvents'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
        view2131362418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EventsActivity target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcyclerViewOngoingEvents = null;
        target.mRcyclerViewPastEvents = null;
        target.mNstedScrollView = null;
        target.mLnrLayoutNoData = null;
        target.mTxtViewNoOngoingEvents = null;
        target.mTxtViewNoPastEvents = null;

        view2131362418.setOnClickListener(null);
        view2131362418 = null;
    }
}
