// Stands in for minidns' DnsMessage (org.minidns.dnsmessage.DnsMessage).
package n.b.c;

import java.io.IOException;
import org.minidns.dnsmessage.DnsMessage;
import n.b.f.u;

public class a extends DnsMessage {
    public final int a_4 = id;

    // Parses a wire-format message.
    public a(byte[] data) throws IOException {
        super(data);
    }

    public a(b_2 builder) {
        super(builder.m.setId(builder.a_4).setQrFlag(builder.d).setRecursionDesired(builder.g)
                .setRecursionAvailable(builder.h).setAuthenticData(builder.i).setCheckingDisabled(builder.j));
    }

    public byte[] e() {
        return toArray();
    }

    public b_2 a() {
        return new b_2(this);
    }

    public b c() {
        return new b(getQuestion());
    }

    // DnsMessage.Builder, starting from a message: id, response flag, RD, RA, AD, CD.
    public static final class b_2 {
        final DnsMessage.Builder m;
        public int a_4;
        public boolean d, g, h, i, j;

        b_2(DnsMessage s) {
            m = s.asBuilder();
            a_4 = s.id;
            d = s.qr;
            g = s.recursionDesired;
            h = s.recursionAvailable;
            i = s.authenticData;
            j = s.checkingDisabled;
        }

        // Adds an answer record.
        public void a(u<?> record) {
            m.addAnswer(record.r);
        }
    }
}
