/*
 * Renders recommended user profiles as cards with a round avatar, an online dot, a name with an
 * optional bold clan prefix, a gem count and a broadcaster level, and forwards taps to a
 * LiveEndedView. The adapter owns the current list, and showRecommendedChummies swaps it and
 * redraws every row. At click time each holder looks up its row through getProfileInfo, using its
 * live adapter position. Taps therefore always read the list current at that moment, and an empty
 * list or a stale position gives null, so no callback fires.
 */
package com.valtevio.android.presentation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.LiveEndedView;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class RecommendedChummiesAdapter extends RecyclerView.Adapter<RecommendedChummiesAdapter.ResultsViewHolder> {

    private Context mCtx;
    /**
     * Backing list, held by reference. Its size drives getItemCount, and binding indexes into it
     * directly.
     */
    private List<StarsListInfo> mRecommendedChummyLists;
    private StarsListInfo profileInfoParams;
    /**
     * Receiver of tap callbacks, handed to every holder this adapter creates.
     */
    private LiveEndedView mView;
    private DBFollowingList dbFollowingList;

    // RecommendedChummiesAdapter constructor.
    public RecommendedChummiesAdapter(List<StarsListInfo> recommendedChummyLists, Context context, LiveEndedView view) {

        // Only the reference is stored, so changes made to the caller's list show only after a
        // notify call.
        this.mRecommendedChummyLists = recommendedChummyLists;
        this.mCtx = context;
        this.mView = view;
        this.profileInfoParams = new StarsListInfo();
        dbFollowingList = new DBFollowingList(context);
    }

    @Override
    public ResultsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the card itself; the
        // parent is still passed so the card's layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_recommended_chummies, parent, false);
        return new RecommendedChummiesAdapter.ResultsViewHolder(view, mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultsViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The position comes from the binding call and must be within the list's range.
        StarsListInfo list = mRecommendedChummyLists.get(position);

        // Glide shows the placeholder icon until the avatar loads and crops the image to a circle.
        Glide.with(mCtx).load(list.getUser().getAvatar()).placeholder(R.mipmap.icon_chumchum)
                .transform(new GlideCircleTransform(mCtx)).into(holder.mCrcleImageViewIcon);

        // Only the exact value "Y" shows the online dot. Any other value hides it with GONE so it
        // takes no space, which also resets recycled holders.
        if (list.getUser().getOnline().equals("Y")) {
            holder.mCrcleImageViewStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mCrcleImageViewStatus.setVisibility(View.GONE);
        }

        if (list.getUser().getClanPrefix() != null) {
            // Set username with clanPrefix
            if (list.getUser().getName().startsWith(list.getUser().getClanPrefix() + " ")) {
                // Strips the leading prefix and one space so the prefix is not shown twice. For
                // example, name "ABC Player" with prefix "ABC" becomes "Player", rendered as bold
                // ABC followed by " Player".
                String myNewString =  list.getUser().getName().substring(list.getUser().getClanPrefix().length() + 1);
                try {
                    // If rendering the HTML fails, the stack trace is printed and binding goes on
                    // to the gems and level.
                    StringUtils.initHTML(holder.mTxtViewUserName, "<b>"+list.getUser().getClanPrefix()+"</b> "+myNewString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The name does not start with the prefix, so it is shown whole after the bold
                // prefix. For example, prefix "ABC" and name "Player" gives bold ABC then "
                // Player".
                StringUtils.initHTML(holder.mTxtViewUserName, "<b>"+list.getUser().getClanPrefix()+"</b> "+list.getUser().getName());
            }

        } else {
            // Set username without clanPrefix
            holder.mTxtViewUserName.setText(list.getUser().getName());
        }

        // %d prints the plain number with no grouping, in the default locale's digits. For
        // example, 1500 gives "1500".
        holder.mTxtViewGems.setText(String.format(Locale.getDefault(), "%d", list.getUser().getGems()));
        // For example, broadcaster level 7 gives "Level 7". The word is fixed text, not a string
        // resource.
        holder.mTxtViewLevel.setText(String.format(Locale.getDefault(), "Level %d", list.getUser().getBroadcasterLevel()));
    }

    @Override
    public int getItemCount() {

        // Reads the field each time, so after showRecommendedChummies the count follows the new
        // list.
        return mRecommendedChummyLists.size();
    }

    // Recommended chummy ViewHolder class.
    public class ResultsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;
        @BindView(R.id.textViewGems)
        TextView mTxtViewGems;
        @BindView(R.id.textViewLevel)
        TextView mTxtViewLevel;
        @BindView(R.id.circleImageViewUserAvatar)
        CircleImageView mCrcleImageViewIcon;
        @BindView(R.id.circleImageViewStatus)
        CircleImageView mCrcleImageViewStatus;
        @BindView(R.id.linearLayoutInfo)
        LinearLayout mLnrLayoutInfo;

        /**
         * Tap receiver for this holder; it is the same view the adapter was built with.
         */
        private LiveEndedView mListener;

        ResultsViewHolder(View itemView, LiveEndedView listener) {

            super(itemView);
            // Binding must run before the click listener is set because it fills mLnrLayoutInfo;
            // in the reverse order the next line would hit a null field.
            ButterKnife.bind(this, itemView);
            this.mListener = listener;

            // Only the info row is registered here, so taps elsewhere on the card do not reach
            // onClick.
            mLnrLayoutInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition returns NO_POSITION while the holder is detached or waiting for
            // layout; getProfileInfo turns such a position into null.
            StarsListInfo info = getProfileInfo(getAdapterPosition());

            int id = v.getId();

            switch (id) {

                case R.id.linearLayoutInfo:  // Info row tapped.
                    if (info != null) {
                        // Passes the profile with two zero arguments; nothing happens when the
                        // lookup returned null.
                        mListener.initComingSoon(info, 0, 0);  }
                    break;

                case R.id.checkBoxFollow:  // Follow/Unfollow Profile.
                    // A CheckBox toggles before its click listener runs, so checked here means the
                    // user has just chosen to follow.
                    boolean isChecked = ((CheckBox) v).isChecked();
                    if (info != null) {
                        if (isChecked) {
                            // Sends the row id, the user's chums id as text, and a message built
                            // from the followed string resource plus the name currently shown in
                            // this row.
                            mListener.onTappedFollow(info.getId(), String.valueOf(info.getUser().getChumsId()),
                                    mCtx.getResources().getString(R.string.text_you_followed)+mTxtViewUserName.getText());
                        } else {
                            // Mirror of the follow call, using the unfollowed string resource.
                            mListener.onTappedUnFollow(info.getId(), String.valueOf(info.getUser().getChumsId()),
                                    mCtx.getResources().getString(R.string.text_you_unfollowed)+mTxtViewUserName.getText());
                        }
                    }
                    break;
            }
        }
    }

    // Replace the recommended chummies list.
    public void showRecommendedChummies(List<StarsListInfo> recommendedChummyLists) {

        // Replaces the reference without copying. notifyDataSetChanged rebinds every visible row,
        // since no finer change information is given.
        this.mRecommendedChummyLists = recommendedChummyLists;
        notifyDataSetChanged();
    }

    // Get StarsListInfo Model.
    private StarsListInfo getProfileInfo(int pos) {

        try {

            // An empty list returns null at once. A null list or an out-of-range position such as
            // NO_POSITION (-1) throws inside the try, and after the stack trace is printed it also
            // ends as null.
            if (mRecommendedChummyLists.size() > 0) {
                return mRecommendedChummyLists.get(pos);
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
