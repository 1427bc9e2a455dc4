/*
 * Turns daily quest screen actions into interactor requests and routes their results back to a
 * DailyQuestView. The class implements three interactor listener interfaces and passes itself to
 * each request, so the initiate, claim and my-quest requests all share the same onFail and
 * onFailure. onSuccess is overloaded, and the response type selects the overload. Each request
 * method shows the progress dialog first. Both failure handlers hide the dialog, while the success
 * handlers leave that to the view.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.MyQuestParams;
import com.valtevio.android.data.restful.response.InitiateDailyQuestSuccess;
import com.valtevio.android.data.restful.response.MyQuestSuccess;
import com.valtevio.android.domain.interactor.DailyQuestClaimImpl;
import com.valtevio.android.domain.interactor.DailyQuestClaimInt;
import com.valtevio.android.domain.interactor.DailyQuestImpl;
import com.valtevio.android.domain.interactor.DailyQuestInt;
import com.valtevio.android.domain.interactor.MyQuestImpl;
import com.valtevio.android.domain.interactor.MyQuestInt;
import com.valtevio.android.presentation.activity.view.DailyQuestView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DailyQuestPresenterImpl implements DailyQuestPresenter,
                                        DailyQuestInt.dailyQuestListener,
                                        DailyQuestClaimInt.dailyQuestClaim, MyQuestInt.myQuestListener {
    private static String TAG  = "DailyQuestPresenterImpl";
    private DailyQuestView mDailyQuestView;
    private Context mCtx;
    private DailyQuestInt mDailyQuestInteractor;
    private DailyQuestClaimInt mDailyQuestClaimInteractor;
    private MyQuestInt myQuestInteractor;

    /////////////////////////  CONSTRUCTOR //////////////////////////////
    public DailyQuestPresenterImpl(DailyQuestView dailyQuestView, Context context) {
        mDailyQuestView = dailyQuestView;
        mCtx = context;
        // Each presenter owns its own interactor instances, created once here and reused for every
        // request.
        mDailyQuestInteractor = new DailyQuestImpl();
        mDailyQuestClaimInteractor = new DailyQuestClaimImpl();
        myQuestInteractor = new MyQuestImpl();
    }

    /////////////////////////  ON START //////////////////////////////
    @Override
    public void onStart() {
        mDailyQuestView.checkNetwork();
        // Loading is left to the view: onStart only asks it to initiate the quest, and
        // getDailyQuestData is what sends the request.
        mDailyQuestView.initiateDailyQuest();
    }

    @Override
    public void getDailyQuestData() {
        mDailyQuestView.showDialog();
        mDailyQuestInteractor.requestInitiateDailyQuest(mCtx, this);
    }



    @Override
    public void onTappedDailyQuest() {
        mDailyQuestView.showDialog();
        // The claim result comes back to this presenter as the claim listener; failures land in
        // onFail or onFailure below.
        mDailyQuestClaimInteractor.requestClaimDailyQuest(mCtx, this, false);
    }

    /////////////////////////  ON SUCCESS //////////////////////////////
    @Override
    public void onSuccess(InitiateDailyQuestSuccess initiateDailyQuestSuccess) {
        // Only a status equal to the HTTP_REQUEST_SUCCESSFUL integer resource reaches the view.
        // Any other status is dropped without a message.
        if (initiateDailyQuestSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mDailyQuestView.onSuccessDailyQuestData(initiateDailyQuestSuccess);
        }
    }

    @Override
    public void onSuccess(MyQuestSuccess myQuestsuccess) {
        // Unlike the initiate response, the my-quest response is forwarded without any status
        // check.
        mDailyQuestView.onSuccessMyQuest(myQuestsuccess);
    }

    /////////////////////////  ON FAIL //////////////////////////////
    @Override
    public void onFail(ResponseBody responseBody) {
        mDailyQuestView.hideDialog();
        JSONObject jObj = null;
        try {
            // The error body is expected as {"error":{"message":"..."}}. string() consumes the
            // response body, so it can only be read once here.
            jObj = new JSONObject(responseBody.string());
            String errorMessage = jObj.getJSONObject("error").getString("message");

            if(errorMessage.equals("Reward for today is already claimed.")){
                mDailyQuestView.showMessage(jObj.getJSONObject("error").getString("message"));
            } else {
                mDailyQuestView.showMessage(errorMessage);
            }


        } catch (Exception e) {
            e.printStackTrace();
            // Any error falls back to this generic text: an unreadable body, non-JSON content, or
            // a missing "error" or "message" key.
            mDailyQuestView.showMessage("Unable to get Quest data.");
        }
    }


    @Override
    public void onFailure() {
        // Called when no response body is available, so only the generic text can be shown.
        mDailyQuestView.hideDialog();
        mDailyQuestView.showMessage("Unable to get Quest data.");
    }

    @Override
    public void initMyQuest(String token, int batch) {
        mDailyQuestView.showDialog();
        // The token and batch number are wrapped into one params object for the interactor.
        MyQuestParams params = new MyQuestParams(token,batch);
        myQuestInteractor.requestMyQuest(mCtx, params, this);
    }

}
