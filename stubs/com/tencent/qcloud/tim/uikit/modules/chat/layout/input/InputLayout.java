/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout, the input bar
 * of TUIKit's chat screen (ChatLayout), in the app's variant with a Pollfish survey entry. A plain
 * horizontal LinearLayout: a text field, a "Send" button and a "Survey" entry (hidden until
 * showSurvey(true)).
 *
 * The send button hands the typed text (when it is not blank) to the OnSendListener and clears
 * the field. This stand-in has no file, video, emoji, audio or "more" inputs, so the disable calls
 * have nothing to turn off. The surveys come from Pollfish, which is not here: the listeners and
 * ids given are kept, and nothing calls them.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pollfish.callback.PollfishClosedListener;
import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;

public class InputLayout extends LinearLayout {

    private final EditText mTextInput;
    private final TextView mSendButton;
    private final TextView mSurvey;
    private OnSendListener mOnSendListener;
    private PollfishSurveyCompletedListener mSurveyCompletedListener;
    private PollfishSurveyReceivedListener mSurveyReceivedListener;
    private PollfishClosedListener mClosedListener;
    private int mChumsID;
    private String mClickId;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTextInput = new EditText(context);
        mSendButton = new TextView(context);
        mSendButton.setText("Send");
        mSurvey = new TextView(context);
        mSurvey.setText("Survey");
        mSurvey.setVisibility(GONE);
        addView(mSurvey);
        addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mSendButton);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mTextInput.getText().toString();
                if (text.trim().isEmpty() || mOnSendListener == null) {
                    return;
                }
                mTextInput.setText("");
                mOnSendListener.onSend(text);
            }
        });
    }

    /** What the send button does with the typed text (ChatLayout sends it to the chat). */
    public void setOnSendListener(OnSendListener listener) {
        mOnSendListener = listener;
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    public void disableEmojiInput(boolean disable) {
    }

    public void disableAudioInput(boolean disable) {
    }

    public void disableMoreInput(boolean disable) {
    }

    public void setPollFishOnComplete(PollfishSurveyCompletedListener completedListener,
                                      PollfishSurveyReceivedListener receivedListener,
                                      PollfishClosedListener closedListener) {
        mSurveyCompletedListener = completedListener;
        mSurveyReceivedListener = receivedListener;
        mClosedListener = closedListener;
    }

    /** The user's id and the click id a survey would be requested with. */
    public void setChumsID(int chumsID, String clickId) {
        mChumsID = chumsID;
        mClickId = clickId;
    }

    /** Shows or hides the survey entry. */
    public void showSurvey(boolean show) {
        mSurvey.setVisibility(show ? VISIBLE : GONE);
    }

    public interface OnSendListener {
        void onSend(String text);
    }
}
