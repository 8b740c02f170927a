// Stand-in for the image loader's fit-centre transformation.
package d.c.a.l.w.c;

public class i_2 {
}
