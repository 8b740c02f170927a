// Stand-in for the image loader's downsample strategy; c fits inside the target.
package d.c.a.l.w.c;

public class l_2 {
    public static final l_2 c = new l_2();
}
