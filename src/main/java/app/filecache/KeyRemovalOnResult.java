/*
 * A LoadTask success listener that removes its key from TaskRegistry.tasks once the task yields a
 * File.
 */
package app.filecache;

import java.io.File;

public final class KeyRemovalOnResult implements LoadTask.ResultListener {
    public final String key;

    public KeyRemovalOnResult(String str) {
        this.key = str;
    }

    @Override // app.filecache.LoadTask.ResultListener
    public final void onResult(Object obj) {
        File file = (File) obj;
        TaskRegistry.tasks.remove(this.key);
    }
}
