// Stands in for Kotlin's CloseableKt (kotlin.io.CloseableKt).
package g.a.a;

import java.io.Closeable;

public final class h_2 {
    // Closes; a failure to close is added to the given throwable instead of replacing it.
    public static void e(Closeable c, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(c, cause);
    }
}
