// Stands in for AndroidX MutableLiveData: values posted to the main looper reach the observers there.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.concurrent.CopyOnWriteArrayList;

public class MutableLiveData<T> {
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
    private Object value;
    private boolean set;

    // An owner that is a view (a fragment's getViewLifecycleOwner()) drops the observer when it leaves the window
    public void observe(Object owner, final Observer observer) {
        observers.add(observer);
        if (owner instanceof View) ((View) owner).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {}
            @Override public void onViewDetachedFromWindow(View v) {
                observers.remove(observer);
                v.removeOnAttachStateChangeListener(this);
            }
        });
        if (set) observer.onChanged(value);
    }

    public void postValue(final T t) {
        // Every post is delivered here; AndroidX dispatches only the latest of posts made before
        // the main thread runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                value = t;
                set = true;
                for (Observer o : observers) o.onChanged(t);
            }
        });
    }
}
