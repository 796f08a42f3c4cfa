/*
 * Builds object pools that create a new instance through a caller-supplied factory whenever the
 * underlying androidx pool is empty. Every pool returned is a ManagedPool wrapped around either a
 * SimplePool or a SynchronizedPool. ManagedPool flips the recycled flag on Poolable objects on the
 * way out and back in. On release it also runs a resetter before handing the object back. List
 * pools use a resetter that clears the list, and other pools use a shared resetter that does
 * nothing.
 */
package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;
import androidx.core.util.Pools.SynchronizedPool;

public final class Pools {
    /**
     * One instance serves every element type, because it never reads its argument; getNoOpResetter
     * casts it to the needed type.
     */
    private static final Resetter<Object> noOpResetter =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // do nothing
                }
            };

    private static <T extends Poolable> Pool<T> wrapPool(Pool<T> pool, Factory<T> factory) {
        return wrapPoolWithResetter(pool, factory, Pools.<T>getNoOpResetter());
    }

    private static <T> Pool<T> wrapPoolWithResetter(Pool<T> pool, Factory<T> factory,
                                                    Resetter<T> resetter) {
        return new ManagedPool<T>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> getNoOpResetter() {
        return (Resetter<T>) noOpResetter;
    }

    /**
     * SimplePool has no locking, so this pool suits use from a single thread; maxPoolSize caps how
     * many released objects are kept, not how many can be created.
     */
    public static <T extends Poolable> Pool<T> createBoundedPool(int maxPoolSize, Factory<T> factory) {
        return wrapPool(new SimplePool<T>(maxPoolSize), factory);
    }

    /**
     * SynchronizedPool locks acquire and release, so this variant can be shared across threads.
     */
    public static <T extends Poolable> Pool<T> createSynchronizedPool(int maxPoolSize, Factory<T> factory) {
        return wrapPool(new SynchronizedPool<T>(maxPoolSize), factory);
    }

    public interface Poolable {

        PoolState getPoolState();
    }

    public interface Resetter<T> {

        void reset(T object);
    }

    public interface Factory<T> {

        T create();
    }

    private static final class ManagedPool<T> implements Pool<T> {
        private final Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        ManagedPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The underlying pool returns null when it holds nothing, which is the only case that
            // reaches the factory.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Cleared here so a Poolable handed out, whether new or reused, reports itself as
            // live.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setRecycled(false /*isRecycled*/);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set and the object reset before the pool decides whether to keep it. If
            // the pool is already full, release returns false and the object is simply dropped,
            // still marked recycled.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setRecycled(true /*isRecycled*/);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    public static <T> Pool<List<T>> createDefaultListPool() {
        // Keeps up to 20 released lists.
        return createListPoolWithSize(20);
    }

    public static <T> Pool<List<T>> createListPoolWithSize(int size) {
        // On release each list is cleared, so every list handed out starts empty, whether it is
        // new or reused.
        return wrapPoolWithResetter(new SynchronizedPool<>(size),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                }, new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        object.clear();
                    }
                });
    }
}
