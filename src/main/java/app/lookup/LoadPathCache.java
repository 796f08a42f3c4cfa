/*
 * Caches LoadPath instances per (data, resource, transcode) class triple in a map guarded by a
 * lock on itself. Lookups borrow one reusable MultiClassKey through an AtomicReference, and puts
 * store a fresh key. A null path is stored as the shared EMPTY_PATH sentinel. This lets callers
 * tell "cached as having no path" (get returns EMPTY_PATH, and isEmptyPath is true) apart from
 * "never cached" (get returns null).
 */
package app.lookup;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches load paths keyed by their data, resource and transcode classes.
 */
public class LoadPathCache {
  /**
   * The sentinel is a path from Object to Object with one decode path that has no decoders and a
   * unit transcoder. It only stands for a cached miss and is compared by equals in isEmptyPath.
   */
  private static final LoadPath<?, ?, ?> EMPTY_PATH =
      new LoadPath<Object, Object, Object>(Object.class, Object.class, Object.class,
          Collections.singletonList(
              new DecodePath<>(Object.class, Object.class, Object.class,
                  Collections.emptyList(),
                  new UnitTranscoder<>(), null)),
          null);
  private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();

  private final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();

  private MultiClassKey getLookupKey(
      Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    // Taking the key out and leaving null means two threads never mutate the same key. A thread
    // that finds null builds its own key.
    MultiClassKey key = keyHolder.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    // All three classes are overwritten, so a reused key holds nothing from its previous lookup.
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  @SuppressWarnings("unchecked")  // Casts are cache key specific.
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass,
      Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    final LoadPath<Data, TResource, Transcode> result;
    MultiClassKey key = getLookupKey(dataClass, resourceClass, transcodeClass);
    synchronized (cache) {
      result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
    }
    // The key goes back into the holder only after the map read is finished, so no other thread
    // can reset it during the lookup.
    keyHolder.set(key);
    return result;
  }

  public boolean isEmptyPath(LoadPath<?, ?, ?> path) {
    return EMPTY_PATH.equals(path);
  }

  public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
      LoadPath<?, ?, ?> path) {

    synchronized (cache) {
      // A fresh key is needed because the pooled key changes on every get. Null is replaced here
      // so the map never holds null values.
      cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
          path == null ? EMPTY_PATH : path);
    }
  }
}
