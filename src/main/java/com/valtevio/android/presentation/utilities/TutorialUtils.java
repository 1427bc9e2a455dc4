/*
 * Runs an onboarding tour as a series of full-screen dialogs, each showing a speech-bubble message
 * and a next button whose click dismisses that dialog. The steps form separate chains: one, two,
 * three, which ends by entering a live room; four through seven, which ends by finishing the
 * activity or opening the wallet; and ten, nine, eleven, which ends by opening the go-live screen.
 * Steps eight, twelve, thirteen and the reward dialog stand alone. The constructor used decides
 * which fields are set, so every step must be reached through an instance built with the fields it
 * reads. The closing steps save tour flags in the user preferences, and step thirteen reports
 * completion to the server before showing the reward.
 */
package com.valtevio.android.presentation.utilities;

import static android.app.Activity.RESULT_OK;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.CompleteTutorialParam;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.domain.interactor.DailyRewardCompleteTutorialImpl;
import com.valtevio.android.domain.interactor.DailyRewardCompleteTutorialInt;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.GoLiveActivity;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.WalletActivity;
import com.valtevio.android.presentation.adapter.HeaderAdapter;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;

import okhttp3.ResponseBody;

public class TutorialUtils {
    /**
     * Every dialog is built on this context, and several steps cast it to Activity to finish it or
     * set a result, so it must be an Activity in those steps.
     */
    private Context mCtx;
    private Integer status = 1;
    /**
     * Set only by the four-argument constructor and sent to the wallet screen in step seven; both
     * are zero otherwise.
     */
    private int mBroadcastID, mBroadcasterID;
    /**
     * Steps seven and eleven use it to open screens for a result; it is null when the one-argument
     * constructor was used.
     */
    private BaseActivity mBaseActivity;
    /**
     * Set only by the drawer constructor and read by step three. show10thTutorial takes its own
     * drawer instead.
     */
    DrawerLayout drawer;


    /**
     * Leaves the drawer, the ids and the base activity unset, so only steps that read none of them
     * can run from it, such as eight, twelve and thirteen. The chain from step one reaches step
     * three, which needs the drawer.
     */
    public TutorialUtils(Context mCtx) {
        this.mCtx = mCtx;
    }

    /**
     * For the chain from step four, where step seven passes both ids to the wallet screen through
     * the base activity.
     */
    public TutorialUtils(Context mCtx, int mBroadcastID, int mBroadcasterID, BaseActivity mBaseActivity) {
        this.mCtx = mCtx;
        this.mBroadcastID = mBroadcastID;
        this.mBroadcasterID = mBroadcasterID;
        this.mBaseActivity = mBaseActivity;
    }

    /**
     * For the chain from step one, which opens this drawer at step three, and for step eleven,
     * which needs the base activity.
     */
    public TutorialUtils(Context mCtx, DrawerLayout drawer, BaseActivity mBaseActivity){
        this.mCtx = mCtx;
        this.drawer = drawer;
        this.mBaseActivity = mBaseActivity;
    }

    public void showTutorials(){
        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_1);
        // A transparent window background at match-parent size lets the layout draw its bubble
        // over the whole screen, and every step repeats this setup.
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        // Each tutorial layout must hold a TextView with this id; otherwise findViewById returns
        // null and setText throws.
        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("Yun oh bagong ka Chums! \n Tara, i-tour kita!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before opening the next dialog keeps only one bubble on screen.
                tuts.dismiss();
                show2ndTutorial();
            }
        });
        tuts.show();
    }

    public void show2ndTutorial(){
        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_2);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("See your profile here!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuts.dismiss();
                show3rdTutorial();
            }
        });
        tuts.show();
    }

    public void show3rdTutorial(){
        // The drawer is opened at the end edge before the bubble appears. A null drawer throws
        // here, so this instance must come from the drawer constructor.
        if(!drawer.isDrawerOpen(GravityCompat.END)) drawer.openDrawer(GravityCompat.END);

        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_3);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("Mag VIP para sikat ka!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuts.dismiss();
                // Reads the static adapters of PopStarsFragment, so that fragment must have set
                // them before this button is pressed. The header's first item decides which list
                // enters the room.
                StarsAdapter adapter = PopStarsFragment.mAdapter;
                HeaderAdapter headerAdapter = PopStarsFragment.mHeaderAdapter;
                StarsListInfo bInfo = headerAdapter.getBroadcasterInfo(0);

                // a plain room (no group call, PK, private or VIP flag) is entered from the header list
                int sum = bInfo.getIsGroupCall() + bInfo.getIsPlayerKill()
                        + bInfo.getIsPrivate() + bInfo.getIsVipRoom();

                // For example, flags 0,0,0,0 give a sum of 0, and the header's current holder
                // enters the room. A player-kill room with flags 0,1,0,0 gives 1, and the star
                // list's current holder enters instead.
                if(sum == 0)
                    headerAdapter.getCurrentVideoViewHolder().enterLiveRoom(true);
                else
                    adapter.getCurrentVideoViewHolder().enterLiveRoom(true);
            }
        });
        tuts.show();

    }

    /**
     * The two flags pass unchanged through steps five and six and are read only in step seven.
     */
    public void show4thTutorial(boolean reRunTuts, boolean isTutorial) {

        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_4);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("Don't be shy, say HI!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuts.dismiss();
                show5thTutorial(reRunTuts, isTutorial);
            }
        });
        tuts.show();
    }

    public void show5thTutorial(boolean reRunTuts, boolean isTutorial){
        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_5);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("Pusuan mo, follow your\nfavorite chummy!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuts.dismiss();
                show6thTutorial(reRunTuts, isTutorial);
            }
        });
        tuts.show();
    }

    public void show6thTutorial(boolean reRunTuts, boolean isTutorial){
        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_6);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("Naks! may pa-gift si Mayor!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuts.dismiss();
                show7thTutorial(reRunTuts, isTutorial);
            }
        });
        tuts.show();
    }

    public void show7thTutorial(boolean reRunTuts, boolean isTutorial){
        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_7);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("Top-up now!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pairs (true, true), (true, false) and (false, false) end the tour here: the
                // viewed flag is saved and the activity finishes with result code 500005 and a
                // MainActivity intent. Only (false, true) opens the wallet.
                if(reRunTuts || !isTutorial) {
                    // Stored as a Boolean, so it must be read back with a Boolean default.
                    SharePrefsUtils.put(mCtx, "user", "tutorial_viewer", true);
                    Intent i = new Intent(mCtx, MainActivity.class);
                    i.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    i.putExtra("is_tutorial", true);
                    i.setAction(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((Activity) mCtx).setResult(500005, i);
                    ((Activity) mCtx).finish();

                }else{
                    Bundle mBundle = new Bundle();
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
                    mBundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
                    mBundle.putString(mCtx.getResources().getString(R.string.params_topup_type), "referral");
                    mBundle.putBoolean("is_tutorial", true);
                    // Opens the wallet with both ids, the top-up type and the tutorial flag, and
                    // uses the REQUEST_CODE_TOPUP integer resource as the request code.
                    mBaseActivity.openActivityForResult(WalletActivity.class, mBundle,
                            mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP), (Activity) mCtx);
                }


                // Runs after either branch, so the dialog is dismissed even after finish() in the
                // first branch.
                tuts.dismiss();

            }
        });
        tuts.show();
    }
    /**
     * Shows the coin amount the caller supplies and finishes the hosting activity when the button
     * is pressed.
     */
    public void show8thTutorial(String coins) {
        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_1);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        // The coin text is inserted with no space before the word, so "150" gives a last line of
        // "150COINS".
        txtMsg1.setText(String.format("Good Job!\nMeron ka ng\n%sCOINS", coins));
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuts.dismiss();
                ((Activity) mCtx).finish();
            }
        });
        tuts.show();
    }

    public void show9thTutorial(){

        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_8);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("Click here for more guide!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens step eleven before dismissing this dialog, the reverse of the order most
                // steps use.
                show11thTutorial();
                tuts.dismiss();
            }
        });
        tuts.show();
    }

    /**
     * Uses the drawer passed in, not the field, so it does not depend on which constructor was
     * used. Its chain runs ten, nine, eleven.
     */
    public void show10thTutorial(DrawerLayout drawerLayout){

        if(!drawerLayout.isDrawerOpen(GravityCompat.END)) drawerLayout.openDrawer(GravityCompat.END);

        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_9);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("Get FREE coins mag check-in na!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuts.dismiss();
                // All drawers are closed before step nine is shown.
                drawerLayout.closeDrawers();
                show9thTutorial();
            }
        });
        tuts.show();
    }

    public void show11thTutorial(){
        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_11);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("Click here to go live!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle mBundle = new Bundle();
                mBundle.putBoolean("is_tutorial", true);
                tuts.dismiss();
                // Request code 411 is written here, while step seven reads its code from
                // resources. This needs mBaseActivity, so the one-argument constructor is not
                // enough.
                mBaseActivity.openActivityForResult(GoLiveActivity.class, mBundle, 411, (Activity) mCtx);
            }
        });
        tuts.show();
    }

    public void show12thTutorial(){
        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_12);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("Click here para fresh ka!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mCtx, MainActivity.class);
                // The activity that started this one receives RESULT_OK together with this extra.
                i.putExtra("is_tutorial_good_to_go", true);
                ((Activity) mCtx).setResult(RESULT_OK, i);
                tuts.dismiss();
                ((Activity) mCtx).finish();

            }
        });
        tuts.show();
    }

    public void show13thTutorial() {
        Dialog tuts = new Dialog(mCtx);
        tuts.setContentView(R.layout.layout_tutorial_msg_1);
        tuts.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tuts.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        TextView txtMsg1 = (TextView) tuts.findViewById(R.id.txt_bubble_msg1);
        txtMsg1.setText("You're Good to Go!");
        txtMsg1.setTextSize(20);
        Button btnNext = (Button) tuts.findViewById(R.id.tuts_btn_next);
        btnNext.setText("Watch Now");

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //complete tutorial
                String userToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
                // The token is read with an empty-string default, so a missing token is sent as an
                // empty authorization.
                CompleteTutorialParam mParam = new CompleteTutorialParam();
                mParam.setAuthorization(userToken);
                DailyRewardCompleteTutorialInt mInt = new DailyRewardCompleteTutorialImpl();
                // The listener runs when the response arrives, and only onSuccess shows the reward
                // dialog.
                mInt.requestCompleteTutorial(new DailyRewardCompleteTutorialInt.dailyRewardCompleteTutorialListener() {
                    @Override
                    public void onSuccess(MyProfileSuccess response) {
                        showCompletionReward();
                        tuts.dismiss();
                    }

                    @Override
                    public void onFailed(ResponseBody errorBody) {

                    }

                    @Override
                    public void onFailure() {

                    }
                }, mCtx, mParam);
                // Dismisses the dialog right after the request starts, before any callback has
                // run.
                tuts.dismiss();
            }
        });

        tuts.show();
    }

    /**
     * Called only from step thirteen's success callback, and the coin text it shows is fixed.
     */
    public void showCompletionReward(){
        Dialog dialog = new Dialog(mCtx);
        dialog.setContentView(R.layout.layout_tutorial_complete);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        TextView txtCoinsReceived = dialog.findViewById(R.id.tv_coins_received);
        Button btnProceed = dialog.findViewById(R.id.btn_proceed);
        txtCoinsReceived.setText("20 COINS");
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This "tutorials" flag is separate from the "tutorial_viewer" flag that step
                // seven saves, and it is written only when proceed is pressed.
                SharePrefsUtils.put(mCtx, "user", "tutorials", true);
                dialog.dismiss();
            }
        });

       dialog.show();
    }
}
