/*
 * A LoadTask error listener that removes its key from TaskRegistry.tasks whenever the task fails,
 * whatever the error.
 */
package app.filecache;

public final class KeyRemovalOnError implements LoadTask.ResultListener {
    public final String key;

    public KeyRemovalOnError(String str) {
        this.key = str;
    }

    @Override // app.filecache.LoadTask.ResultListener
    public final void onResult(Object obj) {
        Throwable error = (Throwable) obj;
        TaskRegistry.tasks.remove(this.key);
    }
}
