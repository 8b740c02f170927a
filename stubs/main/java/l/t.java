// Stands in for OkHttp's Dns (okhttp3.Dns).
package l;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface t {
    List<InetAddress> a(String host) throws UnknownHostException;
}
