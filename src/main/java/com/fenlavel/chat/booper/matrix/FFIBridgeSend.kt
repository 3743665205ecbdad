/*
 * Serializes an IPCEvent with the bson format, sends its bytes and the transaction ID through the
 * SDK, and returns the SDK's string reply.
 */
package com.fenlavel.chat.booper.matrix

import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.database.persistent.serialization.bson

internal fun FFIBridge.encodeAndSendBody(
  event: IPCEvent,
  transactionId: String,
): String {
  val typeObj = bson.encodeToString(
    IPCEvent.serializer(),
    event,
  )
    .toByteArray()
  return sdk.sendEvent(typeObj, transactionId)
}
