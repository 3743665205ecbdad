/*
 * Emits a row, inside an animated visibility block, that holds an optional compact
 * ComposerIconButton followed by animated content switched on isVisible. The target background and
 * icon colors come from a theme object when isActive is true and isVisible is false, and from the
 * passed-in colors otherwise. Each target is animated under its own label. The animated colors,
 * the highlight flag, isCompact and the keyboard, compact-attach and attach callbacks are bundled
 * into AttachmentIconButtonContent, which renders inside the animated content. The compact button
 * has its own click callback, onIconClick.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.lowered.VectorPainterKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import kotlin.jvm.functions.Function3

/**
 * Row with the optional compact icon button and the animated attachment icon, shown inside an
 * animated visibility block. Colors animate towards the theme colors while [isActive] is set and
 * [isVisible] is not.
 */
class AttachmentIconContent(
    val isActive: Boolean,
    val isVisible: Boolean,
    val backgroundColor: Long,
    val iconColor: Long,
    val showCompactIcon: Boolean,
    val onIconClick: () -> Unit,
    val isCompact: Boolean,
    val onKeyboardToggle: () -> Unit,
    val onCompactAttach: () -> Unit,
    val onAttach: () -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // Highlighting needs both flags. With isActive true and isVisible false the theme colors
        // are the targets; any other pair, such as isActive true and isVisible true, keeps the
        // passed-in colors.
        val isHighlighted = isActive && !isVisible
        val unwrappedBackgroundColor = if (isHighlighted) {
            composer.P(-863838320)
            // The theme object read from p2_2.a supplies field q as the background target here,
            // and field c as the icon target further down.
            val themeBackgroundColor = (composer.Q(p2_2.a) as o2_2).q
            composer.J()
            themeBackgroundColor
        } else {
            composer.P(-863837838)
            composer.J()
            backgroundColor
        }
        // The chosen target is animated under the label composerAttachmentBgColor. The animated
        // value, not the raw target, is what AttachmentIconButtonContent receives.
        val bgColorAnim = androidx.compose.animation.p0_2.a(
            unwrappedBackgroundColor,
            null,
            "composerAttachmentBgColor",
            composer,
            384,
            10,
        )
        val unwrappedIconColor = if (isHighlighted) {
            composer.P(-863829385)
            val themeIconColor = (composer.Q(p2_2.a) as o2_2).c
            composer.J()
            themeIconColor
        } else {
            composer.P(-863827276)
            composer.J()
            iconColor
        }
        val fgColorAnim = androidx.compose.animation.p0_2.a(
            unwrappedIconColor,
            null,
            "composerAttachmentFgColor",
            composer,
            384,
            10,
        )
        // The same value of 8 feeds both the row modifier and the arrangement passed to the
        // measure policy.
        val spacing = 8f
        val rowModifier = r2_2.j(Modifier, 0.0f, 0.0f, spacing, 0.0f, 11)
        val rowMeasurePolicy = a3_2.a(
            androidx.compose.foundation.layout.k_2.g(spacing),
            androidx.compose.ui.d_2.a_2.j,
            composer,
            6,
        )
        val compositeKeyHash = composer.n().hashCode()
        val compositionLocals = composer.q()
        val composedModifier = ComposedModifierKt.c(composer, rowModifier)
        val nodeConstructor = ComposeUiNode.Companion.b
        // When composer.l() gives null, f2.c_2.F() runs and a NullPointerException ends the call
        // before any node is set up.
        if (composer.l() == null) {
            f2.c_2.F()
            throw NullPointerException()
        }
        composer.G()
        // composer.g() decides between building a node with nodeConstructor and calling r(); the
        // w3_2 setters below run in either case.
        if (composer.g()) {
            composer.u(nodeConstructor)
        } else {
            composer.r()
        }
        w3_2.d(composer, ComposeUiNode.Companion.g, rowMeasurePolicy)
        w3_2.d(composer, ComposeUiNode.Companion.f, compositionLocals)
        w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
        w3_2.c(composer, ComposeUiNode.Companion.j)
        w3_2.d(composer, ComposeUiNode.Companion.d, composedModifier)
        // The compact button gets the raw backgroundColor and iconColor, so it does not follow the
        // highlight animation.
        if (showCompactIcon) {
            composer.P(2074637224)
            val painter = VectorPainterKt.c(i1.p_2.a(), composer)
            var semanticsProperties = composer.B()
            // The semantics lambda is built only when the composer hands back
            // Composer.Companion.Empty, and is then stored with t; otherwise the returned value is
            // used as is.
            if (semanticsProperties == Composer.Companion.Empty) {
                semanticsProperties = androidx.compose.animation.core.p2_2(21)
                composer.t(semanticsProperties)
            }
            @Suppress("UNCHECKED_CAST")
            ComposerIconButton(
                androidx.compose.ui.semantics.t_2.c(Modifier, false, semanticsProperties as (Any?) -> Unit),
                painter,
                backgroundColor,
                iconColor,
                onIconClick,
                0.0f,
                0.0f,
                composer,
                64,
                96,
            )
            composer.J()
        } else {
            composer.P(2075134743)
            composer.J()
        }
        // The icon content is switched on isVisible. It receives the highlight flag, the compact
        // flag, both animated colors and the three callbacks.
        AnimatedContentKt.b(
            isVisible,
            null,
            null,
            null,
            "composerAttachmentIcon",
            null,
            androidx.compose.runtime.internal.k_2.c(
                1003691342,
                AttachmentIconButtonContent(
                    isHighlighted,
                    isCompact,
                    fgColorAnim,
                    bgColorAnim,
                    onKeyboardToggle,
                    onCompactAttach,
                    onAttach,
                ),
                composer,
            ),
            composer,
            1597440,
            46,
        )
        composer.v()
    }
}
