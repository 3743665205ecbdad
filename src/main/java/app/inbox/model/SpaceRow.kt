package app.inbox.model

import com.fenlavel.inbox4.viewmodel.InboxSpace

sealed interface SpaceRow {
    val key: String

    data class Space(
        val space: InboxSpace,
    ) : SpaceRow {
        /**
         * The key is the space's stableId, so rows for the same space share a key.
         */
        override val key = space.stableId
    }
}
