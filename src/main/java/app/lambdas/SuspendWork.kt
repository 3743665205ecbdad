/*
 * Declares three suspending operations, so each one runs inside a coroutine.
 */
package app.lambdas

interface SuspendWork {
    suspend fun processItems(items: List<Any>): Any?

    suspend fun awaitUnit()

    suspend fun awaitLambda(): Any?
}
