/*
 * A handle that holds one two-argument callback. Disposing it replaces the shared apply-observer
 * list, under the snapshot lock, with the result of Z0 on that callback and the current list.
 */
package androidx.compose.runtime.snapshots;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class GlobalObserverHandle implements ObserverHandle {
    public final Function2 callback;

    public GlobalObserverHandle(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        synchronized (SnapshotKt.lock) {
            // Reading and reassigning inside the lock keeps another thread from replacing the list
            // in between.
            SnapshotKt.applyObservers = CollectionsKt.Z0(this.callback, (Iterable) SnapshotKt.applyObservers);
            Unit unit = Unit.INSTANCE;
        }
    }
}
