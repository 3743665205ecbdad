/*
 * Wraps an upstream flow and reads three untyped arguments according to kind. Kind 0 expects a
 * BooperDataStore, a preference and a preference scope, and turns each preferences snapshot into
 * that preference's raw setting. Other kinds pass the upstream to a FilteredInboxPagingCollector
 * built from a string, an instant and a query definition. Wrong argument types fail at collect
 * time.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import com.fenlavel.inbox.FilteredInboxPagingCollector
import com.fenlavel.inbox.InboxPagingQueryDefinition
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow(
    @JvmField val upstream: Flow<*>,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Flow<Any?> {
    // kind 0 maps stored preferences to a setting value, any other kind maps filtered inbox pages
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // The cast only checks the type, because readRawSetting is called through the
                // class and not on this instance.
                first as BooperDataStore
                val preference = second as BeeperPreference<*>
                val scope = third as PreferenceScope
                upstream.collect(object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        val properties = value as Preferences
                        // Each upstream snapshot produces exactly one emission, even when the
                        // setting is unchanged.
                        val value2 = BooperDataStore.readRawSetting(preference, properties, scope)
                        collector.emit(value2)
                    }
                })
            }
            else -> upstream.collect(
                FilteredInboxPagingCollector(
                    collector,
                    first as String,
                    second as Instant,
                    third as InboxPagingQueryDefinition
                )
            )
        }
    }
}
