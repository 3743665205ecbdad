package app.tracing

/**
 * Unique identifier for a span.
 */
@JvmInline
value class SpanId(
    val value: String
)
