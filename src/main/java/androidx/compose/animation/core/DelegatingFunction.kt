package androidx.compose.animation.core

import com.fenlavel.chat.booper.connect.ui.submitDynamicUserInput

/**
 * Kinds 0 and 1 return the delegate's result. Any other kind calls the delegate with a String and
 * returns Unit.
 */
class DelegatingFunction(
    @JvmField val delegate: (Any?) -> Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> delegate.invoke(value as Long)
            1 -> submitDynamicUserInput(delegate, value as Map<*, *>)
            else -> {
                delegate.invoke(value as String)
                Unit
            }
        }
}
