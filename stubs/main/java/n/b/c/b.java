// Stands in for minidns' Question (org.minidns.dnsmessage.Question): a_4 the name, b the type.
package n.b.c;

import n.b.f.u;
import org.minidns.dnsmessage.Question;

public final class b {
    public final n.b.d.a a_4;
    public final u.b_2 b;

    b(Question q) {
        a_4 = n.b.d.a.a(q.name.ace);
        b = u.b_2.values()[q.type.ordinal()];
    }
}
