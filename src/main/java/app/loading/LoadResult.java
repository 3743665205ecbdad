package app.loading;

/**
 * The outcome of a background load: the value it produced, or the error it failed with (the
 * other one is null).
 */
public final class LoadResult<V> {
    public final V value;
    public final Throwable error;

    public LoadResult(V value) {
        this.value = value;
        this.error = null;
    }

    public LoadResult(Throwable error) {
        this.error = error;
        this.value = null;
    }
}
