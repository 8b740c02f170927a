// Stands in for AndroidX Observer.
package androidx.lifecycle;

/**
 * Not generic here, unlike AndroidX's Observer<T>.
 */
public interface Observer {
    void onChanged(Object value);
}
