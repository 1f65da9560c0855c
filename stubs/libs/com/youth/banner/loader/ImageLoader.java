// Small working replacement for the banner 1.4 library (com.youth.banner; only 2.x is served, with
// another API): the app supplies the image loading of each Banner page by extending this class.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {

    /** Shows the image at path (whatever the app passed to Banner.update) in the page's view. */
    public abstract void displayImage(Context context, Object path, View imageView);
}
