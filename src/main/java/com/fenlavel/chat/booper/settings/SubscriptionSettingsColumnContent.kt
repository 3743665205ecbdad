/*
 * Box content for the subscription settings screen. It folds boxScope and contentPadding into a
 * dirty mask. Unless that mask shows no change, it emits one layout node from the padded, aligned
 * modifier and a measure policy. The node holds a Warning PlanIcon, the billing_plus_caps_error
 * text as PlanTitle, and a button whose click is a ManageSubscriptionsClick. The node steps run in
 * a fixed order from G() to v(), with the children between them.
 */
package com.fenlavel.chat.booper.settings



import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.billing.ManageSubscriptionsViewModel

class SubscriptionSettingsColumnContent(
    val scope: kotlinx.coroutines.CoroutineScope,
    val viewModel: ManageSubscriptionsViewModel,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val boxScope = p1 as androidx.compose.foundation.layout.BoxScope
        val contentPadding = p2 as androidx.compose.foundation.layout.PaddingValues
        val composer = p3 as Composer
        val changed = p4 as Int
        // boxScope's slot is bits 1-2 and contentPadding's is bits 4-5. Each is filled only when
        // changed leaves it at 0.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.O(boxScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.O(contentPadding)) 32 else 16
        }
        // Skips only when bit 0 is clear and bits 1, 4 and 7 are set. For example, changed 128
        // with both checks false gives 128|2|16 = 146.
        if (composer.s(dirty and 1, (dirty and 0x93) != 146)) {
            // Padding is applied first. Then align places the padded node within the box by
            // d_2.a_2.e, and r2_2.f with 24 wraps the result.
            val modifier = androidx.compose.foundation.layout.r2_2.f(
                with(boxScope) {
                    androidx.compose.foundation.layout.r2_2.e(Modifier, contentPadding).align(androidx.compose.ui.d_2.a_2.e)
                },
                24
            )
            val horizontalAlignment = androidx.compose.ui.d_2.a_2.n
            val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
                androidx.compose.foundation.layout.k_2.c,
                horizontalAlignment, composer, 48
            )
            val compositeKeyHash = composer.n().hashCode()
            val localMap = composer.q()
            val materializedModifier = ComposedModifierKt.c(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.l() == null) {
                f2.c_2.F()
            }
            // From here to v() the steps keep this order: G(), then u(factory) when g() is true or
            // r() otherwise, then the five w3_2 calls, then the children.
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            androidx.compose.runtime.w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
            val columnScope = androidx.compose.foundation.layout.i0_2.a
            // Children are emitted in this order: icon, ag.m_2.b with size 8, title, ag.m_2.b with
            // size 16, then the button.
            runComposable(composer, 6) { with(columnScope) { PlanIcon(Icons.Outlined.Warning) } }
            ag.m_2.b(composer, SizeKt.g(Modifier, 8))
            val message = ag.m_2.U(composer, R.string.billing_plus_caps_error)
            runComposable(composer, 6) { with(columnScope) { PlanTitle(message) } }
            ag.m_2.b(composer, SizeKt.g(Modifier, 16))
            val scope = this.scope
            val scopeChanged = composer.D(scope)
            val viewModel = this.viewModel
            val invalid = scopeChanged or composer.D(viewModel)
            var onClick = composer.B()
            // A new click action is built when D(scope) or D(viewModel) is true, or when B()
            // returned Composer.Empty.
            if (invalid || onClick == Composer.Empty) {
                onClick = ManageSubscriptionsClick(scope, 1, viewModel)
                composer.t(onClick)
            }
            // 805306368 is 0x30000000, which marks the shared button content slot as unchanged. The content goes
            // through the lambda's own invoke: a cast to Function3 threw (the runtime's ComposableLambdaImpl fails
            // Kotlin's arity check for it).
            androidx.compose.material3.d1_2.a(
                onClick as () -> Unit, null, false, null, null, null, null, null,
                { row: androidx.compose.foundation.layout.RowScope, c: Composer, changed: Int -> ComposableSingletons.SubscriptionSettingsSingletons.lambda2.invoke(row, c, changed) }, composer, 805306368, 510
            )
            // v() is in the same branch as G(), so the skipped path calls neither.
            composer.v()
        } else {
            composer.H()
        }
        return Unit
    }
}
