/*
 * Decides, for each latest-activity emission among a chat's rooms, whether to make that room the
 * active one. The shared flag separates the first emission, which has an age limit, from later
 * ones, which have none. Auto-selection is skipped while it is suppressed or the composer holds
 * unsent input.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.messages.LatestMergedRoomActivity
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState.MediaState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState.PreEditableState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState.RelatableState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState.SendLaterState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState.VoiceComposerState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import qs.a_2

internal class RoomSelectionCollector<T>(
    private val isFirst: Ref.BooleanRef,
    private val allowedRoomIds: List<String>,
    private val viewModel: ConversationViewModel,
    private val openedAtMs: Long,
) : FlowCollector<LatestMergedRoomActivity?> {
    override suspend fun emit(
        value: LatestMergedRoomActivity?,
    ): Unit {
        // The flag is set before any filtering, so a null or out-of-list first emission still uses
        // up the first-emission age check.
        val first = !isFirst.element
        isFirst.element = true

        val latest = value ?: return
        val roomId = latest.roomId
        if (roomId !in allowedRoomIds) return

        val activity = latest.timestamp
        // The first emission only switches rooms with activity in the last 30 minutes.
        val isAutoSelectableRoom = !first || activity >= openedAtMs - 1_800_000L
        // Leave the selection alone while the composer holds unsent input.
        val composerState = viewModel.composerStateHolder.draftState.value
        if (!isAutoSelectableRoom ||
            viewModel.autoSelectSuppressed.value ||
            composerState.textFieldState.text.isNotEmpty() ||
            (composerState as? MediaState)?.media?.isNotEmpty() == true ||
            composerState is VoiceComposerState ||
            (composerState as? SendLaterState)?.sendLaterSettings != null ||
            composerState is RelatableState ||
            (composerState as? PreEditableState)?.preEditMessage != null
        ) {
            return Unit
        }

        // Writing only on a change avoids a redundant state update and log line when the room is
        // already active.
        if (viewModel.activeRoomIdState.value != roomId) {
            a_2.a.m("MergePicker")
            a_2.a.a("Auto-select outgoing room (first=$first): ${viewModel.activeRoomIdState.value} -> $roomId")
            viewModel.activeRoomIdState.value = roomId
        }
    }
}
