/*
 * Adapts a two-argument lambda for two uses that are selected by kind. Kind 0 passes a Boolean and
 * a no-argument callback to the delegate. Any other kind acts as a composable body. It builds
 * message bubble styles, derives the inverted content style from them and provides it while the
 * delegate's content runs. Both branches return Unit.
 */
package com.fenlavel.datastore


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import com.fenlavel.conversation.ui.components.message.MessageBubbleStyles

class ComposeLambdaWrapper(@JvmField val kind: Int, @JvmField val delegate: (Any?, Any?) -> Any?) : (Any?, Any?) -> Any? {

    // kind 0 forwards a decision and its accept callback, any other kind is a composable providing bubble styles
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            delegate.invoke(p1 as Boolean, p2 as () -> Any?)
            // The delegate's result is dropped, so callers always get Unit from this branch.
            Unit
        }
        else -> {
            val composer = p1 as Composer
            // The second argument is taken as the Int bitmask that accompanies a Composer call.
            val flags = p2 as Int
            if (composer.s(flags and 1, flags and 3 != 2)) {
                val messageBubbleColors = MessageBubbleStyles.rememberMessageBubbleStyles(null, composer, 0, 3)
                // The inverted content style is produced from the styles remembered just above.
                val context = MessageBubbleStyles.LocalMessageBubbleContentStyleInverted.a(messageBubbleColors)
                androidx.compose.runtime.z_2.a(
                    context,
                    delegate,
                    composer,
                    8
                )
            } else {
                composer.H()
            }
            Unit
        }
    }
}
