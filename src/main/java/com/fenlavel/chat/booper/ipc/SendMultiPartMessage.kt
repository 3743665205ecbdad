/*
 * Wraps a list of events in one MultiPartMessage; the optional uuid is sent as its string form, or
 * as null.
 */
package com.fenlavel.chat.booper.ipc

import java.util.UUID

internal class SendMultiPartMessage(private val uuid: UUID?, private val events: List<Event>) :
    (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return MultiPartMessage(id, MultiPartMessage.Data(uuid = uuid?.toString(), events = events))
    }
}
