package app.core.wrap

import com.google.common.util.concurrent.ListenableFuture

/** Supplies two futures that complete without a value. */
interface VoidFutureSource {
    /**
     * Neither future carries a result; only completion or failure matters.
     */
    val startFuture: ListenableFuture<Void>
    val stopFuture: ListenableFuture<Void>
}
