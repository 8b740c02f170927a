// Stand-in for the ping library's Ping: times InetAddress.isReachable; -Dping.target=ADDR sends every ping there.
package d.i.a;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class b_2 {
    public interface b_3 {
        void a(d.i.a.c.c_2 stats);

        void b(d.i.a.c.b_2 result);

        void c(Exception e);
    }

    InetAddress address;
    int timeout = 1000, times = 1;

    public static b_2 c(String host) throws UnknownHostException {
        b_2 p = new b_2();
        p.address = InetAddress.getByName(host);
        String target = System.getProperty("ping.target");
        if (target != null) p.address = InetAddress.getByName(target);
        return p;
    }

    public void d(int ms) {
        timeout = ms;
    }

    public void e(int n) {
        times = n;
    }

    public d.i.a.c.b_2 b() throws IOException {
        d.i.a.c.b_2 r = new d.i.a.c.b_2();
        r.a_4 = address;
        long start = System.nanoTime();
        r.b = address.isReachable(timeout);
        r.d_4 = (System.nanoTime() - start) / 1e6f;
        return r;
    }

    public void a(b_3 listener) {
        d.i.a.c.c_2 s = new d.i.a.c.c_2();
        float total = 0;
        try {
            for (int i = 0; i < times; i++) {
                d.i.a.c.b_2 r = b();
                s.b++;
                if (r.b) {
                    total += r.d_4;
                    s.e = s.b - s.c == 1 ? r.d_4 : Math.min(s.e, r.d_4);
                    s.f = Math.max(s.f, r.d_4);
                } else s.c++;
                listener.b(r);
            }
        } catch (IOException ex) {
            listener.c(ex);
            return;
        }
        if (s.b > s.c) s.d_4 = total / (s.b - s.c);
        listener.a(s);
    }
}
