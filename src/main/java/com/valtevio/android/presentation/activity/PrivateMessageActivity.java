/*
 * Hosts a ChatFragment in the empty_view container and passes it the launching intent's extras,
 * unchanged, as its arguments.
 */
package com.valtevio.android.presentation.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevio.android.R;
import com.valtevio.android.presentation.fragment.ChatFragment;

public class PrivateMessageActivity extends AppCompatActivity {

    private ChatFragment mChatFragment;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_private_message);

        Bundle bundle = getIntent().getExtras();
        this.mChatFragment = new ChatFragment();
        this.mChatFragment.setArguments(bundle);

        // commitAllowingStateLoss lets the replace go through even after state was saved; every
        // onCreate, recreation included, puts in a fresh fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.empty_view, this.mChatFragment)
                .commitAllowingStateLoss();
    }
}
