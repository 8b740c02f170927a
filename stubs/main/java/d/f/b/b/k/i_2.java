// Stand-in for the Play services Task: already complete; listeners run on the main looper.
package d.f.b.b.k;

import android.os.Handler;
import android.os.Looper;

public class i_2 {
    final boolean success;

    public i_2(boolean success) {
        this.success = success;
    }

    public boolean o() {
        return success;
    }

    public i_2 b(d_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
