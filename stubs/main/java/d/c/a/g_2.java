// Stand-in for the image loader's request (Glide RequestBuilder): t(view) shows the image in the view.
package d.c.a;

import android.widget.ImageView;

public class g_2 extends d.c.a.p.a {
    final int resId;

    g_2(int resId) {
        this.resId = resId;
    }

    public void t(ImageView view) {
        if (scale != null) view.setScaleType(scale);
        view.setImageResource(resId);
    }
}
