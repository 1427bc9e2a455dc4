/*
 * Shows clan members as RecyclerView rows: the avatar is loaded with Glide, the name is shown with
 * the clan prefix in bold, and the Chums ID is shown as text. Whether the edit icon appears
 * depends on the viewer's role, which is read from static fields of ClanActivity. The prefix, the
 * showNavi flag and the admin and featured lists arrive through updateMemberList, which swaps the
 * data and redraws every row. Clicks in ViewHolder call the ClanDetailsView. The edit action can
 * open a popup menu, built in popupDisplay, whose entries follow the viewer's role and dim when
 * the member is already an admin or featured.
 */
package com.valtevio.android.presentation.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.domain.model.ClanFeaturedChummy;
import com.valtevio.android.domain.model.ClanUser;
import com.valtevio.android.domain.model.MyClan;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.activity.view.ClanDetailsView;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ClanMemberDetailsAdapter extends RecyclerView.Adapter<ClanMemberDetailsAdapter.ViewHolder> {

    /**
     * Receives every member action; it is handed to each ViewHolder and to the popup menu entries.
     */
    private ClanDetailsView mView;
    /**
     * Rows to show; may be null, in which case getItemCount reports zero rows.
     */
    private List<ClanAdmin> mClanDetailsList;
    private Context mCtx;
    /**
     * Stays null until updateMemberList sets it; onBindViewHolder puts it before every member
     * name.
     */
    private String clanPrefix;
    /**
     * showNavi comes from updateMemberList and isMember from the constructor; both must be true
     * before the edit action or avatar long press can open the popup menu.
     */
    private boolean showNavi,isMember;
    private MyClan clanInfo;
    private ClanUser clanUser;
    /**
     * Members who are already admins; popupDisplay dims the admin entry for them. Starts empty and
     * may be replaced with null, which popupDisplay checks for.
     */
    private List<ClanAdmin> adminList = new ArrayList<>();
    /**
     * Members who are already featured; popupDisplay dims the featured entry for them, with the
     * same null handling as adminList.
     */
    private List<ClanFeaturedChummy> featureList = new ArrayList<>();

    public ClanMemberDetailsAdapter(ClanDetailsView view, List<ClanAdmin> clanDetailsList, Context ctx, boolean isMember) {
        mView = view;
        mClanDetailsList = clanDetailsList;
        mCtx = ctx;
        this.isMember = isMember;
    }

    @Override
    public ClanMemberDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_clan_details, parent, false);
        ClanMemberDetailsAdapter.ViewHolder holder = new ClanMemberDetailsAdapter.ViewHolder(v, mView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ClanMemberDetailsAdapter.ViewHolder holder, int pos) {
        ClanAdmin clanDetails = mClanDetailsList.get(pos);

        // The placeholder icon shows while the avatar loads; centerCrop fills the circular view.
        Glide.with(mCtx)
                .load(clanDetails.getUser().getAvatar())
                .placeholder(R.mipmap.icon_chumchum)
                .centerCrop()
                .into(holder.mCrcleImageViewMemberAvatar);

        // Makes sure the prefix appears exactly once. For example, with prefix ABC the name Tom
        // becomes <b>ABC</b> Tom. A stored name of ABC Tom loses its leading "ABC " in the else
        // branch and gives the same markup.
        if (!clanDetails.getUser().getName().startsWith(clanPrefix + " ")) {
            StringUtils.initHTML(holder.mTxtViewMemberName, "<b>" + clanPrefix + "</b> " + clanDetails.getUser().getName());
        } else {
            String[] names = clanDetails.getUser().getName().split(Pattern.quote(clanPrefix + " "));

            // The prefix is quoted so replaceFirst matches it as literal text.
            String val = clanDetails.getUser().getName().replaceFirst(Pattern.quote(clanPrefix + " "), "");

            // An exception from the HTML setter is printed and binding goes on with the rest of
            // the row.
            try {
                StringUtils.initHTML(holder.mTxtViewMemberName, "<b>" + clanPrefix + "</b> " + val);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        holder.mTxtViewChumsID.setText(String.format(Locale.getDefault(), "Chums ID:%d", clanDetails.getUser().getChumsId()));


        // The icon shows only when role info is loaded, showNavi is on, the row is not the
        // viewer's own Chums ID, and the viewer's role is "1" or "2". Every branch sets the
        // visibility because a recycled holder would otherwise keep the previous row's state.
        if (ClanActivity.mClanUserRoleInfo!= null && (showNavi && ClanActivity.mChumsID != clanDetails.getUser().getChumsId())) {
            if (ClanActivity.mClanUserRoleInfo.getRole().equals("1") ||
                    ClanActivity.mClanUserRoleInfo.getRole().equals("2")) {
                holder.mImgViewEdit.setVisibility(View.VISIBLE);
            }else {
                holder.mImgViewEdit.setVisibility(View.GONE);
            }
        } else {
            holder.mImgViewEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the visibility of the remove, accept and reject labels in a single call.
     */
    private void initAdminControl(ClanMemberDetailsAdapter.ViewHolder holder, int removeVisibility, int acceptVisibility, int rejectVisibility) {
        holder.mTxtViewMemberRemove.setVisibility(removeVisibility);
        holder.mTxtViewMemberAccept.setVisibility(acceptVisibility);
        holder.mTxtViewMemberReject.setVisibility(rejectVisibility);
    }

    @Override
    public int getItemCount() {
        return (mClanDetailsList != null) ? mClanDetailsList.size() : 0;

    }

    /**
     * Keeps the passed lists themselves rather than copies, then calls notifyDataSetChanged so
     * every visible row binds again with the new prefix and flags.
     */
    public void updateMemberList(String clanPrefix, List<ClanAdmin> clanDetailsList, MyClan info, boolean showNavi, List<ClanAdmin> mAdmin, List<ClanFeaturedChummy> mFeatured) {
        this.clanInfo = info;
        this.clanPrefix = clanPrefix;
        this.showNavi = showNavi;
        this.mClanDetailsList = clanDetailsList;
        this.adminList = mAdmin;
        this.featureList = mFeatured;

        notifyDataSetChanged();
    }

    /**
     * Anchors the menu below the tapped view. It is shifted left by the view's width plus 15 px,
     * so a 48 px wide icon gives an x offset of -63. The vertical offset is
     * DensityUtils.dip2px(mCtx, -105).
     */
    private void showNavi(View view,ClanDetailsView clanDetailsView, ClanAdmin clanAdmin) {
        popupDisplay(clanDetailsView,clanAdmin).showAsDropDown(view, -view.getWidth() - 15,  DensityUtils.dip2px(mCtx, -105));
    }

    /**
     * Builds the popup menu for one member without showing it. The viewer's role decides which of
     * the three entries are visible. Entries for an action the member already has are then dimmed,
     * and each entry dismisses the popup before calling the view.
     */
    public PopupWindow popupDisplay(ClanDetailsView view, ClanAdmin clanAdmin) {
        PopupWindow popup = new PopupWindow(mCtx);
        // Gives the popup a transparent background drawable, so only the inflated menu layout is
        // visible.
        popup.setBackgroundDrawable(new ColorDrawable(mCtx.getResources().getColor(android.R.color.transparent)));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflated with no parent, so the size comes from the WRAP_CONTENT values set before the
        // popup is returned.
        final View menuView = inflater.inflate(R.layout.layout_clan_menu, null);
        LinearLayout linearLayoutAdmin = menuView.findViewById(R.id.linearLayoutAdmin);
        LinearLayout linearLayoutFeaturedChummy = menuView.findViewById(R.id.linearLayoutFeaturedChummy);
        LinearLayout linearLayoutRemove = menuView.findViewById(R.id.linearLayoutRemove);

        // Role "1" shows all three entries and role "2" shows all but the admin entry. Status "4"
        // and every other role hide all three. With no role info loaded, the layout's own
        // visibility is left unchanged.
        if (ClanActivity.mClanUserRoleInfo != null) {
            if (ClanActivity.mClanUserRoleInfo.getRole().equals("1")) {
                linearLayoutAdmin.setVisibility(View.VISIBLE);
                linearLayoutFeaturedChummy.setVisibility(View.VISIBLE);
                linearLayoutRemove.setVisibility(View.VISIBLE);
            } else if (ClanActivity.mClanUserRoleInfo.getRole().equals("2")) {
                linearLayoutAdmin.setVisibility(View.GONE);
                linearLayoutFeaturedChummy.setVisibility(View.VISIBLE);
                linearLayoutRemove.setVisibility(View.VISIBLE);
            }else if(ClanActivity.mClanUserRoleInfo.getStatus().equals("4")) {
                linearLayoutAdmin.setVisibility(View.GONE);
                linearLayoutFeaturedChummy.setVisibility(View.GONE);
                linearLayoutRemove.setVisibility(View.GONE);
            }else {
                linearLayoutAdmin.setVisibility(View.GONE);
                linearLayoutFeaturedChummy.setVisibility(View.GONE);
                linearLayoutRemove.setVisibility(View.GONE);
            }

        }

        // Matches on Chums ID. A match disables the admin entry and sets it to half opacity, so an
        // existing admin cannot be assigned again; a duplicate match only repeats the same
        // settings.
        if (adminList != null) {
            for (ClanAdmin admin : adminList) {
                if (admin.getUser().getChumsId().equals(clanAdmin.getUser().getChumsId())) {
                    initButton(linearLayoutAdmin, View.GONE, false, 0.5f);
                }
            }
        }

        // Applies the same check against the featured list, disabling the featured entry for a
        // member who is already featured.
        if (featureList != null) {
            for (ClanFeaturedChummy featuredChummy : featureList) {
                if (featuredChummy.getUser().getChumsId().equals(clanAdmin.getUser().getChumsId())) {
                    initButton(linearLayoutFeaturedChummy, View.GONE, false, 0.5f);
                }
            }
        }

        // Each handler dismisses the popup before passing the member to the view, so the menu is
        // closed whatever the view then does.
        linearLayoutAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                view.assignAdmin(clanAdmin);
            }
        });

        linearLayoutFeaturedChummy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                view.assignFeaturedChummy(clanAdmin);
            }
        });

        linearLayoutRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                view.removeMember(clanAdmin);
            }
        });

        // A focusable popup takes input focus while it is shown; both dimensions wrap the menu
        // content.
        popup.setFocusable(true);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(menuView);
        return popup;
    }

    /**
     * Greys out an entry: enabled and clickable follow the enabled flag, and alpha sets the
     * opacity.
     */
    private void initButton(LinearLayout layout, int visibility, boolean enabled, float alpha) {
        layout.setEnabled(enabled);
        layout.setClickable(enabled);
        layout.setAlpha(alpha);
    }

    /**
     * One member row. ButterKnife fills the annotated fields, and the holder sends taps on the
     * avatar, the three action labels and the edit icon to mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener ,View.OnLongClickListener{

        @BindView(R.id.linearLayoutClanDetails)
        LinearLayout mLnrLayoutClanDetails;

        @BindView(R.id.memberAvatar)
        CircleImageView mCrcleImageViewMemberAvatar;

        @BindView(R.id.textViewMemberName)
        TextView mTxtViewMemberName;

        @BindView(R.id.textViewMemberID)
        TextView mTxtViewMemberID;

        @BindView(R.id.textViewUserID)
        TextView mTxtViewUserID;

        @BindView(R.id.textViewChumsID)
        TextView mTxtViewChumsID;

        @BindView(R.id.textViewMemberLevel)
        TextView mTxtViewMemberLevel;

        @BindView(R.id.textViewMemberGems)
        TextView mTxtViewMemberGems;

        @BindView(R.id.textViewMemberRemove)
        TextView mTxtViewMemberRemove;

        @BindView(R.id.textViewMemberAccept)
        TextView mTxtViewMemberAccept;

        @BindView(R.id.textViewMemberReject)
        TextView mTxtViewMemberReject;

        @BindView(R.id.imageViewEdit)
        ImageView mImgViewEdit;

        private ClanDetailsView mListener;

        public ViewHolder(View itemView, ClanDetailsView listener) {
            super(itemView);
            // Must run before the listeners below are set, because the view fields stay null until
            // they are bound.
            ButterKnife.bind(this, itemView);
            mListener = listener;

            //Register OnClick Handler
            mCrcleImageViewMemberAvatar.setOnClickListener(this);

            //Manager Admin
            mTxtViewMemberAccept.setOnClickListener(this);
            mTxtViewMemberReject.setOnClickListener(this);
            mTxtViewMemberRemove.setOnClickListener(this);

            mImgViewEdit.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row is no longer tied to a list entry, for example during a
            // data change, so the tap is ignored rather than read from the wrong index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            ClanAdmin clanDetails = getUserPending(getAdapterPosition());
            switch (view.getId()) {
                case R.id.memberAvatar:
                    mListener.goToProfile(null,clanDetails,null);
                    break;
                case R.id.textViewMemberAccept:
                    mListener.acceptMember(clanDetails);
                    break;
                case R.id.textViewMemberReject:
                    mListener.rejectMember(clanDetails);
                    break;
                case R.id.textViewMemberRemove:
                    mListener.removeMember(clanDetails);
                    break;
                case R.id.imageViewEdit:
                    // Opens the menu only when showNavi and isMember are both true. Another user
                    // who is not role "1" gets the popup. A role "1" user other than the viewer
                    // shows the Clan Head message, and the viewer's own row shows You. When either
                    // flag is off, the tap opens the profile instead.
                    if(showNavi && isMember){
                        if (clanDetails.getUser().getId() != ClanActivity.mUserID && !clanDetails.getRole().equals("1")) {
                            showNavi(view,mListener,clanDetails);
                        } else if (clanDetails.getRole().equals("1") && clanDetails.getUser().getChumsId() != ClanActivity.mChumsID) {
                            mListener.showMessage("Clan Head");
                        }else if (clanDetails.getUser().getChumsId() == ClanActivity.mChumsID) {
                            mListener.showMessage("You");
                        }
                    }else {
                        mListener.goToProfile(null,clanDetails,null);
                    }
                    break;
            }
        }

        /**
         * Applies the same decision as the edit icon, but only for a view with the avatar id. It
         * returns false in every case, so the long press is reported as not consumed.
         */
        @Override
        public boolean onLongClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
            ClanAdmin clanDetails = getUserPending(getAdapterPosition());
            switch (view.getId()){
                case R.id.memberAvatar:{
                    if(showNavi && isMember){
                        if (clanDetails.getUser().getId() != ClanActivity.mUserID && !clanDetails.getRole().equals("1")) {
                            showNavi(view,mListener,clanDetails);
                        } else if (clanDetails.getRole().equals("1") && clanDetails.getUser().getChumsId() != ClanActivity.mChumsID) {
                            mListener.showMessage("Clan Head");
                        }else if (clanDetails.getUser().getChumsId() == ClanActivity.mChumsID) {
                            mListener.showMessage("You");
                        }
                    }else {
                        mListener.goToProfile(null,clanDetails,null);
                    }
                }
            }
            return false;
        }
    }
    /**
     * Returns the list entry at the given adapter position, whatever its status.
     */
    private ClanAdmin getUserPending(int pos) {
        return mClanDetailsList.get(pos);
    }
}
