// Stand-in for the tap-target library's target (TapTarget): what to highlight and how.
package com.getkeepsafe.taptargetview;

import android.view.View;

public class TapTarget {
    public final View view;
    public final CharSequence title, description;
    public boolean transparentTarget, cancelable = true;
    public int outerCircleColorRes = android.R.color.black, targetCircleColorRes = android.R.color.white,
            titleTextColorRes = android.R.color.white, descriptionTextColorRes = android.R.color.white, targetRadius = 44;

    TapTarget(View view, CharSequence title, CharSequence description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }
}
