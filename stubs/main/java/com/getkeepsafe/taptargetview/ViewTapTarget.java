// Stand-in for the tap-target library's target on a view (ViewTapTarget).
package com.getkeepsafe.taptargetview;

import android.view.View;

public class ViewTapTarget extends TapTarget {
    public ViewTapTarget(View view, CharSequence title, CharSequence description) {
        super(view, title, description);
    }
}
