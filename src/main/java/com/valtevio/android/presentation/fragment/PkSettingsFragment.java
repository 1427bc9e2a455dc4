/*
 * Shows the PK challenge settings screen, where the broadcaster picks a punishment, a PK duration
 * and a punishment duration. Each time the fragment starts, it fires three requests for those
 * lists and binds two horizontal lists of durations. The interactors answer through the listener
 * callbacks on this class. Those callbacks fill the shared lists, restore defaults saved in the
 * "pk-settings" preferences and set the punishment label. The previous and next arrows cycle the
 * label through the loaded punishments. Back and save hand the current choices to the host
 * activity through `goToPopStack`.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.PkDurationParams;
import com.valtevio.android.data.restful.request.PkPunishmentDurationParams;
import com.valtevio.android.data.restful.request.PkPunishmentsParams;
import com.valtevio.android.data.restful.response.PkDurationSuccess;
import com.valtevio.android.data.restful.response.PkPunishmentDurationSuccess;
import com.valtevio.android.data.restful.response.PkPunishmentsSuccess;
import com.valtevio.android.databinding.FragmentPkSettingsBinding;
import com.valtevio.android.domain.interactor.PkDurationImpl;
import com.valtevio.android.domain.interactor.PkDurationInt;
import com.valtevio.android.domain.interactor.PkPunishmentDurationImpl;
import com.valtevio.android.domain.interactor.PkPunishmentDurationInt;
import com.valtevio.android.domain.interactor.PkPunishmentsImpl;
import com.valtevio.android.domain.interactor.PkPunishmentsInt;
import com.valtevio.android.domain.model.PkDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentsInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.PkDurationAdapter;
import com.valtevio.android.presentation.adapter.PkPunishmentDurationAdapter;
import com.valtevio.android.presentation.fragment.view.PkSettingsView;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class PkSettingsFragment  extends Fragment implements View.OnClickListener, PkSettingsView,
        PkDurationInt.pkDurationListener, PkPunishmentsInt.pkPunishmentsListener,
        PkPunishmentDurationInt.pkPunishmentDurationListener {


  /**
   * Interactors are created in `onCreateView` and used in `setUpLayoutManager`, so the view must
   * exist before `onStart` sends any request.
   */
  private PkPunishmentsImpl mPkPunishmentInteractor;
  private PkPunishmentDurationImpl mPkPunishmentDurationInteractor;
  private PkDurationImpl mPkDurationInteractor;
  private FragmentPkSettingsBinding binding;
  /**
   * Refilled by each `onSuccess` and is the only source of names for the previous and next
   * arrows; it is also cleared before each new round of requests.
   */
  private final List<PkPunishmentsInfo> mPkPunishments = new ArrayList<>();
  private List<PkPunishmentDurationInfo> mPkPunishmentDuration = new ArrayList<>();
  private List<PkDurationInfo> mPkDuration = new ArrayList<>();
  private Activity mAct;
  private String mToken;
  private Context mCtx;
  private int pkChallengeID;
  private BroadcasterView mBroadcasterView;
  /**
   * Name to show first: taken from the "Punishment" argument or from `displayNewData`, and applied
   * only when the punishments response arrives.
   */
  private String  punishment;
  private int punishmentDuration;
  /**
   * These stay 0 or null unless `initPkDuration` or `initPkPunishmentDuration` runs, and they are
   * forwarded unchanged by the back and save buttons.
   */
  private int duration;
  private PkDurationInfo pkDurationInfo;
  private PkPunishmentDurationInfo pkPunishmentDurationInfo;
  private PkPunishmentsInfo pkPunishmentsInfoPrevious, pkPunishmentsInfoNext;
  private PkDurationAdapter pkDurationAdapter;
  private PkPunishmentDurationAdapter pkPunishmentDurationAdapter;


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to a host that is not a `BroadcasterView` fails at once, so every later
    // `mBroadcasterView` call can rely on a non-null host.
    if(context instanceof BroadcasterView) mBroadcasterView = (BroadcasterView) context;
    else throw new ClassCastException("Must implement BroadcasterView");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentPkSettingsBinding.inflate(inflater, container, false);
    View view  = binding.getRoot();

    mAct = getActivity();
    mCtx = getContext();

    Bundle bundle = this.getArguments();
    // Without arguments `mToken` stays null, and the three requests below are still sent with that
    // null token.
    if(bundle != null && mCtx != null){
      mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
      punishment = bundle.getString("Punishment", "");
    }
    mPkPunishmentInteractor = new PkPunishmentsImpl();
    mPkDurationInteractor = new PkDurationImpl();
    mPkPunishmentDurationInteractor = new PkPunishmentDurationImpl();

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // This runs on every `onStart`, for example after returning from the background, so the lists
    // are reloaded each time.
    setUpListener();
    setUpLayoutManager();
  }

  private void setUpListener() {
    binding.imageButtonBack.setOnClickListener(this);
    binding.imageButtonPrevious.setOnClickListener(this);
    binding.imageButtonNext.setOnClickListener(this);
    binding.imageButtonSave.setOnClickListener(this);
  }

  private void setUpLayoutManager() {
    if(getArguments() != null) {
      // `getInt` yields 0 when "pk_challenge_id" is absent.
      pkChallengeID = getArguments().getInt("pk_challenge_id");
    }
    // Cleared here and again in each `onSuccess`, so neither a second `onStart` nor a reply to an
    // earlier one lists any item twice.
    if(mPkPunishments.size() > 0) {
      mPkPunishments.clear();
    }
    if(mPkDuration.size() > 0) {
      mPkDuration.clear();
    }
    if(mPkPunishmentDuration.size() > 0) {
      mPkPunishmentDuration.clear();
    }
    // All three requests use the same token and the constant 1.
    PkPunishmentsParams params = new PkPunishmentsParams(mToken, 1);
    mPkPunishmentInteractor.requestPkPunishments(this, mCtx, params);

    PkPunishmentDurationParams paramsDuration = new PkPunishmentDurationParams(mToken, 1);
    mPkPunishmentDurationInteractor.requestPkPunishmentDuration(this, mCtx, paramsDuration);

    PkDurationParams paramsPkDuration = new PkDurationParams(mToken, 1);
    mPkDurationInteractor.requestPkDuration(this, mCtx, paramsPkDuration);


    // The adapters start empty; each `onSuccess` later pushes the accumulated list through
    // `updateDurationList`.
    pkDurationAdapter = new PkDurationAdapter(mCtx, new ArrayList<PkDurationInfo>(), PkSettingsFragment.this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.recyclerViewPkDuration.setLayoutManager(linearLayoutManager);
    binding.recyclerViewPkDuration.setAdapter(pkDurationAdapter);

    pkPunishmentDurationAdapter = new PkPunishmentDurationAdapter(mCtx, new ArrayList<PkPunishmentDurationInfo>(), PkSettingsFragment.this);
    LinearLayoutManager punishmentLayoutManager = new LinearLayoutManager(mCtx);
    punishmentLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.recyclerViewPkPunishmentDuration.setLayoutManager(punishmentLayoutManager);
    binding.recyclerViewPkPunishmentDuration.setAdapter(pkPunishmentDurationAdapter);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onClick(View v) {
    LogUtils.d("PUNISH", punishment);
    // Back resets the static selected positions on `PkInviteFragment` to 0 and sends an empty
    // punishment name, while save sends the label's current text.
    if(v == binding.imageButtonBack) {
      PkInviteFragment.mSelectedPosDuration = 0;
      PkInviteFragment.mSelectedPosPunishmentDuration = 0;
      pkDurationAdapter.notifyDataSetChanged();
      mBroadcasterView.goToPopStack("Pk Invite", 0 , "", duration, pkDurationInfo, pkPunishmentDurationInfo);
    } else if (v == binding.imageButtonPrevious){
      // The label's index is found by name and the item before it is taken. For names [A,B,C],
      // label B gives A, and label A makes `get(-1)` throw, so the catch wraps round to C.
      for(int i = 0; i < mPkPunishments.size(); i++) {
        if(mPkPunishments.get(i).getName().equals(binding.textViewPunishment.getText().toString())) {
          try{
            pkPunishmentsInfoPrevious = mPkPunishments.get(i - 1);
          } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.d("PAGE " , "First Item Reached");
            pkPunishmentsInfoPrevious = mPkPunishments.get(mPkPunishments.size() - 1);
          }
        }
      }
      // If no name matches, the field keeps its earlier value; if it is still null, the exception
      // is caught and the label is left unchanged.
      try{
        binding.textViewPunishment.setText(pkPunishmentsInfoPrevious.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (v == binding.imageButtonNext){
      // The item after the label is taken. For [A,B,C], label C makes `get(3)` throw, so the catch
      // wraps to A.
      for(int i = 0; i < mPkPunishments.size(); i++) {
        if(mPkPunishments.get(i).getName().equals(binding.textViewPunishment.getText().toString())) {
          try{
            pkPunishmentsInfoNext = mPkPunishments.get(i + 1);
          } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.d("PAGE " , "Last Item Reached");
            pkPunishmentsInfoNext = mPkPunishments.get(0);
          }
        }
      }
      try{
        binding.textViewPunishment.setText(pkPunishmentsInfoNext.getName());
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (v == binding.imageButtonSave){
      mBroadcasterView.goToPopStack("Pk Invite", 0 ,binding.textViewPunishment.getText().toString(), duration, pkDurationInfo, pkPunishmentDurationInfo);
    }
  }

  /**
   * The stored name is only shown on the label the next time the punishments response is handled;
   * this call just refreshes the duration list.
   */
  public void displayNewData(String punish) {
     punishment = punish;
     pkDurationAdapter.notifyDataSetChanged();
  }

  @Override
  public void onFailed(ResponseBody errorBody) {
  }

  /**
   * Keeps both the whole info object and its int duration; `onClick` forwards `duration` and
   * `pkDurationInfo` to the host.
   */
  @Override
  public void initPkDuration(PkDurationInfo pkDurationInfos){
    this.pkDurationInfo = pkDurationInfos;
    this.duration  = pkDurationInfos.getDuration();
  }

  @Override
  public void initPkPunishmentDuration(PkPunishmentDurationInfo pkPunishmentDurationInfos){
    this.pkPunishmentDurationInfo = pkPunishmentDurationInfos;
    this.punishmentDuration = pkPunishmentDurationInfos.getDuration();
  }

  @Override
  public void onFailure() {

  }

  @Override
  public void onSuccess(PkDurationSuccess pkDurationSuccess) {
    // Any status other than the resource `HTTP_REQUEST_SUCCESSFUL` is dropped without a message.
    if(pkDurationSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){

        mPkDuration.clear();
        mPkDuration.addAll(pkDurationSuccess.getData());
        pkDurationAdapter.updateDurationList(mPkDuration);
        // The saved id defaults to -1 when none is stored. Items are matched by id, and if several
        // share it, the last one wins. For example, saved 3 with ids [1,3,5] selects the item with
        // id 3.
        int defaultPkDuration = (int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-duration", -1);
        if(defaultPkDuration != -1) {
          for(PkDurationInfo pkDurationInfoList: pkDurationSuccess.getData()) {
            if(pkDurationInfoList.getId() == defaultPkDuration) {
              initPkDuration(pkDurationInfoList);
            }
          }
        }
    }
  }

  @Override
  public void onSuccess(PkPunishmentsSuccess pkPunishmentsSuccess) {
    if(binding == null) return;
    if(pkPunishmentsSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
      // With zero or one punishment there is nothing to cycle to, so both arrows are hidden.
      if(pkPunishmentsSuccess.getData().size() <= 1) {
        binding.imageButtonPrevious.setVisibility(View.GONE);
        binding.imageButtonNext.setVisibility(View.GONE);
      } else {
        binding.imageButtonPrevious.setVisibility(View.VISIBLE);
        binding.imageButtonNext.setVisibility(View.VISIBLE);
      }
      mPkPunishments.clear();
      mPkPunishments.addAll(pkPunishmentsSuccess.getData());
      // A passed-in name wins; otherwise the first loaded name is shown. With both missing, the
      // label keeps its layout text.
      if(punishment != null && !punishment.isEmpty()){
        this.binding.textViewPunishment.setText(punishment);;
      } else if (!mPkPunishments.isEmpty()) {
        this.binding.textViewPunishment.setText(mPkPunishments.get(0).getName());
      }
    }
  }

  @Override
  public void onSuccess(PkPunishmentDurationSuccess pkPunishmentDurationSuccess) {
    // Same flow as the PK duration response, but it restores the "pk-punishment-duration" default;
    // `punishmentDuration` is stored, while only the info object is forwarded on back or save.
    if(pkPunishmentDurationSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){

        mPkPunishmentDuration.clear();
        mPkPunishmentDuration.addAll(pkPunishmentDurationSuccess.getData());
      pkPunishmentDurationAdapter.updateDurationList(mPkPunishmentDuration);
      int defaultPkPunishmentDuration = (int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration", -1);
      if(defaultPkPunishmentDuration != - 1) {
        for(PkPunishmentDurationInfo pkPunishmentDurationInfoList: pkPunishmentDurationSuccess.getData()) {
          if(pkPunishmentDurationInfoList.getId() == defaultPkPunishmentDuration) {
            initPkPunishmentDuration(pkPunishmentDurationInfoList);
          }
        }
      }


    }
  }
}
