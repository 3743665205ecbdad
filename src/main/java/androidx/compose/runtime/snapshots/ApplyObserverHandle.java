/*
 * A handle that holds one callback. Disposing it rebuilds the shared global write-observer list
 * from that callback and the current list while holding the snapshot lock, then advances the
 * global snapshot.
 */
package androidx.compose.runtime.snapshots;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ApplyObserverHandle implements ObserverHandle {
    public final Function1 callback;

    public ApplyObserverHandle(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        // The read and the replacement of the shared list happen under one lock, so a concurrent
        // dispose cannot overwrite this update with a stale list.
        synchronized (SnapshotKt.lock) {
            SnapshotKt.globalWriteObservers = CollectionsKt.Z0(this.callback, (Iterable) SnapshotKt.globalWriteObservers);
            Unit unit = Unit.INSTANCE;
        }
        // This runs after the lock is released.
        SnapshotKt.advanceGlobalSnapshot();
    }
}
