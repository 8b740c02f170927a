// Stands in for OkHttp's MediaType (okhttp3.MediaType): e is its charset name.
package l;

public final class z {
    public final String e;

    z(String e) {
        this.e = e;
    }
}
