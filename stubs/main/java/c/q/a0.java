// Stands in for AndroidX ViewModelProvider (c.q.a0): one view model per class and owner (activity or fragment).
package c.q;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class a0 {
    private static final Map<Object, Map<Class<?>, Object>> STORES = new WeakHashMap<>();
    private final Object owner;

    public a0(Object owner) { this.owner = owner; }

    public <T> T a(Class<T> c) {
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
