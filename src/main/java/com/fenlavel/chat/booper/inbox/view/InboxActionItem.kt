/*
 * Builds a two-line, centred, clickable label from a title and an action title, where only the
 * action title gets the span colour and a click invokes action. Each of the four parameters gets a
 * two-bit slot in dirty. A defaulted parameter marks its slot as static, and otherwise the
 * composer compares the new value with the last one. The body is skipped only when every slot
 * reads unchanged and the composer is skipping.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.e
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import io.sentry.config.b_2
import kotlinx.coroutines.G_2
import text.TextStyles

fun InboxActionItem(
    title: String,
    actionTitle: String,
    action: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val restartComposer = composer.startRestartGroup(516415013)
    var dirty: Int
    // Bit 1 of default marks the title slot static (6). Otherwise, if the caller left that slot
    // empty, a changed title records 4 and an equal one records 2.
    if ((default and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(title)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(actionTitle)) 32 else 16)
    }
    if ((default and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(action)) 256 else 128)
    }
    val modifierDefault = default and 8
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 2048 else 1024)
    }
    // The mask checks the force bit and the low bit of each slot. For example, when all four
    // parameters are unchanged, dirty is 2|16|128|1024 = 1170, which matches. A changed
    // actionTitle stores 32 instead of 16, so the masked value becomes 1154 and the body runs.
    if ((dirty and 0x493) == 1170 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // The companion Modifier is substituted only when bit 8 of default is set. The restart
        // lambda captures this value, so later re-invocations pass it on.
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(
                516415013,
                dirty,
                -1,
                "com.fenlavel.chat.booper.inbox.view.InboxActionItem (InboxActionItem.kt:20)"
            )
        }
        restartComposer.startReplaceableGroup(1262492923)
        val text = buildAnnotatedString {
            append(title)
            append('\n')
            // The title and the newline carry no span style.
            withStyle(
                SpanStyle(
                    color = G_2.p(restartComposer, 0).a,
                )
            ) {
                append(actionTitle)
            }
        }
        restartComposer.endReplaceableGroup()
        val color = G_2.p(restartComposer, 0).q
        val style = TextStyles.resolve(G_2.s(restartComposer, 0).i)
        // modifier must be non-null unless bit 8 of default is set, because the !! throws on null.
        TextKt.c(
            text,
            currentModifier!!
                .e(1f)
                .clickable(
                    onClick = action
                ),
            color,
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign.Center,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            style,
            restartComposer,
            0,
            0,
            130552,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // The restart lambda passes the same arguments again, with the lowest bit of changed set
    // before it goes through b_2.n.
    restartComposer.endRestartGroup()?.updateScope { scopeComposer, _ ->
        InboxActionItem(title, actionTitle, action, currentModifier, scopeComposer, b_2.n(changed or 1), default)
    }
}
