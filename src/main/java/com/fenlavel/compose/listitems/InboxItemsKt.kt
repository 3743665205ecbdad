/*
 * Emits the divider column used by inbox lists and lets the runtime re-run it on its own.
 * InboxItemDivider builds a column node by hand from a modifier that carries
 * BeeperDimens.dividerStartPadding, places a single h7_2.b element inside it, and closes the node.
 * It then registers a restart lambda on the scope returned by a0, which calls the function again
 * with the modifier it last used.
 */
package com.fenlavel.compose.listitems



import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.h7_2
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.p2_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m2_2
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.settings.StateValueSetter
import com.fenlavel.compose.InboxRoomPreview
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import com.fenlavel.theme.BeeperDimens
import com.fenlavel.ui.PermissionRationaleDialog
import app.inbox.InboxPreview
import app.inbox.TypingUsers
import resources.StringLookup as ComposeStrings
import androidx.compose.foundation.lowered.invokeLowered

fun InboxItemDivider(modifier: Modifier, parentComposer: androidx.compose.runtime.Composer, changed: Int) {
    val composer = parentComposer.i(992321332)
    // OR-ing in 6 always sets bits 2 and 4, so the test below depends only on bits 0 and 1 of
    // changed: changed = 0 gives dirty = 6 and 6 and 3 = 2, while changed = 1 gives dirty = 7 and
    // 7 and 3 = 3.
    val dirty = changed or 6
    // Both branches assign this, and the restart lambda captures whichever value was set.
    val usedModifier: Modifier
    if (composer.s(dirty and 1, (dirty and 3) != 2)) {
        val startPadding = BeeperDimens.dividerStartPadding
        usedModifier = Modifier.a_2.c
        // The start padding comes from BeeperDimens.dividerStartPadding through .value and is the
        // only non-zero inset; SizeKt.e then wraps the result with 1.0f.
        val dividerModifier = SizeKt.e(r2_2.j(usedModifier, startPadding.value, 0.0f, 0.0f, 0.0f, 14), 1.0f)
        val columnPolicy = androidx.compose.foundation.layout.e0_2.a(
            androidx.compose.foundation.layout.k_2.d,
            androidx.compose.ui.d_2.a_2.m, composer, 6
        )
        val compositeKeyHash = composer.T.hashCode()
        val localMap: CompositionLocalMap = composer.T()
        val materializedModifier = ComposedModifierKt.c(composer, dividerModifier)
        val nodeFactory = ComposeUiNode.Companion.b
        // G opens the column node, and Y(true) closes it once its single child has been emitted.
        composer.G()
        if (composer.S) {
            composer.u(nodeFactory)
        } else {
            composer.r()
        }
        w3_2.d(composer, ComposeUiNode.Companion.g, columnPolicy)
        w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
        w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
        w3_2.c(composer, ComposeUiNode.Companion.j)
        w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
        // The divider receives 0.33f and a value read through Q(p2_2.a), so its look follows
        // whatever that local provides at this point in composition.
        h7_2.b(null, 0.33f, composer.Q(p2_2.a).A, composer, 48, 1)
        composer.Y(true)
    } else {
        composer.H()
        usedModifier = modifier
    }
    // When a0 returns null, no restart lambda is set and the divider is redrawn only when its
    // caller runs again; the lambda uses the original changed, not dirty, so changed = 6 is passed
    // on as updateChangedFlags(7).
    val scope: m2_2? = composer.a0()
    if (scope != null) {
        // The restart lambda (R8 merged it into settings' SettingsSectionContent, kind 1, which stays
        // out with AppearanceSettingsScreen's private preview) reruns the divider with the flags forced.
        scope.d = { restartComposer: androidx.compose.runtime.Composer, _: Int ->
            InboxItemDivider(usedModifier, restartComposer, app.media.util.StringResources.updateChangedFlags(changed or 1))
        }
    }
}
