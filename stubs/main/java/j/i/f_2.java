// Stands in for Kotlin's EmptyMap (kotlin.collections.EmptyMap).
package j.i;

import java.util.Collections;
import java.util.Map;

public final class f_2 {
    public static final Map a = Collections.emptyMap();
}
