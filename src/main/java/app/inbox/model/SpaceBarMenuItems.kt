package app.inbox.model

import com.fenlavel.inbox4.viewmodel.InboxMenuEvent

/**
 * The space bar's main spaces and its overflow, both as space selection events.
 */
data class SpaceBarMenuItems(
    val main: List<InboxMenuEvent.SpaceSelected>,
    val overflow: List<InboxMenuEvent.SpaceSelected>,
)
