// Stand-in for the tap-target library's target (TapTarget): what to highlight and how.
package d.d.a;

import android.view.View;

public class c_2 {
    public final View view;
    public final CharSequence title, description;
    public boolean k, j = true;
    public int f = android.R.color.black, g = android.R.color.white, h = android.R.color.white,
            i = android.R.color.white, c_4 = 44;

    c_2(View view, CharSequence title, CharSequence description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }
}
