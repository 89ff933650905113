// Stand-in for youth Banner 1.4.x: told which page (0-based, in setImages order) was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
