/*
 * Turns each stored string setting into nullable InboxSpacesOrderData and emits it downstream as
 * T. An empty string yields null without decoding. Malformed JSON is logged with the setting title
 * and also yields null.
 */
package com.fenlavel.inbox4.usecase

import app.json.Serializers
import com.fenlavel.datastore.BeeperPreference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.nullable
import app.inbox.model.InboxSpacesOrderData
import qs.Logger2

class SpaceBarSettingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val setting: BeeperPreference,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-String value throws here, before the try, so it is not logged.
        val rawJson = value as String

        @Suppress("UNCHECKED_CAST")
        downstream.emit(
            try {
                if (rawJson.isNotEmpty()) {
                    Serializers.primarySerializer.decodeFromString(
                        InboxSpacesOrderData.serializer().nullable,
                        rawJson
                    )
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.e(e, "Failed to deserialize pref ${setting.title}")
                null
            } as T
        )
    }
}
