// Stands in for AppCompatResources: a drawable of a resource.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {
    public static Drawable getDrawable(Context context, int id) { return context.getDrawable(id); }
}
