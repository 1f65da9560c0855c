// Small working replacement for the banner 1.4 library (com.youth.banner; only 2.x is served, with
// another API): the click callback of a Banner page, as BLStudyFragment implements it.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** The page at position (0 = first image) was tapped. */
    void OnBannerClick(int position);
}
