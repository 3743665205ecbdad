/*
 * Renders the panel stacked above the message composer: a divider, a send-failure retry row, a
 * typing indicator, and either a list of completion suggestions or a header for the active reply,
 * edit or thread mode. The State parameters are read on each recomposition, and the sender of the
 * referenced message is resolved through a contacts holder. The resulting header data goes into a
 * remembered MutableState that the header content reads. User actions go back out through the
 * callback parameters.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.AvatarType
import com.fenlavel.contacts.ContactState
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.theme.beepertheme.BeeperTheme
import com.fenlavel.theme.beepertheme.backgroundColor
import com.fenlavel.theme.beepertheme.toolbarBackgroundColor
import completion.CompletableItem

@Composable
public fun MessageComposerTopPanel(
    state: State<ComposerState>,
    completableItems: State<List<CompletableItem>>,
    usersTyping: State<List<String>>,
    warning: State<ComposerWarning?>,
    resolveUrl: (String) -> String,
    onCompletableSelected: (CompletableItem) -> Unit,
    exitSpecialMode: (ComposerState) -> Unit,
    getContactStateHolder: (String) -> ContactsStateHolder,
    onDeleteAllClicked: () -> Unit,
    onRetrySendingClicked: () -> Unit
) {
    BeeperTheme {
        // Only written in the special-mode branch and never cleared, so after the mode ends the
        // last header data is still there while the header animates out.
        val inReplyToContent: MutableState<InReplyToContent?> = remember { mutableStateOf(null) }
        val composerState = state.value
        val isSpecialMode = if (composerState is ComposerState.SpecialMode) {
            // Icon and title resources for the header of the current special mode
            val icon = when (composerState) {
                is ComposerState.Reply -> 2131231201
                is ComposerState.Edit -> 2131231235
                is ComposerState.Thread, is ComposerState.ThreadReply -> 2131231239
            }
            val title = when (composerState) {
                is ComposerState.Reply -> stringResource(2131886140)
                is ComposerState.Edit -> stringResource(2131886172)
                is ComposerState.Thread, is ComposerState.ThreadReply -> stringResource(2131886181)
            }
            val userId = composerState.userId
            // Collects the holder's state; any state other than ContactState.Contact gives null,
            // so the fallbacks below apply.
            val contact = getContactStateHolder(userId).state.collectAsState().value as? ContactState.Contact
            val body = composerState.body
            // Without a resolved contact the raw user id is shown as the name.
            val displayName = contact?.displayName ?: userId
            // A display name "alice" gives "A"; no contact or an empty display name gives "@".
            val initial = contact?.displayName?.firstOrNull()?.toString()?.uppercase() ?: "@"
            val avatarType = contact?.avatar ?: AvatarType.Default
            inReplyToContent.value = InReplyToContent(icon, title, userId, displayName, initial, avatarType, body)
            // This flag drives both the divider and the header visibility below.
            true
        } else {
            false
        }

        Column(modifier = Modifier.background(backgroundColor)) {
            // The divider shows when at least one section below has something to show, so there is
            // one divider above the whole panel however many sections are visible.
            AnimatedVisibility(
                visible = usersTyping.value.isNotEmpty() || completableItems.value.isNotEmpty() || isSpecialMode ||
                    warning.value != null
            ) {
                HorizontalDivider()
            }

            // The retry row depends only on whether a warning is present; the warning object
            // itself is not passed on.
            AnimatedVisibility(
                visible = warning.value != null
            ) {
                RetryButtonContent(
                    onDeleteAllClicked = { onDeleteAllClicked() },
                    onRetrySendingClicked = { onRetrySendingClicked() }
                )
            }

            AnimatedVisibility(
                visible = usersTyping.value.isNotEmpty()
            ) {
                TypingUsersContent(usersTyping)(this, currentComposer, 0)
            }

            // Suggestions take precedence over the special-mode header: while any items exist, the
            // header is not composed at all. It animates back in once the list empties.
            if (completableItems.value.isNotEmpty()) {
                // The height is bounded between 24 and 190 dp, and longer lists scroll inside the
                // LazyColumn.
                Column(
                    modifier = Modifier
                        .background(toolbarBackgroundColor)
                        .heightIn(
                            min = 24.dp,
                            max = 190.dp
                        )
                        .pointerInput(Unit) {
                            // The empty tap handler takes taps on the list area so they do nothing
                            // here.
                            detectTapGestures { }
                        }
                ) {
                    LazyColumn {
                        // showDivider is false only for the first item, so dividers fall between
                        // items, never above the first.
                        items(completableItems.value.size) { index ->
                            CompletableItemCompletableContent(
                                completable = completableItems.value[index],
                                showDivider = index != 0,
                                onCompletableSelected = onCompletableSelected
                            )
                        }
                    }
                }
            } else {
                AnimatedVisibility(
                    visible = isSpecialMode,
                    modifier = Modifier.pointerInput(Unit) {
                        detectTapGestures { }
                    }
                ) {
                    // The header receives the mutable state itself plus the current composer
                    // state, which the exit callback accepts.
                    InviteContent(
                        avatarInfo = inReplyToContent,
                        exitSpecialMode = exitSpecialMode,
                        composerSpecialMode = composerState
                    )
                }
            }
        }
    }
}
