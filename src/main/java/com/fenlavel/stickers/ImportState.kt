/*
 * Closed set of stages for the pack import flow; only Importing carries data, the id of the pack
 * being imported.
 */
package com.fenlavel.stickers

sealed interface ImportState {
    data object Hidden : ImportState

    data object LoadingPackList : ImportState

    data object ShowPackList : ImportState

    data object EnterRemotePackId : ImportState

    data class Importing(
        val packId: String,
    ) : ImportState
}
