/*
 * Shows a guide screen with three entries that each open WebviewActivity with a title and a fixed
 * web address, plus a back control that closes the screen. ButterKnife fills the views after
 * setContentView, and the activity itself is their click listener, choosing the action by view id.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;

public class GuideActivity extends AppCompatActivity implements View.OnClickListener {
	Context mCtx;
	Activity mAct;
	BaseActivity mBaseActivity;
	@BindView(R.id.top_up) LinearLayout mLnrTopUp;
	@BindView(R.id.live_stream) LinearLayout mLnrLiveStream;
	@BindView(R.id.exciting_feature) LinearLayout mLnrExcitingFeatures;
	@BindView(R.id.imageButtonBack) ImageView mIbBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ButterKnife.bind(this);
		mAct = this;
		mCtx=this;
		// BaseActivity is built around this activity and is used here only as a helper to launch
		// other screens with a bundle.
		mBaseActivity = new BaseActivity(this);
		mLnrTopUp.setOnClickListener(this);
		mLnrLiveStream.setOnClickListener(this);
		mLnrExcitingFeatures.setOnClickListener(this);
		mIbBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// A new bundle per click holds two strings under the keys "title" and "jump"; the switch
		// has no default, so ids other than the four registered views are ignored.
		Bundle bundle=new Bundle();
		switch (view.getId()) {
			case R.id.top_up:
				bundle.putString("title", "TOP UP");
				bundle.putString("jump", "https://streamapp.example/pay");
				mBaseActivity.openActivity(WebviewActivity.class, bundle);
				break;
			case R.id.live_stream:
				bundle.putString("title", "LiveStream");
				bundle.putString("jump", "https://streamapp.example");
				mBaseActivity.openActivity(WebviewActivity.class, bundle);
				break;
			case R.id.exciting_feature:
				bundle.putString("title", "Exciting Features");
				bundle.putString("jump", "https://streamapp.example/whatsnew");
				mBaseActivity.openActivity(WebviewActivity.class, bundle);
				break;
			// Back only finishes this activity, returning to whatever screen lies below it.
			case R.id.imageButtonBack:
				finish();
				break;
		}
	}
}
