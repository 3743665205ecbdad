package com.fenlavel.perf

import com.lanratro.android.tracks.crashlogging.performance.TransactionStatus
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.concurrent.ConcurrentHashMap

/**
 * Times a message send as a Sentry transaction with a span per step (the read receipt, the send
 * itself); transactions are kept by the message's id until the sender removes them.
 */
class PerformanceTracker {
    private val transactions = ConcurrentHashMap<String, ITransaction>()

    /** The message's running transaction, or a new one. */
    fun startTransaction(id: String): ITransaction =
        transactions.getOrPut(id) { Sentry.startTransaction("message.send", "message.send") }

    fun startSpan(transaction: ITransaction, description: String, operation: String): ISpan =
        transaction.startChild(operation, description)

    /** Finishes the span with the status of the HTTP code its step ended with. */
    fun finishSpan(span: ISpan, httpStatusCode: Int) {
        span.finish(SpanStatus.fromHttpStatusCode(httpStatusCode, SpanStatus.UNKNOWN_ERROR))
    }

    fun finishTransaction(transaction: ITransaction, status: TransactionStatus) {
        transaction.finish(
            when (status) {
                TransactionStatus.SUCCESSFUL -> SpanStatus.OK
                TransactionStatus.ABORTED -> SpanStatus.ABORTED
            }
        )
    }

    fun remove(id: String) {
        transactions.remove(id)
    }
}
