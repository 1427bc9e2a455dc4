/*
 * Declares the clan profile editing callbacks: listener and network setup, an image-uploaded
 * notice, messages, and filling the profile, admin and featured member views. updateView receives
 * a ClanMemberDeleteInfo.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.domain.model.ClanFeaturedChummy;
import com.valtevio.android.domain.model.ClanMemberDeleteInfo;

public interface EditClanProfileView {
    void setUpListeners();

    void checkNetwork();

    void initImageUploaded();

    void showMessage(String message);

    void setUpProfile();

    void setUpClanAdmin(ClanAdmin clanAdmin);

    void setUpClanFeaturedChummy(ClanFeaturedChummy clanFeaturedChummy);

    void updateView(ClanMemberDeleteInfo clanMemberDeleteInfo);
}
