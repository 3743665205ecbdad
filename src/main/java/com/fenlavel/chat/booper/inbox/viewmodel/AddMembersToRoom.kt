/*
 * Sends room invites for the selected contacts through the SDK, then looks up the room in the
 * local database and hands it to the navigation helper on the main dispatcher. The only outcome
 * with no banner and no navigation is an empty id list, which just logs a warning.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.inviteToRoom
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Never throws to the caller, except to propagate cancellation. A failed result or an exception shows the add-member failure banner
 * and logs.
 */
public suspend fun InboxViewModel.addMembersToRoom(
    selectedContacts: List<ContactSelection>,
    roomId: String,
    navigate: (NavigationRoute) -> Unit
) {
    try {
        // Contacts with no mxId are dropped and duplicates are removed, so ids [a, a, null] become
        // [a].
        val matrixNetworks = selectedContacts.mapNotNull { user -> user.network.mxId }.distinct()
        // With no ids left, the function returns early without showing the failure banner.
        if (matrixNetworks.isEmpty()) {
            Logger.tag("InboxViewModel")
            Logger.warn("No valid Matrix user IDs found in selected contacts")
            return
        }

        // If beeperSdk is another type, this cast throws, and the generic catch below turns that
        // into the failure banner.
        val sdk = beeperSdk as FFIBeeperSdk
        val result = sdk.inviteToRoom(roomId, matrixNetworks)

        if (result.isFailure) {
            dialogState.update {
                BannerState.OpenState(
                    title = R.string.dialog_heading_add_member_failure,
                    message = R.string.dialog_description_add_member_failure
                )
            }
            Logger.tag("InboxViewModel")
            Logger.error(result.exceptionOrNull(), "Failed to invite members to room $roomId")
            return
        }

        Logger.tag("InboxViewModel")
        Logger.info("Successfully invited ${matrixNetworks.size} members to room $roomId")

        // The lookup runs only after a successful invite. A null room here only leads to a debug
        // log in the navigation helper.
        val room = roomDao.getRoomEntity(roomId)

        // The navigate callback is always invoked on the main dispatcher.
        withContext(Dispatchers.Main) { addMembersToRoomNavigate(room, navigate, roomId) }
    } catch (e: CancellationException) {
        // Cancellation is rethrown first, because the Exception catch below would otherwise
        // swallow it.
        throw e
    } catch (e: Exception) {
        dialogState.update {
            BannerState.OpenState(
                title = R.string.dialog_heading_add_member_failure,
                message = R.string.dialog_description_add_member_failure
            )
        }
        Logger.tag("InboxViewModel")
        Logger.error(e, "Error adding members to room $roomId")
    }
}
