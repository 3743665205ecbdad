package com.fenlavel.inbox4.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.MarkChatRead
import androidx.compose.material.icons.outlined.MarkChatUnread
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.res.stringResource
import app.inbox.InboxPreview
import com.fenlavel.android.R

// The inbox top bars' icon-button contents and the restarts of their lowered composables, as the
// lowered code names them.

/** Icon-button contents of the selection bar (the archive button of LazyItemContent kind 1). */
object InboxUiLambdas {
    @JvmField
    val buttonContent: ComposableLambda = ComposableLambdaImpl(-1787213393, false, TopBarIcon(1))
}

/** The close buttons' icons of the pin-editing and selection top bars. */
object TopBarIcons {
    @JvmField
    val editPinnedCloseIcon: ComposableLambda = ComposableLambdaImpl(1441012316, false, TopBarIcon(0))

    @JvmField
    val selectionCloseIcon: ComposableLambda = ComposableLambdaImpl(-1130451683, false, TopBarIcon(0))
}

/** Kind 0 the close icon, 1 the archive icon. */
private class TopBarIcon(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            if (kind == 0) {
                Icon(Icons.Outlined.Close, stringResource(R.string.action_close))
            } else {
                Icon(Icons.Outlined.Archive, stringResource(R.string.action_archive))
            }
        }
        return Unit
    }
}

/**
 * The selection bar's mark button (kind 1): the mark-unread icon while [markUnread] (every
 * selected chat is read), else the mark-read icon.
 */
class InboxIconContent(private val markUnread: Boolean, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            if (markUnread) {
                Icon(Icons.Outlined.MarkChatUnread, stringResource(R.string.action_mark_as_unread))
            } else {
                Icon(Icons.Outlined.MarkChatRead, stringResource(R.string.action_mark_as_read))
            }
        }
        return Unit
    }
}

/** Restart of [EditPinnedTopBar]. */
class RestartWithCallback(private val changed: Int, private val onClose: Function0<Unit>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        EditPinnedTopBar(onClose, composer, ag.m_2.Z(changed or 1))
    }
}

/** Restart of [SelectionTopBar]. */
internal class SelectionTopBarRestart(
    private val selectedCount: Int,
    private val changed: Int,
    private val onClose: Function0<Unit>,
    private val onArchive: Function0<Unit>,
    private val onMarkReadState: Function0<Unit>,
    private val disabled: Boolean,
    private val isActionMode: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        SelectionTopBar(disabled, isActionMode, onClose, onArchive, onMarkReadState, composer, selectedCount, ag.m_2.Z(changed or 1))
    }
}

/** Restart of the context menu's [InboxPreview]. */
internal class InboxPreviewRestart(
    private val inboxPreview: InboxPreview,
    private val highlighted: Boolean,
    private val onHeightCalculated: (Int) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        InboxPreview(inboxPreview, highlighted, onHeightCalculated, composer, ag.m_2.Z(changed or 1))
    }
}

/** Restart of [ActionItem]. */
internal class ActionItemRestart(
    private val icon: Any?,
    private val text: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ActionItem(icon, text, enabled, onClick, composer, ag.m_2.Z(changed or 1), defaults)
    }
}
