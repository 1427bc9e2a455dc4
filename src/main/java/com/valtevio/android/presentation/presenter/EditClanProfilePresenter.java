package com.valtevio.android.presentation.presenter;

public interface EditClanProfilePresenter {

    void onStart();

    void onTappedSaveAddLeader(String clanID, Integer uid, String lid);

    void onTappedSaveAddChummy(String clanID, Integer uid, String cid);

    void onTappedSave(String clanID, Integer uid, String str_photo);

    void onTappedRemove(String clanID, int id, int ctr);

    void initClanProfile(String clanID, Integer uid);
}
