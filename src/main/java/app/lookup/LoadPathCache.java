package app.lookup;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import l1.h_2;
import l1.s_2;
import y1.g_2;

/**
 * Caches load paths keyed by their data, resource and transcode classes.
 */
public class LoadPathCache {
  /**
   * Stored in place of a null path, so a cached "no path" differs from a missing entry, for which
   * get returns null.
   */
  private static final s_2<?, ?, ?> EMPTY_PATH =
      new s_2<Object, Object, Object>(Object.class, Object.class, Object.class,
          Collections.singletonList(
              new h_2<>(Object.class, Object.class, Object.class,
                  Collections.emptyList(),
                  new g_2<>(), null)),
          null);
  private final q.a_2<g2.h_2, s_2<?, ?, ?>> cache = new q.a_2<>();

  /**
   * Holds one reusable lookup key. getAndSet(null) takes it exclusively, so a concurrent caller
   * finds null and allocates its own key.
   */
  private final AtomicReference<g2.h_2> keyHolder = new AtomicReference<>();

  private g2.h_2 getLookupKey(
      Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    g2.h_2 key = keyHolder.getAndSet(null);
    if (key == null) {
      key = new g2.h_2();
    }
    key.b(dataClass, resourceClass, transcodeClass);
    return key;
  }

  @SuppressWarnings("unchecked")  // Casts are cache key specific.
  public <Data, TResource, Transcode> s_2<Data, TResource, Transcode> get(Class<Data> dataClass,
      Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    final s_2<Data, TResource, Transcode> result;
    g2.h_2 key = getLookupKey(dataClass, resourceClass, transcodeClass);
    synchronized (cache) {
      result = (s_2<Data, TResource, Transcode>) cache.get(key);
    }
    // The key goes back to the holder for reuse. This is only sound because put never stores this
    // instance as a map key.
    keyHolder.set(key);
    return result;
  }

  public boolean isEmptyPath(s_2<?, ?, ?> path) {
    return EMPTY_PATH.equals(path);
  }

  public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
      s_2<?, ?, ?> path) {

    synchronized (cache) {
      // A fresh key is needed because the pooled lookup key is mutated by later lookups.
      cache.put(new g2.h_2(dataClass, resourceClass, transcodeClass),
          path == null ? EMPTY_PATH : path);
    }
  }
}
