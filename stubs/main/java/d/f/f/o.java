// Stands in for Gson's JsonElement (com.google.gson.JsonElement), wrapping the real one.
package d.f.f;

import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.List;

public class o {
    final JsonElement e;

    o(JsonElement e) {
        this.e = e;
    }

    static o w(JsonElement e) {
        return e == null ? null : e.isJsonNull() ? new q(e) : e.isJsonObject() ? new r(e) : new o(e);
    }

    public r i() {
        if (this instanceof r) return (r) this;
        throw new IllegalStateException("Not a JSON Object: " + e);
    }

    public boolean a() {
        return e.getAsBoolean();
    }

    public int b() {
        return e.getAsInt();
    }

    public long o() {
        return e.getAsLong();
    }

    public String t() {
        return e.getAsString();
    }

    // The elements of an array.
    public List<o> c() {
        List<o> l = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) l.add(w(x));
        return l;
    }
}
