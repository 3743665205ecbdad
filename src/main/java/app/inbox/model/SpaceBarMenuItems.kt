package app.inbox.model

import com.fenlavel.inbox4.viewmodel.InboxMenuEvent

/**
 * items has no element type. overflow holds only space selection events.
 */
data class SpaceBarMenuItems(
    val items: ArrayList<Any>,
    val overflow: List<InboxMenuEvent.SpaceSelected>,
)
