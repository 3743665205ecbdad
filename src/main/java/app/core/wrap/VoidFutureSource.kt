package app.core.wrap

import com.google.common.util.concurrent.u_2

/** Supplies two futures that complete without a value. */
interface VoidFutureSource {
    /**
     * Neither future carries a result; only completion or failure matters.
     */
    val startFuture: u_2<Void>
    val stopFuture: u_2<Void>
}
