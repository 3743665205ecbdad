/*
 * Another action object whose invocation does nothing at all.
 */
package com.fenlavel.avatars

internal object NoOpActionB : () -> Unit {
    override fun invoke() {}
}
