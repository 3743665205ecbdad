/*
 * Makes a predicate matching any RPCResponse whose id equals the request id.
 */
package com.fenlavel.chat.booper.ipc

internal fun requestResponseMatcher(id: Int): suspend (RPCResponse) -> Boolean {
    return { response -> response.id == id }
}
