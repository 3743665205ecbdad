/*
 * Draws the inbox's floating action button. InboxFab records which arguments changed, falls back
 * to a plain Modifier when none was passed, and reads the FabHost from LocalFabHost. It then
 * passes the modifier, the Fab shape, a container colour and a content lambda built from fabState,
 * onFabClicked and the host to jh_2.a. On every pass it registers an InboxFabRestart holding the
 * same arguments, so the function can be re-run on its own.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material3.df_2
import androidx.compose.material3.jh_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.inbox.viewmodel.ExpansionState
import fab.FabHost
import fab.LocalFabHost
import tokens.ShapeKey

@OptIn(InternalComposeApi::class)
fun InboxFab(
    fabState: State<ExpansionState>,
    modifier: Modifier?,
    onFabClicked: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(834303710)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(fabState)) 4 else 2) or changed
    } else {
        changed
    }
    // Bit 2 of defaults marks modifier as omitted. In that case its change bits are set to 0x30
    // (static) without asking the composer, and fabModifier becomes Modifier inside the execute
    // branch.
    val modifierDefaulted = defaults and 2
    var fabModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else {
        dirty = dirty or if (restartComposer.changed(modifier)) 32 else 16
    }
    // onFabClicked is compared by instance, so a new lambda object on each composition counts as a
    // change even if it behaves the same.
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onFabClicked)) 256 else 128
    }
    if (restartComposer.shouldExecute(parametersChanged = (dirty and 0x93) != 146, flags = dirty and 1)) {
        if (modifierDefaulted != 0) {
            fabModifier = Modifier
        }
        val fabHost = restartComposer.consume(LocalFabHost) as FabHost
        val containerColor = androidx.compose.ui.graphics.e0_2.l
        jh_2.a(
            fabModifier,
            df_2.b(ShapeKey.Fab, restartComposer),
            containerColor,
            0L,
            0.0f,
            6.0f,
            null,
            androidx.compose.runtime.internal.k_2.c(
                1144059129,
                androidx.compose.material3.t4_2(fabState, 1, onFabClicked, fabHost),
                restartComposer,
            ),
            restartComposer,
            dirty shr 3 and 0xe or 0xc30180,
            88,
        )
    } else {
        restartComposer.skipToGroupEnd()
    }
    // Re-run this function with the same arguments on recomposition.
    restartComposer.endRestartGroup()?.updateScope(
        InboxFabRestart(fabState, fabModifier, onFabClicked, changed, defaults)
    )
}
