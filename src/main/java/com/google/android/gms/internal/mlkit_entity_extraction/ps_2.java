package com.google.android.gms.internal.mlkit_entity_extraction;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ps_2 implements vf_2 {
    public final os_2 d = new os_2(this);
    public final WeakReference c;

    public ps_2(ns_2 state) {
        this.c = new WeakReference<>(state);
    }

    public final boolean a(Throwable error) {
        fs anyThrowable = new fs(error);
        i1_2 updater = ms_2.p;
        os_2 localFuture = this.d;
        if (updater.z(localFuture, null, anyThrowable)) {
            ms_2.b(localFuture);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        return this.d.toString();
    }

    @Override
    public final void m(Runnable listener, Executor executor) {
        this.d.m(listener, executor);
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.d.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.d.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return this.d.c instanceof es_2;
    }

    @Override
    public final boolean isDone() {
        return this.d.isDone();
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        ns_2 state = (ns_2) this.c.get();
        boolean cancelled = this.d.cancel(mayInterruptIfRunning);
        if (!cancelled || state == null) {
            return cancelled;
        }
        state.a = null;
        state.b = null;
        state.c.g();
        return true;
    }
}
