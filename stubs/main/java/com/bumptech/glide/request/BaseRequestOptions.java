// Stand-in for the image loader's request options (Glide BaseRequestOptions).
package com.bumptech.glide.request;

import android.widget.ImageView;

public abstract class BaseRequestOptions {
    protected ImageView.ScaleType scale;

    /** Scales the image to fit inside the view. */
    public BaseRequestOptions fitCenter() {
        // Sets the view's scale type here, whereas Glide applies fitCenter as a bitmap
        // transformation.
        scale = ImageView.ScaleType.FIT_CENTER;
        return this;
    }
}
