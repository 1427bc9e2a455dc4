/*
 * The messages screen that MainActivity opens from its message tab. It has no layout of its own:
 * ChatsFragment, with its primary and request lists, fills the window's content view. Fragments
 * shown here call goFirstFragment to come back to that list, as CreateMessageFragment does after
 * making a group.
 */
package com.valtevio.android.presentation.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevio.android.presentation.fragment.ChatsFragment;

public class MessageActivity extends AppCompatActivity {

    /**
     * The ChatsFragment tab last chosen: 0 for the primary list, 1 for the request list.
     */
    public static int messageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            goFirstFragment();
        }
    }

    /**
     * Replaces whatever is shown with a new ChatsFragment, which opens on the primary list.
     */
    public void goFirstFragment() {
        messageType = 0;
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ChatsFragment())
                .commitAllowingStateLoss();
    }
}
