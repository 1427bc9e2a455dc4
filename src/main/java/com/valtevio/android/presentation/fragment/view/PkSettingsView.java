/*
 * Declares two void callbacks, each handing the implementing screen one duration model:
 * PkDurationInfo or PkPunishmentDurationInfo.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.domain.model.PkDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentDurationInfo;

public interface PkSettingsView {
    void initPkDuration(PkDurationInfo pkDurationInfo);
    void initPkPunishmentDuration(PkPunishmentDurationInfo pkPunishmentDurationInfo);
}
