// Stands in for Gson's JsonSyntaxException, a JsonParseException (com.google.gson.JsonParseException).
package d.f.f;

public final class x extends com.google.gson.JsonParseException {
    public x(String msg) {
        super(msg);
    }

    public x(Throwable cause) {
        super(cause);
    }
}
