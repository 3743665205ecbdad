/*
 * An Operation whose result is always the future c passed to its constructor.
 */
package androidx.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.j0_2
import com.google.common.util.concurrent.ListenableFuture

class w_2(
    liveData: j0_2<Operation.State>,
    @JvmField val c: CallbackToFutureAdapter.SafeFuture<Operation.State.SUCCESS>
) :
    Operation {

    override val result: ListenableFuture<Operation.State.SUCCESS>
        get() = c
}
