package com.valtevio.android.presentation.activity;

/**
 * Runs two seconds after the pre-battle countdown and starts the battle timer.
 */
class GCViewer$36$1 implements Runnable {
    final GCViewer$36 outer;

    GCViewer$36$1(GCViewer$36 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.viewer.mImgViewBattleStart.setVisibility(8);
        // val$pkCurrentTime must be an integer string. For example, "45" gives a 45000 ms timer.
        this.outer.viewer.mPKTimer = new GCViewer$36$1$1(this, (long) (Integer.parseInt(this.outer.val$pkCurrentTime) * 1000), 1000).start();
    }
}
