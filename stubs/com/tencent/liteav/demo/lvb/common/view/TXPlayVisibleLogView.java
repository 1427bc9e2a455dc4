/*
 * Stand-in for com.tencent.liteav.demo.lvb.common.view.TXPlayVisibleLogView, the live demo's
 * on-screen player log view (served by no registry). The app only declares a field of this type,
 * so it is a plain View.
 */
package com.tencent.liteav.demo.lvb.common.view;

import android.content.Context;
import android.view.View;

public class TXPlayVisibleLogView extends View {

    public TXPlayVisibleLogView(Context context) {
        super(context);
    }
}
