// Stand-in for Banner's OnBannerListener (library not served).
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position indexes the banner's image list */
    void OnBannerClick(int position);
}
