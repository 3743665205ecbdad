package com.fenlavel.chat.booper.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's code runs its work on. Storage and network work (the most of it) goes
 * to the IO pool; computation and long-lived scopes to the default pool.
 */
object CoroutineScopes {
    /** Database, file and network work. */
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val storageDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Computation that outlives a screen. */
    @JvmField
    val scope: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val global: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default

    /** Flows that must not block the thread that collects them. */
    @JvmField
    val safeDispatcher: CoroutineDispatcher = Dispatchers.Default
}
