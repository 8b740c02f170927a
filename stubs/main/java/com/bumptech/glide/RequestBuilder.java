// Stand-in for the image loader's request (Glide RequestBuilder): into(view) shows the image in the view.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;

public class RequestBuilder extends BaseRequestOptions {
    final int resId;

    RequestBuilder(int resId) {
        this.resId = resId;
    }

    /**
     * Sets the resource on the calling thread, unlike Glide, which loads and decodes
     * asynchronously.
     */
    public void into(ImageView view) {
        if (scale != null) view.setScaleType(scale);
        view.setImageResource(resId);
    }
}
