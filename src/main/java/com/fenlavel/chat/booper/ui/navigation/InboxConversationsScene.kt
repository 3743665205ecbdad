package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.Scene

/**
 * The tablet scene of [ListDetailSceneStrategy]: the inbox list entry beside the conversation on
 * top of the stack (the detail pane stays empty while none is open). Going back from a detail
 * leaves the list alone.
 */
class InboxConversationsScene(
    override val key: Any,
    private val topEntry: NavEntry<Any>,
    private val listEntry: NavEntry<Any>,
    private val detailEntry: NavEntry<Any>?,
) : Scene<Any> {
    override val entries: List<NavEntry<Any>> = listOfNotNull(listEntry, detailEntry)

    override val previousEntries: List<NavEntry<Any>> =
        if (detailEntry != null) listOf(listEntry) else emptyList()

    override val metadata: Map<String, Any> = topEntry.metadata

    override val content: @Composable () -> Unit = {
        ListDetailLayout(
            list = { listEntry.Content() },
            detail = { detailEntry?.Content() },
        )
    }
}
