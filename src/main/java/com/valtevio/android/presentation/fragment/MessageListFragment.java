/*
 * Builds and shows a filtered list of IM conversations, opens a chat on tap, and offers a
 * delete-confirmation dialog. The list is rebuilt from the adapter's static mDataSource by keeping
 * ids that contain "_" and numeric ids found by DBFollowingList. The result is written back as the
 * new data source. The rebuild runs in onCreateView, in onResume, and whenever the registered IM
 * listener reports new messages. The static layout, chats and mNoResult fields let the static
 * search methods filter or restore whichever view instance last ran initView.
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
import android.widget.TextView;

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
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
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

public class MessageListFragment extends Fragment {
    /**
     * Static so searchMessageByName and endSearch can reach it; every initView reassigns it to the
     * newest inflated view.
     */
    public static ConversationLayout mConversationLayout;
    private LinearLayout mLnrLayoutNoData;
    /**
     * Read by index in the popup's item click handler, so its order must match the rows given to
     * PopDialogAdapter.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    private PopupWindow mConversationPopWindow;
    private int mPrimary=1;

    private AdView mAdViewOwn;
    private RelativeLayout mAdContainer;

    /**
     * Static filtered list that becomes the adapter's data source and that endSearch and a failed
     * search fall back to.
     */
    public static List<ConversationInfo> chats = new ArrayList<>();
    private View mBaseView;

    private Context mCtx;
    private DBFollowingList dbFollowingList;

    /**
     * The same instance must be passed to removeIMEventListener, which is why it is kept in a
     * field and not recreated inline.
     */
    private IMEventListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_message_list, container, false);
        mCtx   = getContext();
        dbFollowingList = new DBFollowingList(mCtx);
        // Must run before addIMEventListener, otherwise the field is still null when it is
        // registered.
        setListener();
        // Registered on every onCreateView. The matching removal is in onDestroyView.
        TUIKit.addIMEventListener(listener);

        initView();
        return mBaseView;
    }

    @Override
    public void onDestroyView() {
        TUIKit.removeIMEventListener(listener);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        TUIKit.removeIMEventListener(listener);
        super.onDetach();
    }

    private void initView() {
        mLnrLayoutNoData = mBaseView.findViewById(R.id.linearLayoutNoData);
        mConversationLayout = mBaseView.findViewById(R.id.conversation_layout);
        mAdViewOwn = mBaseView.findViewById(R.id.ad_view_own);
        mAdContainer = mBaseView.findViewById(R.id.adContainer_own);
        // Assigned into a static field here, so the static search methods fail until some instance
        // has run initView.
        mNoResult = mBaseView.findViewById(R.id.no_result);
        TitleBarLayout titleBarLayout = mConversationLayout.findViewById(R.id.conversation_title);
        titleBarLayout.setVisibility(View.GONE);

        mConversationLayout.setBackgroundColor(Color.parseColor("#F8FBFB"));

        initMessageConfig();
        GoogleAdsUtils.initGoogleAdsSdk(mCtx, mAdViewOwn);
    }

    /**
     * Re-filters mDataSource into chats, installs chats as the data source, rewires the item
     * handlers and sets visibility. It is called from initView and from the new-message listener,
     * so every incoming batch repeats the whole filter.
     */
    private void initMessageConfig() {
        mConversationLayout.initDefault();
        chats.clear();
        for(ConversationInfo ConversationDatasource : ConversationListAdapter.mDataSource) {
            // Ids containing "_" are kept without a lookup. Any other id is looked up only when it
            // parses as a decimal int.
            if(ConversationDatasource.getId().contains("_"))
            {
                chats.add(ConversationDatasource);
            }
            else
            {
                try {
                    // Example: id "1234" becomes 1234 and is kept only if the followed-list lookup
                    // returns true; "abc" throws and is skipped.
                    if(dbFollowingList.checkDuplicateByChumsID(Integer.parseInt(ConversationDatasource.getId())))
                    {
                        chats.add(ConversationDatasource);
                    }
                } catch (NumberFormatException e) {
                    // Ids that are not decimal ints are not listed here.
                }
            }
        }
        // The same list object is installed, not a copy, so later changes to chats are visible
        // through mDataSource.
        ConversationListAdapter.mDataSource = chats;

        mConversationLayout.getConversationList().getAdapter().setOnItemClickListener((view, position, conversationInfo) -> {
            ChatInfo chatInfo = new ChatInfo();
            // C2C is the default; only conversations reporting isGroup() switch to Group.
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
        // Both long-press and the adapter's click callback open the delete confirmation, not the
        // positioned popup menu.
        mConversationLayout.getConversationList().setOnItemLongClickListener((view, position, conversationInfo) -> {
            showPop(position, conversationInfo);
        });
        mConversationLayout.getConversationList().getAdapter().setOnClickListener((v, position, data) -> {
            showPop(position, data);
        });

        initPopMenuAction();

        // The list is visible only when the network is up and the adapter holds at least one item;
        // in every other case it is GONE.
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

    }

    private static TextView mNoResult;
    /**
     * Case-insensitive substring match on titles over the current mDataSource, e.g. "an" matches
     * "Anna". On a match, only the adapter's items are replaced and mDataSource is left as it was.
     */
    public static void searchMessageByName(String conversationName) {
        List<ConversationInfo> filterList = new ArrayList<>();
        for(ConversationInfo ConversationDatasource : ConversationListAdapter.mDataSource) {
            if(ConversationDatasource.getTitle().toLowerCase().contains(conversationName.toLowerCase()))
            {
                filterList.add(ConversationDatasource);
            }
        }
        if(!filterList.isEmpty())
        {
            mConversationLayout.getConversationList().getAdapter().setItems(filterList);
            mNoResult.setVisibility(View.GONE);
        }
        else
        {
            // On no match the adapter is emptied and the no-result text is shown.
            mConversationLayout.getConversationList().getAdapter().setItems(filterList);
            mNoResult.setText("No result found for \"" + conversationName + "\"");
            mNoResult.setVisibility(View.VISIBLE);
            ConversationListAdapter.mDataSource = chats;
        }
    }

    /**
     * Hides the no-result text and puts the full filtered chats list back into the adapter.
     */
    public static void endSearch() {
        mNoResult.setVisibility(View.GONE);
        mConversationLayout.getConversationList().getAdapter().setItems(chats);
    }

    /**
     * Both actions get listeners, but only delete is added to the list, so the popup shows a
     * single row.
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
        // Clearing before addAll keeps repeated initView calls from piling up duplicate actions.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);
    }

    /**
     * Does nothing when there are no actions. A row click runs that action with the captured
     * position and conversation, then dismisses the popup.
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
        // Swaps an action's label between the two pinned and unpinned names so it matches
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

        // The popup is anchored on mBaseView at the given offsets and is dismissed by the posted
        // runnable after 10 * 1000 ms, that is 10 seconds, if no row was clicked.
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, mBaseView, (int) x, (int) y);
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 10 * 1000);
    }

    /**
     * Places the popup at the view's left edge and vertical middle. getHeight() / 2 is integer
     * division, so a height of 101 gives 50.
     */
    public void startPopShow(View view, int position, ConversationInfo messageInfo) {
        float x = view.getX();
        float y = view.getY() + view.getHeight() / 2;
        showItemPopMenu(position, messageInfo, x, y);
    }

    /**
     * Yes deletes the conversation, then rechecks 3000 ms later and hides the layout if the
     * adapter is empty by then.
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

                // The no-argument Handler binds to the calling thread's Looper, which is the main
                // thread inside a dialog click callback.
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
        // getButton returns the button only after show(), so this call has to follow
        // alertDialog.show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the activity's static flag, then rebuilds the views and the filtered list on
        // every resume.
        MainActivity.goToMessages = false;
        initView();
    }

    public void setListener() {
        listener = new IMEventListener() {
            // 新消息回调
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                initMessageConfig();
            }
        };
    }

}
