/*
 * Shows the user's VIP subscription as two lists, the subscribed package with its end date and
 * that package's perk items, or a no-data panel when nothing loads. onCreateView reads the token
 * and user id and creates the presenter, and onStart hands control to it; the MySubscriptionView
 * methods here are the presenter's callbacks. setUpLayoutManager must run before
 * setUpMySubscription, setUpVipPackageDetail or reloadPackage, since it alone creates the two
 * adapters. Perk counts and limits go into static fields of MainActivity, and subscription details
 * go to SharedPreferences and to a local VIP table through DBVipSubscription.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.domain.model.MySubscriptionInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.VipPackageInfo;
import com.valtevio.android.domain.model.VipPackageItems;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.view.VipView;
import com.valtevio.android.presentation.adapter.MySubscriptionsAdapter;
import com.valtevio.android.presentation.adapter.VipPackageDetailsAdapter;
import com.valtevio.android.presentation.fragment.view.MySubscriptionView;
import com.valtevio.android.presentation.model.VipSubscription;
import com.valtevio.android.presentation.presenter.MySubscriptionPresenter;
import com.valtevio.android.presentation.presenter.MySubscriptionPresenterImpl;
import com.valtevio.android.presentation.utilities.DBVipSubscription;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MySubscriptionFragment extends Fragment implements MySubscriptionView{

    @BindView(R.id.recyclerViewMySubscription)
    RecyclerView mRcyclerViewMySubscription;
    @BindView(R.id.layout_subscription)
    LinearLayout mLnrLayoutSubscription;
    @BindView(R.id.linearLayoutVIP)
    LinearLayout mLnrLayoutVIP;
    @BindView(R.id.layoutVipPackageDetail)
    LinearLayout mLnrLayoutVipPackageDetail;
    @BindView(R.id.recyclerViewVipPackageItems)
    RecyclerView mRcyclerViewVipPackageItems;
    @BindView(R.id.imageViewPackageImage)
    ImageView mImgViewPackageImage;
    @BindView(R.id.imageViewCrown2)
    ImageView mImgViewCrown2;
    @BindView(R.id.imageViewCrown1)
    ImageView mImgViewCrown1;
    @BindView(R.id.textViewPowers)
    TextView mTxtViewPowers;
    @BindView(R.id.linearLayoutBorder)
    LinearLayout mLnrLayoutBorder;
    @BindView(R.id.linearLayoutNoData)
    LinearLayout mLnrLayoutNoData;

    private Context               mCtx;
    private Activity              mAct;
    private VipView                       mView;
    private MySubscriptionsAdapter        mMySubscriptionsAdapter;
    private VipPackageDetailsAdapter      mVipPackageDetailsAdapter;
    private MySubscriptionPresenter       mPresenter;
    private boolean                       hasActiveConn;
    private SFProgrssDialog               mLoadingDialog;
    private String                        mToken;
    /**
     * Stays 0 when the fragment has no arguments or no context, since it is read only inside that
     * check.
     */
    private int                           mUserID;
    private MySubscriptionInfo            mMySubscriptionInfo;
    /**
     * Perk items of the current package, one added per setUpVipPackageDetail call until the
     * package's item count is reached; emptied by reloadPackage.
     */
    private List<VipPackageItems>         mVipPackageItems = new ArrayList<>();;
    /**
     * Package entries for mRcyclerViewMySubscription; setUpMySubscription appends one, and
     * checkNetwork empties the list before each reload so entries do not pile up.
     */
    private List<VipPackageInfo>          mVipPackageInfo = new ArrayList<>();
    private String                        vipPackageName = "";
    private DBVipSubscription              mDBVipSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_subscription, container, false);
        ButterKnife.bind(this, root);

        mAct = this.getActivity();
        mCtx = this.getContext();
        Bundle args = getArguments();
        // Without arguments mToken stays null and mUserID stays 0, and both are still passed on to
        // the presenter and the local table.
        if (args != null && mCtx != null) {
            mToken = args.getString(mCtx.getResources().getString(R.string.params_token), "");
            // The user id comes from the user preferences file, not from the arguments, with 0 as
            // the default.
            mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        }

        mDBVipSubscription = new DBVipSubscription(mCtx);
        mPresenter = new MySubscriptionPresenterImpl(this, mCtx);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void initVipSubscription() {
        // Scans every stored VIP row, and for a row whose userid equals the text form of mUserID
        // (42 matches "42") saves its pass and resets the three free-perk remaining values; if
        // several rows match, the last pass wins.
        for (int x = 0; x < mDBVipSubscription.getAllVips().size(); x++) {
            if (((VipSubscription) mDBVipSubscription.getAllVips().get(x)).getUserid().equals(String.valueOf(mUserID))){
                SharePrefsUtils.put(mCtx, "user", "subscriptionPass", ((VipSubscription) mDBVipSubscription.getAllVips().get(x)).getPass());
                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "free_bullet_remaining", "");
                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "free_kick_remaining", "");
                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "free_change_name_remaining", "");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement VipView; any other host fails at attach time with
        // ClassCastException.
        if (context instanceof VipView) {
            mView = (VipView) context;
        } else {
            throw new ClassCastException("Must implement VipView");
        }
    }

    @Override
    public void checkNetwork() {
        // Check Network Availability
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            // Offline, only a toast is shown and the lists and panels stay as they were.
            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
            // Online, the old package list is emptied and the item list reset before the presenter
            // is asked again, because setUpMySubscription appends instead of replacing.
            if(mVipPackageInfo.size() > 0)
                mVipPackageInfo.clear();
            reloadPackage();
            mPresenter.onTappedSubscription(mToken);
        }
    }

    @Override
    public void setUpLayoutManager() {
        mMySubscriptionsAdapter = new MySubscriptionsAdapter(new ArrayList<>(), mCtx);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyclerViewMySubscription.setLayoutManager(linearLayoutManager);
        mRcyclerViewMySubscription.setAdapter(mMySubscriptionsAdapter);

        mVipPackageDetailsAdapter = new VipPackageDetailsAdapter(new ArrayList<>(), mCtx);
        // A second LinearLayoutManager is needed because a layout manager can belong to only one
        // RecyclerView.
        linearLayoutManager = new LinearLayoutManager(mCtx);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyclerViewVipPackageItems.setLayoutManager(linearLayoutManager);
        mRcyclerViewVipPackageItems.setAdapter(mVipPackageDetailsAdapter);

    }

    @Override
    public void setUpMySubscription(MySubscriptionInfo mMySubscriptionInfo, MySubscriptionInfo mSubscriptionInfo) {
        this.mMySubscriptionInfo = mMySubscriptionInfo;
        MainActivity.vipPerkBulletUsedCount = mMySubscriptionInfo.getBulletMessageCount();
        MainActivity.vipPerksUsedChangeName = mMySubscriptionInfo.getChangeNameCount();
        MainActivity.vipPerkKickUsedCount = mMySubscriptionInfo.getKickCount();
        MainActivity.vipPerksKickIsUsed = mMySubscriptionInfo.getIsKickUsedUp().getValue();
        MainActivity.vipPerksBulletMessageIsUsed = mMySubscriptionInfo.getIsBulletMessageUsedUp().getValue();
        MainActivity.vipPerksChangeNameIsUsed = mMySubscriptionInfo.getIsChangeNameUsedUp().getValue();
        SharePrefsUtils.put(mCtx,  getString(R.string.filename_user), "free_bullet_remaining", "");
        SharePrefsUtils.put(mCtx,  getString(R.string.filename_user), "free_kick_remaining", "");
        SharePrefsUtils.put(mCtx,  getString(R.string.filename_user), "free_change_name_remaining", "");
        SharePrefsUtils.put(mCtx, "user", "vipsubscription", mSubscriptionInfo.getSubscriptionOption().getVipPackage().getId());
        mPresenter.initVipSettings(mToken, mSubscriptionInfo.getSubscriptionOption().getVipPackage().getName());
        VipPackageInfo vipPackageInfo = new VipPackageInfo(mSubscriptionInfo.getSubscriptionOption().getVipPackage().getId(), mSubscriptionInfo.getSubscriptionOption().getVipPackage().getName(), mSubscriptionInfo.getSubscriptionOption().getVipPackage().getImageUrl(), mMySubscriptionInfo.getEndAt());
        mVipPackageInfo.add(vipPackageInfo);
        // Item details are requested with the option's getVipPackageId, while the entry above uses
        // the package object's getId.
        mPresenter.initVipPackageInfo(mToken,mSubscriptionInfo.getSubscriptionOption().getVipPackageId());
        mMySubscriptionsAdapter.showPackageDetails(mVipPackageInfo);
    }

    @Override
    public void setUpVipPackageDetail(VipPackageInfo mVipPackage, VipPackageItems mMySubscriptionPackageItem) {
        VipPackageItems vipPackageItems = new VipPackageItems(mVipPackage.getId(), mMySubscriptionPackageItem.getDescription());
        initViews(mVipPackage.getName());
        SharePrefsUtils.put(mCtx, "user", "subscriptionName", mVipPackage.getName());
        if(mVipPackage.getVipItems().size() != mVipPackageItems.size())
            mVipPackageItems.add(vipPackageItems);
        mImgViewPackageImage.setVisibility(View.GONE);
        mVipPackageDetailsAdapter.showPackageDetails(mVipPackageItems, mMySubscriptionInfo);
        mLnrLayoutVIP.setVisibility(View.VISIBLE);
        mTxtViewPowers.setVisibility(View.VISIBLE);
        mLnrLayoutNoData.setVisibility(View.GONE);
    }

    @Override
    public void initVipSettingResponse(SettingSuccess response) {
        // Each setting overwrites the same three MainActivity statics, so only the last setting's
        // limits remain, and empty data leaves them unchanged.
        for (Setting setting : response.getData()){
            MainActivity.vipPerkKickCount = setting.getValue().getKick();
            MainActivity.vipPerkBulletCount = setting.getValue().getFreeBulletMessage();
            MainActivity.vipPerksChangeName = setting.getValue().getFreeChangeName();
        }
    }

    private void initViews(String mVipName){
        // A switch on a null String throws NullPointerException; names outside the six cases get
        // the plain style, no border and no stored vipsubscription value.
        switch (mVipName) {

            // Each known name sets its own border, crown and text style and a fixed
            // vipsubscription number; Governor and Mayor both store 1, and the last three names
            // share one border and crown image.
            case "Congressman":
                setViews(R.mipmap.icon_vip_congressman_border, R.mipmap.icon_vip_congressman_crown, R.style.vip_congressman_style);
                SharePrefsUtils.put(mCtx,getString(R.string.filename_user), "vipsubscription", 3);
                break;
            case "Governor":
                setViews(R.mipmap.icon_vip_governor_border, R.mipmap.icon_vip_governor_crown, R.style.vip_governor_style);
                SharePrefsUtils.put(mCtx,getString(R.string.filename_user), "vipsubscription", 1);
                break;
            case "Mayor":
                setViews(R.mipmap.icon_vip_mayor_border, R.mipmap.icon_vip_mayor_crown, R.style.vip_mayor_style);
                SharePrefsUtils.put(mCtx,getString(R.string.filename_user), "vipsubscription", 1);
                break;
            case "Vice President":
                setViews(R.mipmap.new_vip_border, R.mipmap.vip_new_star, R.style.vip_vp_style);
                SharePrefsUtils.put(mCtx,getString(R.string.filename_user), "vipsubscription", 6);
                break;
            case "Senator":
                setViews(R.mipmap.new_vip_border, R.mipmap.vip_new_star, R.style.vip_senator_style);
                SharePrefsUtils.put(mCtx,getString(R.string.filename_user), "vipsubscription", 5);
                break;
            case "President":
                setViews(R.mipmap.new_vip_border, R.mipmap.vip_new_star, R.style.vip_president_style);
                SharePrefsUtils.put(mCtx,getString(R.string.filename_user), "vipsubscription", 7);
                break;
            default:
                setViews(0, 0,  R.style.vip_package_detail_style);
                break;

        }
    }

    /**
     * Applies the text style to the powers label, the border as background of the border layout (0
     * removes it), and the same crown image to both crown views.
     */
    private void setViews(int mLnrLayoutBorderId, int mImgViewCrownId, int mStyle){
        mTxtViewPowers.setTextAppearance(mCtx, mStyle);
        mLnrLayoutBorder.setBackgroundResource(mLnrLayoutBorderId);
        // Skips starting Glide loads for an activity that is already finishing.
        if (!mAct.isFinishing()){
            Glide.with(mCtx)
                    .load(mImgViewCrownId)
                    .into(mImgViewCrown1);
            Glide.with(mCtx)
                    .load(mImgViewCrownId)
                    .into(mImgViewCrown2);
        }
    }

    private void reloadPackage(){
        // With items present, the list is emptied and pushed to the adapter, and both the perk and
        // no-data panels are hidden while new data loads; with none, the no-data panel is shown.
        if (mVipPackageItems.size() > 0) {
            mVipPackageItems.clear();
            mVipPackageDetailsAdapter.showPackageDetails(mVipPackageItems, mMySubscriptionInfo);
            mLnrLayoutVIP.setVisibility(View.GONE);
            mLnrLayoutNoData.setVisibility(View.GONE);
        } else {
            mLnrLayoutNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx,message);
    }

    @Override
    public void onFailure() {
        // setUpVipPackageDetail makes mTxtViewPowers visible again once package details arrive.
        mTxtViewPowers.setVisibility(View.GONE);
        // Hides the perk panel and shows the no-data panel, the reverse of what
        // setUpVipPackageDetail does.
        mLnrLayoutVIP.setVisibility(View.GONE);
        mLnrLayoutNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void initNotVip() {
        // Drops this user's row from the local VIP table when checkDuplicate reports one, so
        // initVipSubscription no longer finds a pass for them.
        if (mDBVipSubscription.checkDuplicate(mUserID)) {
            mDBVipSubscription.deleteVip(String.valueOf(mUserID));
        }
    }
}
