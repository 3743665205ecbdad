package androidx.compose.animation.core

import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent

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
            // The dynamic login's entered values go to the event handler as one submit event.
            1 -> delegate.invoke(ConnectEvent.SubmitDynamicUserInput(value as Map<String, String>))
            else -> {
                delegate.invoke(value as String)
                Unit
            }
        }
}
