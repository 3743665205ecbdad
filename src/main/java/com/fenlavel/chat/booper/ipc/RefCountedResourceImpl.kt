/*
 * Shares one lazily created resource among concurrent users. Acquire creates it for the first
 * holder and counts holders, release destroys it when the last one leaves, and withoutResource
 * retries every 100 ms until there are no holders. Creation and destruction run on the IO
 * dispatcher while the mutex is held.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RefCountedResourceImpl<T : Destroyable>(
    private val create: suspend () -> T,
) : RefCountedResource<T> {
    private var count = 0
    private var resource: T? = null
    private val lock = Mutex()

    override suspend fun acquire(): T {
        lock.withLock {
            // Only a 0-to-1 transition creates; later callers reuse the same instance.
            if (count == 0) withContext(Dispatchers.IO) { resource = create() }
            count += 1
        }
        return resource!!
    }

    override suspend fun release() {
        lock.withLock {
            count -= 1
            // A 1-to-0 transition destroys and clears, so the next acquire creates afresh.
            if (count == 0) {
                withContext(Dispatchers.IO) { resource!!.destroy() }
                resource = null
            }
        }
    }

    // Runs block only while no one holds the resource, polling until the count drops to zero.
    override suspend fun withoutResource(block: suspend () -> Unit) {
        while (true) {
            val shouldWait =
                lock.withLock {
                    if (count > 0) {
                        true
                    } else {
                        // Block runs under the lock, so no acquire can begin until it returns.
                        block()
                        false
                    }
                }
            if (!shouldWait) return
            delay(100)
        }
    }
}
