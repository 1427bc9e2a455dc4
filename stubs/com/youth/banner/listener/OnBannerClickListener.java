/*
 * Stand-in for com.youth.banner.listener.OnBannerClickListener, told which page of a Banner was
 * tapped.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {

    /**
     * @param position one-based number of the tapped page
     */
    void OnBannerClick(int position);
}
