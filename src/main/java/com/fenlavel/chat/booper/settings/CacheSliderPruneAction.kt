/*
 * Wraps a prune callback as a no-argument function object that forwards each call to it.
 */
package com.fenlavel.chat.booper.settings

internal class CacheSliderPruneAction(
    private val pruneNow: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        pruneNow()
    }
}
