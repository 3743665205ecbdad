/*
 * Decides which space the inbox shows, preferring a proposed space over the previously current one
 * and swapping in the matching instance from the latest space list. When a proposed space resolves
 * to something else, the result is written back to the holder's selected space.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.inbox4.usecase.DefaultInboxSpaceState

internal class PrimarySpaceResolver(
    private val holder: InboxFilterStateHolder,
) {
    fun resolve(
        proposed: InboxSpace?,
        previous: DefaultInboxSpaceState,
        allSpaces: List<InboxSpace>,
    ): InboxSpace {
        val current = previous.current
        val wantedSpace = proposed ?: current
        // Matching on stableId replaces a stale instance with the one that carries current fields.
        val foundReturningActualSpace = allSpaces.firstOrNull { it.stableId == wantedSpace.stableId }
        // A label not found by stableId is then looked up by echoId against the labelId of
        // EditLabelArgs built from its spaceId. If nothing matches, the wanted label is kept.
        val bestSpace = if (foundReturningActualSpace == null &&
            wantedSpace is InboxSpace.SpaceLabel
        ) {
            val editLabel = EditLabelArgs(wantedSpace.spaceId, false)
            allSpaces
                .filterIsInstance<InboxSpace.SpaceLabel>()
                .firstOrNull { it.echoId == editLabel.labelId }
                ?: wantedSpace
        } else {
            foundReturningActualSpace ?: wantedSpace
        }
        // Data-class equality means changed fields alone trigger the write-back; nothing is
        // written when only previous.current was used.
        if (proposed != null && bestSpace != proposed) {
            holder.selectedSpace.value = bestSpace
        }
        return bestSpace
    }
}
