/*
 * Renders the body of a reaction-menu message bubble as a composable lambda taking a Composer and
 * a changed-flags Int. It picks a bubble colour from the direction of the fixed message and from
 * the theme setting. It then hands the current value of displayedMessageDelegate to BubbleContent,
 * along with a mentions post-processor provider and a setter that copies rendered text into
 * renderedMessage. The provider and the setter are created only once and reused on later
 * invocations. ReactionBubbleWithStroke wraps an instance of this class as the content of
 * MessageBubble.
 */
package com.fenlavel.conversation.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.text.Spanned
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.H_2
import com.fenlavel.chat.booper.ui.theme.ThemeConfig
import com.fenlavel.conversation.ui.components.content.RenderedText
import com.fenlavel.conversation.ui.components.content.util.processors.MentionsPostProcessor
import com.fenlavel.conversation.ui.components.message.BubbleContent
import com.fenlavel.conversation.ui.components.message.ComposeBubbleStyle
import com.fenlavel.database.persistent.messages.Message2

class ReactionBubbleContent(
    private val message: Message2,
    private val displayedMessageDelegate: MutableState<Message2>,
    private val renderedMessage: MutableState<Spanned>,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When the low two bits of changed equal 2 and composer.u() returns true, composer.y() is
        // called and nothing is emitted. This return comes before traceEventStart, so no matching
        // traceEventEnd is needed. Example: changed = 6 gives 6 and 3 = 2, so whether the body is
        // skipped depends only on u().
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
            return
        }
        // Tracing is bracketed: this start pairs with the end at the bottom, and both are guarded
        // by isTraceInProgress.
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1399816694, changed, -1, "com.fenlavel.conversation.ui.ConversationContextMenu.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ConversationContextMenu.kt:459)")
        val bubbleColor: Long
        // The colour follows the constructor's message, not displayedMessageDelegate, so it stays
        // fixed even if the displayed message changes.
        if (message.isOutgoing) {
            composer.g(-1970877146)
            // Outgoing bubbles use field d of the Material colour scheme when Material colours are
            // enabled, and otherwise the fixed H_2.e value.
            if (ThemeConfig.useMaterialColors()) {
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
                val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                bubbleColor = colorScheme.d
            } else {
                bubbleColor = H_2.e
            }
            composer.K()
        } else {
            composer.g(-1970699764)
            // Incoming bubbles read the colour scheme on both branches; only the chosen field
            // differs, with i used under Material colours and q without them.
            if (ThemeConfig.useMaterialColors()) {
                composer.g(-2003230620)
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
                val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                bubbleColor = colorScheme.i
            } else {
                composer.g(-2003228967)
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
                val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                bubbleColor = colorScheme.q
            }
            // Two K calls close this branch, matching the outer g call and the nested g call made
            // on whichever inner branch ran.
            composer.K()
            composer.K()
        }
        val displayedMessage = displayedMessageDelegate.value
        // remembered so the same provider and setter survive recomposition
        composer.g(-2003210281)
        var rememberedProvider: Any? = composer.h()
        // Composer.Companion.a is the sentinel that the read value is compared against. Only a
        // read equal to it causes a new value to be created and passed to composer.F, so later
        // invocations reuse the same object.
        val empty = Composer.Companion.a
        if (rememberedProvider == empty) {
            rememberedProvider = MentionsPostProcessorProvider
            composer.F(rememberedProvider)
        }
        @Suppress("UNCHECKED_CAST")
        val postProcessorProvider = rememberedProvider as () -> MentionsPostProcessor
        composer.K()
        composer.g(-2003188210)
        var rememberedSetter: Any? = composer.h()
        if (rememberedSetter == empty) {
            // The setter captures this instance's renderedMessage; because it is built once, it
            // keeps writing to that same state holder on every later pass.
            rememberedSetter = RenderedMessageSetter(renderedMessage)
            composer.F(rememberedSetter)
        }
        @Suppress("UNCHECKED_CAST")
        val updateRenderedMessage = rememberedSetter as (RenderedText) -> Unit
        composer.K()
        // The content uses the current displayedMessageDelegate value, while the colour above came
        // from message; rendered text flows back through updateRenderedMessage into
        // renderedMessage.
        BubbleContent(
            displayedMessage,
            bubbleColor,
            false,
            StringToTrue,
            postProcessorProvider,
            ComposeBubbleStyle.Full,
            NoOpActionB,
            updateRenderedMessage,
            composer,
            14380032,
            4,
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
