// Stand-in for the image loader (Glide): d(Context) the loader, j(res) a request for a drawable resource.
package d.c.a;

import android.content.Context;

public class b_2 {
    public static b_2 d(Context context) {
        return new b_2();
    }

    public g_2 j(Integer resId) {
        return new g_2(resId);
    }
}
