/*
 * Fragment that shows the user's private-conversation inbox. It fills one shared list from JSON
 * text carried in instant-messaging messages and hands that list to a RecyclerView adapter. The
 * presenter drives the flow: it is created and started in onCreateView and calls back into these
 * view methods to set up listeners, the layout, ads, the network check and the inbox data.
 * Messages arrive three ways: through the live listener, through setUpInbox and through
 * loadMessages. Only loadMessages replaces an earlier entry for the same peer. update clears the
 * list and starts again from the network check, which logs in to messaging when a connection is
 * available.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.ChatHistoryActivity;
import com.valtevio.android.presentation.adapter.InboxAdapter;
import com.valtevio.android.presentation.fragment.view.ConversationView;
import com.valtevio.android.presentation.model.PrivateConversations;
import com.valtevio.android.presentation.presenter.ConversationPresenter;
import com.valtevio.android.presentation.presenter.ConversationPresenterImpl;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConversationFragment extends Fragment implements ConversationView {

    @BindView(R.id.recyclerViewMessages) RecyclerView mRcyclerViewMessages;
    @BindView(R.id.linearLayoutNoData) LinearLayout mLnrLayoutNoData;
    @BindView(R.id.ad_view_own) AdView mAdViewOwn;
    @BindView(R.id.adContainer_own) RelativeLayout mAdContainer;

    private ConversationPresenter mConversationPresenter;
    private IMEventListener mIMEventListener;

    /**
     * Backing list that every message handler appends to; the same list object is passed to the
     * adapter on each update.
     */
    private List<PrivateConversations> mConversationList = new ArrayList<>();
    private InboxAdapter mInboxAdapter;
    private PrivateConversations mConversationParams;
    private BaseActivity mBaseActivity;
    private Activity mAct;
    private Context mCtx;
    /**
     * Holds the most recently parsed conversation entry; every parse overwrites it.
     */
    private static String TAG = "ConversationFragment";

    /**
     * Chums user id read from shared preferences; it stays 0 when no context is available or
     * nothing is stored.
     */
    private int mChumsID;
    private PrivateConversations chat;
    private boolean hasActiveConn;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        GoogleAdsUtils.destroyAds(mAdContainer);
        if (mIMEventListener != null) {
            TUIKit.removeIMEventListener(mIMEventListener);
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        ButterKnife.bind(this, view);
        this.mAct = getActivity();
        Context ctx = getContext();
        mCtx = ctx;
        if(ctx != null){
            // A missing "chumsID" under "user" yields the default 0, which later becomes the login
            // id "0" in checkNetwork.
            mChumsID = (int) SharePrefsUtils.get(ctx, "user", "chumsID", 0);
        }
        mBaseActivity = new BaseActivity(mCtx);
        mConversationParams = new PrivateConversations();
        // The presenter is given this fragment as its view, and its onStart runs right away while
        // the view bindings are already in place.
        mConversationPresenter = new ConversationPresenterImpl(this, mCtx);
        mConversationPresenter.onStart();
        // This registers whatever mIMEventListener holds at this moment, and that field is
        // assigned only in setUpListeners. So setUpListeners must have run before this line, or no
        // live-message handler is registered.
        TUIKit.addIMEventListener(mIMEventListener);
        return view;
    }

    /**
     *  Tencent Messaging Implementations
     */
    @Override
    public void setUpListeners() {
        // Live handler for incoming messages; it parses each message's text as a JSON conversation
        // record and appends it to the inbox.
        mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                // For each message, its first element is read as text. A failed cast, a missing
                // JSON key or malformed text throws and skips only that message before moving on
                // to the next i.
                for (int i = 0; i < msgs.size(); i++) {
                    LogUtils.d("Conversation",msgs.toString());
                    try {
                        TIMMessage msg = msgs.get(i);
                            TIMTextElem textElem =  (TIMTextElem) msg.getElement(0);
                            String key = textElem.getText();

                            if(key != null){
                                // The text must be a JSON object with string fields peer, avatar,
                                // conversation, isSelf, online, userId and userName; getString
                                // throws if any of them is absent.
                                JSONObject chatter = new JSONObject(key);
                                String peer = chatter.getString("peer");
                                String avatar = chatter.getString("avatar");
                                String conversation = chatter.getString("conversation");
                                String isSelf = chatter.getString("isSelf");
                                String online = chatter.getString("online");
                                String userID = chatter.getString("userId");
                                String userName = chatter.getString("userName");
                                chat = new PrivateConversations();
                                chat.setPeer(peer);
                                chat.setAvatar(avatar);
                                chat.setConversation(conversation);
                                chat.setIsSelf(isSelf);
                                chat.setOnline(online);
                                chat.setUserId(userID);
                                chat.setUserName(userName);
                                mConversationList.add(chat);
                                // Entries are appended without checking for the same peer, so a
                                // repeated peer appears twice.
                                mInboxAdapter.updateConversations(mConversationList);
                            }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

    }

    @Override
    public void setUpLayoutManager() {
        // The adapter starts with its own empty list and shows the fragment's list only after the
        // first updateConversations call.
        mInboxAdapter = new InboxAdapter(this, new ArrayList<PrivateConversations>(), mCtx);
        mRcyclerViewMessages.setLayoutManager(new LinearLayoutManager(mCtx));
        mRcyclerViewMessages.setAdapter(mInboxAdapter);
    }

    /**
     *  Check if the network is available
     */
    @Override
    public void checkNetwork() {
        if(!NetworkUtils.isNetworkAvailable(mCtx)){
            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            // The offline case only records the flag and shows a toast; no login is attempted.
            hasActiveConn = false;
        }else {
            hasActiveConn = true;
            // Messaging login uses the stored chums id as a string, for example 0 becomes "0".
            mConversationPresenter.initIMLogin(String.valueOf(mChumsID));
        }
    }

    @Override
    public void initializeAds() {
        if(mCtx != null){
            // Wrap-content parameters with CENTER_HORIZONTAL keep the banner centred inside the
            // relative container.
            RelativeLayout.LayoutParams adContentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adContentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // A new banner view is built in code and added to the container; the ad unit id comes
            // from a string resource.
            AdView adView = new AdView(mCtx);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(mCtx.getResources().getString(R.string.adID_prod_banner_ads));
            mAdContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            mAdContainer.addView(adView, adContentParams);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void setUpInbox(List<TIMMessage> messages) {
        for (int i = 0; i < messages.size(); i++) {
            LogUtils.d(TAG, messages.toString());
            try {
                TIMTextElem timTextElem;
                TIMMessage msg = messages.get(i);
                    timTextElem = (TIMTextElem) msg.getElement(0);
                    String key = timTextElem.getText();

                    if(key != null){
                        JSONObject chatter = new JSONObject(key);
                        String peer = chatter.getString("peer");
                        String avatar = chatter.getString("avatar");
                        String conversation = chatter.getString("conversation");
                        String isSelf = chatter.getString("isSelf");
                        String online = chatter.getString("online");
                        String userID = chatter.getString("userId");
                        String userName = chatter.getString("userName");
                        chat = new PrivateConversations();
                        chat.setPeer(peer);
                        chat.setAvatar(avatar);
                        chat.setConversation(conversation);
                        chat.setIsSelf(isSelf);
                        chat.setOnline(online);
                        chat.setUserId(userID);
                        chat.setUserName(userName);
                        mConversationList.add(chat);
                        mInboxAdapter.updateConversations(mConversationList);
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initGroups(int groupCount, String groupId) {

        // A groupCount of 0 shows the empty-state layout; any other value hides it. The groupId is
        // passed to the presenter in both cases.
        if(groupCount == 0){
            mLnrLayoutNoData.setVisibility(View.VISIBLE);
        }else {
            mLnrLayoutNoData.setVisibility(View.GONE);
        }
        mConversationPresenter.initInbox(groupId);
    }

    @Override
    public void loadMessages(List<TIMMessage> messages) {
        for (int i = 0; i < messages.size(); i++) {
            LogUtils.d(TAG, messages.toString());
            try {
                TIMTextElem timTextElem;
                TIMMessage msg = messages.get(i);
                    timTextElem = (TIMTextElem) msg.getElement(0);
                    String key = timTextElem.getText();
                    // Unlike the other two handlers, there is no null check on the text here, so a
                    // null text goes straight to the JSON parse inside the try.
                    JSONObject chatter = new JSONObject(key);
                    String peer = chatter.getString("peer");
                    String avatar = chatter.getString("avatar");
                    String conversation = chatter.getString("conversation");
                    String isSelf = chatter.getString("isSelf");
                    String online = chatter.getString("online");
                    String userID = chatter.getString("userId");
                    String userName = chatter.getString("userName");
                    chat = new PrivateConversations();
                    chat.setPeer(peer);
                    chat.setAvatar(avatar);
                    chat.setConversation(conversation);
                    chat.setIsSelf(isSelf);
                    chat.setOnline(online);
                    chat.setUserId(userID);
                    chat.setUserName(userName);

                    // Drop any existing conversation with the same peer before adding the new one
                    for (int x = mConversationList.size() - 1; x >= 0; x--) {
                        if (mConversationList.get(x).getPeer().equals(peer)){
                            mConversationList.remove(x);
                        }
                    }
                    mConversationList.add(chat);
                    mInboxAdapter.updateConversations(mConversationList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void goToChat(PrivateConversations chat) {
        Bundle bundle = new Bundle();
        // The entry is converted by mConversationParams.getConversations and stored under the key
        // taken from the params_conversations string resource.
        bundle.putParcelable(mCtx.getResources().getString(R.string.params_conversations), mConversationParams.getConversations(chat));
        mBaseActivity.openActivity(ChatHistoryActivity.class, bundle);
    }

    @Override
    public void deleteChat(PrivateConversations conversations) {
        // Only the peer identifier is sent to the presenter to remove the conversation.
        mConversationPresenter.disbandChat(conversations.getPeer());
    }

    @Override
    public void refreshInbox() {
        // Empties the shared list that the message handlers append to, so later entries start from
        // an empty inbox.
        if(mConversationList.size() > 0){
            mConversationList.clear();
        }
    }

    public void update() {
        // The adapter is handed the emptied list before the network check can trigger a new login
        // and fresh messages.
        if(mConversationList.size() > 0){
            mConversationList.clear();
            mInboxAdapter.updateConversations(mConversationList);
        }
        checkNetwork();
    }
}
