// Stands in for Gson's JsonObject (com.google.gson.JsonObject).
package d.f.f;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class r extends o {
    public final b_2 a = new b_2();

    r(JsonElement e) {
        super(e);
    }

    public o u(String key) {
        return w(((JsonObject) e).get(key));
    }

    // The member map (Gson's LinkedTreeMap): c(key) is null when the key is absent.
    public final class b_2 {
        public o c(String key) {
            JsonObject j = (JsonObject) e;
            return j.has(key) ? w(j.get(key)) : null;
        }
    }
}
