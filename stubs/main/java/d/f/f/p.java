// Stands in for Gson's JsonIOException, a JsonParseException (com.google.gson.JsonIOException).
package d.f.f;

public final class p extends com.google.gson.JsonParseException {
    public p(Throwable cause) {
        super(cause);
    }
}
