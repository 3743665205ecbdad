package app.media.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * A scope under this one, on the given dispatcher and named for debugging: cancelling this scope
 * cancels it, while cancelling it (or a failure in it) leaves this scope running.
 */
fun CoroutineScope.childScope(dispatcher: CoroutineDispatcher, name: String): CoroutineScope =
    CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]) + dispatcher + CoroutineName(name))
