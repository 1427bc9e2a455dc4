/*
 * Records an entry through DBKicks.insertKick from three intent extras (room number, user id and
 * VIP id, read under keys taken from string resources). It then offers two actions. One goes back
 * to MainActivity, also refreshing HomeFragment and calling clearCacheMemory on GlideCatchUtil.
 * The other opens VIPActivity. The system back key takes the same return path as the back button.
 */
package com.valtevio.android.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.utilities.GlideCatchUtil;

public class KickActivity extends AppCompatActivity {

    private Context mCtx;
    private BaseActivity mBaseActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kick);
        ButterKnife.bind(this);
        mCtx = this;
        mBaseActivity = new BaseActivity(this);
        DBKicks dbKicks = new DBKicks(mCtx);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is recorded; each missing or null extra becomes an empty string,
        // so insertKick never receives null.
        if (null != bundle) {
            dbKicks.insertKick(
                bundle.getString(mCtx.getResources().getString(R.string.params_room_number), ""),
                bundle.getString(mCtx.getResources().getString(R.string.params_user_id), ""),
                bundle.getString(mCtx.getResources().getString(R.string.params_vip_id), "")
            );
        }
    }

    @OnClick({R.id.buttonBack, R.id.buttonSeeVipPackages})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonBack:
                // HomeFragment.refresh() is called statically before MainActivity is started with
                // FLAG_ACTIVITY_CLEAR_TOP, which brings an existing MainActivity forward and
                // closes the activities above it.
                HomeFragment.refresh();
                Intent intent = new Intent(mCtx, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                GlideCatchUtil.getInstance().clearCacheMemory(mCtx);
                finish();
                break;
            case R.id.buttonSeeVipPackages:
                // VIPActivity opens on top without finishing this activity, so going back from it
                // returns here.
                mBaseActivity.openActivity(VIPActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default super.onBackPressed() finishes the activity, but the rest still runs:
        // HomeFragment is refreshed, the cache is cleared and MainActivity is started as with the
        // back button.
        super.onBackPressed();
        HomeFragment.refresh();
        GlideCatchUtil.getInstance().clearCacheMemory(mCtx);
        Intent intent = new Intent(mCtx, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
