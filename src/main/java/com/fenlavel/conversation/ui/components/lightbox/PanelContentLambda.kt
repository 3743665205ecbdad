/*
 * Fills a RowScope with a first item chosen from showPanel and compact, followed by a footer item,
 * each drawn by r9_2.b with a PanelIcons icon. When showPanel is false the first item runs
 * emptyContent. When showPanel and compact are both true it runs content. When showPanel is true
 * and compact is false, an empty box node takes that place. Each case is wrapped in P with its own
 * integer key and closed with J.
 */
package com.fenlavel.conversation.ui.components.lightbox


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.r9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.inbox.view.InboxActionLambda3

class PanelContentLambda(
    val showPanel: Boolean,
    val emptyContent: () -> Unit,
    val compact: Boolean,
    val content: ClearSelectionAction,
    val footer: InboxActionLambda3,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Example: changed = 16 with bit 0 clear makes (changed and 0x11) equal 16, so the second
        // argument is false and the else branch calls H; any other value of those two bits makes
        // it true.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            if (!showPanel) {
                composer.P(354861320)
                r9_2.b(emptyContent, null, false, null, null, PanelIcons.emptyContentIcon, composer, 1572864, 62)
                composer.J()
            } else if (compact) {
                composer.P(355188897)
                r9_2.b(content, null, false, null, null, PanelIcons.contentIcon, composer, 1572864, 62)
                composer.J()
            } else {
                composer.P(355561238)
                // Empty box keeping the slot of the middle button
                val boxMeasurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
                val compositeKeyHash = java.lang.Long.hashCode(composer.n())
                val currentCompositionLocalMap = composer.q()
                val materialized = ComposedModifierKt.c(composer, Modifier)
                val node = ComposeUiNode.Companion.b
                // A null from l() ends in a NullPointerException right after f2.c_2.F(), before G
                // or any node setup.
                if (composer.l() == null) {
                    f2.c_2.F()
                    throw NullPointerException()
                }
                composer.G()
                if (composer.g()) {
                    composer.u(node)
                } else {
                    composer.r()
                }
                w3_2.d(composer, ComposeUiNode.Companion.g, boxMeasurePolicy)
                w3_2.d(composer, ComposeUiNode.Companion.f, currentCompositionLocalMap)
                w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                w3_2.c(composer, ComposeUiNode.Companion.j)
                w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                composer.v()
                composer.J()
            }
            // The footer is drawn after whichever first item was chosen, in all three cases, but
            // not when the else branch runs.
            r9_2.b(footer, null, false, null, null, PanelIcons.footerIcon, composer, 1572864, 62)
        } else {
            composer.H()
        }
    }

}
