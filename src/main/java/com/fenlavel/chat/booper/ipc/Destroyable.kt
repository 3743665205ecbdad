/*
 * Declares one suspending destroy call for objects that need asynchronous teardown.
 */
package com.fenlavel.chat.booper.ipc

interface Destroyable {
    suspend fun destroy()
}
