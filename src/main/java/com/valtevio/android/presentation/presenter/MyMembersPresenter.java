/*
 * Declares what a members screen can ask its presenter to do: load a profile, a clan or a clan
 * user, search members by name or numeric id, change the clan head or leaders, feature or
 * unfeature a member, remove a member, resign, or leave. Every method takes a token string first
 * and returns nothing.
 */
package com.valtevio.android.presentation.presenter;

public interface MyMembersPresenter {
    void initProfileID(String token, Integer user_id);
    void initClanID(String token, Integer clan_id);
    /**
     * A boxed Integer id and a primitive int page are mixed, so a caller can pass null only where
     * the parameter is Integer.
     */
    void initClanUserID(String token, Integer clan_id, int page);
    void initClanUser(String token);
    void changeClanHead(String token, Integer clan_id, Integer user_id);
    void getUserClanRole(String token);
    void updateProfile(String token, String nickname, String about, String location);
    void removeMember(String token, Integer clanID, Integer user_id);
    void resign(String  token, Integer id, int role);
    void initLeaveClan(String token, int clanID);
    void initSearchMemberName(String token, Integer clanID, String name);
    void initSearchMemberUserID(String token, Integer clanID, int id);
    void addFeaturedChummy(String token, Integer clanID, Integer UserID);
    void deleteFeaturedChummy(String token, Integer UserID);
    void deleteClanLeader(String token, Integer UserID);
    void addClanLeader(String token, Integer clanID, Integer UserID);
}
