// Stands in for AppCompatResources (c.b.d.a.a): a drawable of a resource.
package c.b.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a {
    public static Drawable b(Context context, int id) { return context.getDrawable(id); }
}
