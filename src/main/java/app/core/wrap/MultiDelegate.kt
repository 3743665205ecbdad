/*
 * Implements four unrelated callback interfaces in one object that keeps two untyped slots,
 * `first` and `second`, which each method casts to the types it needs, so calling a method on an
 * instance built for another role fails with a ClassCastException. In the shown methods, `mode` is
 * read only by toString, and the secondary constructors set it to 4 for an API list with options
 * and to 2 for a ktor request with a continuation. The okhttp callbacks resume the continuation in
 * `second`. The Sentry-style logging methods forward to the logger in `second` only when `d`
 * allows the level. accept sends a request through a binder transaction.
 */
package app.core.wrap

import android.os.Parcel
import api.ApiOptions
import binder.ParcelWriter
import client.Checks
import com.google.android.gms.internal.mlkit_entity_extraction.c3_2
import com.google.android.gms.internal.mlkit_entity_extraction.e3_2
import com.google.android.gms.internal.mlkit_entity_extraction.re_2
import com.google.android.gms.internal.mlkit_entity_extraction.vf_2
import com.google.android.gms.internal.mlkit_entity_extraction.x3
import io.ktor.client.engine.okhttp.StreamAdapterIOException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.g0_2
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.m_2
import remote.ClientCall
import service.CallContext
import service.ResultCallback
import service.ServiceClient
import service.ServiceProxy
import service.ServiceRequest
import tasks.TaskSource

/**
 * Shared implementation of several callbacks; [mode] tells which one an instance serves.
 */
class MultiDelegate(
    @JvmField val first: Any?,
    @JvmField val mode: Int,
    @JvmField val second: Any?
) : re_2, okhttp3.e_2, g0_2, ClientCall {

    /**
     * The list becomes `first` and the options `second`; the emptiness check runs after the
     * primary constructor has already stored both fields.
     */
    constructor(apis: ArrayList<*>, options: ApiOptions) : this(apis, 4, options) {
        Checks.checkArgument("APIs must not be empty.", !apis.isEmpty())
    }

    /**
     * The request becomes `first` and the continuation `second`; onFailure and onResponse read
     * them back in those slots.
     */
    constructor(request: io.ktor.client.request.d_2, continuation: kotlinx.coroutines.j<okhttp3.u_2>) : this(request, 2, continuation)

    // Calls the wrapped delegate between two e3_2.c swaps, restoring the value the first swap returned.
    override fun zza(): vf_2 {
        val token = e3_2.a()
        val prevToken = e3_2.c(token, first as x3)
        val delegate = second as re_2
        // On a throw, c3_2.a receives the error, the error is rethrown, and the finally block
        // restores prevToken, so the restore also happens on the failure path.
        val future = try {
            delegate.zza()
        } catch (e: Throwable) {
            try {
                c3_2.a(e)
                throw e
            } finally {
                e3_2.c(token, prevToken)
            }
        }
        // On success the restore runs here instead, so it happens exactly once on either path.
        e3_2.c(token, prevToken)
        return future
    }

    /**
     * Builds a ResultCallback from the context in `first` and the task source, then writes the
     * proxy's interface token, the callback, the request from `second` and a null interface in
     * that order before transacting with code 2.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        val context = first as CallContext
        val source = taskSource as TaskSource
        val serviceClient = client as ServiceClient
        val callback = ResultCallback(context, source)
        val proxy = serviceClient.getService() as ServiceProxy
        val request = second as ServiceRequest
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        ParcelWriter.writeInterface(parcel, callback)
        ParcelWriter.writeObject(parcel, request)
        ParcelWriter.writeInterface(parcel, null)
        proxy.transact(parcel, 2)
    }

    override fun toString(): String =
        when (mode) {
            1 -> "propagating=[${(second as re_2)}]"
            else -> super.toString()
        }

    override fun onFailure(call: okhttp3.d_2, e: IOException) {
        @Suppress("UNCHECKED_CAST")
        val continuation = second as kotlinx.coroutines.j<okhttp3.u_2>
        // Returns without resuming when the continuation's state, read through j.s, is an m_2.
        if (kotlinx.coroutines.j.s.get(continuation) is m_2) return
        val request = first as io.ktor.client.request.d_2
        // A StreamAdapterIOException is unwrapped to its cause, or kept when it has none. A
        // SocketTimeoutException whose non-null message passes the p0 check against "connect"
        // becomes a ConnectTimeoutException naming the URL and the connect timeout, with "unknown"
        // when the request has no timeout object. Any other socket timeout goes to v_2.a, and
        // every other IOException passes through unchanged.
        val cause: Throwable =
            when (e) {
                is StreamAdapterIOException -> {
                    e.cause ?: e
                }

                is SocketTimeoutException -> {
                    val message = e.message
                    if (message != null && kotlin.text.s.p0(message, "connect", true)) {
                        val timeout = request.a() as io.ktor.client.plugins.u_2.a_2?
                        ConnectTimeoutException(
                            "Connect timeout has expired [url=${request.a}, connect_timeout=${timeout?.b ?: "unknown"} ms]",
                            e
                        )
                    } else io.ktor.client.plugins.v_2.a(request, e)
                }
                else -> {
                    e
                }
            }
        continuation.resumeWith(Result.failure(cause))
    }

    override fun onResponse(call: okhttp3.d_2, response: okhttp3.u_2) {
        // When call.G() is true, the response is dropped and the continuation is not resumed.
        if (call.G()) return
        @Suppress("UNCHECKED_CAST")
        val continuation = second as kotlinx.coroutines.j<okhttp3.u_2>
        continuation.resumeWith(Result.success(response))
    }

    override fun a(level: SentryLevel?, throwable: Throwable?, message: String?, vararg args: Any?) {
        // A null logger or a level rejected by `d` logs nothing; a, b and c all follow this
        // pattern.
        val logger = second as g0_2?
        if (logger != null && d(level)) {
            logger.a(level, throwable, message, *args)
        }
    }

    override fun b(level: SentryLevel?, message: String?, throwable: Throwable?) {
        val logger = second as g0_2?
        if (logger != null && d(level)) {
            logger.b(level, message, throwable)
        }
    }

    override fun c(level: SentryLevel?, message: String?, vararg args: Any?) {
        val logger = second as g0_2?
        if (logger != null && d(level)) {
            logger.c(level, message, *args)
        }
    }

    /**
     * A null level is always rejected. Otherwise the options must be in debug mode and the level's
     * ordinal must be at least the diagnostic level's. For example, with the diagnostic level at
     * ordinal 2, a level at ordinal 1 is dropped and levels at ordinal 2 or 3 pass.
     */
    override fun d(level: SentryLevel?): Boolean {
        val options = first as SentryOptions
        val currentLevel = options.diagnosticLevel
        if (level == null) return false
        return options.isDebug && level.ordinal >= currentLevel.ordinal
    }

}
