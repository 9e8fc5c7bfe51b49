package com.melretix.youtubemusic.util;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

/**
 * databing框架的image adapter
 */

public class ImageBindings {
    /**
     * Lets layouts bind android:src to an int resource id, passed straight to setImageResource.
     */
    @BindingAdapter({"android:src"})
    public static void setImageSrc(ImageView view, int image) {
        view.setImageResource(image);
    }
}
