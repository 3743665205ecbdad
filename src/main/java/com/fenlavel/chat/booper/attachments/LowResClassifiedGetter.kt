/*
 * Turns an AtomicBoolean into a () -> Boolean that reads its current value on each call.
 */
package com.fenlavel.chat.booper.attachments

import java.util.concurrent.atomic.AtomicBoolean

internal class LowResClassifiedGetter(
    private val receiver: AtomicBoolean,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return receiver.get()
    }
}
