/*
 * Turns a list of Conversations into chat rows in a RecyclerView. onCreateViewHolder inflates
 * cardview_message into a ChatViewHolder whose views ButterKnife binds. onBindViewHolder maps each
 * item's type through ChatType and, per type and VIP level, sets margins, paddings, visibilities,
 * avatar, background and text colors through initLayoutViews and initNormalChat. Holders are
 * recycled, so each handled type sets again the visibility of the views it depends on rather than
 * trusting what the holder showed before. A tap on a row's chat bubble finds the item at the
 * holder's position and passes it to the broadcaster listener when one is set, otherwise to the
 * viewer listener; onSendMessage swaps in a new list and rebinds every row.
 */
package com.valtevio.android.presentation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.GlideCircleTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ChatViewHolder> {

    /**
     * The caller's list itself, stored by reference: binding, clicks and getItemCount all read it,
     * and onSendMessage replaces it wholesale.
     */
    private List<Conversations> mMessageList;
    /**
     * Used for resources, dp conversion and Glide loads; processSticker casts it to Activity, so
     * sticker rows need an Activity here or the cast throws ClassCastException.
     */
    private Context mCtx;

    /**
     * Either listener may be null; both are handed to every holder, and click routing prefers this
     * one whenever it is non-null.
     */
    private BroadcasterView mBroadcasterView;
    private ViewerView mViewerView;

    /**
     * Holds the views of one chat row; ButterKnife fills its annotated fields, and it routes taps
     * on the chat bubble to whichever listener applies.
     */
    class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /** Init widgets */
        @BindView(R.id.textViewUserName)
        TextView mTxtViewUserName;
        @BindView(R.id.textViewMessage)
        TextView mTxtViewMessage;
        @BindView(R.id.textViewUserLevel)
        TextView mTxtViewUserLevel;

        @BindView(R.id.imageViewUserIcon)
        CircleImageView mImgViewUserIcon;

        @BindView(R.id.linearLayoutChat)
        LinearLayout mLnrLayoutChat;

        @BindView(R.id.relativeLayoutUser)
        RelativeLayout mRltLayoutUser;

        @BindView(R.id.imageViewStickers)
        GifImageView mStickers;

        /**
         * Copies of the adapter's listeners fixed at construction, so a holder keeps the pair it
         * was created with.
         */
        private BroadcasterView mBroadcasterListener;
        private ViewerView mViewerListener;

        /**
         * itemView must be the inflated cardview_message layout, because binding looks up each
         * annotated id in it and fails if one is missing.
         */
        ChatViewHolder(View itemView, BroadcasterView mBroadcasterListener, ViewerView mViewerListener) {

            //Provides the constructor implementation for the ChatViewHolder object.
            super(itemView);
            // Binding has to happen before the click listener is attached below, since
            // mLnrLayoutChat is only assigned by this call.
            ButterKnife.bind(this, itemView);

            this.mBroadcasterListener = mBroadcasterListener;
            this.mViewerListener = mViewerListener;

            /** set On Click Listener */
            mLnrLayoutChat.setOnClickListener(this);
        }

        /**
         * getAdapterPosition yields the negative RecyclerView.NO_POSITION while the holder is
         * detached or its item removed; getConversationInfo returns null for that, and the tap is
         * then ignored.
         */
        @Override
        public void onClick(View view) {

            /** Init Instance */
            Conversations conversations = getConversationInfo(getAdapterPosition());
            if (conversations != null) {
                // Only one listener is notified per tap: the broadcaster when present, otherwise
                // the viewer.
                if (mBroadcasterListener != null) {
                    mBroadcasterListener.onTappedConversation(conversations);
                } else {
                    mViewerListener.onTappedConversation(conversations);
                }
            }
        }
    }

    /**
     * Initializes the RecyclerView.Adapter object.
     * @param mMessageList
     * @param context
     */
    public MessageAdapter(List<Conversations> mMessageList, Context context, BroadcasterView mBroadcasterView, ViewerView mViewerView) {
        // The list is not copied, so changes the caller later makes to it show up once the adapter
        // is next notified.
        this.mMessageList = mMessageList;
        this.mCtx = context;
        this.mBroadcasterView = mBroadcasterView;

        this.mViewerView = mViewerView;
    }

    /**
     * onCreateViewHolder method implementation for the RecyclerView object.
     * initalize view holder
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        /** Bind cardview message layout ui to view */
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_message, parent, false);
        // Every holder receives the same pair of listeners the adapter was built with.
        return new ChatViewHolder(v, mBroadcasterView, mViewerView);
    }

    /**
     *  onBindViewHolder method implementation for the RecyclerView object. manipulate ui with chat type()
     * @param holder
     * @param position
     */
    @SuppressLint({"ResourceType", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        // The item at the position being bound; its type drives every choice below.
        Conversations conversations = mMessageList.get(position);

        //init ui
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mLnrLayoutChat.getLayoutParams();
        // Both casts expect the chat bubble and the user block to sit inside a RelativeLayout;
        // initLayoutViews edits these params objects in place and reassigns them.
        RelativeLayout.LayoutParams layoutParamsImgUser = (RelativeLayout.LayoutParams) holder.mRltLayoutUser.getLayoutParams();

        //get session chat type
        ChatType chatType = ChatType.getValue(conversations.getType());
        // Types that ChatType cannot map render as an empty row, clearing what a recycled holder
        // showed before.
        if (chatType == null) {
            holder.mTxtViewUserName.setText("");
            holder.mTxtViewMessage.setText("");
            holder.mTxtViewUserLevel.setVisibility(View.GONE);
            holder.mImgViewUserIcon.setVisibility(View.GONE);
            holder.mStickers.setVisibility(View.GONE);
            holder.mLnrLayoutChat.setBackgroundResource(R.drawable.bg_vip_normal_shape);
            return;
        }
        // Each handled branch sets again the layout, visibilities and colors that an earlier
        // binding of a recycled holder may have changed.
        switch (chatType) {

            // Gift messages share the normal layout: 30 dp left margin on the bubble, no shift on
            // the user block, and name, message, level and avatar all shown.
            case MSG_GIFT_MSG: //normal msg chat
            case MSG_NORMAL: //normal msg chat

                //init ui
                initLayoutViews(
                        layoutParams,
                        30,
                        holder.mLnrLayoutChat,
                        layoutParamsImgUser,
                        0,
                        holder.mRltLayoutUser,
                        holder.mTxtViewUserName,
                        View.VISIBLE,
                        80,
                        0,
                        3,
                        0,
                        holder.mTxtViewMessage,
                        View.VISIBLE,
                        holder.mTxtViewUserLevel,
                        View.VISIBLE,
                        holder.mImgViewUserIcon,
                        View.VISIBLE
                );

                //load user avatar
                Glide.with(mCtx.getApplicationContext()).load(conversations.getAvatar()).placeholder(R.mipmap.icon_chumchum)
                        .transform(new GlideCircleTransform(mCtx)).into(holder.mImgViewUserIcon);
                //set user level
                holder.mTxtViewUserLevel.setText(conversations.getUserLevel());
                // A recycled holder may still show a sticker from an earlier MSG_STICKER row, so
                // it is hidden here.
                holder.mStickers.setVisibility(View.GONE);

                //init vip levele element UI
                if (conversations.getVipSubscription().equals(Level.MAYOR_LEVEL.getLevel())) {
                    // Each branch compares the subscription string with one Level's value; the
                    // first match picks the colors and background, and a string matching none
                    // reaches the last branch with the colorRed and colorYellow resources and
                    // bg_vip_normal_shape.
                    initNormalChat(holder, Color.BLACK, Color.BLACK, R.drawable.bg_mayor_shape, conversations.getUserName(), conversations.getConversation());

                } else if (conversations.getVipSubscription().equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                    initNormalChat(holder, Color.BLACK, Color.BLACK, R.drawable.bg_congressman_shape, conversations.getUserName(), conversations.getConversation());

                } else if (conversations.getVipSubscription().equals(Level.GOVERNOR_LEVEL.getLevel())) {
                    initNormalChat(holder, Color.BLACK, Color.BLACK, R.drawable.bg_governor_shape, conversations.getUserName(), conversations.getConversation());

                } else if (conversations.getVipSubscription().equals(Level.SENATOR_LEVEL.getLevel())) {
                    initNormalChat(holder, Color.BLACK, Color.BLACK, R.drawable.bg_senator_shape, conversations.getUserName(), conversations.getConversation());

                } else if (conversations.getVipSubscription().equals(Level.VP_LEVEL.getLevel())) {
                    // VP rows draw name and message in yellow, president rows in white, while the
                    // four levels above use black.
                    initNormalChat(holder, Color.YELLOW, Color.YELLOW, R.drawable.bg_vpresident_shape, conversations.getUserName(), conversations.getConversation());

                } else if (conversations.getVipSubscription().equals(Level.PRESIDENT_LEVEL.getLevel())) {
                    initNormalChat(holder, Color.WHITE, Color.WHITE, R.drawable.bg_president_shape, conversations.getUserName(), conversations.getConversation());
                } else {//init default vip level element UI
                    // The default colors are read from the colorRed and colorYellow resources
                    // instead of Color constants.
                    initNormalChat(holder, mCtx.getResources().getColor(R.color.colorRed), mCtx.getResources().getColor(R.color.colorYellow), R.drawable.bg_vip_normal_shape, conversations.getUserName(), conversations.getConversation());
                }
                break;
            // Sticker rows use the normal layout plus a GIF: processSticker makes mStickers
            // visible and queues its load before the layout and texts are set.
            case MSG_STICKER:

                //set sticker image file
                processSticker(conversations.getGiftId(), conversations.getGiftName(), holder.mStickers);

                //init ui
                initLayoutViews(
                        layoutParams,
                        30,
                        holder.mLnrLayoutChat,
                        layoutParamsImgUser,
                        0,
                        holder.mRltLayoutUser,
                        holder.mTxtViewUserName,
                        View.VISIBLE,
                        80,
                        0,
                        3,
                        0,
                        holder.mTxtViewMessage,
                        View.VISIBLE,
                        holder.mTxtViewUserLevel,
                        View.VISIBLE,
                        holder.mImgViewUserIcon,
                        View.VISIBLE
                );
                // Loads the item's avatar into the circular view through GlideCircleTransform,
                // showing icon_chumchum until it arrives.
                Glide.with(mCtx.getApplicationContext()).load(conversations.getAvatar()).placeholder(R.mipmap.icon_chumchum)
                        .transform(new GlideCircleTransform(mCtx)).into(holder.mImgViewUserIcon);
                holder.mTxtViewUserLevel.setText(conversations.getUserLevel());
                // Same VIP level chain as for normal messages, so a sticker row styles name and
                // message like a text row at that level.
                if (conversations.getVipSubscription().equals(Level.MAYOR_LEVEL.getLevel())) {
                    initNormalChat(holder, Color.BLACK, Color.BLACK, R.drawable.bg_mayor_shape, conversations.getUserName(), conversations.getConversation());
                } else if (conversations.getVipSubscription().equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                    initNormalChat(holder, Color.BLACK, Color.BLACK, R.drawable.bg_congressman_shape, conversations.getUserName(), conversations.getConversation());
                } else if (conversations.getVipSubscription().equals(Level.GOVERNOR_LEVEL.getLevel())) {
                    initNormalChat(holder, Color.BLACK, Color.BLACK, R.drawable.bg_governor_shape, conversations.getUserName(), conversations.getConversation());
                } else if (conversations.getVipSubscription().equals(Level.SENATOR_LEVEL.getLevel())) {
                    initNormalChat(holder, Color.BLACK, Color.BLACK, R.drawable.bg_senator_shape, conversations.getUserName(), conversations.getConversation());
                } else if (conversations.getVipSubscription().equals(Level.VP_LEVEL.getLevel())) {
                    initNormalChat(holder, Color.YELLOW, Color.YELLOW, R.drawable.bg_vpresident_shape, conversations.getUserName(), conversations.getConversation());
                } else if (conversations.getVipSubscription().equals(Level.PRESIDENT_LEVEL.getLevel())) {
                    initNormalChat(holder, Color.WHITE, Color.WHITE, R.drawable.bg_president_shape, conversations.getUserName(), conversations.getConversation());
                } else {
                    initNormalChat(holder, mCtx.getResources().getColor(R.color.colorRed), mCtx.getResources().getColor(R.color.colorYellow), R.drawable.bg_vip_normal_shape, conversations.getUserName(), conversations.getConversation());
                }
                break;
            // System-style rows swap the text views in this call: the message view takes the name
            // slot and stays visible, while the name view and level view are hidden, so only the
            // message text and badge avatar show. Margins are 25 dp on the bubble and -10 dp on
            // the user block, which shifts that block left.
            case MSG_SYSTEM:
                initLayoutViews(
                        layoutParams,
                        25,
                        holder.mLnrLayoutChat,
                        layoutParamsImgUser,
                        -10,
                        holder.mRltLayoutUser,
                        holder.mTxtViewMessage,
                        View.VISIBLE,
                        30,
                        0,
                        3,
                        0,
                        holder.mTxtViewUserName,
                        View.GONE,
                        holder.mTxtViewUserLevel,
                        View.GONE,
                        holder.mImgViewUserIcon,
                        View.VISIBLE
                );
                holder.mStickers.setVisibility(View.GONE);
                // The avatar shows the bundled badge image rather than a user picture;
                // icon_avatar_default is drawn if that load fails.
                Glide.with(mCtx.getApplicationContext()).load(R.mipmap.badge)
                        .error(R.mipmap.icon_avatar_default)
                        .transform(new GlideCircleTransform(mCtx)).into(holder.mImgViewUserIcon);
                holder.mLnrLayoutChat.setBackgroundResource(R.drawable.bg_vip_normal_shape);
                // Name text and color are still set here although initLayoutViews left this view
                // GONE.
                holder.mTxtViewUserName.setText(conversations.getUserName() + ": ");
                holder.mTxtViewUserName.setTextColor(mCtx.getResources().getColor(R.color.colorRed));
                holder.mTxtViewMessage.setTextColor(mCtx.getResources().getColor(R.color.colorYellow));
                holder.mTxtViewMessage.setText(conversations.getConversation());
                break;
            // Kick rows put the item's id into the hidden name view and build the message from the
            // user name plus a string resource.
            case MSG_KICK_SOMEONE:
                initLayoutViews(
                        layoutParams,
                        25,
                        holder.mLnrLayoutChat,
                        layoutParamsImgUser,
                        -10,
                        holder.mRltLayoutUser,
                        holder.mTxtViewMessage,
                        View.VISIBLE,
                        30,
                        0,
                        3,
                        0,
                        holder.mTxtViewUserName,
                        View.GONE,
                        holder.mTxtViewUserLevel,
                        View.GONE,
                        holder.mImgViewUserIcon,
                        View.VISIBLE
                );
                holder.mStickers.setVisibility(View.GONE);
                Glide.with(mCtx.getApplicationContext()).load(R.mipmap.badge)
                        .error(R.mipmap.icon_avatar_default)
                        .transform(new GlideCircleTransform(mCtx)).into(holder.mImgViewUserIcon);
                holder.mLnrLayoutChat.setBackgroundResource(R.drawable.bg_vip_normal_shape);
                holder.mTxtViewUserName.setText(conversations.getId() + ": ");
                holder.mTxtViewUserName.setTextColor(mCtx.getResources().getColor(R.color.colorRed));
                holder.mTxtViewMessage.setTextColor(mCtx.getResources().getColor(R.color.colorYellow));
                // For user name "user42" and resource text T the message reads "user42 T", with a
                // single space between the two.
                holder.mTxtViewMessage.setText(String.format("%s %s", conversations.getUserName(), mCtx.getResources().getString(R.string.alert_has_been_kicked)));
                break;
            // Same layout and styling as the kick row; only the appended string resource differs.
            case MSG_BLOCK_SOMEONE:
                initLayoutViews(
                        layoutParams,
                        25,
                        holder.mLnrLayoutChat,
                        layoutParamsImgUser,
                        -10,
                        holder.mRltLayoutUser,
                        holder.mTxtViewMessage,
                        View.VISIBLE,
                        30,
                        0,
                        3,
                        0,
                        holder.mTxtViewUserName,
                        View.GONE,
                        holder.mTxtViewUserLevel,
                        View.GONE,
                        holder.mImgViewUserIcon,
                        View.VISIBLE
                );
                // Block rows hide the sticker after starting the badge load; neither step depends
                // on the other, so the order has no effect.
                Glide.with(mCtx.getApplicationContext()).load(R.mipmap.badge)
                        .error(R.mipmap.icon_avatar_default)
                        .transform(new GlideCircleTransform(mCtx)).into(holder.mImgViewUserIcon);
                holder.mLnrLayoutChat.setBackgroundResource(R.drawable.bg_vip_normal_shape);
                holder.mStickers.setVisibility(View.GONE);
                holder.mTxtViewUserName.setText(conversations.getId() + ": ");
                holder.mTxtViewUserName.setTextColor(mCtx.getResources().getColor(R.color.colorRed));
                holder.mTxtViewMessage.setTextColor(mCtx.getResources().getColor(R.color.colorYellow));
                holder.mTxtViewMessage.setText(String.format("%s %s", conversations.getUserName(), mCtx.getResources().getString(R.string.alert_has_been_blocked)));
                break;
            // End-of-broadcast rows show the item's own conversation text as the message.
            case MSG_END_BROADCAST:
                initLayoutViews(
                        layoutParams,
                        25,
                        holder.mLnrLayoutChat,
                        layoutParamsImgUser,
                        -10,
                        holder.mRltLayoutUser,
                        holder.mTxtViewMessage,
                        View.VISIBLE,
                        30,
                        0,
                        3,
                        0,
                        holder.mTxtViewUserName,
                        View.GONE,
                        holder.mTxtViewUserLevel,
                        View.GONE,
                        holder.mImgViewUserIcon,
                        View.VISIBLE
                );
                Glide.with(mCtx.getApplicationContext()).load(R.mipmap.badge)
                        .error(R.mipmap.icon_avatar_default)
                        .transform(new GlideCircleTransform(mCtx)).into(holder.mImgViewUserIcon);
                holder.mLnrLayoutChat.setBackgroundResource(R.drawable.bg_vip_normal_shape);
                holder.mStickers.setVisibility(View.GONE);
                holder.mTxtViewUserName.setText(conversations.getId() + ": ");
                holder.mTxtViewUserName.setTextColor(mCtx.getResources().getColor(R.color.colorRed));
                holder.mTxtViewMessage.setTextColor(mCtx.getResources().getColor(R.color.colorYellow));
                holder.mTxtViewMessage.setText(conversations.getConversation());
                break;
            // Top-up rows differ from the other system rows in the bubble background,
            // bg_ellipse_shape, and a name color from colorYellow; the name view gets a fixed
            // label.
            case MSG_TOP_UP_TOAST:
                initLayoutViews(
                        layoutParams,
                        25,
                        holder.mLnrLayoutChat,
                        layoutParamsImgUser,
                        -10,
                        holder.mRltLayoutUser,
                        holder.mTxtViewMessage,
                        View.VISIBLE,
                        30,
                        0,
                        3,
                        0,
                        holder.mTxtViewUserName,
                        View.GONE,
                        holder.mTxtViewUserLevel,
                        View.GONE,
                        holder.mImgViewUserIcon,
                        View.VISIBLE
                );
                holder.mStickers.setVisibility(View.GONE);
                Glide.with(mCtx.getApplicationContext()).load(R.mipmap.badge)
                        .error(R.mipmap.icon_avatar_default)
                        .transform(new GlideCircleTransform(mCtx)).into(holder.mImgViewUserIcon);
                holder.mLnrLayoutChat.setBackgroundResource(R.drawable.bg_ellipse_shape);
                holder.mTxtViewUserName.setText("ChumChum:");
                holder.mTxtViewUserName.setTextColor(mCtx.getResources().getColor(R.color.colorYellow));
                holder.mTxtViewMessage.setTextColor(mCtx.getResources().getColor(R.color.colorYellow));
                holder.mTxtViewMessage.setText(conversations.getConversation());
                break;
            // Gift rows, unlike gift messages which take the normal layout, show the conversation
            // text with the standard system-row styling.
            case MSG_GIFT:
                initLayoutViews(
                        layoutParams,
                        25,
                        holder.mLnrLayoutChat,
                        layoutParamsImgUser,
                        -10,
                        holder.mRltLayoutUser,
                        holder.mTxtViewMessage,
                        View.VISIBLE,
                        30,
                        0,
                        3,
                        0,
                        holder.mTxtViewUserName,
                        View.GONE,
                        holder.mTxtViewUserLevel,
                        View.GONE,
                        holder.mImgViewUserIcon,
                        View.VISIBLE
                );
                holder.mStickers.setVisibility(View.GONE);
                Glide.with(mCtx.getApplicationContext()).load(R.mipmap.badge)
                        .error(R.mipmap.icon_avatar_default)
                        .transform(new GlideCircleTransform(mCtx)).into(holder.mImgViewUserIcon);
                holder.mLnrLayoutChat.setBackgroundResource(R.drawable.bg_vip_normal_shape);
                holder.mTxtViewUserName.setText("ChumChum:");
                holder.mTxtViewUserName.setTextColor(mCtx.getResources().getColor(R.color.colorRed));
                holder.mTxtViewMessage.setTextColor(mCtx.getResources().getColor(R.color.colorYellow));
                holder.mTxtViewMessage.setText(conversations.getConversation());
                break;
            // Admin rows pack name and text into the name view alone: zero margins, 10 px side
            // paddings, and message, level and avatar all hidden.
            case MSG_ADMIN:
                initLayoutViews(
                        layoutParams,
                        0,
                        holder.mLnrLayoutChat,
                        layoutParamsImgUser,
                        0,
                        holder.mRltLayoutUser,
                        holder.mTxtViewUserName,
                        View.VISIBLE,
                        10,
                        0,
                        10,
                        0,
                        holder.mTxtViewMessage,
                        View.GONE,
                        holder.mTxtViewUserLevel,
                        View.GONE,
                        holder.mImgViewUserIcon,
                        View.GONE
                );
                holder.mStickers.setVisibility(View.GONE);
                // The badge is loaded into the avatar even though this branch hid it.
                Glide.with(mCtx.getApplicationContext()).load(R.mipmap.badge)
                        .error(R.mipmap.icon_avatar_default)
                        .transform(new GlideCircleTransform(mCtx)).into(holder.mImgViewUserIcon);
                holder.mLnrLayoutChat.setBackgroundResource(R.drawable.bg_vip_normal_shape);
                holder.mTxtViewUserName.setTextColor(mCtx.getResources().getColor(R.color.colorRed));
                holder.mTxtViewMessage.setTextColor(mCtx.getResources().getColor(R.color.colorYellow));

                //admin user chat
                holder.mTxtViewUserName.setTextColor(Color.YELLOW);
                // Together with the line above, this overrides the resource colors set just
                // before, so both views end up yellow before the red span is applied.
                holder.mTxtViewMessage.setTextColor(Color.YELLOW);
                //set user name
                holder.mTxtViewUserName.setText(String.format("%s: %s", conversations.getUserName(), conversations.getConversation()));
                //init Spannable
                Spannable espannable = new SpannableStringBuilder(holder.mTxtViewUserName.getText().toString());
                // The span runs from 0 to the name length plus one, covering the name and its
                // colon: for name "mod" and text "hi" the view shows "mod: hi", and indices 0 to 4
                // color "mod:" red, leaving the space and the text yellow.
                espannable.setSpan(new ForegroundColorSpan(Color.RED), 0, conversations.getUserName().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTxtViewUserName.setText(espannable);
                // Clears the hidden message view so it keeps no text from an earlier binding.
                holder.mTxtViewMessage.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Initialize process of sticker image file.
     * @param id
     * @param filename
     * @param mStickers
     */
    private void processSticker(String id, String filename, GifImageView mStickers) {
        // The view becomes visible at once while the Glide GIF request is posted through
        // runOnUiThread; the id argument is the load source, and the cast requires mCtx to be an
        // Activity.
        mStickers.setVisibility(View.VISIBLE);
        ((Activity)mCtx).runOnUiThread(() -> Glide.with(mCtx)
                .asGif()
                .load(id)
                .into(mStickers));
    }

    /**
     * Applies margins, paddings and visibility to the views of a chat item.
     * @param lnrLayoutParams
     * @param lnrLayoutSpace
     * @param lnrLayout
     * @param rltLayoutParam
     * @param rltLayOutSpace
     */
    private void initLayoutViews(
            RelativeLayout.LayoutParams lnrLayoutParams,
            int lnrLayoutSpace,
            LinearLayout lnrLayout,
            RelativeLayout.LayoutParams rltLayoutParam,
            int rltLayOutSpace,
            RelativeLayout rltMainLayout,
            TextView txtUser,
            int txtUserVisibility,
            int padding1,
            int padding2,
            int padding3,
            int padding4,
            TextView txtMessage,
            int txtMessageVisibility,
            TextView txtUserLevel,
            int txtUserLevelVisibility,
            ImageView imgAvatar,
            int imgAvatarVisibility
    ) {
        // Margins arrive in dp and are converted to pixels by DensityUtils.dip2px; a negative
        // value such as -10 shifts the view left.
        lnrLayoutParams.leftMargin = DensityUtils.dip2px(mCtx, lnrLayoutSpace);
        // setLayoutParams is called again even though the params object was edited in place,
        // because it makes the view request a new layout with the changed margin.
        lnrLayout.setLayoutParams(lnrLayoutParams);

        rltLayoutParam.leftMargin = DensityUtils.dip2px(mCtx, rltLayOutSpace);
        rltMainLayout.setLayoutParams(rltLayoutParam);

        // The four padding values are applied as raw pixels, not dp, unlike the margins above.
        txtUser.setPadding(padding1, padding2, padding3, padding4);
        txtUser.setVisibility(txtUserVisibility);
        if (txtUserVisibility == View.GONE) {
            LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            txtParams.topMargin = 100;
            txtMessage.setLayoutParams(txtParams);
        }
        // The message view gets the same four paddings as txtUser.
        txtMessage.setPadding(padding1, padding2, padding3, padding4);
        txtMessage.setVisibility(txtMessageVisibility);
        // Level and avatar visibility are set on every call, replacing whatever a previous binding
        // left.
        txtUserLevel.setVisibility(txtUserLevelVisibility);
        imgAvatar.setVisibility(imgAvatarVisibility);
    }

    /**
     * Sets background, texts and text colors of a user chat item.
     * @param holder
     * @param nameColor
     * @param msgColor
     * @param bgDwable
     * @param userName
     * @param msg
     */
    private void initNormalChat(ChatViewHolder holder, int nameColor, int msgColor, int bgDwable, String userName, String msg) {
        // String.format with "%s" writes a null name or message as the text "null" rather than
        // throwing.
        holder.mLnrLayoutChat.setBackgroundResource(bgDwable);
        holder.mTxtViewUserName.setText(String.format("%s", userName));
        holder.mTxtViewMessage.setText(String.format("%s", msg));
        holder.mTxtViewUserName.setTextColor(nameColor);
        holder.mTxtViewMessage.setTextColor(msgColor);
    }

    /**
     * Replaces the list reference rather than appending, then notifyDataSetChanged rebinds every
     * visible row; the new list becomes the one clicks and counts read.
     */
    public void onSendMessage(List<Conversations> conversationsInfoList) {
        this.mMessageList = conversationsInfoList;
        notifyDataSetChanged();
    }

    /**
     * getItemCount method implementation for the RecyclerView Adapter object.
     * @return
     */
    @Override
    public int getItemCount() {
        // Counts the current list, so it tracks whatever list onSendMessage last stored.
        return mMessageList.size();
    }

    /**
     * Gets the information of the conversation.
     * @param pos
     * @return
     */
    private Conversations getConversationInfo(int pos) {
        // Rejects the negative NO_POSITION that getAdapterPosition returns for a detached holder;
        // a non-negative index goes straight to the list.
        if (pos >= 0) {
            return mMessageList.get(pos);
        }
        return null;
    }
}
