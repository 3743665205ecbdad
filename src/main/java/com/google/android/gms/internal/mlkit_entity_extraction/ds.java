package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

// Runs at most two tasks at a time on the delegate; further tasks wait in the queue.
public final class ds implements Executor {
    public final Object d = new Object();
    public int f = 0;
    public final ArrayDeque g = new ArrayDeque<>();
    public final xf_2 c;

    public ds(xf_2 c) {
        this.c = c;
    }

    public static void a(ds executor) {
        Runnable runnable;
        synchronized (executor.d) {
            runnable = (Runnable) executor.g.poll();
            if (runnable == null) {
                executor.f--;
                return;
            }
        }
        try {
            executor.c.execute(new kf_2(executor, 1, runnable, false));
        } catch (RejectedExecutionException e) {
            io.sentry.android.core.q0_2.d("ThrottlingExecutor", String.format("Task submission failed: %s", runnable), e);
            synchronized (executor.d) {
                executor.f--;
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.getClass();
        synchronized (this.d) {
            if (this.f >= 2) {
                this.g.add(runnable);
                return;
            }
            this.f++;
        }
        try {
            this.c.execute(new kf_2(this, 1, runnable, false));
        } catch (Throwable th) {
            synchronized (this.d) {
                this.f--;
            }
            throw th;
        }
    }
}
