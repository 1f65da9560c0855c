package com.bl.blwx.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images into views through Glide: as an instance a screen hands to its adapters, or
 * statically as with(context).load(...).into(view).
 */
public class ImageLoader2 {

    private final Context context;

    public ImageLoader2(Context context) {
        this.context = context;
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public void loadImage(ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }
}
