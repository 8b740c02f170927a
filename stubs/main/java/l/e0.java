// Stands in for OkHttp's RequestBody (okhttp3.RequestBody).
package l;

public abstract class e0 extends okhttp3.RequestBody {
}
