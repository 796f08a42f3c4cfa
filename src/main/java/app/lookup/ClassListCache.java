/*
 * Maps a (data class, resource class) pair to a cached list of classes, keyed by MultiClassKey and
 * guarded by a lock on the map. Lookups borrow one reusable key from an AtomicReference instead of
 * allocating a new one, while stores always build a fresh key.
 */
package app.lookup;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches the list of classes registered for a pair of classes.
 */
public class ClassListCache {
    private final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache =
            new ArrayMap<>();

    public List<Class<?>> getRegisteredClasses(Class<?> dataClass, Class<?> resourceClass) {
        List<Class<?>> result;
        // getAndSet(null) gives the pooled key to one thread at a time. A concurrent caller sees
        // null and allocates its own key, and whichever key is set back afterwards becomes the
        // next pooled one.
        MultiClassKey key = keyHolder.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass);
        } else {
            key.set(dataClass, resourceClass);
        }
        synchronized (cache) {
            result = cache.get(key);
        }
        keyHolder.set(key);
        // A null result means the pair was never put.
        return result;
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, List<Class<?>> registeredResourceClasses) {
        synchronized (cache) {
            // A new key is stored because the pooled key is mutated by later lookups, which would
            // change an entry's key while it sits in the map.
            cache.put(new MultiClassKey(dataClass, resourceClass), registeredResourceClasses);
        }
    }
}
