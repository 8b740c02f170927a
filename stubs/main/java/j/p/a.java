// Stands in for Kotlin's Charsets (kotlin.text.Charsets).
package j.p;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a {
    public static final Charset a = StandardCharsets.UTF_8;
}
