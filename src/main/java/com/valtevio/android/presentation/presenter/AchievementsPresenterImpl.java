/*
 * Presenter for the achievements screen, which holds the view and a context given by the caller,
 * and when started tells the view to set up its ads.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.presentation.activity.view.AchievementsView;

public class AchievementsPresenterImpl implements AchievementsPresenter {

    private AchievementsView mAchievementsView;
    private Context mCtx;

    public AchievementsPresenterImpl(AchievementsView mAchievementsView, Context mCtx) {
        this.mAchievementsView = mAchievementsView;
        this.mCtx = mCtx;
    }

    @Override
    public void onStart() {

        //initialize ads
        this.mAchievementsView.initializeAds();
    }
}
