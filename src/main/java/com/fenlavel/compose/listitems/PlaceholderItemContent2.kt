/*
 * Draws a placeholder inbox entry inside one node. The node's modifier is
 * scope.a(modifierCompanion, true) with 2f padding in r2_2.j's second position. Its only content
 * is ObservePrefsCollectAsState. That call receives a placeholder modifier sized by
 * placeholderHeight, the fixed text Inbox preview, a null third argument, the stored InboxFilter
 * and isEnabled.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.ui.compose.components.placeholder.placeholder
import composition.CompositionErrors
import kotlin.jvm.functions.Function3

class PlaceholderItemContent2(
    val isEnabled: Boolean,
    val placeholderHeight: Float,
    val onClick: InboxFilter
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        var flags = changed
        // Bits 6 are filled in from composer.O(scope) only when changed left them zero: 4 if true,
        // else 2.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.O(scope)) 4 else 2
        }
        // Example: flags 18 gives flags and 0x13 equal to 18, so the second argument is false.
        // Flags 4 gives 0, which differs from 18, so it is true.
        if (composer.s(flags and 1, (flags and 0x13) != 18)) {
            val modifierCompanion = Modifier.a_2.c
            val modifier = r2_2.j(scope.a(modifierCompanion, true), 0.0f, 2f, 0.0f, 0.0f, 13)
            val measurePolicy = a3_2.a(k_2.a, d_2.a_2.k, composer, 48)
            val hashCode = java.lang.Long.hashCode(composer.n())
            val localMap = composer.q()
            val modifier1 = ComposedModifierKt.c(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.l() == null) {
                CompositionErrors.invalidApplier()
            }
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, modifier1)
            val enabled = isEnabled
            // enabled feeds previewPlaceholder and is passed again as the fifth argument. Despite
            // its name, onClick is the InboxFilter handed on as the fourth argument.
            ObservePrefsCollectAsState(
                placeholder(modifierCompanion, previewPlaceholder(enabled, composer), placeholderHeight, composer, 5),
                "Inbox preview",
                null,
                onClick,
                enabled,
                composer,
                390,
                4
            )
            composer.v()
        } else {
            composer.H()
        }
    }
}
