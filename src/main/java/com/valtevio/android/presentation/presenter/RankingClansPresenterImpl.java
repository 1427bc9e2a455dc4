/*
 * Loads a clan ranking page and lets the user join a clan, showing the results through
 * RankingClansView. initRanking and initJoin pass this presenter as the listener, so replies come
 * back to the onSuccess overloads and to the shared failure handlers, and those handlers also
 * close the view's dialog. Successful ranking data is split into a top section and a ranked list
 * with ads placed between entries.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanJoinParams;
import com.valtevio.android.data.restful.request.ClanRankingParams;
import com.valtevio.android.data.restful.response.ClanJoinSuccess;
import com.valtevio.android.data.restful.response.ClanRankingSuccess;
import com.valtevio.android.domain.interactor.ClanJoinImpl;
import com.valtevio.android.domain.interactor.ClanJoinInt;
import com.valtevio.android.domain.interactor.ClanRankingImpl;
import com.valtevio.android.domain.interactor.ClanRankingInt;
import com.valtevio.android.presentation.fragment.view.RankingClansView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RankingClansPresenterImpl implements RankingClansPresenter, ClanRankingInt.clanRankingListener, ClanJoinInt.clanJoinListener{

    private static String TAG = "RankingClansPresenterImpl";

    private RankingClansView mRankingClansView;
    private Context mCtx;
    private ClanRankingInt mClanRankingInteractor;
    private ClanJoinInt mClanJoinInteractor;
    private String page;
    /**
     * Kept as a field so the fallback in onFailed can reuse the error object parsed by the first
     * attempt.
     */
    private JSONObject mJSONObjectError;

    private int nextPage = 0;

    public RankingClansPresenterImpl(RankingClansView view, Context ctx) {
        mRankingClansView = view;
        mCtx = ctx;
        mClanRankingInteractor = new ClanRankingImpl();
        mClanJoinInteractor = new ClanJoinImpl();
    }

    @Override
    public void onStart() {
        mRankingClansView.setUpListener();
        mRankingClansView.setUpLayoutManager();
    }

    @Override
    public void initRanking(String token, int period, int page,int categoryType) {

        ClanRankingParams params = new ClanRankingParams(token, period);
        mClanRankingInteractor.requestClanRanking(this, mCtx, params);
    }


    @Override
    public void initJoin(String token, Integer clan_id) {
        ClanJoinParams params = new ClanJoinParams(token, clan_id);
        mClanJoinInteractor.requestClanJoin(this, mCtx, params);
    }

    @Override
    public void onSuccess(ClanRankingSuccess success) {

        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            // An empty list hides the dialog but still reaches setTopRanking with that empty list,
            // and the loop then does nothing.
            if(success.getData().isEmpty()){

                mRankingClansView.hideDialog();

            }


            // The whole list goes to the top section, and the loop below adds only entries from
            // index 3 on to the ranked list.
            mRankingClansView.setTopRanking(success.getData());




            for(int i=0; i< success.getData().size(); i++) {


                if(i>= 3) {
                    mRankingClansView.setRanking(success.getData(), success.getData().get(i));

                    // Ads follow index 9, then every index above 11 that divides by 10. For 25
                    // entries, setRanking runs for indexes 3 to 24, setAds runs at 9, and setAds
                    // plus initializeAds run at 20.
                    if (i == 9) {

                        mRankingClansView.setAds();

                    } else if (i > 11 && i % 10 == 0) {

                        mRankingClansView.setAds();
                        mRankingClansView.initializeAds();
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(ClanJoinSuccess success) {

        // Only a success status shows the dialog; other statuses do nothing.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            mRankingClansView.showDialog();
        }
    }

    @Override
    public void onFailed(ResponseBody body) {
        mJSONObjectError = null;
        try {

            // First tries message plus the errors.password array. If any of those keys is missing,
            // the exception leads to the fallback, which shows status and error.message from the
            // same parsed object. For example, a body with status and error.message but no
            // top-level message ends up in the fallback.
            mJSONObjectError = new JSONObject(body.string());
            mRankingClansView.showMessage(mJSONObjectError.getString("message")+"\n"+ mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
        } catch( Exception e){
            try{
                mRankingClansView.showMessage(mJSONObjectError.getString("status")+"\n"+ mJSONObjectError.getJSONObject("error").getString("message"));
            }catch(Exception e1){
                mRankingClansView.onFailure();
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        // Runs whatever the parsing did, so an error reply always closes the dialog.
        mRankingClansView.hideDialog();
    }

    @Override
    public void onFailure() {
        mRankingClansView.onFailure();
        mRankingClansView.hideDialog();
    }
}
