// Stand-in for the ping library's PingStats: pings, lost, average, min and max time (ms).
package d.i.a.c;

public class c_2 {
    public long b, c;
    public float d_4, e, f;
}
