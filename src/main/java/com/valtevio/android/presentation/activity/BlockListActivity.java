/*
 * Shows the signed-in user's blocked viewers as a paged list and lets them unblock one. onStart is
 * the single entry point for loading: it toggles the loading dialog, rebuilds the adapter and
 * listeners, empties mBlockList and, if the network is up, fetches page 1. Pull-to-refresh and a
 * successful unblock both call onStart again. Each page response updates totalSize and mNextPage,
 * which the scroll listener reads to fetch the following page when the user stops after scrolling
 * down.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ViewerBlockedListParams;
import com.valtevio.android.data.restful.request.ViewerUnBlockedParams;
import com.valtevio.android.data.restful.response.ViewerBlockedListSuccess;
import com.valtevio.android.data.restful.response.ViewerUnBlockedSuccess;
import com.valtevio.android.databinding.ActivityBlockListBinding;
import com.valtevio.android.domain.interactor.ViewerBlockedListImpl;
import com.valtevio.android.domain.interactor.ViewerBlockedListInt;
import com.valtevio.android.domain.interactor.ViewerUnBlockedImpl;
import com.valtevio.android.domain.interactor.ViewerUnBlockedInt;
import com.valtevio.android.domain.model.BlockViewerInfo;
import com.valtevio.android.presentation.activity.view.BlockListView;
import com.valtevio.android.presentation.adapter.BlockListAdapter;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BlockListActivity extends AppCompatActivity implements BlockListView {
  /**
   * Accumulates viewers across pages; the adapter is handed this whole list after each page, and
   * it is emptied on every onStart.
   */
  private final List<BlockViewerInfo> mBlockList = new ArrayList<>();
  private ActivityBlockListBinding binding;
  private BlockListAdapter mAdapter;
  private LinearLayoutManager mLnrLayoutManager;
  /**
   * Page number to request on scroll; 0 means the last response had no next link, which stops
   * further loading.
   */
  private int mNextPage = 0;
  private boolean mIsLoadingPage;
  private String mPage;
  /**
   * Total count reported by the server's pagination; appends stop once mBlockList reaches it.
   */
  private int totalSize;
  private SFProgrssDialog mLoadingDialog;
  private String mToken;
  private Activity mAct;
  private Context mCtx;
  private RecyclerView.OnScrollListener mOnScrollListener;
  private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
  /**
   * Parsed error body kept as a field so the nested fallbacks in onFailed can read it after the
   * first attempt throws.
   */
  private JSONObject mJSONObjectError;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityBlockListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    mAct = this;
    mCtx = this;
    // Session token read from the "user" preferences and sent with both the list request and the
    // unblock request.
    mToken = (String) SharePrefsUtils.get(this, "user", "token", "");

  }

  @Override
  protected void onStart() {
    super.onStart();
    showDialog();
    setUpListener();
    setUpLayoutManager();

    // Drops rows from any earlier load so that page 1 is not appended after them.
    if (mBlockList.size() > 0) {
      mBlockList.clear();
      mAdapter.notifyDataSetChanged();
    }

    checkNetwork();
  }

  private void setUpListener() {
    binding.imageButtonBack.setOnClickListener(view -> finish());

    // Refresh shows the spinner and re-runs the whole onStart sequence, reloading from page 1.
    mOnRefreshListener = () -> {
      binding.swipeRefreshLayoutBlockLists.setRefreshing(true);
      onStart();
    };

    mOnScrollListener = new RecyclerView.OnScrollListener() {
      // Set in onScrolled to whether the last move was downward (dy > 0), then read when scrolling
      // stops.
      boolean isSlidingToLast = false;

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          int lastVisibleItem = mLnrLayoutManager.findLastVisibleItemPosition();
          int totalItemCount = mLnrLayoutManager.getItemCount();
          // Check last item position call next page
          if (isSlidingToLast && mNextPage > 0 && mBlockList.size() != totalSize && !mIsLoadingPage) {
            mIsLoadingPage = true;
            initBlockedList(mNextPage);
          }
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        isSlidingToLast = dy > 0;
      }
    };
  }

  private void checkNetwork() {
    // Without a connection no request is made and only a toast is shown.
    if (!NetworkUtils.isNetworkAvailable(mCtx)) {
      showMessage(mCtx.getResources().getString(R.string.text_no_internet));
      binding.swipeRefreshLayoutBlockLists.setRefreshing(false);
      hideDialog();
    } else {
      initBlockedList(1);
    }
  }

  @Override
  public void onBackPressed() {
    finish();
    // Passing 0, 0 turns off the exit animation.
    overridePendingTransition(0, 0);
  }

  /////
  /////            CONTROL REST-FULL API
  /////
  @Override
  public void initUnblock(BlockViewerInfo viewerInfo) {
    ViewerUnBlockedParams params = new ViewerUnBlockedParams(mToken, viewerInfo.getId());
    ViewerUnBlockedImpl impl = new ViewerUnBlockedImpl();
    impl.requestUnBlockViewer(new ViewerUnBlockedInt.unBlockViewerListener() {
      @Override
      public void onSuccess(ViewerUnBlockedSuccess success) {
        // Only a status equal to the app's HTTP_REQUEST_SUCCESSFUL value counts; any other status
        // leaves the list unchanged.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
          showMessage(success.getMessage());
          // Removes the id's string form from MainActivity's shared blocked set so other screens
          // see the change, then reloads this list from page 1.
          MainActivity.userBlocked.remove(viewerInfo.getId().toString()); //real time update blocked list
          onStart();
          BlockListAdapter.hasTapped = false;
        }
      }

      @Override
      public void onFailed(ResponseBody error) {
        // The failure paths also clear the adapter's shared hasTapped flag, as the success branch
        // does.
        BlockListAdapter.hasTapped = false;
      }

      @Override
      public void onFailure() {
        BlockListAdapter.hasTapped = false;
      }
    }, mCtx, params);
  }

  /////
  /////            SHOW PROGRESS DIALOG
  /////
  @Override
  public void showDialog() {
    // Toggles the dialog: with none it shows one, otherwise it dismisses and clears the existing
    // one, so two calls in a row leave none showing.
    if (mLoadingDialog == null) {
      mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
    } else {
      mLoadingDialog.dismiss();
      mLoadingDialog = null;
    }
  }

  /////
  /////            HIDE PROGRESS DIALOG
  /////
  @Override
  public void hideDialog() {
    if (mLoadingDialog != null) {

      if (mLoadingDialog.isShowing()) {
        // Unwraps the dialog's context to find the owning Activity; dismissing is skipped if that
        // Activity is finishing or destroyed.
        Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          if (!activity.isFinishing() && !activity.isDestroyed()) {
            dismissWithExceptionHandling(mLoadingDialog);
          }
        } else {
          dismissWithExceptionHandling(mLoadingDialog);
        }
      }
      // Cleared in every case so the next showDialog creates a fresh dialog.
      mLoadingDialog = null;

    }
  }

  /////
  /////            DIALOG EXCEPTION
  /////
  public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
    // Any exception from dismiss is swallowed, and the field is still cleared in finally.
    try {
      dialog.dismiss();
    } catch (Exception e) {
      // nothing
    } finally {
      mLoadingDialog = null;
    }
  }

  /////
  /////            LOAD BLOCKED LIST
  /////
  private void initBlockedList(int mPageNumber) {
    ViewerBlockedListParams params = new ViewerBlockedListParams(mToken, mPageNumber);
    ViewerBlockedListImpl blockedListImpl = new ViewerBlockedListImpl();
    blockedListImpl.requestBlockedViewerList(new ViewerBlockedListInt.blockViewerListListener() {
      @Override
      public void onSuccess(ViewerBlockedListSuccess success) {
        mIsLoadingPage = false;
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
          binding.swipeRefreshLayoutBlockLists.setRefreshing(false);

          // Pagination is optional; without it, totalSize and mNextPage keep their previous
          // values.
          if (success.getPagination() != null) {
            totalSize = success.getPagination().getTotal();
            mPage = success.getPagination().getLinks().toString();
            // Links are read from their string form: "[]" means none; otherwise, when the string
            // mentions next, the text after the last '=' with any '}' removed becomes the page,
            // e.g. a string ending in "page=3}" gives mNextPage 3.
            if (mPage.equals("[]")) {
              mNextPage = 0;
            } else {
              if (mPage.contains("next")) {
                mNextPage = Integer.parseInt(mPage.substring(mPage.lastIndexOf("=") + 1).replace("}", ""));
              } else {
                mNextPage = 0;
              }
            }
          }

          if (success.getData().size() > 0) {
            for (int i = 0; i < success.getData().size(); i++) {
              // Caps the list at totalSize: with totalSize 25 and 20 rows held, a page of 10 adds
              // only 5.
              if (mBlockList.size() != totalSize) {
                mBlockList.add(success.getData().get(i).getBlockViewerInfo());
              }
            }
            // The adapter receives the whole accumulated list, not just this page.
            mAdapter.updateViewerBlockListed(mBlockList);
            binding.linearLayoutNoData.setVisibility(View.GONE);
          } else {
            // An empty data array shows the no-data view.
            binding.linearLayoutNoData.setVisibility(View.VISIBLE);
          }
          hideDialog();
        } else {
          binding.swipeRefreshLayoutBlockLists.setRefreshing(false);
          hideDialog();
        }
      }

      @Override
      public void onFailed(ResponseBody error) {
        mIsLoadingPage = false;
        mJSONObjectError = null;
        try {
          binding.swipeRefreshLayoutBlockLists.setRefreshing(false);
          // Tries three message layouts in turn: message plus errors.new_password, then
          // error.message, then message plus errors.password; if all three throw, nothing is
          // shown.
          mJSONObjectError = new JSONObject(error.string());
          showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());

        } catch (Exception e) {
          try {
            showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
          } catch (Exception f) {
            f.printStackTrace();

            try {
              showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
            } catch (Exception g) {
              g.printStackTrace();
            }
          }
          e.printStackTrace();
        }

        // Runs after any parsing outcome, so every error response hides the dialog and shows the
        // no-data view.
        hideDialog();
        binding.linearLayoutNoData.setVisibility(View.VISIBLE);
      }

      @Override
      public void onFailure() {
        mIsLoadingPage = false;
        // onFailure carries no body, so no message is shown.
        binding.swipeRefreshLayoutBlockLists.setRefreshing(false);
        hideDialog();
        binding.linearLayoutNoData.setVisibility(View.VISIBLE);
      }
    }, mCtx, params);
  }

  public void showMessage(String message) {
    ToastUtil.toastShortMessage(mAct, this.mCtx, message);
  }


  /////
  /////            SET UP RECYCLE-VIEW ADAPTER
  /////
  private void setUpLayoutManager() {
    // A new empty adapter and layout manager are built on every onStart; rows arrive later through
    // updateViewerBlockListed.
    mAdapter = new BlockListAdapter(new ArrayList<>(), this.mCtx, this);
    mLnrLayoutManager = new LinearLayoutManager(this.mCtx);
    binding.recyclerViewBlockList.setLayoutManager(mLnrLayoutManager);
    binding.recyclerViewBlockList.setAdapter(mAdapter);

    binding.swipeRefreshLayoutBlockLists.setOnRefreshListener(mOnRefreshListener);
    binding.recyclerViewBlockList.clearOnScrollListeners();
    binding.recyclerViewBlockList.addOnScrollListener(mOnScrollListener);
  }


}
