/*
 * The messages screen that MainActivity opens from its message tab: a search field over the
 * conversations, a button that opens CreateMessageFragment, and below them ChatsFragment, with its
 * primary and request lists. Fragments shown here call goFirstFragment to come back to that list,
 * as CreateMessageFragment does after making a group.
 */
package com.valtevio.android.presentation.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valtevio.android.R;
import com.valtevio.android.presentation.fragment.ChatsFragment;
import com.valtevio.android.presentation.fragment.CreateMessageFragment;
import com.valtevio.android.presentation.fragment.MessageListFragment;
import com.valtevio.android.presentation.fragment.MessageListFragmentRequest;

public class MessageActivity extends AppCompatActivity {

    /**
     * The ChatsFragment tab last chosen: 0 for the primary list, 1 for the request list.
     */
    public static int messageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        EditText search = findViewById(R.id.editTextSearch);
        // Enter on a non-empty field filters the list of the chosen tab by conversation title.
        search.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (search.length() > 0 && messageType == 0) {
                    MessageListFragment.searchMessageByName(search.getText().toString());
                } else if (search.length() > 0) {
                    MessageListFragmentRequest.searchMessageByName(search.getText().toString());
                }
                return true;
            }
            return false;
        });
        // Emptying the field shows the whole list again.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 && messageType == 0) {
                    MessageListFragment.endSearch();
                } else if (s.length() == 0) {
                    MessageListFragmentRequest.endSearch();
                }
            }
        });
        findViewById(R.id.buttonNewMessage).setOnClickListener(view -> show(new CreateMessageFragment()));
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
        show(new ChatsFragment());
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayoutMessage, fragment)
                .commitAllowingStateLoss();
    }
}
