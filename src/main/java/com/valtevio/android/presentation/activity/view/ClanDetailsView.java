/*
 * Declares the callbacks a clan details screen implements: dialog, message, network and ads
 * helpers, and visibility setters for the admin and featured-member views. It also declares member
 * actions built on ClanHead, ClanAdmin and ClanFeaturedChummy models, such as assigning or
 * removing a head, admin or featured member and accepting, rejecting or removing a member.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.domain.model.ClanFeaturedChummy;
import com.valtevio.android.domain.model.ClanHead;

public interface ClanDetailsView {

    void showDialog();

    void hideDialog();

    void initializeAds();

    void setUpListeners();

    void showMessage(String message);

    void initAdminView(int visibility);

    void showBottomSheetDialog(ClanHead clanHead, ClanAdmin clanAdmin, ClanFeaturedChummy clanFeaturedChummy);

    void assignHead(ClanHead clanHead, ClanAdmin clanAdmin);

    void removeHead(ClanHead clanHead, ClanAdmin clanAdmin);

    void initFeaturedChummyView(int visibility);

    void assignFeaturedChummy(ClanAdmin clanAdmin);

    void acceptMember(ClanAdmin clanAdmin);

    void rejectMember(ClanAdmin clanAdmin);

    void goToProfile(ClanHead clanHead, ClanAdmin clanAdmin, ClanFeaturedChummy clanFeaturedChummy);

    void removeFeaturedChummy(ClanFeaturedChummy clanFeaturedChummy, Object o);

    void removeMember(ClanAdmin clanAdmin);

    void checkNetwork();

    void assignAdmin(ClanAdmin clanAdmin);
}
