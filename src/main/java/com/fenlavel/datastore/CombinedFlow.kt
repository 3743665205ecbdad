/*
 * Provides a flow whose behaviour and expected source type are chosen by kind, casting the untyped
 * source at collect time. A source of the wrong type fails with a ClassCastException when
 * collection starts. The file-level suppression allows the call into the coroutines library's
 * internal combine function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import app.inbox.db.InboxActionEntity
import com.fenlavel.inbox.InboxActionsCombineTransform
import com.fenlavel.inbox.ListArraySupplier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class CombinedFlow(@JvmField val source: Any?, @JvmField val kind: Int) : Flow<Any?> {
    // kind 0 reads the notification keywords, any other kind combines an array of flows into inbox actions
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<*>).collect(object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // A missing key yields an empty set rather than null, so collectors never
                    // receive null for kind 0.
                    collector.emit((value as Preferences)[BooperDataStore.notificationKeywordsKey] ?: setOf<Any?>())
                }
            })
            else -> {
                @Suppress("UNCHECKED_CAST")
                val flows = source as Array<Flow<List<InboxActionEntity>>>
                // The same flows array feeds both the combiner and the ListArraySupplier, and
                // results go straight to this collector.
                collector.combineInternal(flows, ListArraySupplier(flows), InboxActionsCombineTransform(null))
            }
        }
    }
}
