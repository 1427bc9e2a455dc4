/*
 * Fills MainActivity's view fields by looking up 24 ids in the window, each checked against the
 * field's declared type, and clears all of them again in unbind. It attaches no click listeners,
 * so unbind only nulls fields.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which marks the binding as cleared.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view root lets the lookups reach views anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view is not of the
        // expected class, so a layout change that drops or retypes any of these 24 views breaks
        // this constructor.
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
        target.mImgViewHome = Utils.findRequiredViewAsType(source, R.id.imageViewHome, "field 'mImgViewHome'", ImageView.class);
        target.mImgViewMessage = Utils.findRequiredViewAsType(source, R.id.imageViewMessage, "field 'mImgViewMessage'", ImageView.class);
        target.mImgViewFollow = Utils.findRequiredViewAsType(source, R.id.imageViewFollow, "field 'mImgViewFollow'", ImageView.class);
        target.mImgViewSearch = Utils.findRequiredViewAsType(source, R.id.imageViewSearch, "field 'mImgViewSearch'", ImageView.class);
        target.mImgViewSplash = Utils.findRequiredViewAsType(source, R.id.imageViewSplash, "field 'mImgViewSplash'", ImageView.class);
        target.mImgViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'mImgViewLoading'", ImageView.class);
        // Ids and field types must agree: goToSettings has to be an ImageView while goToWallet
        // next to it has to be a LinearLayout, so changing a view's class in the layout fails
        // here.
        target.mImgViewSettings = Utils.findRequiredViewAsType(source, R.id.goToSettings, "field 'mImgViewSettings'", ImageView.class);
        target.mLnrLayoutWallet = Utils.findRequiredViewAsType(source, R.id.goToWallet, "field 'mLnrLayoutWallet'", LinearLayout.class);
        target.mImgViewEditProfile = Utils.findRequiredViewAsType(source, R.id.goToEditProfile, "field 'mImgViewEditProfile'", ImageView.class);
        target.mLnrLayoutVIP = Utils.findRequiredViewAsType(source, R.id.goToVIP, "field 'mLnrLayoutVIP'", LinearLayout.class);
        target.mLnrLayoutLiveHistory = Utils.findRequiredViewAsType(source, R.id.goToLiveHistory, "field 'mLnrLayoutLiveHistory'", LinearLayout.class);
        target.mLnrLayoutClan = Utils.findRequiredViewAsType(source, R.id.goToClan, "field 'mLnrLayoutClan'", LinearLayout.class);
        target.mLnrLayoutRank = Utils.findRequiredViewAsType(source, R.id.goToRank, "field 'mLnrLayoutRank'", LinearLayout.class);
        target.mLnrLayoutAnnouncement = Utils.findRequiredViewAsType(source, R.id.goToAnnouncement, "field 'mLnrLayoutAnnouncement'", LinearLayout.class);
        target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.goToInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
        target.mLnrLayoutBlockList = Utils.findRequiredViewAsType(source, R.id.goToBlockList, "field 'mLnrLayoutBlockList'", LinearLayout.class);
        target.mLnrLayoutAboutUs = Utils.findRequiredViewAsType(source, R.id.goToAboutUs, "field 'mLnrLayoutAboutUs'", LinearLayout.class);
        // support and logout are looked up by ids without the goTo prefix the neighbouring entries
        // use; renaming either id in the layout needs the same change here.
        target.mLnrLayoutSupport = Utils.findRequiredViewAsType(source, R.id.support, "field 'mLnrLayoutSupport'", LinearLayout.class);
        target.mLnrLayoutLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLnrLayoutLogout'", LinearLayout.class);
        target.mIvDailyQuestPortal = Utils.findRequiredViewAsType(source, R.id.daily_quest_portal, "field 'mIvDailyQuestPortal'", ImageView.class);
        target.mLnrDailyQuest = Utils.findRequiredViewAsType(source, R.id.daily_quest, "field 'mLnrDailyQuest'", LinearLayout.class);
        target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.guides, "field 'mIvGuide'", ImageView.class);
        target.mTxtViewMessageCounter = Utils.findRequiredViewAsType(source, R.id.message_counter, "field 'mTxtViewMessageCounter'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, releasing the views held by the
        // activity; a field added to the constructor needs a matching line in this list.
        target.mNavigationView = null;
        target.mImgViewHome = null;
        target.mImgViewMessage = null;
        target.mImgViewFollow = null;
        target.mImgViewSearch = null;
        target.mImgViewSplash = null;
        target.mImgViewLoading = null;
        target.mImgViewSettings = null;
        target.mLnrLayoutWallet = null;
        target.mImgViewEditProfile = null;
        target.mLnrLayoutVIP = null;
        target.mLnrLayoutLiveHistory = null;
        target.mLnrLayoutClan = null;
        target.mLnrLayoutRank = null;
        target.mLnrLayoutAnnouncement = null;
        target.mLnrLayoutInfo = null;
        target.mLnrLayoutBlockList = null;
        target.mLnrLayoutAboutUs = null;
        target.mLnrLayoutSupport = null;
        target.mLnrLayoutLogout = null;
        target.mIvDailyQuestPortal = null;
        target.mLnrDailyQuest = null;
        target.mIvGuide = null;
        target.mTxtViewMessageCounter = null;
    }
}
