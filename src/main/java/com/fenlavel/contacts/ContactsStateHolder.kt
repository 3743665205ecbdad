/*
 * Resolves one sender in one room into a ContactState and exposes it as a StateFlow. Each signal
 * from the inherited refreshFlow, plus one on subscription, triggers a SenderDao query on the IO
 * dispatcher. The first profile found becomes a Contact, and no profile gives NotFound. An empty
 * first result also asks the IncomingMessageProcessor to refetch that sender. Until the first
 * query finishes, state holds Loading.
 */
package com.fenlavel.contacts

import androidx.compose.ui.graphics.Color
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.DataChangeDelegate
import com.fenlavel.database.persistent.matrix.members.SenderDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn

class ContactsStateHolder(
    override val scope: CoroutineScope,
    private val senderId: String,
    private val roomId: String,
    private val senderName: String?,
    private val senderDao: SenderDao,
    private val color: Color,
    private val incomingMessageProcessor: IncomingMessageProcessor,
    initial: Boolean,
) : DataChangeDelegate() {

    private val logTag = "ContactsState/ImageAvatar"

    override fun filter(): (Set<Change2>) -> Boolean = {
        true
    }

    /**
     * Cleared after the first query, so a refetch is requested at most once per holder, and only
     * if that first result is empty.
     */
    private var retryOnEmpty = true

    /**
     * onSubscription emits Unit as soon as the collector subscribes, so the first query runs
     * without waiting for a change.
     */
    private val contact = refreshFlow
        .onSubscription { emit(Unit) }

    private val special = flow {
        contact.collect {
            val start = System.currentTimeMillis()
            val profiles = listOfNotNull(
                if (senderName == null) senderDao.deleteSenderProfile(senderId, roomId)
                else senderDao.queryPerMessageProfile(
                senderId = senderId,
                roomId = roomId,
                perMessageSenderId = senderName,
            ))

            System.currentTimeMillis().minus(start).let {
                // Runs only for slow lookups: a 12 ms query passes this check, while a 3 ms query
                // does not.
                if (it > 5) {
                    qs.a_2.a.m(logTag)
                    qs.a_2.a.j("Got sender $senderId in $roomId via $senderName -> ${profiles.size} after $it ms")
                }
            }

            if (retryOnEmpty && profiles.isEmpty()) {
                qs.a_2.a.m(logTag)
                qs.a_2.a.k("Got null sender for $senderId in $roomId, trying to re-fetch")
                incomingMessageProcessor.requestRefetch(roomId, senderId)
            }

            retryOnEmpty = false

            val profile = profiles.firstOrNull()

            val new = when (profile) {
                null -> ContactState.NotFound(senderId, color)
                else -> {
                    val pc = profile

                    // The nickname is kept only when overrideDisplayName differs from displayName:
                    // "Ana" against "Ana" gives null, while "Annie" against "Ana" gives "Annie".
                    ContactState.Contact(
                        id = senderId,
                        avatar = AvatarTypes.fromNameAndUrl(pc.displayName, pc.avatarPath),
                        displayName = pc.displayName,
                        nickname = pc.overrideDisplayName.takeIf { it != pc.displayName },
                        color = color,
                        linkedFromContacts = pc.linkedContactId != null,
                    )
                }
            }

            emit(new)
        }
    }

    /**
     * Eager sharing starts the query in scope right away, while lazy sharing waits for the first
     * subscriber; either way collection then continues until scope ends.
     */
    val state = special
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope,
            if (initial) SharingStarted.Eagerly else SharingStarted.Lazily,
            ContactState.Loading(senderId, color),
        )

    init {
        qs.a_2.a.m(logTag)
        qs.a_2.a.j("Init for $senderId in $roomId as $senderName, start flow: $initial")
    }
}
