/*
 * Reads a list of strings from the UTF-8 payload and logs it. It then publishes the list as an
 * immutable list on bridge.pendingRooms, which replaces the previous value instead of merging with
 * it.
 */
package com.fenlavel.chat.booper.matrix

import com.fenlavel.database.persistent.serialization.bson
import immutable.ImmutableCollections
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import logging.LogFactory

internal class BackfillStateAction(
    private val payload: ByteArray,
    private val bridge: FFIBridge,
) : () -> Unit {
    override fun invoke() {
        val event =
            bson.b<List<String>>(
                String(payload, Charsets.UTF_8),
                ListSerializer(String.serializer()),
            )
        LogFactory.tag("ffi.onBackfillState")
        LogFactory.log("[${event.joinToString()}]")
        bridge.pendingRooms.value = ImmutableCollections.toImmutable(event)
    }
}
