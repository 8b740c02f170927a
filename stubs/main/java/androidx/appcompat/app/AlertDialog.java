// Stands in for AppCompat AlertDialog and its Builder, as a platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    AlertDialog(Context context, int theme) { super(context, theme); }

    public static class Builder {
        public final AlertParams P = new AlertParams();
        final Context context;
        final int theme;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /**
         * Only the custom view is applied: AppCompat's builder also carries a title, message and
         * buttons, which have no counterpart here.
         */
        public AlertDialog create() {
            AlertDialog d = new AlertDialog(context, theme);
            if (P.mView != null) d.setView(P.mView);
            return d;
        }
    }

    // The builder's parameters: mView is the custom content view
    public static class AlertParams {
        public View mView;
    }
}
