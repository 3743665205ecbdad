package app.tracing

/**
 * Unique identifier for a transaction.
 */

@JvmInline
value class TransactionId(
    val value: String
)
