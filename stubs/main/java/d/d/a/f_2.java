// Stand-in for the tap-target library's target on a view (ViewTapTarget).
package d.d.a;

import android.view.View;

public class f_2 extends c_2 {
    public f_2(View view, CharSequence title, CharSequence description) {
        super(view, title, description);
    }
}
