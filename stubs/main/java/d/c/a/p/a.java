// Stand-in for the image loader's request options (Glide BaseRequestOptions).
package d.c.a.p;

import android.widget.ImageView;

public abstract class a {
    protected ImageView.ScaleType scale;

    /** Applies a fit-inside scale (downsample strategy + fit-centre transformation). */
    public a n(d.c.a.l.w.c.l_2 strategy, d.c.a.l.w.c.i_2 transformation) {
        scale = ImageView.ScaleType.FIT_CENTER;
        return this;
    }
}
