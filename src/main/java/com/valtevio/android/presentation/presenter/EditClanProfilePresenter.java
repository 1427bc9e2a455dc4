/*
 * Requests the clan profile editing screen can make of its presenter.
 */
package com.valtevio.android.presentation.presenter;

public interface EditClanProfilePresenter {

    void onStart();

    void onTappedSaveAddLeader(String token, Integer clanId, String userId);

    void onTappedSaveAddChummy(String token, Integer clanId, String userId);

    void onTappedSave(String token, Integer clanId, String str_photo);

    /**
     * The implementation treats type 1 as a leader removal and any other value as a featured
     * chummy removal.
     */
    void onTappedRemove(String token, int id, int type);

    void initClanProfile(String token, Integer clanId);
}
