/*
 * Keeps two insertion-ordered maps, one keyed by span identifier and one by transaction
 * identifier, holding values of any type.
 */
package app.tracing

import com.google.android.gms.internal.mlkit_vision_face.mb_2

/**
 * Internal store for tracing implementation.
 */

internal class TraceStore(provider: mb_2) {
    @JvmField
    val spansById = LinkedHashMap<SpanId, Any>()

    @JvmField
    val transactionsById = LinkedHashMap<TransactionId, Any>()
}
