// Stand-in for Banner's ImageLoader (library not served).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Loads one slide: path is an entry of the banner's image list, view the ImageView made for it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View view);
}
