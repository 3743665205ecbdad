package com.fenlavel.chat.booper.sdk

import qs.a_2

internal suspend fun FFIBeeperSdk.generateTransactionId(eventType: String, roomId: String): String {
    val tag = "FFI_DBG/createEcho"
    // m sets the tag used by the following log call
    a_2.a.m(tag)
    a_2.a.j("FFI.generateTransactionId($eventType, $roomId)")
    // The SDK call takes roomId before eventType, the reverse of this function's parameters.
    val txId = api_.generateTransactionID(roomId, eventType)
    // The tag is set again because it covers only the next log call.
    a_2.a.m(tag)
    a_2.a.j("FFI.generateTransactionId($eventType, $roomId) -> $txId")
    return txId
}
