// Stand-in for the Play services OnCompleteListener.
package d.f.b.b.k;

public interface d_2 {
    void a(i_2 task);
}
