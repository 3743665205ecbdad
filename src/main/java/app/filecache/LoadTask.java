/*
 * Constructing a LoadTask submits its callable to a shared thread pool at once. When the future
 * finishes, the single LoadResult is stored and a TaskRunnable with action 0 is posted to the main
 * looper, which passes the value to success listeners or the error to error listeners. A listener
 * added after the result is stored is called right away on the caller's thread and is also kept in
 * its set.
 */
package app.filecache;

import android.os.Handler;
import android.os.Looper;

import app.loading.LoadResult;

import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class LoadTask<T> {
    /**
     * Shared by all tasks; a cached pool creates threads as they are needed.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public final LinkedHashSet errorListeners = new LinkedHashSet(1);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final LinkedHashSet successListeners = new LinkedHashSet(1);
    /**
     * volatile so that the worker thread's write is seen by the main thread and by listener
     * adders; setResult allows one write only.
     */
    public volatile LoadResult<T> result = null;

    public final class LoadTaskFutureTask extends FutureTask<LoadResult<T>> {
        public LoadTaskFutureTask(Callable<LoadResult<T>> callable) {
            super(callable);
        }

        @Override // java.util.concurrent.FutureTask
        public final void done() {
            LoadTask loadTask = LoadTask.this;
            if (isCancelled()) {
                return;
            }
            try {
                loadTask.setResult((LoadResult) get());
            } catch (InterruptedException | ExecutionException e) {
                loadTask.setResult(new LoadResult(e));
            }
        }
    }

    public interface ResultListener<T> {
        void onResult(T t);
    }

    public LoadTask(Callable<LoadResult<T>> callable) {
        EXECUTOR.execute(new LoadTaskFutureTask(callable));
    }

    /**
     * Synchronized with the dispatch loop in TaskRunnable. The LinkedHashSet ignores a listener
     * that is already registered.
     */
    public final synchronized void addErrorListener(ResultListener<Throwable> resultListener) {
        LoadResult<T> loadResult = this.result;
        if (loadResult != null && loadResult.error != null) {
            resultListener.onResult(loadResult.error);
        }
        this.errorListeners.add(resultListener);
    }

    public final synchronized void addSuccessListener(ResultListener<T> resultListener) {
        LoadResult<T> loadResult = this.result;
        if (loadResult != null && loadResult.value != null) {
            resultListener.onResult(loadResult.value);
        }
        this.successListeners.add(resultListener);
    }

    /**
     * A second call throws. Posting to the main handler means listeners run on the main thread,
     * not on the pool thread.
     */
    public final void setResult(LoadResult<T> loadResult) {
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = loadResult;
        this.mainHandler.post(new TaskRunnable(this, 0));
    }

    public LoadTask() {
        throw null;
    }
}
