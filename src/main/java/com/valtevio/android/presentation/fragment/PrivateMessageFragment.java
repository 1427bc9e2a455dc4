/*
 * Shows the signed-in user's private conversation list in a Fragment, using the chat UI kit's
 * ConversationLayout, with a banner ad below it. onCreateView inflates the layout and calls
 * initView, which hooks up the list listeners, builds the pop-up menu actions and chooses whether
 * the list is shown. A tap on a conversation opens PrivateMessageActivity for that one-to-one
 * chat, while a tap or long press asks to delete it. The layout sits in a static field, so other
 * code can reach it, and onDestroyView clears that field.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.PrivateMessageActivity;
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
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessageFragment extends Fragment {

    private View mBaseView;

    private AdView mAdViewOwn;
    private RelativeLayout mAdContainer;

    private Context mCtx;

    private LinearLayout mLnrLayoutNoData;

    /**
     * Static, so it holds the layout of whichever instance ran initView last; code that reads it
     * must allow for null after onDestroyView.
     */
    public static ConversationLayout mConversationLayout;
    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;
    /**
     * Filled in place by initPopMenuAction and read by showItemPopMenu, whose list row index picks
     * an entry here, so row order must match list order.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passes false for attachToRoot because the Fragment host adds the returned view itself.
        mBaseView = inflater.inflate(R.layout.fragment_private_message, container, false);
        mCtx = getContext();

        initView();
        return mBaseView;
    }

    private void initView() {
        mLnrLayoutNoData = mBaseView.findViewById(R.id.linearLayoutNoData);
        mConversationLayout = mBaseView.findViewById(R.id.conversation_layout);
        ImageButton imgbBackBtn = mBaseView.findViewById(R.id.imageButtonBack);

        mAdViewOwn = mBaseView.findViewById(R.id.ad_view_own);
        mAdContainer = mBaseView.findViewById(R.id.adContainer_own);

        // Destroys the conversation layout before finishing the host activity; back(View) repeats
        // the same two steps.
        imgbBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConversationLayout.destroyConversation();
                getActivity().finish();
            }
        });
        // The kit's own title bar is hidden, since this screen has its own back button.
        final TitleBarLayout titleBar = mConversationLayout.findViewById(R.id.conversation_title);
        titleBar.setVisibility(View.GONE);
        mConversationLayout.initDefault();
        mConversationLayout.setBackgroundColor(Color.parseColor("#F8FBFB"));

        // Builds a one-to-one (C2C) ChatInfo from the row's id and title and passes it to
        // PrivateMessageActivity under the "chatInfo" extra.
        mConversationLayout.getConversationList().getAdapter().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(messageInfo.getId());
                info.setChatName(messageInfo.getTitle());

                Intent intent = new Intent(getActivity(), PrivateMessageActivity.class);
                intent.putExtra("chatInfo", info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PrivateMessageFragment.this.startActivity(intent);
            }
        });
        // Both long press and the adapter's click callback lead to the same delete confirmation.
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                showPop(position, messageInfo);
            }
        });
        mConversationLayout.getConversationList().getAdapter().setOnClickListener(new ConversationListLayout.OnClickListener(){
            @Override
            public void OnClick(View view, int position, ConversationInfo messageInfo) {
                showPop(position, messageInfo);
            }
        });
        initPopMenuAction();

        // The list is shown only when the network is up and the adapter already holds items, e.g.
        // online with 0 items gives GONE, online with 3 gives VISIBLE, and offline always gives
        // GONE.
        if (NetworkUtils.isNetworkAvailable(mCtx)) {
            if (mConversationLayout.getConversationList().getAdapter().getItemCount() == 0) {
                mConversationLayout.setVisibility(View.GONE);
            } else {
                mConversationLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mConversationLayout.setVisibility(View.GONE);
        }

        GoogleAdsUtils.initGoogleAdsSdk(mCtx, mAdViewOwn);
    }

    private void initTitleAction() {
        mConversationLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Builds the actions in a local list, then clears and refills the field, so calling this again
     * replaces the entries rather than adding copies.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> conversationPopActions = new ArrayList<>();

        PopMenuAction action = new PopMenuAction();
        action.setActionName("top chat");
        action.setActionClickListener(new PopActionClickListener() {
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

        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);

    }

    /**
     * Does nothing when there are no actions; otherwise inflates a menu view whose row taps run
     * the matching action with this position and conversation, then dismiss the window.
     */
    private void showItemPopMenu(final int position, final ConversationInfo messageInfo, float x, float y) {
        if (null == mConversationPopActions || mConversationPopActions.size() == 0) {
            return;
        }
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = popView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                PopMenuAction action = mConversationPopActions.get(index);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });

        // Swaps between two label strings according to whether the conversation is pinned, so the
        // label matches its current state each time the menu opens.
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

        // Shows the window at the given offsets inside mBaseView and closes it after 10000 ms if
        // it is still open.
        mConversationPopWindow = PopWindowUtil.popupWindow(popView, mBaseView, (int) x, (int) y);
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 10000);
    }

    public void startPopShow(View itemView, int position, ConversationInfo conversationInfo) {
        // The y offset is the row's middle: a row at y 200 with height 80 gives 200 + 40 = 240;
        // height / 2 is integer division, so an odd height rounds down.
        showItemPopMenu(position, conversationInfo, itemView.getX(), itemView.getY() + itemView.getHeight() / 2);
    }

    /**
     * Asks for confirmation before deleting; only the positive button is set, so closing the
     * dialog any other way leaves the conversation as it is.
     */
    private void showPop(final int position, final ConversationInfo conversationInfo) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mCtx);
        alert.setTitle("Delete messages with "+conversationInfo.getTitle()+"?");
        alert.setMessage("Are you sure you want to delete this?");
        alert.setIcon(R.drawable.icon_chumchum);

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                mConversationLayout.deleteConversation(position, conversationInfo);
                // Hide the list once the last conversation is gone
                new Handler().postDelayed(new Runnable() {
                    // Runs 3000 ms after the delete, and the null checks matter because
                    // onDestroyView may have cleared the static layout before then.
                    @Override
                    public void run() {
                        if (mConversationLayout != null && mConversationLayout.getConversationList().getAdapter() != null && mConversationLayout.getConversationList().getAdapter().getItemCount() == 0) {
                            mConversationLayout.setVisibility(View.GONE);
                        }
                    }
                }, 3000);
            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();

        // getButton returns null until the dialog is shown, so this must come after show(); it
        // keeps "Yes" from being drawn in all capitals.
        final Button but = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        but.setAllCaps(false);
    }

    /**
     * Public and takes a View, so it can serve as a click handler; it does the same as the back
     * button.
     */
    public void back(View view) {
        mConversationLayout.destroyConversation();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static field only if it still points at this fragment's own layout, so a
        // layout set by another instance is left alone.
        if (mConversationLayout != null && mConversationLayout == mBaseView.findViewById(R.id.conversation_layout)) {
            mConversationLayout = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets MainActivity's goToMessages flag each time this screen becomes active.
        MainActivity.goToMessages = false;
    }
}
