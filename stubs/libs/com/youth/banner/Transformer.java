// Small working replacement for the banner 1.4 library (com.youth.banner; only 2.x is served, with
// another API): the page animations a Banner can be given (setBannerAnimation). Only the default
// one is called.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /** The plain slide of ViewPager. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // ViewPager's own slide: nothing to add.
        }
    }
}
