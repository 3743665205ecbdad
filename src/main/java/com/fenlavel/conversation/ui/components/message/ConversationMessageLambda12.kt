/*
 * Draws one icon with the same content description resource as Lambda1 but a different painter
 * resource and no outline. Its tint is field s of the ColorScheme read from the ColorSchemeKt.a
 * composition local. Unlike Lambda1, it can skip a run.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import res.PainterResources
import strings.StringResources

internal object ConversationMessageLambda12 : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Example: changed 2 with a skipping composer jumps to the group end. Changed 3, or any
        // value with bit 1 clear, such as 0, draws the icon.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-878468686, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-2.<anonymous> (ConversationMessage.kt:223)")
        }
        val painter: Painter = PainterResources.painterResource(2131231249, composer, 0)
        val contentDescription = StringResources.stringResource(2131886728, composer, 0)
        if (isTraceInProgress()) {
            traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
        }
        // The cast throws if the local holds anything other than a ColorScheme.
        val tint = (composer.consume(ColorSchemeKt.a) as ColorScheme).s
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // The modifier chain is only SizeKt.p with 36f wrapped by PaddingKt.g with 6f, all built
        // from constants. Flags 384 set bits 7 and 8, the third argument's slot, where Lambda1
        // passes 0 for its chain.
        IconKt.a(painter, contentDescription, PaddingKt.g(SizeKt.p(Modifier, 36f), 6f), tint, composer, 384, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
