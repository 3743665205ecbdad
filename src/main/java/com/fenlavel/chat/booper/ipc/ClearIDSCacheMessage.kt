/*
 * Builds a CacheIDSCache message that carries only the supplied request id.
 */
package com.fenlavel.chat.booper.ipc

internal object ClearIDSCacheMessage : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return CacheIDSCache(id)
    }
}
