/*
 * Starts an operation by seeding a j0_2 with Operation.b and getting a future whose resolver is
 * x_2, built from the arguments. It then returns both wrapped in w_2.
 */
@file:JvmName("z_2")

package androidx.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.j0_2
import executors.TaskExecutor
import io.ActionCallback
import tracing.KeyCodeConverter

fun a(
    tracer: KeyCodeConverter,
    label: String,
    executor: TaskExecutor,
    block: ActionCallback,
): w_2 {
    val liveData = j0_2<Operation.State>(Operation.b)
    val completer =
        CallbackToFutureAdapter.getFuture(
            x_2(executor, tracer, label, block, liveData)
        )

    return w_2(liveData, completer)
}
