package app.pool;

/**
 * Verifies the state of a pooled object; the pool marks it recycled on release and live on acquire.
 */
public abstract class PoolState {

    public abstract void setRecycled(boolean isRecycled);
}
