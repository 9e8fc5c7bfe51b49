/*
 * Data binding adapters that load images into an ImageView with Picasso. The image can come from a
 * URL with a placeholder, from a raw resource looked up by name, or from a URL cropped to a size
 * given in dp. Each is a static method that layouts reach through the listed attributes.
 */
package com.melretix.mvvmframework.binding;

import android.databinding.BindingAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melretix.mvvmframework.utils.DisplayUtils;
import com.squareup.picasso.Picasso;

public class ImageBindingAdapter {

    /**
     * Both attributes must be set in the layout for this adapter to be chosen, since data binding
     * requires all listed attributes by default.
     */
    @BindingAdapter({"imageUrl", "placeHolder"})
    public static void bindImageUrl(ImageView imageView, String imageUrl, int placeHolder) {
        Picasso.with(imageView.getContext())
                .load(imageUrl)
                .placeholder(placeHolder)
                .fit().into(imageView);
    }

    @BindingAdapter({"imageRaw"})
    public static void bindImageRaw(ImageView imageView, String imageName) {
        String pkgName = imageView.getContext().getPackageName();
        // The name is given without extension; getIdentifier returns 0 when no raw resource has
        // that name.
        int id = imageView.getContext().getResources().getIdentifier(imageName, "raw", pkgName);
        Picasso.with(imageView.getContext())
                .load(id)
                .fit().into(imageView);
    }

    @BindingAdapter({"imageUrl", "scaleWidth", "scaleHeight", "placeHolder"})
    public static void bindScaledImageUrl(ImageView imageView, String imageUrl, int scaleWidth, int scaleHeight, int placeHolder) {
        // The view's layout size is set to the same pixel size the image is resized to below, so
        // centerCrop fills the view exactly.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = DisplayUtils.getInstance().dpToPx(scaleWidth);
        params.height = DisplayUtils.getInstance().dpToPx(scaleHeight);
        imageView.setLayoutParams(params);

        Picasso.with(imageView.getContext())
                .load(imageUrl)
                .centerCrop()
                .placeholder(placeHolder)
                .resize(DisplayUtils.getInstance().dpToPx(scaleWidth), DisplayUtils.getInstance().dpToPx(scaleHeight))
                .into(imageView);
    }
}
