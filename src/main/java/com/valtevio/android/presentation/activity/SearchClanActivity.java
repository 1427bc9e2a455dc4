/*
 * Lets the user search clans by name and then join, cancel or open a result, acting as the view
 * side of a ClanSearchPresenter. onCreate binds the views, shows AllClansFragment's clan list in a
 * two-column grid, reads the token and viewer level from preferences and creates the presenter.
 * The interface methods setUpListeners and setUpLayoutManager then wire the Enter-key handler and
 * the result list. Pressing Enter with text calls initMemberships, which clears the cached
 * memberships and asks the presenter for membership status. setUpMembership fills that cache and
 * starts the search, and setSearch shows the results together with the cache. A role from an
 * approved join or from a child screen is handed back to the caller through setResult before the
 * activity finishes.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.domain.model.ClanSearchInfo;
import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.valtevio.android.domain.model.MyClanMembership;
import com.valtevio.android.presentation.activity.view.ClanSearchView;
import com.valtevio.android.presentation.adapter.AllClansAdapter;
import com.valtevio.android.presentation.adapter.ClanSearchingAdapter;
import com.valtevio.android.presentation.fragment.AllClansFragment;
import com.valtevio.android.presentation.presenter.ClanSearchPresenter;
import com.valtevio.android.presentation.presenter.ClanSearchPresenterImpl;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.RecyclerViewDisabler;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the ClanSearchView callback target for the presenter and as the click listener
 * for the back button and the backdrop; the fields dialog and mLoadingDialog each hold at most one
 * dialog at a time.
 */
public class SearchClanActivity extends AppCompatActivity implements ClanSearchView, View.OnClickListener {

    /* The adapter that contains the search result */
    private ClanSearchingAdapter clanSearchingAdapter;

    /* The list of all memberships */
    private List<MyClanMembership> memberships = new ArrayList<>();

    /* The variable to hold the context */
    private Context mCtx;

    /* The variable to hold the activity */
    private Activity mAct;

    /* The variable to hold the input method manager */
    private InputMethodManager mInputMethodManager;

    /* The listener on KeyEvent */
    private View.OnKeyListener mKeyListener;

    /* The variable to hold the search view */
    @BindView(R.id.editTextSearchClan)
    EditText mEdtTextSearchClan;

    /* All clans recycler view */
    @BindView(R.id.recyclerView)
    RecyclerView mRcylrView;

    /* The variable to hold the back arrow image button */
    @BindView(R.id.imageButtonCancel)
    ImageButton mImgButtonBack;

    /* The variable to hold the search result recycler view */
    @BindView(R.id.recyclerViewSearchClan)
    RecyclerView mRcyclerViewSearchClan;

    /* The variable to hold the transparent background */
    @BindView(R.id.linearLayoutBackDrop)
    LinearLayout mLnrLayoutBackDrop;

    /* The dialog to show messages for clan search */
    private AlertDialog dialog;

    /* The variable to hold the presenter for clan search */
    private ClanSearchPresenter mPresenter;

    /* The variable holds the active network connectivity */
    private boolean hasActiveConn;

    /* The variable which holds the organized parameters for clan user role */
    private ClanUserRoleInfo mClanUserRoleParams;

    /* The variable to hold the clan user role response */
    private ClanUserRoleSuccess myClanUserRole;

    /* The variable to hold the token */
    private String mToken;

    /* The variable to hold the viewer level of the user */
    private int mViewerLevel;

    /* The variable to hold BaseActivity */
    private BaseActivity mBaseActivity;

    /* The variable to hold SFProgressDialog */
    private SFProgrssDialog mLoadingDialog;

    /* The variable to hold the flag for success */
    public static boolean hasJoined = false;

    /**
     * ButterKnife.bind must follow setContentView, because the bound views only exist once the
     * layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_clan);
        ButterKnife.bind(this);

        /* Initialize the activity and context */
        mAct = this;
        // mCtx and mAct both refer to this activity; later casts of mCtx to Activity rely on that.
        mCtx = this;

        /* Initialize the input method manager */
        mInputMethodManager = (InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);

        /* Initialize All Clans Recycler View */
        GridLayoutManager lLayout = new GridLayoutManager(mCtx, 2, RecyclerView.VERTICAL, false);

        // The background grid shows two columns and scrolls vertically.
        mRcylrView.setLayoutManager(lLayout);

        RecyclerViewDisabler disabler = new RecyclerViewDisabler();
        // Registered as an item touch listener, the disabler sees every touch on the grid before
        // the grid's items do.
        mRcylrView.addOnItemTouchListener(disabler);

        // Shows whatever AllClansFragment.mClanLists holds at this moment, with null as the
        // adapter's second argument.
        AllClansAdapter adapter = new AllClansAdapter(AllClansFragment.
                mClanLists, null, mCtx);
        mRcylrView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        /* Initialize the current token from shared preferences */
        mToken = (String) SharePrefsUtils.get(mCtx, "user",
                "token", "");

        // When no values are stored, the token falls back to "" and the viewer level to 1;
        // joinClan later compares this level against the clan join level.
        mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user",
                "viewerlevel", 1);

        /* Initialize base activity */
        mBaseActivity = new BaseActivity(mCtx);

        /* Initialize clan search presenter */
        mPresenter = new ClanSearchPresenterImpl(this, mCtx);

        // Used only to turn an approved role response into the parcelable that showConfirmDialog
        // returns to the caller.
        mClanUserRoleParams = new ClanUserRoleInfo();

        /* Set on click listeners */
        mImgButtonBack.setOnClickListener(this);

        // Both views send their clicks to onClick below, which picks the branch by view id.
        mLnrLayoutBackDrop.setOnClickListener(this);
    }

    /**
     * Adds nothing beyond the superclass; presenter start-up happens in onResume instead.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * mKeyListener is read at the time this method runs, so setUpListeners must run first;
     * otherwise a null listener is attached to the search field.
     */
    @Override
    public void setUpLayoutManager() {
        /* The new adapter for search result */
        clanSearchingAdapter = new ClanSearchingAdapter(this,
                new ArrayList<ClanSearchInfo>(), mCtx);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mAct);

        mRcyclerViewSearchClan.setLayoutManager(linearLayoutManager);

        /* Set adapter to search result recycler view */
        mRcyclerViewSearchClan.setAdapter(clanSearchingAdapter);

        /* Whenever there is an action on key, the initialization will follow */
        mEdtTextSearchClan.setOnKeyListener(mKeyListener);
    }

    @Override
    public void setUpListeners() {

        /* Listens on Key events*/
        mKeyListener = (View view, int keyCode, KeyEvent event) -> {
            // Only key-down events are handled, so the matching key-up for Enter falls through and
            // returns false.
            if (event.getAction() == KeyEvent.ACTION_DOWN)
            {
                switch (keyCode)
                {
                    case KeyEvent.KEYCODE_ENTER:
                        /* If no text, entering enter will remove the results */
                        if(mEdtTextSearchClan.getText().length() == 0) {
                            mLnrLayoutBackDrop.setBackgroundColor(Color.parseColor("#9C000000"));
                            mRcyclerViewSearchClan.setVisibility(View.GONE);
                        }
                        /* If text, entering enter will execute the search */
                        else {
                            if(!StringUtils.isEmpty(mEdtTextSearchClan.getText().toString())) {
                                // A search starts with a membership refresh rather than with
                                // applyClan, so the results arrive with up-to-date membership
                                // data; the keyboard is hidden afterwards.
                                initMemberships();
                                hideKeyboard();
                            }
                        }
                        // Consuming Enter keeps the EditText from handling the key itself.
                        return true;
                    default:
                        break;
                }
            }

            return false;
        };

        mEdtTextSearchClan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mEdtTextSearchClan.requestFocus();
                // Focus is requested before the keyboard is shown, because the keyboard attaches
                // to the focused field.
                mInputMethodManager.showSoftInput(mEdtTextSearchClan, 0);

                // Returning false lets the EditText still handle the touch itself, for example to
                // place the cursor.
                return false;
            }
        });
    }

    @Override
    public void initMemberships() {

        /* Clear the memberships */
        if(memberships.size() > 0) {
            memberships.clear();
        }

        mPresenter.initMembershipStatus(mToken);
    }

    @Override
    public void applyClan() {
        // Searches with the current text straight away, skipping the membership refresh that Enter
        // performs.
        mPresenter.initSearching(mToken, mEdtTextSearchClan.getText().toString());
    }

    @Override
    public void showConfirmDialog(String message) {
        // Closes the loading dialog and any earlier alert first, so only this alert is on screen.
        hideDialog();
        if(dialog != null) {
            dialog.dismiss();
        }

        // Skips building the dialog while the activity is finishing, since it could not be shown
        // then.
        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            LayoutInflater inflater = LayoutInflater.from(mCtx);
            final View dialogLayout = inflater.inflate(R.layout.dialog_create_clan, null);

            builder.setView(dialogLayout);

            ImageButton btnClose     = dialogLayout.findViewById(R.id.ib_create_close);
            TextView txtMessage      = dialogLayout.findViewById(R.id.textViewMessage);
            LinearLayout lnrLayoutButton = dialogLayout.findViewById(R.id.linearLayoutButton);
            Button btnNo             = dialogLayout.findViewById(R.id.negativeButton);
            Button btnYes            = dialogLayout.findViewById(R.id.positiveButton);

            txtMessage.setText(message);

            btnYes.setText(mCtx.getResources().getString(R.string.text_yes));
            btnNo.setText(mCtx.getResources().getString(R.string.text_no));

            /* The variable to hold the handler and execute after 2 seconds */
            Handler handler = new Handler();
            // The close button appears only after 2000 ms, and the button row is hidden below.
            // Because the dialog is not cancelable, that delayed close button is the only way to
            // dismiss it.
            handler.postDelayed(() -> {
                btnClose.setVisibility(View.VISIBLE);
            }, 2000);
            lnrLayoutButton.setVisibility(View.GONE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(dialog != null) {
                        dialog.dismiss();
                    }

                    if(myClanUserRole != null) {
                        // Relies on exact string equality with the message the dialog was built
                        // with. The role goes back to the caller only when an approved role was
                        // cached by approvedClan and this exact text was shown; any change in
                        // wording breaks the match.
                        if(message.equals("Sorry! We cannot proceed with this request anymore. Your previous join request has been approved already")) {

                            /* Provide information to the clan activity */
                            Bundle bundle = new Bundle();
                            bundle.putParcelable(mCtx.getResources().getString(R.string.params_clan_user_role),
                                    mClanUserRoleParams.getUserRole(myClanUserRole.getData()));

                            Intent mIntent = new Intent();
                            mIntent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, mIntent);
                            finish();
                        }
                    }
                }
            });

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            builder.setCancelable(false);

            // The new dialog replaces the shared field, so later close handlers and
            // showConfirmDialog calls dismiss this instance.
            dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void initCancelJoin(ClanUserRoleInfo clanUserRole) {
        // Cancels by the clan id taken from the role info rather than from a search result.
        mPresenter.cancelJoin(mToken, clanUserRole.getClanId());
    }

    @Override
    public void checkNetwork() {
        // Shows a short toast when no network is available, and records the result in
        // hasActiveConn either way.
        if(!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().
                    getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    @Override
    public void setSearch(List<ClanSearchInfo> clanSearchInfo) {
        // Switches the backdrop color and shows the result list, passing the current membership
        // cache to the adapter along with the results.
        mLnrLayoutBackDrop.setBackgroundColor(Color.parseColor("#F8FBFB"));
        mRcyclerViewSearchClan.setVisibility(View.VISIBLE);
        clanSearchingAdapter.updateClanRankingList(clanSearchInfo, memberships);
    }

    @Override
    public void joinClan(String token, ClanSearchInfo clanSearchInfo) {
        // ClanActivity.mJoinLevel is parsed on every call. For example, viewer level 1 with a join
        // level of "2" shows the alert, while level 2 or higher goes straight to initJoin.
        if(mViewerLevel < Integer.parseInt(ClanActivity.mJoinLevel)) {
            if (!((Activity) mCtx).isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
                LayoutInflater inflater = LayoutInflater.from(mCtx);
                final View dialogLayout = inflater.inflate(R.layout.dialog_create_clan, null);

                builder.setView(dialogLayout);
                
                ImageButton btnClose     = dialogLayout.findViewById(R.id.ib_create_close);
                TextView txtMessage      = dialogLayout.findViewById(R.id.textViewMessage);
                LinearLayout lnrLayoutButton = dialogLayout.findViewById(R.id.linearLayoutButton);
                Button btnNo             = dialogLayout.findViewById(R.id.negativeButton);
                Button btnYes            = dialogLayout.findViewById(R.id.positiveButton);

                txtMessage.setText(mCtx.getResources().getString(R.string.alert_level_2_required));

                btnYes.setText(mCtx.getResources().getString(R.string.text_yes));
                btnNo.setText(mCtx.getResources().getString(R.string.text_no));

                // Unlike showConfirmDialog, the close button is visible at once here.
                btnClose.setVisibility(View.VISIBLE);
                lnrLayoutButton.setVisibility(View.GONE);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses through the shared dialog field, which builder.create below
                        // assigns before the dialog is shown.
                        if(dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                builder.setCancelable(false);

                dialog = builder.create();
                dialog.show();
            }
        } else {
            mPresenter.initJoin(token, clanSearchInfo.getId());
        }
    }

    @Override
    public void showDialog() {
        // Creates a loading dialog only when none is held, so repeated calls do not stack dialogs.
        if(mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().
                    getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        // Dismisses the dialog only if it is showing and its activity is still alive; the field is
        // cleared in every case.
        if(mLoadingDialog != null) {

            /* Check if there is a dialog to avoid
             * java.lang.IllegalArgumentException: View not attached to window manager
             */
            if (mLoadingDialog.isShowing()) {

                /* Get the Context object of mLoadingDialog */
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();

                /* Verify the Context from mLoadingDialog if it is an instance of Activity */
                if (context instanceof Activity) {
                    /* Cast Context object to activity if it is true */
                    Activity mCtx = (Activity) context;

                    /* Avoid "Activity has leaked window" error */
                    if (!mCtx.isFinishing() && !mCtx.isDestroyed()) {
                        // Dismissing a dialog whose activity is finishing or destroyed is skipped;
                        // the dialog is then just forgotten by setting the field to null below.
                        dismissWithExceptionHandling(mLoadingDialog);
                    }

                }

                else {

                    // When the base context is not an Activity, there is no lifecycle to check, so
                    // the dialog is dismissed directly.
                    dismissWithExceptionHandling(mLoadingDialog);

                }

            }

            mLoadingDialog = null;
        }
    }

    public void dismissWithExceptionHandling(SFProgrssDialog dialogParam) {
        try {
            // Any exception from dismiss is ignored, and the finally block still clears
            // mLoadingDialog.
            dialogParam.dismiss();

        } catch (Exception e) {

            // nothing
        } finally {

            mLoadingDialog = null;
        }
    }

    @Override
    public void initClanRole() {
        mPresenter.goToClan(mToken);
    }

    @Override
    public void initCancel(int membershipId) {
        // Cancels a pending join by membership id alone, unlike initCancelJoin, which reads the id
        // from a role object.
        mPresenter.cancelJoinRequest(mToken, membershipId);
    }

    @Override
    public void setUpMembership(List<MyClanMembership> myClanMemberships) {
        // Each incoming entry whose status is exactly "Pending" is appended once. For example,
        // three entries with two pending add two items, and none pending adds nothing.
        for(int i = 0; i < myClanMemberships.size(); i++) {
            if(myClanMemberships.get(i).getStatus().equals("Pending")) {
                memberships.add(myClanMemberships.get(i));
            }
        }

        // The search runs after the loop whatever the statuses were, using the text in the field
        // now.
        mPresenter.initSearching(mToken, mEdtTextSearchClan.getText().toString());

    }

    @Override
    public void approvedClan(ClanUserRoleSuccess myClanUserRoleSuccess) {
        // Cached so the close button in showConfirmDialog can return the approved role to the
        // caller.
        myClanUserRole = myClanUserRoleSuccess;
    }

    @Override
    public void initPendingJoinRequest(ClanSearchInfo clanSearchInfo) {
        // Hands the whole search result to the presenter for the pending-request check, not just
        // its id.
        mPresenter.checkPendingJoinRequest(mToken, clanSearchInfo);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void goToMembers(ClanSearchInfo clanSearchInfo) {
        /* Invoke Clan Members Activity */
        Bundle bundle = new Bundle();
        // The child screen receives both the full search info and its id under separate keys.
        bundle.putParcelable(mCtx.getResources().getString(R.string.params_clan_search_info), clanSearchInfo);
        bundle.putInt(mCtx.getResources().getString(R.string.params_clan_id), clanSearchInfo.getId());
        // Uses REQUEST_CODE_CLAN_PROFILE so that onActivityResult forwards the child's role result
        // to this activity's caller.
        mBaseActivity.openActivityForResult(ClanMembersActivity.class, bundle, mCtx.getResources().
                getInteger(R.integer.REQUEST_CODE_CLAN_PROFILE), mAct);
        // Passing zero to overridePendingTransition turns off the transition animation.
        mAct.overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes are handled the same way. Only a RESULT_OK with non-null data
        // forwards the role extra to this activity's caller and closes it; anything else leaves
        // the screen open.
        if(requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_SEARCH) ||
           requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_CLAN_PROFILE)) {
            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {
                    /* Provide information to the clan activity */
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(mCtx.getResources().getString(R.string.params_clan_user_role),
                            data.getParcelableExtra(mCtx.getResources().getString(R.string.params_clan_user_role)));

                    Intent mIntent = new Intent();
                    mIntent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, mIntent);
                    finish();
                }
            }
        }
    }

    /**
     * Hide the current keyboard
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        // Nothing is done when no view has focus, since there is no window token to hide the
        // keyboard from.
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // Clearing focus from the decor view stops the search field from reopening the
            // keyboard.
            this.getWindow().getDecorView().clearFocus();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imageButtonCancel: {
                // The first tap on the cancel button clears the text, and a tap with an empty
                // field closes the screen; so two taps are needed to leave after typing.
                if(mEdtTextSearchClan.getText().length() == 0) {
                    hideKeyboard();
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    mEdtTextSearchClan.setText("");
                }
                break;
            }

            case R.id.linearLayoutBackDrop: {
                // Tapping the backdrop dismisses the keyboard and unfocuses the search field
                // without touching the results.
                hideKeyboard();
                mEdtTextSearchClan.clearFocus();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, with no transition animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter is started on every resume, not only on the first one.
        mPresenter.onStart();

        // When text is present, the membership refresh and search run again, so the results are
        // fetched anew after returning from another screen.
        if(!mEdtTextSearchClan.getText().toString().isEmpty()) {
            initMemberships();
        }

    }
}
