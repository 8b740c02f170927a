// Stands in for AndroidX ViewModelProvider: one view model per class and owner (activity or fragment).
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProvider {
    /**
     * Stores last until the owner is garbage-collected; view models are never cleared as on an
     * AndroidX owner's destruction.
     */
    private static final Map<Object, Map<Class<?>, Object>> STORES = new WeakHashMap<>();
    private final Object owner;

    public ViewModelProvider(Object owner) { this.owner = owner; }

    public <T> T get(Class<T> c) {
        synchronized (STORES) {
            Map<Class<?>, Object> store = STORES.get(owner);
            if (store == null) STORES.put(owner, store = new HashMap<>());
            Object vm = store.get(c);
            if (vm == null) {
                try {
                    vm = c.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create " + c, e);
                }
                store.put(c, vm);
            }
            return c.cast(vm);
        }
    }
}
