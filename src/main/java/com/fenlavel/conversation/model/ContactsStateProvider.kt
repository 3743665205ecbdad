/*
 * Caches one ContactsStateHolder per sender, room and account, creating each on first request and
 * reusing it afterwards. Holders are created through ContactsStateLoader, which is given this
 * provider, so they can use the scope, sender DAO, colour assigner and message processor exposed
 * here.
 */
package com.fenlavel.conversation.model

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.database.persistent.matrix.members.SenderDao
import fenralia.SenderBucketAssigner
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

class ContactsStateProvider(
    val scope: CoroutineScope,
    val senderDao: SenderDao,
    val userColorDistributor: SenderBucketAssigner,
    val incomingMessageProcessor: IncomingMessageProcessor,
) {
    /**
     * Keyed by Triple(sender, roomId, accountId). isPrivateChat is not part of the key, so the
     * value from the first request for a key decides how that holder is built.
     */
    val stateHolders: ConcurrentHashMap<Triple<String, String, String?>, ContactsStateHolder> = ConcurrentHashMap()

    fun getStateHolder(isPrivateChat: Boolean, sender: String, roomId: String, accountId: String?): ContactsStateHolder {
        val key = Triple(sender, roomId, accountId)
        // A loader is built on every call, but computeIfAbsent runs it only when the key is
        // absent, at most once per key even across threads.
        val loader = ContactsStateLoader(this, sender, roomId, accountId, isPrivateChat)
        return stateHolders.computeIfAbsent(key) {
            loader.invoke(it)
        }
    }
}
