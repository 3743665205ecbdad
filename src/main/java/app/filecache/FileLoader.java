/*
 * A Callable whose work depends on action: 0 wraps the target File in a successful LoadResult
 * without touching disk, and any other value casts target to w3_2.a_2 and returns the length of
 * the array from a().
 */
package app.filecache;

import app.loading.LoadResult;

import io.sentry.w3_2;

import java.io.File;
import java.util.concurrent.Callable;

public final class FileLoader implements Callable {
    public final int action;
    public final Object target;

    public FileLoader(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.action) {
            case 0:
                return new LoadResult<>((File) this.target);
            default:
                w3_2.a_2 item = (w3_2.a_2) this.target;
                return item.a().length;
        }
    }
}
