/*
 * Drives starting a new chat: each create method calls onStart, asks the bridge API to create the
 * room, then waits up to 30 seconds for the repository to report a chat id for that room before
 * calling onRoomCreated and onSuccess. A failed bridge result, a rejected member list or the
 * timeout goes to onError, and the method returns without calling onSuccess. The caller supplies
 * the callbacks, so the view model keeps no chat state beyond the injected navigate function,
 * bridge manager and lookup repository. navigateToRoom works on its own: it turns a room id into a
 * chat id and hands a chat route to navigate on the main dispatcher.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import androidx.lifecycle.ViewModel
import com.fenlavel.chat.booper.bridges.api.BridgeApiException
import com.fenlavel.chat.booper.bridges.api.BridgeApiManager
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.model.NetworkInfo
import com.fenlavel.chat.booper.snc.model.NetworkResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import logging.AppLog
import repository.IdentityLookupApi

/**
 * navigate is public, so callers can trigger routes directly. The repository serves two uses:
 * waiting for a created chat to sync, and mapping room ids to chat ids.
 */
abstract class AbstractStartNewChatViewModel(
    val navigate: (Route) -> Unit,
    private val bridgeApiManager: BridgeApiManager,
    private val chatRepository: IdentityLookupApi,
) : ViewModel() {
    private val tag = "StartNewChat"

    suspend fun createDM(
        networkInfo: NetworkInfo,
        onStart: suspend () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onRoomCreated: suspend (String) -> Unit,
        onSuccess: suspend () -> Unit,
    ) {
        AppLog.logger.tag(tag).d("Attempting to create a DM...")

        onStart()

        AppLog.logger.tag(tag).d("Calling bridge API to create DM...")
        // The bridge returns a Result rather than throwing, so failure is checked explicitly. Its
        // exception is non-null whenever isFailure is true, which is what lets the !! below hold.
        val roomId = bridgeApiManager.createDirectChat(networkInfo)
        AppLog.logger.tag(tag).d("Bridge API returned roomId=${roomId.getOrNull()}, failure=${roomId.isFailure}/${roomId.exceptionOrNull()}")
        if (roomId.isFailure) {
            onError(roomId.exceptionOrNull()!!)
            return
        }

        // The 30000 ms limit covers both the wait for the chat to appear and the run of
        // onRoomCreated, so a slow callback can also cause the timeout. On timeout the block
        // yields null instead of throwing.
        val created = withTimeoutOrNull(30000) {
            AppLog.logger.tag(tag).d("Awaiting chat for roomId=${roomId.getOrNull()}")
            val chatId = roomId.getOrThrow()

            // first suspends until the observed value is non-null, meaning the room the bridge
            // created has synced locally, and then stops collecting.
            chatRepository.observeChatId(chatId).first {
                it != null
            }

            AppLog.logger.tag(tag).d("Finalizing room creation")

            onRoomCreated(roomId.getOrThrow())

            true
        }

        // created is either true or null here. Null means the 30 seconds ran out, and that is
        // reported as a BridgeApiException.
        if (created == true) {
            AppLog.logger.tag(tag).d("DM creation succeeded")
            onSuccess()
        } else if (created == null) {
            AppLog.logger.tag(tag).w("Timed out waiting for created DM to sync")

            onError(BridgeApiException("Timed out waiting for created DM to sync"))
        }
    }

    suspend fun createGroup(
        members: ArrayList<NetworkInfo>,
        onStart: suspend () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onRoomCreated: suspend (String) -> Unit,
        onSuccess: suspend () -> Unit,
    ) {
        AppLog.logger.tag(tag).d("Attempting to create a group...")

        onStart()

        // Only an empty list is rejected; a single member passes this check.
        if (members.size < 1) {
            AppLog.logger.w("Only ${members.size} group members, too few for a group")
            onError(BridgeApiException("Too few members in network to create group chat"))
            return
        }

        AppLog.logger.tag(tag).d("Calling bridge API to create group chat...")
        val roomId = bridgeApiManager.createGroupChat(members)
        AppLog.logger.tag(tag)
            .d("Bridge API returned roomId=${roomId.getOrNull()}, failure=${roomId.isFailure}/${roomId.exceptionOrNull()}")
        if (roomId.isFailure) {
            onError(roomId.exceptionOrNull()!!)
            return
        }

        // Same wait-and-timeout sequence as in createDM, keyed on the group's room id.
        val created = withTimeoutOrNull(30000) {
            AppLog.logger.tag(tag).d("Awaiting chat for roomId=${roomId.getOrNull()}")
            val chatId = roomId.getOrThrow()

            chatRepository.observeChatId(chatId).first {
                it != null
            }

            AppLog.logger.tag(tag).d("Finalizing room creation")

            onRoomCreated(roomId.getOrThrow())

            true
        }

        if (created == true) {
            AppLog.logger.tag(tag).d("Group creation succeeded")
            onSuccess()
        } else if (created == null) {
            AppLog.logger.tag(tag).w("Timed out waiting for group creation to sync")

            onError(BridgeApiException("Timed out waiting for group creation to sync"))
        }
    }

    suspend fun createGroupOrFindExisting(
        members: Set<Contact>,
        onStart: suspend () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onExistingChat: suspend (String) -> Unit,
        onRoomCreated: suspend (String) -> Unit,
        onSuccess: suspend () -> Unit,
    ) {
        AppLog.logger.tag(tag).d("Attempting to create a group...")

        onStart()

        val existing = findExistingChatId(members)
        if (existing != null) {
            AppLog.logger.i("Found already existing chat, don't create group")
            onExistingChat(existing)
            return
        }

        // Contacts whose networkId does not resolve are dropped, so the size comparison catches
        // them. With 3 contacts and one unresolved, the count is 2/3 and the group is refused
        // rather than created without that contact.
        val identifiers = members.mapNotNull { NetworkResolver.resolve(it.networkId) }.toList()
        if (identifiers.size < 1 || identifiers.size != members.size) {
            AppLog.logger.w("Only ${identifiers.size}/${members.size} group members, too few for a group")
            onError(BridgeApiException("Too few members in network to create group chat"))
            return
        }

        AppLog.logger.tag(tag).d("Calling bridge API to create group chat...")
        val roomId = bridgeApiManager.createGroupChat(identifiers)
        AppLog.logger.tag(tag)
            .d("Bridge API returned roomId=${roomId.getOrNull()}, failure=${roomId.isFailure}/${roomId.exceptionOrNull()}")
        if (roomId.isFailure) {
            onError(roomId.exceptionOrNull()!!)
            return
        }

        // Same 30-second wait for the synced chat as in createGroup.
        val created = withTimeoutOrNull(30000) {
            AppLog.logger.tag(tag).d("Awaiting chat for roomId=${roomId.getOrNull()}")
            val chatId = roomId.getOrThrow()

            chatRepository.observeChatId(chatId).first {
                it != null
            }

            AppLog.logger.tag(tag).d("Finalizing room creation")

            onRoomCreated(roomId.getOrThrow())

            true
        }

        if (created == true) {
            AppLog.logger.tag(tag).d("Group creation succeeded")
            onSuccess()
        } else if (created == null) {
            AppLog.logger.tag(tag).w("Timed out waiting for group creation to sync")
            onError(BridgeApiException("Timed out waiting for group creation to sync"))
        }
    }

    // Existing chats are not looked up; a new group is always created.
    private suspend fun findExistingChatId(members: Set<Contact>): String? = null

    suspend fun navigateToRoom(roomId: String) {
        AppLog.logger.tag(tag).d("Navigating to room $roomId, looking up chatId...")
        // Turns the bridge's room id into the chat id that ChatRoute expects.
        val chatId = chatRepository.findChatId(roomId)
        AppLog.logger.tag(tag).d("Navigating to room $roomId, got chatI $chatId")
        // Switches to the main dispatcher so the navigate callback runs there, whatever dispatcher
        // the caller is suspended on.
        withContext(Dispatchers.Main) {
            navigate(
                Route.ChatRoute(
                    chatId = chatId.toString(),
                    snapshot = null,
                )
            )
        }
    }
}
