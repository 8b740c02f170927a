// Stands in for ContextCompat (c.i.c.a): a colour of a resource.
package c.i.c;

import android.content.Context;

public final class a {
    public static int b(Context context, int id) { return context.getColor(id); }
}
