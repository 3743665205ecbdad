/*
 * Callback that does nothing when invoked, for any () -> Unit slot.
 */
package com.fenlavel.avatars

/**
 * No-op action.
 */
internal object NoOpActionA : () -> Unit {
    override fun invoke() {}
}
