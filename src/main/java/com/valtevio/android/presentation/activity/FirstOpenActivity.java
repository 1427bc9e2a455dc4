/*
 * Shows the activity_first_open layout and nothing else: it binds no views, keeps no state and
 * reacts to no input, so all of its content and behaviour comes from that layout.
 */
package com.valtevio.android.presentation.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevio.android.R;

public class FirstOpenActivity extends AppCompatActivity {

    /**
     * The Activity is first initialized. This event can be used to do all
     * one-time initialization, such as defining your user interface with
     * setContentView(View). It is also provided a Bundle containing the
     * activity's previous state, if that state was captured
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_open);
    }
}
