// Stands in for AndroidX MutableLiveData (c.q.q): values posted to the main looper reach the observers there.
package c.q;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.concurrent.CopyOnWriteArrayList;

public class q<T> {
    private final CopyOnWriteArrayList<r> observers = new CopyOnWriteArrayList<>();
    private Object value;
    private boolean set;

    // observe; an owner that is a view (a fragment's C()) drops the observer when it leaves the window
    public void d(Object owner, final r observer) {
        observers.add(observer);
        if (owner instanceof View) ((View) owner).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {}
            @Override public void onViewDetachedFromWindow(View v) {
                observers.remove(observer);
                v.removeOnAttachStateChangeListener(this);
            }
        });
        if (set) observer.a(value);
    }

    // postValue
    public void h(final T t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                value = t;
                set = true;
                for (r o : observers) o.a(t);
            }
        });
    }
}
