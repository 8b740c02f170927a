// Stands in for the chart library's chart factory.
package k.a.a.a;

import android.content.Context;

public class c_2 {
    /** A line chart view of the dataset in the given style. */
    public static n.a.a j(Context context, n.a.f.c_2 dataset, n.a.g.c_2 style) {
        return new n.a.a(context, dataset, style);
    }
}
