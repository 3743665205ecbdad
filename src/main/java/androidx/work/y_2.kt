/*
 * Invokes f inside a trace section named d, opened only when tracing is enabled at start and
 * closed in finally. On success it publishes Operation.a to g and completes n with it. Any
 * Throwable instead publishes a FAILURE state to g and fails n with that throwable.
 */
package androidx.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.j0_2
import androidx.tracing.Trace
import io.ActionCallback
import tracing.KeyCodeConverter

class y_2(
    @JvmField val c: KeyCodeConverter,
    @JvmField val d: String,
    @JvmField val f: ActionCallback,
    @JvmField val g: j0_2<Operation.State>,
    @JvmField val n: CallbackToFutureAdapter.Completer<Operation.State.SUCCESS>
) : Runnable {
    override fun run() {
        val isTracing = Trace.isEnabled()
        try {
            if (isTracing) {
                Trace.beginSection(d)
            }
            try {
                f.invoke()
                Operation.a
                    .let {
                        g.i(it)
                        n.set(it)
                    }
            } catch (throwable: Throwable) {
                Operation.State.FAILURE(throwable).let {
                    g.i(it)
                    n.setException(throwable)
                }
            }
        } finally {
            if (isTracing) {
                Trace.endSection()
            }
        }
    }
}
