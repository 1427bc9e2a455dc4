/*
 * Lists IM conversations whose ids lack "_" and either are not decimal ints or are not found by
 * DBFollowingList. It also opens a chat on tap and confirms deletes. Filtering happens only in
 * initView, which runs from onCreateView; no IM listener is registered and onResume does not
 * rebuild. It reads and overwrites the same static ConversationListAdapter.mDataSource that
 * MessageListFragment uses, so the list it filters is whatever was installed there last. Static
 * fields let its static search methods act on the latest instance.
 */
package com.valtevio.android.presentation.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.PrivateMessageActivity;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.google.android.gms.ads.AdView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragmentRequest extends Fragment {
    /**
     * A static separate from MessageListFragment's field of the same name; its static methods only
     * touch this fragment's layout.
     */
    public static ConversationLayout mConversationLayout;
    private LinearLayout mLnrLayoutNoData;
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    private PopupWindow mConversationPopWindow;
    private int mPrimary=1;

    private AdView mAdViewOwn;
    private RelativeLayout mAdContainer;

    /**
     * Filtered list installed as the adapter's data source and restored by endSearch and by a
     * search with no match.
     */
    public static List<ConversationInfo> chats = new ArrayList<>();
    private View mBaseView;

    private Context mCtx;
    private DBFollowingList dbFollowingList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_message_list, container, false);
        mCtx   = getContext();
        dbFollowingList = new DBFollowingList(mCtx);

        initView();
        return mBaseView;
    }

    /**
     * Finds views, hides the title bar, filters conversations, wires handlers, sets visibility and
     * starts ads, all in one pass.
     */
    private void initView() {
        mLnrLayoutNoData = mBaseView.findViewById(R.id.linearLayoutNoData);
        mConversationLayout = mBaseView.findViewById(R.id.conversation_layout);
        mAdViewOwn = mBaseView.findViewById(R.id.ad_view_own);
        mAdContainer = mBaseView.findViewById(R.id.adContainer_own);
        TitleBarLayout titleBarLayout = mConversationLayout.findViewById(R.id.conversation_title);
        titleBarLayout.setVisibility(View.GONE);
        mConversationLayout.initDefault();
        mConversationLayout.setBackgroundColor(Color.parseColor("#F8FBFB"));

        chats.clear();
        for(ConversationInfo ConversationDatasource : ConversationListAdapter.mDataSource) {
            // Ids containing "_" fall into this empty branch and are left out of this list.
            if(ConversationDatasource.getId().contains("_"))
            {

            }
            else
            {
                // Non-"_" ids that are not decimal ints belong to no followed user, so they are
                // listed here. The test is negated compared with MessageListFragment.
                try {
                    // Example: id "1234" becomes 1234 and is kept when the lookup returns false;
                    // "abc" throws and is kept by the catch below.
                    if(!dbFollowingList.checkDuplicateByChumsID(Integer.parseInt(ConversationDatasource.getId())))
                    {
                        chats.add(ConversationDatasource);
                    }
                } catch (NumberFormatException e) {
                    chats.add(ConversationDatasource);
                }
            }
        }
        // Installs the list object itself, so the shared static source now holds this fragment's
        // selection.
        ConversationListAdapter.mDataSource = chats;

        mConversationLayout.getConversationList().getAdapter().setOnItemClickListener((view, position, conversationInfo) -> {
            ChatInfo chatInfo = new ChatInfo();
            // C2C unless the conversation reports isGroup().
            chatInfo.setType(TIMConversationType.C2C);
            if (conversationInfo.isGroup()) {
                chatInfo.setType(TIMConversationType.Group);
            }
            chatInfo.setId(conversationInfo.getId());
            chatInfo.setChatName(conversationInfo.getTitle());

            Intent intent = new Intent(getActivity(), PrivateMessageActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        // Long-press and the adapter's click callback both lead to the delete confirmation dialog.
        mConversationLayout.getConversationList().setOnItemLongClickListener((view, position, conversationInfo) -> {
            showPop(position, conversationInfo);
        });
        mConversationLayout.getConversationList().getAdapter().setOnClickListener((v, position, data) -> {
            showPop(position, data);
        });

        initPopMenuAction();

        // The layout shows only with network available and at least one item; otherwise it is
        // hidden.
        if (NetworkUtils.isNetworkAvailable(mCtx)) {

            if(mConversationLayout.getConversationList().getAdapter().getItemCount() == 0)
            {
                mConversationLayout.setVisibility(View.GONE);
            }
            else
            {
                mConversationLayout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            mConversationLayout.setVisibility(View.GONE);
        }
        GoogleAdsUtils.initGoogleAdsSdk(mCtx, mAdViewOwn);

    }

    /**
     * Case-sensitive substring match on titles, so "an" matches "Hannah" but not "Anna". With no
     * match the adapter keeps its current items, no message is shown, and mDataSource is reset to
     * chats.
     */
    public static void searchMessageByName(String conversationName) {
        List<ConversationInfo> filterList = new ArrayList<>();
        for(ConversationInfo ConversationDatasource : ConversationListAdapter.mDataSource) {
            if(ConversationDatasource.getTitle().contains(conversationName))
            {
                filterList.add(ConversationDatasource);
            }
        }
        if(!filterList.isEmpty())
        {
            mConversationLayout.getConversationList().getAdapter().setItems(filterList);
        }
        else
        {
            ConversationListAdapter.mDataSource = chats;
        }
    }

    /**
     * Restores the full filtered list to the adapter.
     */
    public static void endSearch() {
        mConversationLayout.getConversationList().getAdapter().setItems(chats);
    }

    /**
     * Only the delete action ends up in mConversationPopActions, so the popup offers one row.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> conversationPopActions = new ArrayList<>();
        PopMenuAction top = new PopMenuAction();
        top.setActionName("top chat");
        top.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        PopMenuAction delete = new PopMenuAction();
        delete.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        conversationPopActions.add(delete);
        // Clear-then-add keeps the list from growing if this runs again.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);
    }

    /**
     * Returns early when no actions exist. A row click runs the chosen action for the captured
     * conversation and then closes the popup.
     */
    private void showItemPopMenu(final int position, final ConversationInfo messageInfo, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View itemPop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int popPosition, long id) {
                PopMenuAction menu = mConversationPopActions.get(popPosition);
                if (menu.getActionClickListener() != null) {
                    menu.getActionClickListener().onActionClick(position, messageInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        // Renames an action between the two pinned and unpinned labels to follow
        // messageInfo.isTop().
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (messageInfo.isTop()) {
                if (action.getActionName().equals("置顶聊天")) {
                    action.setActionName("取消置顶");
                }
            } else {
                if (action.getActionName().equals("取消置顶")) {
                    action.setActionName("置顶聊天");
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);

        // Anchored to mBaseView and closed automatically after 10 * 1000 ms, that is 10 seconds.
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, mBaseView, (int) x, (int) y);
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 10 * 1000);
    }

    /**
     * x is the view's left edge, and y is its top plus half its height by integer division, e.g.
     * 101 gives 50.
     */
    public void startPopShow(View view, int position, ConversationInfo messageInfo) {
        float x = view.getX();
        float y = view.getY() + view.getHeight() / 2;
        showItemPopMenu(position, messageInfo, x, y);
    }

    /**
     * Yes deletes, then a check 3000 ms later hides the layout if no items remain.
     */
    private void showPop(final int position, final ConversationInfo messageInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        builder.setTitle("Delete messages with " + messageInfo.getTitle() + "?");
        builder.setMessage("Are you sure you want to delete this?");

        builder.setIcon(R.drawable.icon_chumchum);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mConversationLayout.deleteConversation(position, messageInfo);

                // The no-argument Handler posts to the Looper of the calling thread, the main
                // thread in this dialog callback.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        if (mConversationLayout.getConversationList().getAdapter() != null
                                && mConversationLayout.getConversationList().getAdapter().getItemCount() == 0)
                        {
                            mConversationLayout.setVisibility(View.GONE);
                        }
                    }
                };
                handler.postDelayed(r, 3000);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Buttons exist only after show(), so this must come after it.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.goToMessages = false;
    }

}
