// Stands in for minidns' Record (org.minidns.record.Record); r is the real record.
package n.b.f;

import org.minidns.record.Data;
import org.minidns.record.Record;

public final class u<D extends h_2> {
    public final Record<Data> r;

    public u(String name, b_2 type, int clazz, long ttl, D data) {
        r = new Record<>(name, Record.TYPE.values()[type.ordinal()], clazz, ttl, (Data) data);
    }

    // Record.TYPE, same constants in the same order, so ordinal() is the type number up to DNAME (39).
    public enum b_2 {
        UNKNOWN, A, NS, MD, MF, CNAME, SOA, MB, MG, MR, NULL, WKS, PTR, HINFO, MINFO, MX, TXT, RP, AFSDB, X25,
        ISDN, RT, NSAP, NSAP_PTR, SIG, KEY, PX, GPOS, AAAA, LOC, NXT, EID, NIMLOC, SRV, ATMA, NAPTR, KX, CERT,
        A6, DNAME, SINK, OPT, APL, DS, SSHFP, IPSECKEY, RRSIG, NSEC, DNSKEY, DHCID, NSEC3, NSEC3PARAM, TLSA,
        HIP, NINFO, RKEY, TALINK, CDS, CDNSKEY, OPENPGPKEY, CSYNC, SPF, UINFO, UID, GID, UNSPEC, NID, L32, L64,
        LP, EUI48, EUI64, TKEY, TSIG, IXFR, AXFR, MAILB, MAILA, ANY, URI, CAA, TA, DLV;

        // The type of a number (UNKNOWN when not known).
        public static b_2 a(int n) {
            return values()[Record.TYPE.getType(n).ordinal()];
        }
    }
}
