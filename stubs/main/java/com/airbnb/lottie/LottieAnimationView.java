// Stand-in for com.airbnb.lottie.LottieAnimationView: an image view showing its animated drawable.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private final LottieDrawable lottieDrawable = new LottieDrawable();

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No composition is loaded here; the drawable draws a fixed ring.
        setImageDrawable(lottieDrawable);
    }

    public void setMinAndMaxProgress(float min, float max) {
        lottieDrawable.setMinAndMaxProgress(min, max);
    }
}
