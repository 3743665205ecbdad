/*
 * Returns the id of the thread that calls it.
 */
package util.lock

fun currentThreadId(): Long {
    return Thread.currentThread().getId()
}
