/*
 * Callers take the resource with acquire and hand it back with release, and withResource pairs the
 * two around a block.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Interface for a reference-counted resource
 */
interface RefCountedResource<T> {
  suspend fun acquire(): T
  suspend fun release()

  suspend fun <R> withResource(block: suspend (T) -> R): R {
    val res = acquire()
    try {
      return block(res)
    } finally {
      // NonCancellable lets release suspend and finish even after the calling coroutine was
      // cancelled.
      withContext(NonCancellable) { release() }
    }
  }

  suspend fun withoutResource(block: suspend () -> Unit)
}
