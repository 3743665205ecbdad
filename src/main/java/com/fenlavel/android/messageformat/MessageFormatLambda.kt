/*
 * Packs several unrelated four-argument lambdas into one class and picks the body by kind on each
 * call. Kind 0 paints a span's background over a line box. Kinds 1 to 3 render navigation content:
 * a migration route, the privacy and security settings, or an animated pane showing either an
 * empty placeholder or a nav entry. Every other kind falls to a branch that composes content for
 * an async image's loading state. Arguments arrive untyped and are cast per branch, so a
 * mismatched argument throws ClassCastException, and each branch returns Unit to satisfy the Any
 * return type.
 */
package com.fenlavel.android.messageformat



import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.he_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.lowered.ComposeUiNode
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import com.fenlavel.chat.booper.ui.navigation.EmptyConversationPane
import com.fenlavel.chat.booper.ui.navigation.MigrationDestination
import com.fenlavel.chat.booper.ui.navigation.MigrationRoute
import com.fenlavel.chat.booper.ui.navigation.settings.PrivacyAndSecurityDestination
import androidx.compose.foundation.lowered.invokeLowered
import androidx.navigation3.runtime.NavEntry

/**
 * 按 kind 分派的若干 lambda 实现。
 */
class MessageFormatLambda internal constructor(
    private val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (kind) {
            // Nothing is drawn when bgColor is null; otherwise a plain rectangle covers the whole
            // line box rect.
            LAMBDA_DRAW_BACKGROUND -> {
                val drawScope = p1 as DrawScope
                val spanAttr = p2 as SpanAttributes
                val lineBox = p3 as LineBox
                spanAttr.bgColor?.let { bgColor ->
                    val rect = lineBox.rect
                    drawScope.drawRect(
                        color = Color(bgColor),
                        topLeft = rect.topLeft,
                        size = rect.size
                    )
                }
                return Unit
            }
            // p1 is ignored; p2 is the destination passed to MigrationRoute, and p3 is the
            // composer it is invoked with.
            LAMBDA_NAV_ROUTE -> {
                val destination = p2 as MigrationDestination
                val layoutComposer = p3 as Composer
                val lineBox = p4 as Int
                val changed = lineBox
                invokeLowered(layoutComposer) { MigrationRoute(destination) }
                return Unit
            }
            LAMBDA_NAV_SETTINGS -> {
                // The cast checks that p2 is a PrivacyAndSecurityDestination even though the route
                // takes no argument from it.
                val destination = p2 as PrivacyAndSecurityDestination
                val layoutComposer = p3 as Composer
                p4 as Int
                invokeLowered(layoutComposer) { PrivacyAndSecurityRoute() }
                return Unit
            }
            LAMBDA_NAV_ANIMATED -> {
                val scope = p1 as AnimatedContentScope
                val destination = p2 as NavEntry<*>?
                val layoutComposer = p3 as Composer
                val lineBox = p4 as Int
                val changed = lineBox
                // A null entry shows EmptyConversationPane and a non-null one shows its own
                // Content. Each choice is bracketed by P with a distinct constant and then J.
                if (destination == null) {
                    layoutComposer.P(-942941113)
                    invokeLowered(layoutComposer) { EmptyConversationPane() }
                    layoutComposer.J()
                } else {
                    layoutComposer.P(-942870743)
                    invokeLowered(layoutComposer) { destination.Content() }
                    layoutComposer.J()
                }
                return Unit
            }
            else -> {
                // Reached by any kind other than 0 to 3. p1 and p2 are cast for type only, and p4
                // supplies the bits tested by s.
                val scope = p1 as SubcomposeAsyncImageScope
                val destination = p2 as AsyncImagePainter.State.Loading
                val layoutComposer = p3 as Composer
                val lineBox = p4 as Int
                val changed = lineBox
                if (layoutComposer.s(changed and 1, (changed and 129) != 128)) {
                    // The next steps emit one layout node. They gather layoutSpec, the composition
                    // hash, the current locals and a modifier, call u with the factory or r
                    // depending on g, and pass each value to the node through the w3_2 helpers.
                    val layoutSpec = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.e, false)
                    val compositionId = layoutComposer.n().hashCode()
                    val def_currentCompositionlocals = layoutComposer.q()
                    val modifier = ComposedModifierKt.c(layoutComposer, Modifier)
                    val factory = ComposeUiNode.Companion.b
                    if (layoutComposer.l() == null) f2.c_2.F()
                    layoutComposer.G()
                    if (layoutComposer.g()) layoutComposer.u(factory) else layoutComposer.r()
                    w3_2.d(layoutComposer, ComposeUiNode.Companion.g, layoutSpec)
                    w3_2.d(layoutComposer, ComposeUiNode.Companion.f, def_currentCompositionlocals)
                    w3_2.b(layoutComposer, compositionId, ComposeUiNode.Companion.i)
                    w3_2.c(layoutComposer, ComposeUiNode.Companion.j)
                    w3_2.d(layoutComposer, ComposeUiNode.Companion.d, modifier)
                    // Inside the node, he_2.a receives SizeKt.o(Modifier, 16f), a color taken from
                    // the composer's Q lookup, and 2f; v is called once it returns.
                    he_2.a(
                        SizeKt.o(Modifier, 16f),
                        layoutComposer.Q(p2_2.a).q,
                        2f,
                        0L,
                        0,
                        0f,
                        layoutComposer,
                        390,
                        56
                    )
                    layoutComposer.v()
                } else {
                    layoutComposer.H()
                }
                return Unit
            }
        }
    }

    /**
     * The kind values 0 to 3 name the dedicated branches. No constant exists for the else branch,
     * so any other Int selects it.
     */
    companion object {
        internal const val LAMBDA_DRAW_BACKGROUND = 0
        internal const val LAMBDA_NAV_ROUTE = 1
        internal const val LAMBDA_NAV_SETTINGS = 2
        internal const val LAMBDA_NAV_ANIMATED = 3
    }
}

/** The privacy and security settings as a route: back pops the navigation (the screen opens no other route). */
@androidx.compose.runtime.Composable
private fun PrivacyAndSecurityRoute() {
    val navigation = com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation.current
    com.fenlavel.chat.booper.settings.PrivacyAndSecurity(navigate = {}, onBackPressed = navigation::pop)
}
