/*
 * Shows the activity_c2c layout with ButterKnife binding. Both the public back(View) handler and
 * the system back press simply finish the activity.
 */
package com.valtevio.android.presentation.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valtevio.android.R;

public class C2CActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c2c);
        ButterKnife.bind(this);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
