/*
 * Hosts two message lists behind a two-button radio tab, shown one at a time in a child container:
 * a list created with category 1 and a request list created with category 2. onCreateView binds
 * the layout views and then calls initChildFragment. That method builds both child lists and wires
 * the radio group so each check swaps the container and writes the matching index into
 * MessageActivity.messageType. It then shows the first list, and onDestroyView releases the view
 * bindings.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.MessageActivity;

import java.util.ArrayList;

public class ChatsFragment extends Fragment {

    @BindView(R.id.radioGroupChatTab)
    RadioGroup mRGChatTab;

    @BindView(R.id.radioBtnPrimary)
    RadioButton mRBPrimary;

    @BindView(R.id.radioBtnRequest)
    RadioButton mRBRequest;

    private Activity mAct;
    private Context mCtx;
    /**
     * Tab captions filled in onCreateView, with index 0 the primary caption and index 1 the
     * request caption.
     */
    private ArrayList<String> mTopTabTitle = new ArrayList<String>();
    /**
     * Child fragments in tab order; goToFragment indexes into this list, so index 0 must stay the
     * primary list and index 1 the request list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private Unbinder mUnbinder;

    public ChatsFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Must run after ButterKnife.bind because it sets a listener on mRGChatTab, which is still
     * null before binding.
     */
    private void initChildFragment() {
        Bundle bundlePrimary = new Bundle();
        Bundle bundleRequest = new Bundle();

        MessageListFragment mMessageListFragment = new MessageListFragment();
        bundlePrimary.putInt(getContext().getString(R.string.params_category_type), 1);
        mMessageListFragment.setArguments(bundlePrimary);
        mFragments.add(mMessageListFragment);

        MessageListFragmentRequest mMessageListFragmentRequest = new MessageListFragmentRequest();
        bundleRequest.putInt(getContext().getString(R.string.params_category_type), 2);
        mMessageListFragmentRequest.setArguments(bundleRequest);
        mFragments.add(mMessageListFragmentRequest);

        // Example: checking radioBtnRequest replaces the container with the request list (category
        // 2) and sets messageType to 1. Ids other than the two buttons change nothing.
        mRGChatTab.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.radioBtnPrimary:
                    goToFragment(0);
                    MessageActivity.messageType = 0;
                    break;

                case R.id.radioBtnRequest:
                    goToFragment(1);
                    MessageActivity.messageType = 1;
                    break;
            }
        });
        // Shows the primary list directly, because the listener fires only when the checked button
        // changes.
        goToFragment(0);
    }

    /**
     * Replaces whatever sits in the child container with the stored instance, so switching back
     * reuses the same fragment object instead of building a new one.
     */
    private void goToFragment(int position) {
        Fragment to = mFragments.get(position);
        getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, to).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_chats, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);


        mTopTabTitle.clear();
        mTopTabTitle.add(getContext().getResources().getString(R.string.text_chat_primary));
        mTopTabTitle.add(getContext().getResources().getString(R.string.text_chat_request));

        initChildFragment();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep unbind from running twice, which the binding rejects with
        // an IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
