/*
 * Draws one icon inside a circular outline for a slot that receives an AnimatedVisibilityScope. It
 * loads a painter and a content description from resources, takes two colors from the ColorScheme
 * held by the ColorSchemeKt.a composition local, and passes them with a modifier chain to
 * IconKt.a. There is no skip check, so every call runs the whole body.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderKt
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
import shape.Shapes
import strings.StringResources

internal object ConversationMessageLambda1 : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // When tracing is on, this outer event stays open until the final traceEventEnd. The pairs
        // around each color read nest inside it, so every start needs its matching end.
        if (isTraceInProgress()) {
            traceEventStart(1353881545, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-1.<anonymous> (ConversationMessage.kt:192)")
        }
        val painter: Painter = PainterResources.painterResource(2131231248, composer, 0)
        val contentDescription = StringResources.stringResource(2131886728, composer, 0)
        if (isTraceInProgress()) {
            traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
        }
        // consume reads the local's current value for this composer, and the cast throws if that
        // value is not a ColorScheme. Field q becomes the icon tint.
        val tint = (composer.consume(ColorSchemeKt.a) as ColorScheme).q
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        val sizedModifier = SizeKt.p(Modifier, 36f)
        if (isTraceInProgress()) {
            traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
        }
        val borderColor = (composer.consume(ColorSchemeKt.a) as ColorScheme).A
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        val shape = Shapes.circle
        // The calls are nested, so SizeKt.p's result is wrapped by BorderKt.a (1f, borderColor,
        // circle), and that is wrapped by PaddingKt.g with 6f. Reordering them changes the chain
        // IconKt.a receives.
        IconKt.a(painter, contentDescription, PaddingKt.g(BorderKt.a(sizedModifier, 1f, borderColor, shape), 6f), tint, composer, 0, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
