/*
 * Connects ClanActivity's views and click handlers. The constructor finds each required view under
 * source, assigns it to the activity's field, and attaches debouncing click listeners that forward
 * to onViewClicked. A view*-named field keeps each clickable view so that unbind can later detach
 * its listener. The Utils lookups throw when a view is missing or of the wrong type, and the
 * description string names the affected field or method. unbind nulls every field and listener,
 * and a second call throws.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public class ClanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there to detect a repeated call.
     */
    private ClanActivity target;
    private View view7f0a05d6;
    private View view7f0a058c;
    private View view7f0a05fb;
    private View view7f0a0600;
    private View view7f0a02d8;
    private View view7f0a0272;
    private View view7f0a00b9;

    public ClanActivity_ViewBinding(ClanActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ClanActivity_ViewBinding(final ClanActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs a click listener.
        View view;
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view_my_clan,
                "field 'mAdView'", AdView.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container_my_clan,
                "field 'mAdContainer'", RelativeLayout.class);
        // Views with both a field and a click handler are fetched untyped first, then cast, so the
        // same reference can also receive the listener.
        view = Utils.findRequiredView(source, R.id.textViewMyMembers,
                "field 'mTxtViewMyMembers' and method 'onViewClicked'");
        target.mTxtViewMyMembers = Utils.castView(view, R.id.textViewMyMembers,
                "field 'mTxtViewMyMembers'", TextView.class);
        view7f0a05d6 = view;
        // The debouncing listener collapses rapid repeated taps into a single call to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            View v) {
                                        target.onViewClicked(
                                                v);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.textViewAllClans,
                "field 'mTxtViewAllClans' and method 'onViewClicked'");
        target.mTxtViewAllClans = Utils.castView(view, R.id.textViewAllClans,
                "field 'mTxtViewAllClans'", TextView.class);
        view7f0a058c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            View v) {
                                        target.onViewClicked(
                                                v);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.textViewRanking,
                "field 'mTxtViewRanking' and method 'onViewClicked'");
        target.mTxtViewRanking = Utils.castView(view, R.id.textViewRanking,
                "field 'mTxtViewRanking'", TextView.class);
        view7f0a05fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            View v) {
                                        target.onViewClicked(
                                                v);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.textViewRequests,
                "field 'mTxtViewRequests' and method 'onViewClicked'");
        target.mTxtViewRequests = Utils.castView(view, R.id.textViewRequests,
                "field 'mTxtViewRequests'", TextView.class);
        view7f0a0600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            View v) {
                                        target.onViewClicked(
                                                v);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.imageViewSearchMyClan,
                "field 'mImgViewSearchMyClan' and method 'onViewClicked'");
        target.mImgViewSearchMyClan = Utils.castView(view, R.id.imageViewSearchMyClan,
                "field 'mImgViewSearchMyClan'", ImageView.class);
        view7f0a02d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            View v) {
                                        target.onViewClicked(
                                                v);
                                    }
                                }
        );
        // The layouts are bound by type only and get no listeners.
        target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData,
                "field 'mLnrLayoutNoData'", LinearLayout.class);
        target.mLnrLayoutMyClan = Utils.findRequiredViewAsType(source, R.id.layout_my_clan,
                "field 'mLnrLayoutMyClan'", LinearLayout.class);
        target.mLnrLayoutAllClan = Utils.findRequiredViewAsType(source, R.id.layout_all_clan,
                "field 'mLnrLayoutAllClan'", LinearLayout.class);
        target.mLnrLayoutRankingClan = Utils.findRequiredViewAsType(source,
                R.id.layout_ranking_clan, "field 'mLnrLayoutRankingClan'", LinearLayout.class);
        // The back and create buttons are bound only for clicks; they get no field here, and the
        // activity fetches the create button itself.
        view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
        view7f0a0272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            View v) {
                                        target.onViewClicked(
                                                v);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.buttonCreateClan, "method 'onViewClicked'");
        view7f0a00b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            View v) {
                                        target.onViewClicked(
                                                v);
                                    }
                                }
        );
    }

    @Override
    public void unbind() {
        ClanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAdView = null;
        target.mAdContainer = null;
        target.mTxtViewMyMembers = null;
        target.mTxtViewAllClans = null;
        target.mTxtViewRanking = null;
        target.mTxtViewRequests = null;
        target.mImgViewSearchMyClan = null;
        target.mLnrLayoutNoData = null;
        target.mLnrLayoutMyClan = null;
        target.mLnrLayoutAllClan = null;
        target.mLnrLayoutRankingClan = null;

        // Detaches each stored listener so the views no longer call into the activity, then drops
        // the reference.
        view7f0a05d6.setOnClickListener(null);
        view7f0a05d6 = null;
        view7f0a058c.setOnClickListener(null);
        view7f0a058c = null;
        view7f0a05fb.setOnClickListener(null);
        view7f0a05fb = null;
        view7f0a0600.setOnClickListener(null);
        view7f0a0600 = null;
        view7f0a02d8.setOnClickListener(null);
        view7f0a02d8 = null;
        view7f0a0272.setOnClickListener(null);
        view7f0a0272 = null;
        view7f0a00b9.setOnClickListener(null);
        view7f0a00b9 = null;
    }
}
