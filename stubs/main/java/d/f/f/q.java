// Stands in for Gson's JsonNull (com.google.gson.JsonNull).
package d.f.f;

public final class q extends o {
    q(com.google.gson.JsonElement e) {
        super(e);
    }
}
