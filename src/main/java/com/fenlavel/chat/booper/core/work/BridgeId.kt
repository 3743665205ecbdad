package com.fenlavel.chat.booper.core.work

/** A bridge as a push names it: its key ("matrix", "local-signal", ...) or the payload's source id. */
@JvmInline
value class BridgeId(val raw: String)

/** The bridge's key as logs and analytics show it. */
fun bridgeIdRaw(id: BridgeId): String = id.raw
