// Stand-in for Banner's BannerConfig constants (library not served).
package com.youth.banner;

public class BannerConfig {

    /** indicator centred at the bottom */
    public static final int CENTER = 6;
}
