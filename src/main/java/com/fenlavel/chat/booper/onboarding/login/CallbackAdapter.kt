/*
 * Adapts a typed callback to a plain one-argument function: variant 0 casts each value to Boolean,
 * any other variant casts it to String, and the result is always Unit.
 */
package com.fenlavel.chat.booper.onboarding.login

class CallbackAdapter(
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                val flag = value as Boolean
                callback(flag)
            }
            else -> {
                val text = value as String
                callback(text)
            }
        }
        return Unit
    }
}
