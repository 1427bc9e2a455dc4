/*
 * Contract for the events list presenter: start-up plus a paged events request.
 */
package com.valtevio.android.presentation.presenter;

public interface EventsPresenter {
    public void onStart();

    public void initEvents(String mToken, int page);
}
