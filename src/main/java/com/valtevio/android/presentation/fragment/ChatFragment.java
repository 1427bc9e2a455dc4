/*
 * Builds a chat screen from a ChatInfo passed in the arguments under "chatInfo". It sets up the
 * input bar with file, video and extra inputs disabled and emoji and audio enabled, then registers
 * this fragment for three survey events that toggle a survey indicator in the input. When the
 * screen is built, a random 18-digit click id is created and passed to the input together with the
 * stored chums id. The back button in the title bar sets MainActivity.goToMessages and finishes
 * the activity, and onDestroy leaves the chat.
 */
package com.valtevio.android.presentation.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.AdvertisementRewardParams;
import com.valtevio.android.data.restful.response.AdvertisementRewardSuccess;
import com.valtevio.android.domain.interactor.AdvertisementRewardImpl;
import com.valtevio.android.domain.interactor.AdvertisementRewardInt;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.pollfish.callback.PollfishClosedListener;
import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.SurveyInfo;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Random;

import okhttp3.ResponseBody;

public class ChatFragment extends Fragment implements PollfishSurveyCompletedListener, PollfishSurveyReceivedListener,
                                    PollfishClosedListener, AdvertisementRewardInt.advertisementListener {

    private View mBaseView;
    private ChatLayout mChatLayout;
    private ChatInfo mChatInfo;
    private TitleBarLayout mTitleBar;

    private InputLayout inputLayout;
    private String mClickId;
    private String mToken;
    private int mChumsID;
    private AdvertisementRewardImpl mAdvertisementRewardImp;
    private boolean isCompleted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        // Without a chat info no view is returned, initView never runs and mChatLayout stays null,
        // which is why onDestroy checks it.
        if(mChatInfo == null) {
            return null;
        }
        mBaseView = inflater.inflate(R.layout.fragment_chat, container, false);
        initView();
        return mBaseView;
    }

    private void initView() {
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        // Token and chums id come from the "user" prefs, with defaults "" and 0.
        mToken = (String) SharePrefsUtils.get(getContext(), "user", "token", "");
        mChumsID = (int) SharePrefsUtils.get(getContext(), "user", "chumsID", 0);
        inputLayout = mChatLayout.getInputLayout();
        inputLayout.disableSendFileAction(true);
        inputLayout.disableVideoRecordAction(true);
        inputLayout.disableEmojiInput(false);
        inputLayout.disableAudioInput(false);
        inputLayout.disableMoreInput(true);
        // This fragment serves as the listener for completed, received and closed survey events.
        inputLayout.setPollFishOnComplete(this, this, this);
        mAdvertisementRewardImp = new AdvertisementRewardImpl();
        // Random 18-digit click id
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        // Each pass adds one digit: nextFloat is in [0,1), so times 10 truncated gives 0 to 9. For
        // example, 0.73 gives index 7. The loop stops at exactly 18 characters.
        while(sb.length() < 18){
            sb.append("0123456789".charAt((int) (random.nextFloat() * 10)));
        }
        mClickId = sb.toString();
        inputLayout.setChumsID(mChumsID, mClickId);
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is set before finish, so it is already in place when the
                // activity closes.
                MainActivity.goToMessages = true;
                getActivity().finish();
            }
        });
        // A right-click listener is set only for one-to-one conversations.
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                if(messageInfo.getTIMMessage() != null) {
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatLayout != null) {
            // exitChat runs only if initView built the layout.
            mChatLayout.exitChat();
        }
    }

    @Override
    public void onSuccess(AdvertisementRewardSuccess data) {
    }

    @Override
    public void onFailed(ResponseBody responseBody) {
    }

    @Override
    public void onFailure() {
    }

    private void executeApi(int isReward) {
        AdvertisementRewardParams parms = new AdvertisementRewardParams(mToken,  Integer.parseInt(mClickId), isReward);
        mAdvertisementRewardImp.requestAdvertisementReward(this, getContext(), parms);
        Log.d("ChatFragment", "failure");
    }
    @Override
    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
        // The survey indicator turns on when a survey is completed or closed, and off when one is
        // received.
        inputLayout.showSurvey(true);
    }

    @Override
    public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
        inputLayout.showSurvey(false);
    }

    @Override
    public void onPollfishClosed() {
        inputLayout.showSurvey(true);
    }
}
