/*
 * Handles the clan profile editing screen by building a params object from the token and clan ID
 * for each action. It sends that object to one of six interactors, passing itself as the listener.
 * Results come back through onSuccess overloads chosen by response type, and each one acts only
 * when the status equals the HTTP_REQUEST_SUCCESSFUL integer resource. All six requests share one
 * onFailed for error bodies and one onFailure for missing responses, so the error text never says
 * which request failed.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanFeaturedChummyAddParams;
import com.valtevio.android.data.restful.request.ClanFeaturedChummyDeleteParams;
import com.valtevio.android.data.restful.request.ClanIDParams;
import com.valtevio.android.data.restful.request.ClanImageUpdateParams;
import com.valtevio.android.data.restful.request.ClanLeaderAddParams;
import com.valtevio.android.data.restful.request.ClanLeaderDeleteParams;
import com.valtevio.android.data.restful.response.ClanFeaturedChummyAddSuccess;
import com.valtevio.android.data.restful.response.ClanFeaturedChummyDeleteSuccess;
import com.valtevio.android.data.restful.response.ClanIDSuccess;
import com.valtevio.android.data.restful.response.ClanImageUpdateSuccess;
import com.valtevio.android.data.restful.response.ClanLeaderAddSuccess;
import com.valtevio.android.data.restful.response.ClanLeaderDeleteSuccess;
import com.valtevio.android.domain.interactor.ClanFeaturedChummyAddImpl;
import com.valtevio.android.domain.interactor.ClanFeaturedChummyAddInt;
import com.valtevio.android.domain.interactor.ClanFeaturedChummyDeleteImpl;
import com.valtevio.android.domain.interactor.ClanFeaturedChummyDeleteInt;
import com.valtevio.android.domain.interactor.ClanIDImpl;
import com.valtevio.android.domain.interactor.ClanIDInt;
import com.valtevio.android.domain.interactor.ClanImageUpdateImpl;
import com.valtevio.android.domain.interactor.ClanImageUpdateInt;
import com.valtevio.android.domain.interactor.ClanLeaderAddImpl;
import com.valtevio.android.domain.interactor.ClanLeaderAddInt;
import com.valtevio.android.domain.interactor.ClanLeaderDeleteImpl;
import com.valtevio.android.domain.interactor.ClanLeaderDeleteInt;
import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.domain.model.ClanFeaturedChummy;
import com.valtevio.android.presentation.activity.view.EditClanProfileView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EditClanProfilePresenterImpl implements EditClanProfilePresenter,
                                ClanLeaderAddInt.clanLeaderAddListener,
                                ClanFeaturedChummyAddInt.clanFeaturedChummyAddListener,
                                ClanIDInt.clanIDlistener,
                                ClanImageUpdateInt.clanImageUpdateListener,
                                ClanLeaderDeleteInt.clanLeaderDeleteListener,
                                ClanFeaturedChummyDeleteInt.clanFeaturedChummyDeleteListener{
    private EditClanProfileView mView;
    private Context mCtx;
    /**
     * Holds the parsed error body while onFailed tries its fallbacks; it is reset to null at the
     * start of every onFailed call.
     */
    private JSONObject mJSONObjectError;
    private ClanLeaderAddInt mClanLeaderAddInteractor;
    private ClanFeaturedChummyAddInt mClanFeaturedChummyAddInteractor;
    private ClanImageUpdateInt mClanImageUpdateInteractor;
    private ClanIDInt mClanIDInteractor;
    private ClanLeaderDeleteInt mClanLeaderDeleteInteractor;
    /**
     * Despite the field name, this holds the featured chummy delete interactor that onTappedRemove
     * uses for every type other than 1.
     */
    private ClanFeaturedChummyDeleteInt mClanFeaturedLeaderDeleteInteractor;



    /////////////////////////  CONSTRUCTOR //////////////////////////////
    public EditClanProfilePresenterImpl(EditClanProfileView view, Context context) {
        mView = view;
        mCtx = context;

        mClanLeaderAddInteractor = new ClanLeaderAddImpl();
        mClanFeaturedChummyAddInteractor = new ClanFeaturedChummyAddImpl();
        mClanImageUpdateInteractor = new ClanImageUpdateImpl();
        mClanIDInteractor = new ClanIDImpl();
        mClanLeaderDeleteInteractor = new ClanLeaderDeleteImpl();
        mClanFeaturedLeaderDeleteInteractor = new ClanFeaturedChummyDeleteImpl();
    }

    /////////////////////////  ON START //////////////////////////////
    @Override
    public void onStart() {
        mView.setUpListeners();
        mView.checkNetwork();
        mView.setUpProfile();
    }


    /////////////////////////  ON TAPPED //////////////////////////////
    @Override
    public void onTappedSaveAddLeader(String token, Integer clanId, String userId) {
        // userId must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException and no request is sent.
        ClanLeaderAddParams params = new ClanLeaderAddParams(token, clanId, Integer.parseInt(userId));
        mClanLeaderAddInteractor.requestClanLeaderAdd(this, mCtx, params);
    }

    @Override
    public void onTappedSaveAddChummy(String token, Integer clanId, String userId) {
        // Same parsing rule as for leaders: a non-numeric userId throws before the request is
        // made.
        ClanFeaturedChummyAddParams params = new ClanFeaturedChummyAddParams(token, clanId, Integer.parseInt(userId));
        mClanFeaturedChummyAddInteractor.requestClanFeaturedChummyAdd(this, mCtx, params);
    }

    @Override
    public void onTappedSave(String token, Integer clanId, String str_photo) {
        ClanImageUpdateParams params = new ClanImageUpdateParams(token, clanId, str_photo);
        mClanImageUpdateInteractor.requestClanImageUpdate(this, mCtx, params);
    }

    @Override
    public void onTappedRemove(String token, int id, int type) {
        // Only 1 selects leader removal; any other value (0, 2, -1) removes a featured chummy, and
        // id is interpreted accordingly.
        if(type == 1) {
            ClanLeaderDeleteParams params = new ClanLeaderDeleteParams(token, id);
            mClanLeaderDeleteInteractor.requestClanLeaderDelete(this, mCtx, params);
        }else {
            ClanFeaturedChummyDeleteParams params = new ClanFeaturedChummyDeleteParams(token, id);
            mClanFeaturedLeaderDeleteInteractor.requestClanFeaturedChummyDelete(this, mCtx, params);
        }
    }

    @Override
    public void initClanProfile(String token, Integer clanId) {
        ClanIDParams params = new ClanIDParams(token, clanId);
        // The reply arrives in onSuccess(ClanIDSuccess), which fills in the admins and featured
        // chummies.
        mClanIDInteractor.requestClanID(this, mCtx,  params);
    }

    /////////////////////////  ON SUCCESS //////////////////////////////

    @Override
    public void onSuccess(ClanLeaderAddSuccess clanLeaderAddSuccess) {
        if (clanLeaderAddSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mView.showMessage("successfully added leader");
        }
    }

    @Override
    public void onSuccess(ClanFeaturedChummyAddSuccess clanFeaturedChummyAddSuccess) {
        if (clanFeaturedChummyAddSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mView.showMessage("successfully featured chummy");
        }
    }

    @Override
    public void onSuccess(ClanIDSuccess clanIDSuccess) {
        if (clanIDSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Scans every admin and passes each one whose role is the string "2" to the view, so
            // setUpClanAdmin can run several times or not at all.
            for (int i=0; i<clanIDSuccess.getData().getClanAdmins().size(); i++ ){
                if( clanIDSuccess.getData().getClanAdmins().get(i).getRole().equals("2")){
                    mView.setUpClanAdmin(clanIDSuccess.getData().getClanAdmins().get(i));
                }
            }

            if( clanIDSuccess.getData().getClanFeatureChummies().size() > 0 ){
                for (int i=0; i<clanIDSuccess.getData().getClanFeatureChummies().size(); i++ ){
                    // Each featured chummy is passed to the view one at a time, in list order.
                    mView.setUpClanFeaturedChummy(clanIDSuccess.getData().getClanFeatureChummies().get(i));
                }
            }

        }
    }

    @Override
    public void onSuccess(ClanImageUpdateSuccess clanImageUpdateSuccess) {
        if (clanImageUpdateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // The message shown here comes from the server response rather than fixed text, and
            // then the view is told the upload finished.
            mView.showMessage(clanImageUpdateSuccess.getMessage());
            mView.initImageUploaded();
        }
    }

    @Override
    public void onSuccess(ClanLeaderDeleteSuccess clanLeaderDeleteSuccess) {
        if (clanLeaderDeleteSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mView.showMessage("successfully removed leader");

            // The view is refreshed from the data returned by the delete call, not from any list
            // kept in this presenter.
            mView.updateView(clanLeaderDeleteSuccess.getData());
        }
    }

    @Override
    public void onSuccess(ClanFeaturedChummyDeleteSuccess clanFeaturedChummyDeleteSuccess) {
        if (clanFeaturedChummyDeleteSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mView.showMessage("successfully removed chummy");
            mView.updateView(clanFeaturedChummyDeleteSuccess.getData());
        }
    }

    /////////////////////////  ON FAILED //////////////////////////////
    @Override
    public void onFailed(ResponseBody responseBody) {
        mJSONObjectError = null;
        try {
            // The body is read once. If it is not valid JSON, the field stays null and the
            // fallbacks below fail until the last one.
            mJSONObjectError = new JSONObject(responseBody.string());
            // First format tried: a top-level "message" plus an "errors.new_password" array. For
            // example, {"message":"Invalid","errors":{"new_password":["too short"]}} shows
            // Invalid, a newline, then ["too short"].
            mView.showMessage(mJSONObjectError.getString("message") + "\n" +
                    mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception e) {
            try {
                // Second format tried: {"error":{"message":"..."}}. A null field throws here and
                // moves on to the next fallback.
                mView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            }catch (Exception el){
                el.printStackTrace();
                try {
                    // Third format tried: the top-level message plus an "errors.password" array.
                    mView.showMessage(mJSONObjectError.getString("message") + "\n" +
                            mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                }catch (Exception exc){
                    exc.printStackTrace();
                    // Last resort: the top-level message if the body parsed, else "request
                    // failed". This ensures the user always sees some text.
                    mView.showMessage(mJSONObjectError != null
                            ? mJSONObjectError.optString("message", "request failed")
                            : "request failed");
                }
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        // Called when no response was received at all, so the text points to the connection.
        mView.showMessage("request failed, please check your connection");
    }

}
