package app.lookup;

import g2.h_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches the list of classes registered for a pair of classes.
 */
public class ClassListCache {
    private final AtomicReference<h_2> keyHolder = new AtomicReference<>();
    private final q.a_2<h_2, List<Class<?>>> cache =
            new q.a_2<>();

    public List<Class<?>> getRegisteredClasses(Class<?> dataClass, Class<?> resourceClass) {
        List<Class<?>> result;
        // Takes the pooled key exclusively, as in LoadPathCache. Concurrent callers allocate their
        // own.
        h_2 key = keyHolder.getAndSet(null);
        if (key == null) {
            key = new h_2(dataClass, resourceClass);
        } else {
            key.a(dataClass, resourceClass);
        }
        synchronized (cache) {
            result = cache.get(key);
        }
        keyHolder.set(key);
        return result;
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, List<Class<?>> registeredResourceClasses) {
        synchronized (cache) {
            // Uses a new key because the pooled one is mutated by later lookups.
            cache.put(new h_2(dataClass, resourceClass), registeredResourceClasses);
        }
    }
}
