/*
 * Declares dialog show and hide calls plus initUnblock, which receives the BlockViewerInfo to act
 * on.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.BlockViewerInfo;

public interface BlockListView {

    void showDialog();
    void hideDialog();

    void initUnblock(BlockViewerInfo blockViewerInfo);
}
