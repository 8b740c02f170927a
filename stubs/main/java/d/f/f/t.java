// Stands in for Gson's JsonParser (com.google.gson.JsonParser).
package d.f.f;

import com.google.gson.JsonParser;

public final class t {
    // Parses the next value of the reader.
    public static o a(d.f.f.f0.a reader) {
        return o.w(JsonParser.parseReader(reader));
    }
}
