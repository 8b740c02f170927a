// Stands in for OkHttp's Call (okhttp3.Call).
package l;

public interface f_2 {
}
