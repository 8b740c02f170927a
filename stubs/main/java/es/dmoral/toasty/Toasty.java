// Stand-in for the styled toast library (Toasty): toasts with a coloured rounded background and optional icon.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    public static Typeface currentTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

    public static Toast success(Context context, CharSequence text, int duration, boolean withIcon) {
        // Gives a dark toast with no icon, unlike Toasty, whose success toast is green with a
        // check icon.
        return custom(context, text, null, 0xFF353A3E, 0xFFFFFFFF, duration, withIcon, true);
    }

    public static Toast custom(Context context, CharSequence text, Drawable icon, int tint, int textColor,
                          int duration, boolean withIcon, boolean shouldTint) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * dp);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(24 * dp);
        bg.setColor(shouldTint ? tint : 0xFF353A3E);
        layout.setBackground(bg);
        if (withIcon && icon != null) {
            ImageView iv = new ImageView(context);
            iv.setImageDrawable(icon);
            if (shouldTint) icon.setTint(textColor);
            layout.addView(iv, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
        }
        TextView tv = new TextView(context);
        tv.setId(android.R.id.message);
        tv.setTextColor(textColor);
        tv.setTypeface(currentTypeface);
        tv.setPadding(pad, 0, 0, 0);
        tv.setText(text);
        layout.addView(tv);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        return toast;
    }
}
