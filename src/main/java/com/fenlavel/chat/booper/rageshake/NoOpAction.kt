/*
 * An action whose invoke does nothing, kept as a single shared object.
 */
package com.fenlavel.chat.booper.rageshake

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
